/*
 * Holds a MediaPlayer-backed track: each new instance gets a priority from a running counter, and
 * its length is the byte size from the attached info. probeDuration opens the named file, first
 * through a file descriptor and otherwise through the asset loader, prepares a temporary player
 * once and then releases it.
 */
package com.rennonex.android.audio.mediaplayer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.rennonex.android.audio.AudioTrack;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.core.log.android.Logger;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Data structure class for a native android mediaplayer sound
 */
public class MpSound extends AudioTrack 
{
	
	public MpSound(Object parent) {
		super(parent);
		// The counter's value before the increment becomes this instance's priority.
		this.priority = instanceCount++; // enumerate
	}

	@Override
	public double getLength() {
		// Without size info the length is -1.
		return (info != null) ? info.bytes : -1;
	}

	/**
	 * Opens the sound file in a temporary player and prepares it once.
	 */
	public void probeDuration() {
		MediaPlayer mp = new MediaPlayer();
		FileInputStream fd = null;
		
		try {
			fd = AssetLoader.getFileDescriptor(name);
			try {
				mp.setDataSource(fd.getFD());
			} finally {
				fd.close();
			}
		} catch (IOException e) {
			Logger.info("ERROR> can't fetch duration for file " +this.name);
		} 
		
		// fd is still null here only when the first lookup threw an IOException before it was
		// assigned.
		if (fd == null) {
			// fall back to the application asset loader
			try {
				AssetFileDescriptor fda = AssetLoader.openFd2(this.name);
				try {
					mp.setDataSource(fda.getFileDescriptor(), fda.getStartOffset(), fda.getDeclaredLength());
				} finally {
					fda.close();
				}
			} catch (IOException e) {
				Logger.info("ERROR> can't fetch duration for file " +this.name);
			}
		}

		
		// prepare() the player
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
			e.printStackTrace();
		}
		
		// The player is released even when setup or prepare failed.
		mp.release();
	}

	@Override
	public boolean equals(Object data) {
		// Null and non-MpSound arguments are unequal before the superclass compares anything.
		if(! (data instanceof MpSound)){
			return false;
		}else{
			return super.equals(data);
		}
	}

}
