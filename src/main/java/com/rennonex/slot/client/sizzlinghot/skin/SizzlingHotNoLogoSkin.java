/*
 * Logo skin variant whose null image makes attachComponents skip drawing.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.ImageDescriptor;

/**
 * Draws no logo.
 */
public class SizzlingHotNoLogoSkin extends SizzlingHotLogoSkin
{
	@Override
	public ImageDescriptor buildButtonBase()
	{
		return null;
	}
}
