/*
 * Adds a max-bet button to the info panel and pads the three stake ids. The two static factories
 * build the button and its text style and can be used without an instance.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;

public class DecoratorMaxBetButton extends PassThroughSkin {

	public DecoratorMaxBetButton() {
		super();
	}

	public DecoratorMaxBetButton(int order) {
		super(order);
	}
	
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder h, HandlerChain hc) {
		// Padding goes on each of the three stake ids before the max-bet button is appended as a
		// child of the panel.
		return h
			.setPadding(ConsolePanel.stakeSubtractLabelId)
			.setPadding(ConsolePanel.stakeAddLabelId)
			.setPadding(ConsolePanel.stakeLabelId)
			.addChild(createMaxBetButton());
	}
	
	public static final ButtonDescriptor createMaxBetButton() {
  	// The button is keyed by maxBetButtonId and shows the ${buttontext_maxbet} placeholder in the
  	// max-bet text style. It uses greys of RGB 120 and 150 for its two colors and sits at offset
  	// (360, 118).
  	return HighlightedButtonDescriptor.create()
	  	.setOrder(ConsolePanel.maxBetButtonId)
	  	.setImageFile("/com/rennonex/slot/client/res/b_maxbet.png")
	  	.setChildren(createMaxBetStyle().setText("${buttontext_maxbet}"))
	  	.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
	  	.setOffset4(360, 118);
  }
  
  public static final DynamicTextAreaDescriptor createMaxBetStyle() {
  	// Adds three bold Verdana sizes, largest first: 180, 140 and 115. The text is white with a
  	// gray outline of width 1, margins are 10, 10, 7, 7 and auto-size is off. createMaxBetButton
  	// chains setText onto the returned style.
  	return DynamicTextAreaDescriptor.create()
	    .setHorizontalAlign(HAlign.CENTER)
	    .setVerticalAlign(VAlign.CENTER)
	    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
	  	.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
	  	.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(115))
	  	.setColor(ColorDescriptor.create().setWhite())
	  	.setOutline(1, ColorDescriptor.create().setGray())
	  	.setMargins(10, 10, 7, 7)
	  	.setAutoSize(false);
  }
}
