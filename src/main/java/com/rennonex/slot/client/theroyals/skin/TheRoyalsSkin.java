/*
 * Builds three theme styles from fixed defaults. Each handler in the chain that is a
 * TheRoyalsFeatureDecorator may then rewrite a style, in index order, receiving the previous
 * result and this chain. The two Georgia fonts are applied to the resource manager when components
 * attach, after the parent's attachment.
 */
package com.rennonex.slot.client.theroyals.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsFeatureDecorator;

public class TheRoyalsSkin extends HandlerChain {
	
	/**
	 * Bold italic Georgia at 200. A decorator that does not override decorateStyle returns it
	 * unchanged.
	 */
	public FontDescriptor buildButtonBase() {
		FontDescriptor s = FontDescriptor.create()
			.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(200);
		for (int i = 0; i < handlerCount(); i++) {
			if (handlerAt(i) instanceof TheRoyalsFeatureDecorator) {
				s = ((TheRoyalsFeatureDecorator) handlerAt(i)).decorateStyle(s, this);
			}
		}
		return s;
	}
	
	@Override
	public void attachComponents(PlaybackContext context) {
		super.attachComponents(context);
		// Both fonts pass through the same decorateStyle hook, so an override changes both unless
		// it tells them apart by the incoming value, such as size 200 versus 300.
		buildButtonBase().apply(context.getResourceManager());
		buildButtonLabelOverlay().apply(context.getResourceManager());
	}
	
	public FontDescriptor buildButtonLabelOverlay() {
		FontDescriptor s = FontDescriptor.create()
			.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(300);
		for (int i = 0; i < handlerCount(); i++) {
			if (handlerAt(i) instanceof TheRoyalsFeatureDecorator) {
				s = ((TheRoyalsFeatureDecorator) handlerAt(i)).decorateStyle(s, this);
			}
		}
		return s;
	}
	
	/**
	 * Three Verdana fonts at 170, 140 and 100, yellow, with outline width 0. Decorators change
	 * this style through decoratePalette, not decorateStyle.
	 */
	public DynamicTextAreaDescriptor buildLabelBackground() {
		DynamicTextAreaDescriptor s = DynamicTextAreaDescriptor.create()
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
			.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
			.setColor(ColorDescriptor.create().setRgbComponents(255, 255, 0))
			.setOutline(0, ColorDescriptor.create().setWhite());
		for (int i = 0; i < handlerCount(); i++) {
			if (handlerAt(i) instanceof TheRoyalsFeatureDecorator) {
				s = ((TheRoyalsFeatureDecorator) handlerAt(i)).decoratePalette(s, this);
			}
		}
		return s;
	}
	
}
