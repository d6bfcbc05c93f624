/*
 * Supplies platform objects for a LazyCache. It creates a timer and an OpenGL ES 2.0 renderer as
 * the first and second items, builds a GUI container from an applet, data, two sizes and the
 * results of getFirst and getSecond, and creates an audio manager. It also reports the display
 * size, using the held ActivityProvider for both audio and display lookups.
 */
package com.ixledor.gtca.platform;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.rennonex.android.audio.AudioBackend;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.renderer.ogles20.OglesRenderer;
import com.rennonex.core2.LazyCache;
import com.rennonex.ui.widget.ElapsedTimer;
import com.rennonex.ui.widget.GUITopContainer;
import com.rennonex.ui.widget.GuiAppletBase;
import com.rennonex.ui.widget.Renderer;
import com.rennonex.ui.widget.TimedTaskQueue;

public class PlatformFactory extends LazyCache
{
	// members
	private ActivityProvider activity;

	public PlatformFactory(final ActivityProvider activity)
	{
		this.activity = activity;
	}

	@Override
	public Object createFirst()
	{
		return new ElapsedTimer();
	}

	@Override
	public Object createSecond()
	{
		return new OglesRenderer();
	}

	@Override
	public Object combine(Object applet, Object data, int h, int w)
	{
		return new GUITopContainer((GuiAppletBase)applet, h, w, data, (Renderer)getFirst(), (ElapsedTimer)getSecond());
	}

	@Override
	public Object convert(Object queue, boolean audioOn)
	{
		// The BASSAUDIO backend is used with audioOn passed through, and queue must be a
		// TimedTaskQueue or the cast fails.
		return AudioBackend.createManager(activity.getActivity(), AudioBackend.AudioType.BASSAUDIO, audioOn, (TimedTaskQueue)queue);
	}

	@Override
	public int[] getIndices()
	{
		Display display = activity.getActivity().getWindowManager().getDefaultDisplay();
		int w;
		int h;

		// From API 13 on, the size is read through getSize; older levels use getWidth and
		// getHeight. Either way the array holds width first, then height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			Point size = new Point();
			display.getSize(size);
			w = size.x;
			h = size.y;
		}
		else
		{
			w = display.getWidth();
			h = display.getHeight();
		}
		return new int[] { w, h };
	}

}
