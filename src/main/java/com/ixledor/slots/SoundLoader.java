/*
 * Maps numeric sound ids to raw resources. getResourceId knows only id 1, the lobby track.
 * loadInto loads ids 1, 2, 4, 5 and 6 into the given SoundPool. Unknown ids return -1 without
 * loading anything, and id 1 names different resources in the two methods.
 */
package com.ixledor.slots;

import android.content.Context;
import android.media.SoundPool;

public class SoundLoader implements com.rennonex.mvc.audio.SoundLoader {

	private Context context;

	public SoundLoader(Context context) {
		this.context = context;
	}

	@Override
	public int getResourceId(int id) {
		int resId = -1;
		switch (id) {
			case 1:
				resId = R.raw.lobby;
				break;
		}
		return resId;
	}

	@Override
	public int loadInto(SoundPool pool, int id) {
		int assetId = -1;
		switch (id) {
			case 1:
				assetId = pool.load(context, R.raw.ching, 1);
				break;
			case 2:
				assetId = pool.load(context, R.raw.levelup, 1);
				break;
			case 4:
				assetId = pool.load(context, R.raw.swipe, 1);
				break;
			case 5:
				assetId = pool.load(context, R.raw.game_unlocked, 1);
				break;
			case 6:
				assetId = pool.load(context, R.raw.game_locked, 1);
				break;
		}
		return assetId;
	}

}
