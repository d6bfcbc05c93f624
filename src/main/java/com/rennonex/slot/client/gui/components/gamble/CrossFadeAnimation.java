/*
 * Cross-fades two tiled image nodes by scaling the first offset component of the first node down
 * and then that of the second node up, on an Animator2 built with interval 10. The run ends with
 * the second node at full offset, or as soon as either node is detached.
 */
package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TransformNode;

class CrossFadeAnimation extends Animator2 {

	TiledImageNode firstComponent, secondComponent;
	
	int startTime6;
	
	CrossFadeAnimation(TimedTaskQueue clock, TiledImageNode firstComponent, TiledImageNode secondComponent) {
		super(clock, 10, false);
		this.firstComponent = firstComponent;
		this.secondComponent = secondComponent;
		this.startTime6 = 0;
	}
	
	// First 200 time units shrink the first component, the next 200 grow the second one.
	@Override
	protected boolean tick(int time) {
		if (!this.firstComponent.isAttached() || !this.secondComponent.isAttached()) {
			return false;
		}
		else {
			// Zero means "not started", so a first tick at time 0 leaves it zero and the next tick
			// becomes the start.
			if (this.startTime6 == 0) {
				this.startTime6 = time;
			}
			int tt = time-this.startTime6;
			
			if (tt >= 400) {
				this.firstComponent.setHidden(true);
				this.secondComponent.setHidden(false);
				((TransformNode) this.secondComponent).setOffset(1.0, 1.0);
				return false;
			}
			else if (tt < 200) {
				this.firstComponent.setHidden(false);
				this.secondComponent.setHidden(true);
				((TransformNode) this.firstComponent).setOffset(((200-tt)*1.0)/200, 1.0);
			}
			else {
				this.firstComponent.setHidden(true);
				this.secondComponent.setHidden(false);
				((TransformNode) this.secondComponent).setOffset(((tt-200)*1.0)/200, 1.0);
			}
			return true;
		}
	}
	
}
