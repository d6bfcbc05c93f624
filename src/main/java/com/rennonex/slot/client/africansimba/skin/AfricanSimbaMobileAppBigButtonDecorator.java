/*
 * Extends the big-button decorator so the lines and bet-per-line labels get placeholder texts and
 * a single bold Verdana font scaled by the inherited scale field. The constructor forwards its
 * bounds and sizes to DecoratorBigButton.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.DecoratorBigButton;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaMobileAppBigButtonDecorator extends DecoratorBigButton {
	public AfricanSimbaMobileAppBigButtonDecorator(IntRect bounds, int baseWidth, int baseHeight, int base) {
		super(bounds, baseWidth, baseHeight, base);
	}
	/**
	 * super.a runs first and these modifiers go onto its result, so they follow the parent's.
	 * clearFonts empties the font list before the one scaled font is added. With a scale of 0.5,
	 * the size is (int) 67.5 = 67, because the cast truncates.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
			return super.a(builder, chain).applyModifier(
					DecoratorBigButton.betPerLineId,
					(Applicable) DynamicTextAreaDescriptor.create()
							.setText("${new_console_label_betperline}")
							.clearFonts()
							.addFont(
									FontDescriptor
											.create()
											.setFont(FontFace.VERDANA)
											.setBold()
											.setSize(
													(int) (this.scale * 135.0))))
					.applyModifier(
							DecoratorBigButton.linesId,
							(Applicable) DynamicTextAreaDescriptor.create()
									.setText("${new_console_label_lines}")
									.clearFonts()
									.addFont(
											FontDescriptor
													.create()
													.setFont(FontFace.VERDANA)
													.setBold()
													.setSize(
															(int) (this.scale * 135.0))));
	}
}
