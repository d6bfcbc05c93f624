package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.CountdownAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Not a view, but a class that starts Animator2-animation on a Container.
 */
class WinDisplayHelper {
	private Animator2 animation;
	private final TimedTaskQueue context;
	private final LobbyContext2 bonusDisplay;
	private final LobbyContext symbols;
	private final PlaybackContext ticket;
	private final String caption;

	/**
	 * @param context
	 * @param bonusDisplay provides the vertical offset.
	 * @param symbols provides the factory that builds the win view.
	 * @param ticket passed to the factory.
	 * @param caption displayed in the caption at the top.
	 */
	public WinDisplayHelper( TimedTaskQueue context, LobbyContext2 bonusDisplay, LobbyContext symbols,
			PlaybackContext ticket, String caption) {
		this.context = context;
		this.bonusDisplay = bonusDisplay;
		this.symbols = symbols;
		this.ticket = ticket;
		this.caption = caption;
	}

	/**
	 * Does nothing unless the container is alive and all collaborators are set.
	 */
	void presentWin(Container container) {
		// The view has not been created?
		if (!Widget.isAlive(container) || symbols == null || bonusDisplay == null || ticket == null
				|| context == null)
			return;
		// Old content is removed first, so repeated calls do not stack win views.
		container.removeAll();
		Widget stars = symbols.buildInfoBanner().createElement(container, ticket);
		// The factory result is cast to Container, so it must be one.
		Container star = (Container) stars;
		// Center horizontally and offset vertically.
		star.setPosition((container.getWidth() - star.getWidth()) / 2,
				bonusDisplay.getExtraLeft()
				+ star.getY());
		// Set caption.
		TextHolder label = (TextHolder) container
				.findById(LobbyContext.BANNER_TEXT);
		// Centred by width: a container of 400 and a view of 100 give x 150. The y is the built y
		// plus getExtraLeft().
		if (label != null)
			label.setText(caption + "");
		// Now fade in and out in 500ms/4000ms/500ms.
		if (stars instanceof IntProperty) {
			// The keyframes total 5000ms, the same as the countdown used for views without
			// IntProperty, so both presentations last equally long.
			int[][] keyframes = { { 500, 0, 255 }, { 4000, 255, 255 },
					{ 500, 255, 0 } };
			animation = new KeyframeAnimator(context, (IntProperty) stars,
					false, keyframes);
		} else {
			animation = new CountdownAnimator(context, 5000, false);
		}
		// Close animation when all is done.
		animation.addEndListener(new FinishGuiTask(stars));
		animation.start();
	}

	/**
	 * If we are in the fade in-and-out presentation.
	 */
	boolean isRunning() {
		// Tracks only the animation last started by presentWin.
		return (animation != null && animation.isActive());
	}
}
