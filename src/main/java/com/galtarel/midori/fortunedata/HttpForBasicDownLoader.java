/*
 * Downloads one URL with HTTP GET on a worker thread, answering server authentication with a
 * username and password, and reports the outcome to a delegate. The constructor builds the HTTP
 * client, a Handler for the constructing thread and the worker thread. The worker uses the client
 * and Handler owned by the outer object. start() runs the worker, which buffers a 200 response
 * body, maps other outcomes to negative result codes and posts one delegate call through the
 * Handler. cancel() raises the worker's flag, shuts the client's connections down, waits a bounded
 * time for the worker and then drops callbacks already queued; a run that sees the flag posts
 * none.
 */
package com.galtarel.midori.fortunedata;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

import jp.co.telvivio.debug.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpForBasicDownLoader {
	
	/**
	 * Result codes: negative values are failures passed to connectionDidFailWithError, 0 is
	 * success, and RESULT_CANCEL (1) is neither, so a cancelled run calls no delegate method.
	 */
	public static final int RESULT_ERROR_SUCCESS			=  -4;
	public static final int RESULT_ERROR_NETWORK 			=  -3;
	public static final int RESULT_ERROR_HOST_NOT_FOUND 	=  -2;
	public static final int RESULT_ERROR_UNKNOWN			=  -1;
	public static final int RESULT_SUCCESS					= 0;
	public static final int RESULT_CANCEL					= 1;
	
	
	private static final int dTIMEOUT = 10000;
	/**
	 * Longest time, in milliseconds, cancel() blocks waiting for the worker thread to end.
	 */
	private static final int dTIMEOUT_THREAD = 10000;

	private DefaultHttpClient mClient = null;
	private ConnectionThread  mThread = null;
	
	/**
	 * Created in the constructor, so it posts to the constructing thread's Looper; that thread
	 * needs a Looper, as Handler() requires.
	 */
	private Handler mHandler = null;
	
	/**
	 * Both methods run on the Handler's thread, and a single run ends in at most one of them.
	 */
	public interface HttpForBasicDownLoaderDelegate {
		public void connectionDidFailWithError(int error);
		public void connectionDidFinishLoading(byte[] data);
	}
	
	public HttpForBasicDownLoader(String inURL, String inHost, String inUser, String inPass, HttpForBasicDownLoaderDelegate delegate) {
		mClient = new DefaultHttpClient();
		
		mHandler = new Handler();
		
		mThread = new ConnectionThread(inURL, inHost, inUser, inPass, delegate);
	}
	
	/**
	 * Call at most once: the worker is a single Thread, and starting it twice throws
	 * IllegalThreadStateException.
	 */
	public void start() {
		mThread.start();
	}
	
	public void cancel() {
		try{
			mThread.setCancel();
			// Closes the client's connections so a request in progress fails rather than running
			// on to its timeouts, letting the worker reach its finally block and see the flag.
			mClient.getConnectionManager().shutdown();
			mThread.join(dTIMEOUT_THREAD);
			// Runs after the join so a callback the worker posted before seeing the flag is
			// removed too; with null, every queued Runnable and message of this Handler goes.
			mHandler.removeCallbacksAndMessages(null);
		}
		catch(InterruptedException e){
			e.printStackTrace();
			DebugLog.e("HttpForBasicDownLoader", "ERROR! cancel " + e.getMessage());
		}
	}	
	
	class ConnectionThread extends Thread {
		
		private String     			mURL = null;
		private String				mUser = null;
		private String				mHost = null;
		private String				mPass = null;
		private int					mErrorCode = 0;
		private byte[]				mByteData = null;
		private HttpForBasicDownLoaderDelegate	mDelegate = null;
		
		/**
		 * volatile so the flag set by cancel() on the caller's thread is seen by run() on the
		 * worker.
		 */
		private volatile boolean mCancel;
		
		public ConnectionThread(String inURL, String inHost, String inUser, String inPass, HttpForBasicDownLoaderDelegate inDelegate) {
			mURL  = inURL;
			mUser = inUser;
			mHost = inHost;
			mPass = inPass;
			mDelegate = inDelegate;
		}
		
		@Override
		public void run() {
			
			ByteArrayOutputStream outputStream = null;
			
			int errorCode = RESULT_SUCCESS;
			byte[] byteData = null;
			mErrorCode = 0;
			
			try {
				Credentials creds = new UsernamePasswordCredentials(mUser, mPass);
				// Credentials are offered only for this host on port 80; a request to another host
				// or port gets none.
				AuthScope   scope = new AuthScope(mHost, 80);
				
				mClient.getCredentialsProvider().setCredentials(scope, creds);
				
				HttpGet request = new HttpGet(mURL);
				
				// Connection and read timeouts in ms (10 s).
				HttpConnectionParams.setConnectionTimeout(request.getParams(), dTIMEOUT);
				HttpConnectionParams.setSoTimeout(request.getParams(), dTIMEOUT);
				
				HttpResponse httpResponse = mClient.execute(request);
				
				int statuscode = httpResponse.getStatusLine().getStatusCode();
				DebugLog.v(String.format("http response code: %d", statuscode));
				
				if( statuscode == HttpStatus.SC_OK ){
					outputStream = new ByteArrayOutputStream();
					// The whole response body is held in memory.
					httpResponse.getEntity().writeTo(outputStream);
					byteData = outputStream.toByteArray();
					
				}else{
					switch( statuscode ){
						case HttpStatus.SC_NOT_FOUND:
							// A 404 becomes RESULT_ERROR_HOST_NOT_FOUND (-2); every other non-200
							// status gets no code here.
							errorCode = RESULT_ERROR_HOST_NOT_FOUND;
							break;
						
						default:
							break;
					}
				}
				
				// Any other non-200 status leaves byteData null, so the result becomes
				// RESULT_ERROR_UNKNOWN here, after the switch has run.
				if( byteData == null && errorCode == RESULT_SUCCESS ){
					errorCode = RESULT_ERROR_UNKNOWN;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.e("HttpForBasicDownLoader", "ERROR! execute " + e.getMessage());
				
				// The finally block still runs after this return. byteData is null there, so it
				// overwrites this value with RESULT_ERROR_UNKNOWN and, unless cancelled, posts the
				// failure callback.
				mErrorCode = RESULT_ERROR_UNKNOWN;
				return;
				
			} finally {
				mClient.getConnectionManager().shutdown();
				
				if( byteData == null && errorCode == RESULT_SUCCESS ){
					errorCode = RESULT_ERROR_UNKNOWN;
				}
				// Cancel wins over any outcome, even a finished download: RESULT_CANCEL is neither
				// 0 nor negative, so nothing is posted.
				if( mCancel ){
					errorCode = RESULT_CANCEL;
				}
				
				// Stored in fields because the posted Runnables read them later, on the Handler's
				// thread.
				mByteData = byteData;
				mErrorCode = errorCode;
				
				// When a delegate is set, exactly one callback is posted per run that is not
				// cancelled: success with the bytes, or failure with a negative code.
				if( mErrorCode == RESULT_SUCCESS ){
					if( mDelegate != null ){
						mHandler.post(new Runnable() {
							public void run() {
								mDelegate.connectionDidFinishLoading(mByteData);
							}
						});
					}
					
				}else if( mErrorCode < 0 ){
					if( mDelegate != null ){
						mHandler.post(new Runnable() {		
							public void run() {
								mDelegate.connectionDidFailWithError(mErrorCode);
							}
						});
					}					
				}
			}
			
		}
		
		public void setCancel() {
			mCancel = true;
		}
		
		public boolean isCanceled() {
			return mCancel;
		}
		
		
	}


	
}
