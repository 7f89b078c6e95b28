/*
 * Plays short sound effects through a SoundPool that holds one stream at a time, at the current
 * media volume. addSounds loads a resource under a caller-chosen key, and playSound plays it and
 * records the stream ID for that key. The stop methods stop the recorded streams.
 */
package com.galtarel.midori;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.telvivio.debug.DebugLog;

public class SoundEffect {

	private Context		context;	
	private SoundPool	soundPool;
	private HashMap<Integer, Integer>	soundPoolMap;
	private HashMap<Integer, Integer>	streamMap;
	
	public SoundEffect( Context con ){
		context		= con;
		soundPool	= new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
		soundPoolMap= new HashMap<Integer, Integer>(); 
		streamMap	= new HashMap<Integer, Integer>();
	}
	
	public void addSounds( int key, int effect ){
		// load returns a sound ID at once while decoding goes on; adding a key twice keeps the
		// later ID.
		soundPoolMap.put( key, soundPool.load( context, effect, 1 ));
	}
	
	/**
	 * Stops the stream that the key's last play started; a key never played stops nothing.
	 */
	public void stopSound( int key )	{
		Integer stream = streamMap.get( key );
		if( stream != null )
			soundPool.stop( stream );
	}
	
	public void stopAll() {
		Iterator<Map.Entry<Integer, Integer>> it = streamMap.entrySet().iterator();
		while( it.hasNext() ) {
			Map.Entry<Integer, Integer>	entry = it.next(); 
			soundPool.stop( entry.getValue() );
		}
	}
	
	public void playSound( int key ) {
		AudioManager	am			= (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		float	streamVolume		= am.getStreamVolume(AudioManager.STREAM_MUSIC);
		float	volumeMax			= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume is the music stream's level as a fraction from 0 to 1: level 7 of 15 gives about
		// 0.47 on both channels.
		float	volume = streamVolume / volumeMax;
		
		DebugLog.v("Sound Start -IN");
		
		// The key must already have been added, since get would return null and unboxing it
		// throws. Plays at priority 1, with no loop, at normal rate.
		streamMap.put( key, soundPool.play( soundPoolMap.get( key ), volume, volume, 1, 0, 1.0f  ));

		DebugLog.v("Sound Start -OUT");
	}
}
