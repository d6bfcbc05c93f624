/*
 * Action whose execute does nothing and whose view is an AtlasAnimationPlayer, which loads the
 * blueprint named by this action's getName.
 */
package com.rennonex.android.base.gfx.animation;

import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Visual;

public class AtlasAnimationFactory extends Action {

	public AtlasAnimationFactory(String spriteinfo, TimedTaskQueue msgQ) {
		super(spriteinfo, msgQ);
	}

	@Override
	public void execute() {
		// nop
	}

	@Override
	protected Visual createView() {
		return new AtlasAnimationPlayer(this);
	}

}
