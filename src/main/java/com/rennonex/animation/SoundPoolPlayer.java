/*
 * Plays raw sound resources through an Android SoundPool and tracks which loads are still pending.
 * loadSound records each returned id in loadingIds, and onLoadComplete removes it. Whenever the
 * set is empty, the one stored whenLoaded callback runs and is cleared.
 */
package com.rennonex.animation;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.rennonex.mvc.Scheduler;

import java.util.HashSet;

public class SoundPoolPlayer implements SoundPool.OnLoadCompleteListener, SoundPlayer {
	
	private SoundPool soundPool;
	private final Context context;
	private Runnable pendingCallback;
	private HashSet<Integer> loadingIds = new HashSet<Integer>();
	private final Scheduler resources;

	@SuppressWarnings("deprecation")
	public SoundPoolPlayer(Context context, Scheduler resources) {
		this.context = context;
		// At most 10 streams play at once, on the music audio stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(this);
		this.resources=resources;
	}

	private void runPendingIfReady() {
		if (pendingCallback != null && loadingIds.isEmpty()) {
			pendingCallback.run();
			pendingCallback = null;
		}
	}

	@Override
	public int loadSound(String name) {
		int resById = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		int id = soundPool.load(context, resById, 1);
		loadingIds.add(id);
		return id;
	}

	@Override
	public void playSound(int id) {
		// Plays at full volume on both channels, priority 1, with no loop and at normal rate.
		soundPool.play(id, 1, 1, 1, 0, 1);		
	}

	@Override
	public void whenLoaded(Runnable onLoaded) {
		// Only one callback is held, so a second call before loads finish replaces the first; with
		// nothing loading it runs at once.
		this.pendingCallback = onLoaded;
		runPendingIfReady();
	}

	@Override
	public void onLoadComplete(SoundPool sender, int id, int status) {		
		// A finished load leaves loadingIds whatever its status, so the pending callback does not
		// wait forever on a sample that failed.
		if (soundPool == sender) {
			loadingIds.remove(id);
			runPendingIfReady();
		}
	}

}
