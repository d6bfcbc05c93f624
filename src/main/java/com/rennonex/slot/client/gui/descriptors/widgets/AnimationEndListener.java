/*
 * Item listener that plays a fixed sound when an item is clicked; attach, detach, show, hide and
 * focus events do nothing.
 */
package com.rennonex.slot.client.gui.descriptors.widgets;

import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.StatefulGroup;

class AnimationEndListener implements ItemEventListener
{
	private final Sound sound;
	private final SoundPlayer soundPlayer;

	AnimationEndListener(Sound sound, SoundPlayer soundplayer)
	{
		this.sound = sound;
		this.soundPlayer = soundplayer;
	}

	@Override
	public void onAttached(StatefulGroup o)
	{
	}

	@Override
	public void onDetached(StatefulGroup o)
	{
	}

	@Override
	public void onShown(StatefulGroup o)
	{
	}

	@Override
	public void onHidden(StatefulGroup o)
	{
	}

	@Override
	public void onFocusGained(StatefulGroup widget)
	{
	}

	@Override
	public void onItemClicked(StatefulGroup w)
	{
		// A null player silences the click instead of failing.
		if (soundPlayer != null) {
			soundPlayer.play(sound);
		}
	}
}
