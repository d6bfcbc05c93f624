/*
 * Reacts to button events by playing one fixed sound through a SoundPlayer on each click. Hide,
 * show, attach, detach and focus events are ignored.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.StatefulGroup;

class PlayOnFinishListener implements ItemEventListener
{
	Sound		sound;
	SoundPlayer	player;

PlayOnFinishListener(Sound sound, SoundPlayer player)
{
	this.sound = sound;
	this.player = player;
}

@Override
public void onHidden(StatefulGroup button)
{
	// don't care
}

@Override
public void onShown(StatefulGroup button)
{
	// don't care
}

@Override
public void onAttached(StatefulGroup button)
{
	// don't care
}

@Override
public void onDetached(StatefulGroup button)
{
	// don't care
}

@Override
public void onItemClicked(StatefulGroup button)
{
	// Plays on every click, without checking the button's state.
	player.play(sound);
}

@Override
public void onFocusGained(StatefulGroup button)
{
	// don't care

}
}
