package com.galtarel.midori;

/**
 * When start is called, stops every stream the given SoundEffect has started and then plays one
 * sound by its key.
 */
public class ThreadPlaySound extends Thread {

	
	private int			soundID;
	private SoundEffect	effect;
	
	public ThreadPlaySound( SoundEffect eff, int sId ){
		
		soundID = sId;
		effect	= eff;
		
	}
	
	public synchronized void start() {
		
		effect.stopAll();
		effect.playSound( soundID );
		
	}
}
