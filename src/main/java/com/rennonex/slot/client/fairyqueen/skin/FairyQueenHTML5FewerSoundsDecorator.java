/*
 * Sets the sounds and gamble settings for one skin by overriding PassThroughSkin hooks. Each hook
 * receives the current value and a HandlerChain and returns the value to use. The caption hook and
 * b(ReelViewBuilder) build new objects and discard the incoming one. a(ReelViewBuilder) and g edit
 * and return the value passed in, so existing settings survive only in those two. No override here
 * reads or calls the chain.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * The int order passed to the constructor is all this class hands to its superclass, and it keeps
 * no fields of its own.
 */
public class FairyQueenHTML5FewerSoundsDecorator extends PassThroughSkin {

    /**
     * order goes to PassThroughSkin unchanged.
     */
    public FairyQueenHTML5FewerSoundsDecorator(int order) {
        super(order);
    }

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption currentValue, HandlerChain chain) {
		// Ignores currentValue and returns a new caption whose footer and subtitle point at the
		// same short end sound, with the fade time set to 0.
		return SymbolHighlightCaption.create().setFooter("sound/fq_fs_end_short.mp3").setSubtitle("sound/fq_fs_end_short.mp3").setFadeTime(0);
	}
	
	@Override
	public ReelViewBuilder a(ReelViewBuilder currentValue, HandlerChain chain) {
		// Extends the incoming builder instead of creating one, so its existing settings are kept;
		// currentValue is dereferenced at once, so it must not be null. Each call pairs a symbol
		// character and a number with a sound file. 'M' uses one file for 2 through 15, and W, P
		// and G use one file each for 2 through 5. D, T and F use one file each for 3 through 5,
		// while A, K, Q and J share win5, win25 and twoadmi for 3, 4 and 5. '1' and '9' also get
		// win2 for 2.
		return currentValue
		.setSymbol('M', 2, "sound/fq_m_short.mp3")
		.setSymbol('M', 3, "sound/fq_m_short.mp3")
		.setSymbol('M', 4, "sound/fq_m_short.mp3")
		.setSymbol('M', 5, "sound/fq_m_short.mp3")
		.setSymbol('M', 6, "sound/fq_m_short.mp3")
		.setSymbol('M', 7, "sound/fq_m_short.mp3")
		.setSymbol('M', 8, "sound/fq_m_short.mp3")
		.setSymbol('M', 9, "sound/fq_m_short.mp3")
		.setSymbol('M', 10, "sound/fq_m_short.mp3")
		.setSymbol('M', 11, "sound/fq_m_short.mp3")
		.setSymbol('M', 12, "sound/fq_m_short.mp3")
		.setSymbol('M', 13, "sound/fq_m_short.mp3")
		.setSymbol('M', 14, "sound/fq_m_short.mp3")
		.setSymbol('M', 15, "sound/fq_m_short.mp3")
		.setSymbol('W', 2, "sound/fq_w_short.mp3")
		.setSymbol('W', 3, "sound/fq_w_short.mp3")
		.setSymbol('W', 4, "sound/fq_w_short.mp3")
		.setSymbol('W', 5, "sound/fq_w_short.mp3")
		.setSymbol('P', 2, "sound/fq_p_short.mp3")
		.setSymbol('P', 3, "sound/fq_p_short.mp3")
		.setSymbol('P', 4, "sound/fq_p_short.mp3")
		.setSymbol('P', 5, "sound/fq_p_short.mp3")
		.setSymbol('G', 2, "sound/fq_g_short.mp3")
		.setSymbol('G', 3, "sound/fq_g_short.mp3")
		.setSymbol('G', 4, "sound/fq_g_short.mp3")
		.setSymbol('G', 5, "sound/fq_g_short.mp3")
		.setSymbol('D', 3, "sound/fq_d_short.mp3")
		.setSymbol('D', 4, "sound/fq_d_short.mp3")
		.setSymbol('D', 5, "sound/fq_d_short.mp3")
		.setSymbol('T', 3, "sound/fq_t_short.mp3")
		.setSymbol('T', 4, "sound/fq_t_short.mp3")
		.setSymbol('T', 5, "sound/fq_t_short.mp3")
		.setSymbol('F', 3, "sound/fq_f_short.mp3")
		.setSymbol('F', 4, "sound/fq_f_short.mp3")
		.setSymbol('F', 5, "sound/fq_f_short.mp3")
		.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.setSymbol('1', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.setSymbol('9', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('9', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
		.setSymbol('9', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('9', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3");
	}
	
	@Override
	public ReelViewBuilder b(ReelViewBuilder currentValue, HandlerChain chain) {
		// Starts from ReelViewBuilder.create() instead of currentValue, so nothing on the incoming
		// builder carries over. The 'M' entries repeat those in a(ReelViewBuilder, HandlerChain).
		// The addLabel thresholds sit just under each whole number from 2 to 15. From 1.99 to 8.99
		// they reuse the symbol sounds in the order M, M, W, P, G, D, T, F, and 9.99 through 14.99
		// all use twoadmi.
		return ReelViewBuilder.create()
                .setFinal(10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
                .setSpinCount(10)
                .setSpinSpeed(530.0)
                .setBaseX(50.0).enableLooping()
                .setSpinWithEnd("sound/countup.mp3", 150.0, 225, 240)
                .setVariant(2)
		.setSymbol('M', 2, "sound/fq_m_short.mp3")
		.setSymbol('M', 3, "sound/fq_m_short.mp3")
		.setSymbol('M', 4, "sound/fq_m_short.mp3")
		.setSymbol('M', 5, "sound/fq_m_short.mp3")
		.setSymbol('M', 6, "sound/fq_m_short.mp3")
		.setSymbol('M', 7, "sound/fq_m_short.mp3")
		.setSymbol('M', 8, "sound/fq_m_short.mp3")
		.setSymbol('M', 9, "sound/fq_m_short.mp3")
		.setSymbol('M', 10, "sound/fq_m_short.mp3")
		.setSymbol('M', 11, "sound/fq_m_short.mp3")
		.setSymbol('M', 12, "sound/fq_m_short.mp3")
		.setSymbol('M', 13, "sound/fq_m_short.mp3")
		.setSymbol('M', 14, "sound/fq_m_short.mp3")
		.setSymbol('M', 15, "sound/fq_m_short.mp3")
		.addLabel(1.99, "sound/fq_m_short.mp3")
		.addLabel(2.99, "sound/fq_m_short.mp3")
		.addLabel(3.99, "sound/fq_w_short.mp3")
		.addLabel(4.99, "sound/fq_p_short.mp3")
		.addLabel(5.99, "sound/fq_g_short.mp3")
		.addLabel(6.99, "sound/fq_d_short.mp3")
		.addLabel(7.99, "sound/fq_t_short.mp3")
		.addLabel(8.99, "sound/fq_f_short.mp3")
		.addLabel(9.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.addLabel(10.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.addLabel(11.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.addLabel(12.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.addLabel(13.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		.addLabel(14.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3");
	}
	
	/**
	 * Only a GambleRedBlackDescriptor gets its black card image cleared. Any other descriptor is returned
	 * unchanged, and so is null, because instanceof is false for null.
	 */
	@Override
	public Descriptor2 g(Descriptor2 currentValue, HandlerChain chain) {
		if(currentValue instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor)currentValue).setBlackCardImage((String)null);
		} 
		
		return currentValue;
	}
}
