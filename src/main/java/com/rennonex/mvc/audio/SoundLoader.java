/*
 * Resolves sound ids to resource ids, or loads them into a SoundPool.
 */
package com.rennonex.mvc.audio;

import android.media.SoundPool;

public interface SoundLoader {
	public abstract int getResourceId(int soundid);
	public abstract int loadInto(SoundPool soundPool, int soundid);
}
