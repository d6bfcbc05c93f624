package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ActionListener;

public interface SoundChannel {

	public abstract void setLoopCount(int count);

	public abstract void addEffect(ActionListener fx);

	public abstract void writeSamples(int[] samples, int startIndex);

	/** Set channel paused state. */
	public abstract void setPaused(boolean paused);

	/** Returns the current position. */
	public abstract int getPosition();

	/** Returns the channel length. */
	public abstract int getLength();

	/** Returns the number of channels. */
	public abstract int getChannels();

}
