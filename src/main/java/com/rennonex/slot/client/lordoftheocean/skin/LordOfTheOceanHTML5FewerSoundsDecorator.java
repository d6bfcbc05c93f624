/*
 * Overrides sound settings in three places. The caption override replaces the incoming builder
 * with a new list of feature background, end and win sound paths. The reel view override fills the
 * builder it is given with one sound per symbol letter and count. The dialog override clears the
 * black card image on a red/black gamble descriptor and passes any other descriptor through
 * unchanged.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class LordOfTheOceanHTML5FewerSoundsDecorator extends PassThroughSkin
{
	public LordOfTheOceanHTML5FewerSoundsDecorator(
			int numBetlevels)
	{
		super(numBetlevels);
	}
	
	/**
	 * Builds a new caption and ignores the input. It has one item, the background clip, with the
	 * values 23.0 and 14320.0 passed as written. The footer and subtitle both use the long end
	 * sound, the fade time is 0 and the layer is 30. Four shared win sounds are each stored with
	 * the value 100.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption builder, HandlerChain handlers)
	{
		return SymbolHighlightCaption.create()
		.addItem("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_background_short.mp3", 23.0, 14320.0)
		.setFooter("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_end_long.mp3")
		.setSubtitle("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_end_long.mp3")
		.setFadeTime(0)
		.setLayer(30)
		.putIntValue("/com/rennonex/slot/client/res/novo/win2.mp3", 100)
		.putIntValue("/com/rennonex/slot/client/res/novo/win10.mp3", 100)
		.putIntValue("/com/rennonex/slot/client/res/novo/win20.mp3", 100)
		.putIntValue("/com/rennonex/slot/client/res/novo/win25.mp3", 100);
	}

	/**
	 * Works on the received builder instead of creating one. B, P, M, S and C get game sounds for
	 * counts 3 to 5. P, M, S and C also get a shared sound for count 2. A, K, Q, J and 1 use only
	 * shared sounds for counts 3 to 5; for example, K with count 4 maps to win25.mp3. The spin end
	 * sound and variant 2 are set last.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain handlers)
	{
		return reelView
		.setSymbol('B', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3")
		.setSymbol('B', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3")
		.setSymbol('B', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3")
		.setSymbol('P', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_short.mp3")
		.setSymbol('P', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_short.mp3")
		.setSymbol('P', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_short.mp3")
		.setSymbol('P', 2, "/com/rennonex/slot/client/res/novo/win10.mp3")
		.setSymbol('M', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_short.mp3")
		.setSymbol('M', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_short.mp3")
		.setSymbol('M', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_short.mp3")
		.setSymbol('M', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('S', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_short.mp3")
		.setSymbol('S', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_short.mp3")
		.setSymbol('S', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_short.mp3")
		.setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('C', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_short.mp3")
		.setSymbol('C', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_short.mp3")
		.setSymbol('C', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_short.mp3")
		.setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
		.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
		.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
		.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
		.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
		.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSpinWithEnd("/com/rennonex/slot/client/lordoftheocean/res/sound/countup_silent.mp3", 0.0, 500, 250)
		.setVariant(2);
	}
	
	/**
	 * Only a red/black gamble descriptor is changed. Any other type, and null (for which
	 * instanceof is false), is returned as given.
	 */
	@Override
	public Descriptor2 g(Descriptor2 dynamicDialogs, HandlerChain handlers)
	{
		if (dynamicDialogs instanceof GambleRedBlackDescriptor)
		{
			GambleRedBlackDescriptor gamble = (GambleRedBlackDescriptor)dynamicDialogs;
			// The cast gives the null argument the String type, which fixes the parameter type
			// used if setBlackCardImage is overloaded.
			gamble.setBlackCardImage((String)null);
		}

		return dynamicDialogs;
	}
}
