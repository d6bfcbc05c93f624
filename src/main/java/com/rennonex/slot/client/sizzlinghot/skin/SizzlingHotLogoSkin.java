package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Draws the Sizzling Hot logo when the components are attached.
 */
public class SizzlingHotLogoSkin extends HandlerChain
{
	/**
	 * Returns the logo image, or null to draw no logo.
	 */
	public ImageDescriptor buildButtonBase()
	{
		// Logo sheet split into 1 by 6 tiles. Subclasses override this to change or drop the logo.
		return ImageDescriptor.create().setFileName("logo_sizzling.jpg").setTiling(1, 6);
	}
	
	@Override
	public void attachComponents(PlaybackContext target) 
	{
		// The components attach first, so the logo is drawn after them.
		super.attachComponents(target);
		
		ImageDescriptor im = buildButtonBase();
		// A null from buildButtonBase skips drawing but still leaves the components attached.
		if(im != null)im.draw(target.getResourceManager());
	}
}
