/*
 * Supplies skin overrides for per-symbol video clips and for three free-spin dialogs. The video
 * override and the dialog overrides each ignore the descriptor they receive and build a new one.
 * Each dialog starts from the handler chain's free-spin panel builder and layers a flipped
 * dialog-box image at (174, 1) with text areas made by buildPrizeTable. All dialog text comes from
 * ${...} placeholder keys, and the layer ids come from the base decorator's constants.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class LordOfTheOceanDecoratorHTML5 extends PassThroughSkin
{
	public LordOfTheOceanDecoratorHTML5(
			int numBetlevels)
	{
		super(numBetlevels);
	}
	
	/**
	 * Called once per text area, so each caller can set its own layer, bounds and text on a
	 * separate descriptor. Ten bold Georgia fonts are added from size 450 down to 160, largest
	 * first. The text is coloured (251, 206, 42) with a white outline of width 2 and is centred
	 * both horizontally and vertically.
	 */
	private DynamicTextAreaDescriptor buildPrizeTable()
	{
		return DynamicTextAreaDescriptor.create()
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(450))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(410))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(370))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(330))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(280))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(250))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(220))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(190))
		.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
		.setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
		.setOutline(2, ColorDescriptor.create().setWhite())
		.setHorizontalAlign(HAlign.CENTER)
		.setVerticalAlign(VAlign.CENTER);
	}

	/**
	 * Ignores the incoming builder and returns a new one. For each of P, M, S and C, the default
	 * clip and the clips for counts 4 and 5 are the same short file. B has a short default and a
	 * separate long clip only for count 6; for example, B with count 5 falls to the default.
	 */
	@Override
	public FontBuilder a(FontBuilder videos, HandlerChain handlers)
	{
		return FontBuilder.create()
			.setDefaultText('P', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_short_48b3b52e51c5099f.flv")
			.setText('P', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_short_48b3b52e51c5099f.flv")
			.setText('P', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_short_48b3b52e51c5099f.flv")
			.setDefaultText('M', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_short_5a149bff1a71cb9a.flv")
			.setText('M', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_short_5a149bff1a71cb9a.flv")
			.setText('M', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_short_5a149bff1a71cb9a.flv")
			.setDefaultText('S', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_short_042312766eca1b22.flv")
			.setText('S', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_short_042312766eca1b22.flv")
			.setText('S', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_short_042312766eca1b22.flv")
			.setDefaultText('C', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_short_0264638406b6e5c1.flv")
			.setText('C', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_short_0264638406b6e5c1.flv")
			.setText('C', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_short_0264638406b6e5c1.flv")
			.setDefaultText('B', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_b_short_1c5b224f3347217b.flv")
			.setText('B', 6, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_b_long_7cc67aa341a23e66.flv");
	}
		
	/**
	 * Start dialog: adds the background, a visible container on the free-spins panel layer, and
	 * two mirrored text areas at x 700. One shows the won count at y 300 in bounds 266×194; the
	 * other shows a paytable text at y 120 in bounds 266×120.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor dialogs, HandlerChain handlers)
	{
		return handlers.buildFreeSpinsPanel()
		.withChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg"))
			.setPosition(174, 1))
		.withChild(ContainerDescriptor.create().setLayer(LordOfTheOceanDecorator.FREESPINS_PANEL_ID)
			.setVisible2(true))
		.withChild(buildPrizeTable()
			.setLayer(LordOfTheOceanDecorator.FREESPINS_WON_TEXT_ID)
			.setBounds(266, 194)
			.setPosition(700, 300)
			.setText("${freespins_won}")
			.setMirrored(true))
		.withChild(buildPrizeTable()
			.setLayer(LordOfTheOceanDecorator.BOOKOFRA_TEXT_ID)
			.setBounds(266, 120)
			.setPosition(700, 120)
			.setText("${bookofra_paytabletext2}")
			.setMirrored(true));
	}

	/**
	 * End dialog: two containers on the counter panel's positive and negative layers each get
	 * their own copy of the background and one text area at (700, 500). One shows the end prize
	 * text and the other the no-win text. This method only defines both and shows neither.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor dialogs, HandlerChain handlers)
	{
		return handlers.buildFreeSpinsPanel()
		.withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId)
			.addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg"))
					.setPosition(174, 1))
			.addChildAt(buildPrizeTable()
					.setBounds(266, 94)
					.setPosition(700, 500)
					.setText("${freespins_end_prize}")))
		.withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId)
				.addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg"))
						.setPosition(174, 1))
				.addChildAt(buildPrizeTable()
						.setBounds(266, 94)
						.setPosition(700, 500)
						.setText("${freespins_end_nowin}")));
	}
	
	/**
	 * Dialog for extra spins: only the background and a single text at (700, 500). Unlike the
	 * start dialog, it sets no layer ids and no mirroring.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor dialogs, HandlerChain handlers)
	{
		return handlers.buildFreeSpinsPanel()
		.withChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg"))
			.setPosition(174, 1))
		.withChild(buildPrizeTable()
				.setBounds(266, 94)
				.setPosition(700, 500)
				.setText("${freespins_more}"));
	}
}
