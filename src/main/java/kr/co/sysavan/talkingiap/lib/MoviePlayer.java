/*
 * Plays a raw video resource onto a SurfaceView and forwards MediaPlayer events to optional caller
 * listeners. The object registers as the holder's callback, so surfaceReady follows the surface's
 * lifetime. prepareRawResource refuses to act until the surface exists; then it builds a fresh
 * MediaPlayer bound to the holder, loads the resource and prepares it synchronously. Playback
 * starts in the video-size callback, not on prepare, and release stops and frees the player.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MoviePlayer implements SurfaceHolder.Callback {

	private Application application = null;
	private MediaPlayer mediaPlayer = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private boolean surfaceReady = false;
	private OnCompletionListener completionListener = null;
	private OnPreparedListener preparedListener = null;
	private OnBufferingUpdateListener bufferingListener = null;
	private OnErrorListener errorListener = null;
	
	public MoviePlayer(Application application, SurfaceView surfaceView) {
		this.application = application;
		
		this.surfaceView = surfaceView;
		surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		
		// Push-buffer surfaces were required for MediaPlayer output on old platforms; newer ones
		// ignore this setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	/**
	 * Any previous player is released first, so at most one MediaPlayer exists per MoviePlayer.
	 * Each wrapper forwards to the caller's listener only when one is set.
	 */
	private void initPlayer() {
		
		if(mediaPlayer != null)
		{
			this.release();
		}
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDisplay(surfaceHolder);
		
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.d("SSMoviePlayer", "onPrepared");
				
				if(preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
			}
		});
		
		mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
			
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if(bufferingListener != null) {
					bufferingListener.onBufferingUpdate(mp, percent);
				}
			}
		});
		
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(completionListener != null) {
					completionListener.onCompletion(mp);
				}
			}
		});
		
		mediaPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
			
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// Playback begins once the video size is known. Each size change calls start again
				// on the same player.
				mediaPlayer.start();
				Log.d("SSMoviePlayer", "onVideoSizeChanged");
			}
		});
		
		mediaPlayer.setOnErrorListener(new OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if(errorListener != null) {
					errorListener.onError(mp, what, extra);
				}
				
				// Returning false tells MediaPlayer that the error was not handled, so it goes on
				// to call the completion listener as well.
				return false;
			}
		});
	}

	/**
	 * Returns false and creates no player when the surface does not exist yet; it also returns
	 * false when loading or prepare throws IOException.
	 */
	public Boolean prepareRawResource(int rawResId) {
		Boolean result = true;
		
		if(!surfaceReady)
		{
			return false;
		}
		else {
			initPlayer();
		}
		
		try {
			AssetFileDescriptor afd = this.application.getResources().openRawResourceFd(rawResId);
			try {
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				// MediaPlayer needs the descriptor only during setDataSource, and the finally
				// block closes it even when that call throws.
				afd.close();
			}
			// prepare blocks the calling thread until the player is ready, and the onPrepared
			// wrapper fires as part of it.
			mediaPlayer.prepare();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
	
	public void setCompletionListener(OnCompletionListener completionListener) {
		this.completionListener = completionListener;
	}
	
	public void setErrorListener(OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	
	public void release() {
		if(mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			// Clearing the field makes later release calls do nothing and lets initPlayer build a
			// new player.
			mediaPlayer = null;
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// prepareRawResource refuses to play until this callback has fired, and surfaceDestroyed
		// clears the flag again.
		surfaceReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
