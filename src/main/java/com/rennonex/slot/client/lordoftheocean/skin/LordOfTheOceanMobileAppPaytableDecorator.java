/*
 * Adds a container sized from the handler chain's overlay height and fills the paytable's label
 * item with a rules page: a background image, a header text and a long rules text made of
 * placeholder keys. The two protected helpers set the header and rules text styles, and subclasses
 * may override them.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class LordOfTheOceanMobileAppPaytableDecorator extends PassThroughSkin
{

	/**
	 * The container's id and layer are both componentIdTen, its width is 0 and its height is read
	 * from handlers.getOverlayY() when this runs.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor banner, HandlerChain handlers)
	{
		return banner.addBuildable(GameView.componentIdTen, (Applicable) ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(0, handlers.getOverlayY()));
	}

	/**
	 * Starts from the chain's value-text descriptor and applies bold italic Verdana at size 250,
	 * colour (64, 255, 255) and a white border of width 1.
	 */
	protected TextAreaDescriptor buildHeaderBar(HandlerChain handlers)
	{
		return handlers.buildValueText().setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(250))
				.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setBorder(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Adds three bold Verdana fonts at sizes 170, 160 and 140, largest first, in the header colour
	 * with a white outline of width 1. No alignment is set here; the caller sets it.
	 */
	protected DynamicTextAreaDescriptor buildRulesPanel(HandlerChain handlers)
	{
		return DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Casts the input to PaytableDescriptor, so any other descriptor type throws
	 * ClassCastException. The label item gets a visible container with the background, a wrapped
	 * header sized 120×75 at (1000, 10000), and the rules text in 85×160 bounds at (1070, 440),
	 * centred, with at most 35 lines. The rules string joins thirteen tokens with spaces.
	 * GAMBLELIMITS, MINIMUMTOTALBET and THEORETICALRTP are plain words, not ${} placeholders.
	 */
	@Override
	public Descriptor2 k(Descriptor2 app, HandlerChain handlers)
	{
		return ((PaytableDescriptor)app).selectItem(PayTable.TYPE_LABEL).addDescriptor(
				ContainerDescriptor
						.create()
						.setLayer(PayTable.TYPE_LABEL)
						.setVisible2(true)
						.addChildAt(
								ImageDescriptor2.create()
										.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytableback.jpg")).addChildAt(
								buildHeaderBar(handlers).setAlignment(HAlign.CENTER).setSize6(120, 75)
										.setPosition2(1000, 10000).setText3("${infopt_header_rules}").setWrap(true)).addChildAt(
								buildRulesPanel(handlers)
										.setBounds(85, 160)
										.setPosition(1070, 440)
										.setHorizontalAlign(HAlign.CENTER)
										.setVerticalAlign(VAlign.CENTER)
										.setMaxLines(35)
										.setText(
												"${infopt_prize_same} "
														+ "${infopt_order_lefttorightexeptscatter} "
														+ "${infopt_lines_selectedexeptscatter} "
														+ "${infopt_scatter_anyposition} "
														+ "${infopt_highestprize_eachlineandscatter} "
														+ "${infopt_added_scatterandlines} " + "${infopt_paytable_shownprizes} "
														+ "${infopt_freegames_canbewonduringfreegames} "
														+ "${infopt_freegames_samelinesandbet} " + "GAMBLELIMITS " + "MINIMUMTOTALBET "
														+ "THEORETICALRTP " + "${infopt_malfunction}")));
	}


}
