/*
 * Describes an animated film strip widget. load asks the resource manager for the strip image
 * along with its frame width, frame height and mirroring. createElement later looks the same path
 * up with getLoadedImage, so the frame size and mirroring are supplied only in load. createElement
 * then hands the image, timer, frame rate and loop flags to a FrameAnimator, sets its starting
 * frame, restart frame, loop length and flip, starts it, and returns the widget the animator
 * appended to the parent. Setters return the descriptor so configuration can be chained.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;

public class FilmStripDescriptor extends Descriptor2
{
	private String imagePath;
	private int frameWidth;
	private int frameHeight;
	private boolean mirrored;

	/**
	 * Default frame rate passed to the FrameAnimator when setFrameRate is never called.
	 */
	private int frameRate = 40;
	private boolean looping = true;
	private boolean pingPong = false;

	private int startFrame = 0;
	private int startOffset = 0;
	/**
	 * -1 is passed unchanged to setLoopLength when no end frame is set.
	 */
	private int endFrame = -1;

	private boolean reverse  = false;

	protected FilmStripDescriptor()
	{
	}

	public static FilmStripDescriptor create()
	{
		return new FilmStripDescriptor();
	}

	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext )
	{
		Check.check(imagePath != null, "Film strip image isn't set");
		// The image is only looked up here; the frame size and mirroring from setImage reach the
		// resource manager through load.
		Texture img = _pcontext.getResourceManager().getLoadedImage(imagePath);
		FrameAnimator result = new FrameAnimator( _pcontext.getTimer(), _parent, img, frameRate, looping, pingPong );
		result.scheduleStep(startFrame);
		result.setRestartFrame(startOffset);
		result.setLoopLength(endFrame);
		result.setFlipped(reverse);

		result.start();
		// the animator adds itself as the parent's last child
		return _parent.getChildCount() > 0 ? _parent.getChild(_parent.getChildCount() - 1) : null;
	}

	public FilmStripDescriptor setFrameRate( int _rate )
	{
		frameRate = _rate;
		return this;
	}

	/**
	 * The frame size and mirroring are stored only for load; createElement needs just the path.
	 */
	public FilmStripDescriptor setImage( String _filename, int _frame_width, int _frame_height, boolean _mirrored )
	{
		Check.check(_filename != null, "Film strip image is null!");
		imagePath = _filename;
		frameWidth = _frame_width;
		frameHeight = _frame_height;
		mirrored = _mirrored;
		return this;
	}

	public FilmStripDescriptor setLooping( boolean _looping )
	{
		looping = _looping;
		return this;
	}

	@Override
	public void load( PlaybackContext _pcontext )
	{
		// The image path is required for the lookup, so Check reports a missing setImage call
		// before the resource manager is asked.
		Check.check(imagePath != null, "Film strip image isn't set!");
		_pcontext.getResourceManager().getImage(imagePath, frameWidth, frameHeight, mirrored);
	}
}
