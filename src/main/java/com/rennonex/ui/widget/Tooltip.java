/*
 * Polls the pointer position every 200 ms through the task queue and shows a rounded bubble with
 * the label of the group under it, after a delay and for a time that grows with the text length.
 * Each poll runs updateBubble(), which picks the text, rebuilds the label and bubble in view only
 * when that text changes, and places the bubble away from areas where layout reports a hit. The
 * constructor starts the polling by calling run() once.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;

class Tooltip implements Runnable
{
	TimedTaskQueue queue;
	GUITopContainer layout;
	Container view;
	TextMeasurer metrics;
	Container screen;
	/**
	 * lastText and startTime drive the delayed show, lastShownTime lets a new text appear at once
	 * if another was shown under 300 ms ago, and currentText is what view displays now.
	 */
	String lastText;
	int startTime;
	int lastShownTime;
	String currentText;
	private final int maxWidth;

	Tooltip(TimedTaskQueue queue, GUITopContainer layout, Container screen, Container view,
			TextMeasurer metrics, int maxWidth)
	{
		this.queue = queue;
		this.layout = layout;
		this.view = view;
		this.metrics = metrics;
		this.screen = screen;
		this.lastText = null;
		this.startTime = 0;
		this.lastShownTime = 0;
		this.currentText = null;
		this.maxWidth = maxWidth;

		run();
	}

	/**
	 * Gives 1200 ms plus 60 ms per character, clamped to 4200..11200: 10 characters give 1800,
	 * raised to 4200; 100 give 7200; 200 give 13200, cut to 11200.
	 */
	private static int computeDuration(String text)
	{
		final int BASE_TIME = 1200;
		final int PER_CHAR = 60;
		final int MIN_TIME = 3600 + 600;
		final int MAX_TIME = 10000 + 1200;

		int n = BASE_TIME + PER_CHAR * text.length();
		n = Math.min(Math.max(n, MIN_TIME), MAX_TIME);

		return n;
	}

	void updateBubble()
	{
		final int now = queue.currentTime();
		final int originX = screen.getOriginX();
		final int originY = screen.getOriginY();
		final IntRect rect = layout.getContentRect();
		final int boundsWidth = IntParser.toInt(rect.width);
		final int boundsHeight = IntParser.toInt(rect.height);
		final int boundsX = IntParser.toInt(rect.x);
		final int boundsY = IntParser.toInt(rect.y);

		if ((view.getWidth() != boundsWidth) || (view.getHeight() != boundsHeight))
		{
			view.setPosition(boundsX, boundsY);
			view.onPositionChanged(boundsWidth, boundsHeight);
		}

		final StatefulGroup item;
		if (layout.isVisibleNow())
			item = null;
		else
			item = StatefulGroup.hitTest(screen, originX, originY);
		String str = null;

		// A focused but disabled group shows nothing, a hovered group shows its label at once
		// without the timing below, and every other case goes through the delayed show.
		if ((item != null) && item.focused && !item.isEnabled())
			str = null;
		else if ((item != null) && item.hovered)
			str = item.label;
		else
		{
			final String desiredText = (item != null) ? item.label : null;

			if (!sameText(desiredText, lastText))
			{
				lastText = desiredText;

				// Setting the start 1200 ms in the past skips the show delay, so moving from one
				// item to the next keeps a tooltip visible.
				if ((lastShownTime + 300) > now)
					startTime = now - 1200;
				else
					startTime = now;
			}

			str = lastText;

			if (str != null)
			{
				/*
				 * Show the text after a short delay and hide it again after a time
				 * depending on its length.
				 */
				if ((now < (startTime + 1200))
						|| (now > (startTime + computeDuration(lastText))))
					str = null;
				else
					lastShownTime = now;
			}
		}

		if (!sameText(str, currentText))
		{
			currentText = str;
			view.removeAll();

			if (currentText != null)
			{
				final int MOUSE_OFFSET = 5;
				final int x = originX - boundsX + MOUSE_OFFSET;
				// Works out to originY - boundsY + 23, placing the text below and right of the
				// pointer.
				final int y = originY + MOUSE_OFFSET * 4 - boundsY + MOUSE_OFFSET - 2;
				TextLabel label = new TextLabel(view, x, y, maxWidth, 0, currentText, metrics,
						ColorValue.WHITE);

				// A label no taller than one line is recreated with the constructor that takes no
				// maxWidth.
				if (label.getHeight() <= metrics.getLineHeight())
				{
					label.removeFromParent();
					label = new TextLabel(view, x, y, 0, currentText, metrics, ColorValue.WHITE);
				}

				final int PADDING = MOUSE_OFFSET;
				final IntRect rectangle = new IntRect(x - PADDING, y - 3, label
						.getWidth()
						+ 2 * PADDING, label.getHeight() + 6);
				// black fill
				final RoundedRect bubble = new RoundedRect(view, rectangle.x, rectangle.y,
						rectangle.width, rectangle.height, 1, 7, 5, ColorValue.BLACK,
						ColorValue.WHITE, 170, 170);

				bubble.setOnTop(false);

				if ((rectangle.y + rectangle.height) > view.getHeight())
					rectangle.y = originY - boundsY - rectangle.height - MOUSE_OFFSET;

				if ((rectangle.x + rectangle.width) > view.getWidth())
					rectangle.x = view.getWidth() - rectangle.width - 2;

				final IntRect target;

				// When the bubble covers a hit area, copies are moved left and up in 10-pixel
				// steps until clear; the copy moved less wins, and a tie goes to the upward one.
				if (layout.isHit(rectangle))
				{
					final IntRect leftRectangle = new IntRect(rectangle.x, rectangle.y,
							rectangle.width, rectangle.height);

					while (layout.isHit(leftRectangle))
						leftRectangle.x -= MOUSE_OFFSET * 2;

					final IntRect topRectangle = new IntRect(rectangle.x, rectangle.y,
							rectangle.width, rectangle.height);

					while (layout.isHit(topRectangle))
						topRectangle.y -= MOUSE_OFFSET * 2;

					final int leftDistance = rectangle.x - leftRectangle.x;
					final int topDistance = rectangle.y - topRectangle.y;

					if (leftDistance >= topDistance)
						target = topRectangle;
					else
						target = leftRectangle;
				}
				else
					target = rectangle;

				bubble.setPosition(target.x, target.y);
				label.setPosition(target.x + PADDING, target.y + 3);
			}
		}
	}

	/**
	 * Two nulls, the same reference or equal strings count as the same text.
	 */
	boolean sameText(String first, String second)
	{
		if (first != second)
		{
			if (first == null)
				return second == null;
			else
				return first.equals(second);
		}

		return true;
	}

	@Override
	public void run()
	{
		// If either container is detached, nothing is rescheduled, so polling ends until run() is
		// called again.
		if (screen.isAttached() && view.isAttached())
		{
			updateBubble(); // only if both the tipped group and the bubble are
			// attached to the hierarchy

			final int OFF_TIME = 200;
			queue.scheduleAfter(this, OFF_TIME);
		}
	}
}
