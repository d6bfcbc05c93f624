/*
 * Supplies a custom look for the slot client by overriding the hook methods of PassThroughSkin.
 * Each hook receives a source descriptor and a HandlerChain and returns the descriptor to use.
 * Most hooks ignore the source and build a new descriptor, while a few refine what they are given
 * or what the superclass returns. The reel group, strip and highlight builders all take their
 * placement from getMarginTop (22), getOffsetHeight (22 + 666 = 688) and getBoardHeight (1198), so
 * those layers stay aligned. The PlaybackContext hook requests images, sounds and videos from the
 * resource manager, naming the per-symbol files from FairyQueenSlotApplet's symbolKeys and
 * symbolNames arrays.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.GroupDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Holds no fields, so each hook's output depends only on its arguments and the constants written
 * here. The protected helpers (getMarginTop, getOffsetHeight, getBoardHeight and the feature
 * builders) can be overridden by a subclass. Because several hooks call them, a change to one of
 * them moves every layer that uses it.
 */
public class FairyQueenDecorator extends PassThroughSkin {
	
	/**
	 * Ignores src and builds a centred text area. It adds five Georgia bold italic fonts that
	 * differ only in size, listed from 280 down to 240 in steps of 10. The text colour is RGB
	 * 251/206/42 with a white outline of width 2. The margins are 260, 260, 15 and 15, and
	 * automatic sizing is switched off.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor src, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create().
		setHorizontalAlign(HAlign.CENTER).
		setVerticalAlign(VAlign.CENTER).
		addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(280)).
		addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(270)).
		addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(260)).
		addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(250)).
		addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(240)).
		setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42)).
		setOutline(2, ColorDescriptor.create().setWhite()).
		setMargins(260,260,15,15).
		setAutoSize(false);	
	}

	/**
	 * Ignores src and returns the base game background image at the origin. Its path starts with
	 * "/com/rennonex/...", whereas most other images here use short relative names such as
	 * "game/...".
	 */
	@Override
	public Descriptor2 a(Descriptor2 src, HandlerChain chain) {
		return ImageDescriptor2.create().
				setImageFile("/com/rennonex/slot/client/fairyqueen/res/game/game.jpg").
				setPosition(0, 0);
	}
	
	/**
	 * Ignores src and returns a caption whose footer and subtitle are two sound files, with a fade
	 * time of 0.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption src, HandlerChain chain) {
		return SymbolHighlightCaption.create().setFooter("sound/fq_fs_end_long.mp3").setSubtitle("sound/fq_fs_end_short.mp3").setFadeTime(0);
	}
		
	/**
	 * Builds a 5-column, 3-row grid of 222 × 222 cells with a gap of 22. Five columns with four
	 * gaps give 5 × 222 + 4 × 22 = 1198, the number getBoardHeight returns. Three rows give 3 ×
	 * 222 = 666, the constant in getOffsetHeight. Keep those values in step when you edit the
	 * grid.
	 */
	@Override
	public GridBuilder a(GridBuilder src, HandlerChain chain) {
		return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
	}

	/**
	 * Ignores src and returns a new glyph builder with nothing added to it.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder src, HandlerChain chain) {
		return CharGlyphBuilder.create();
	}
		
	/**
	 * Maps 14 symbol characters to their base reel images. '1' and '9' use ten.png and nine.png
	 * rather than their own characters, and 'N' shares m.png with 'M'. The same 14 keys appear in
	 * the blur and feature sprite builders below, so add any new symbol to all of them.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder src, HandlerChain chain) {
		return CharSpriteBuilder.create().
				addGlyphText('W', "game/w.png").
				addGlyphText('M', "game/m.png").
				addGlyphText('P', "game/p.png").
				addGlyphText('G', "game/g.png").
				addGlyphText('D', "game/d.png").
				addGlyphText('T', "game/t.png").
				addGlyphText('F', "game/f.png").
				addGlyphText('A', "game/a.png").
				addGlyphText('K', "game/k.png").
				addGlyphText('Q', "game/q.png").
				addGlyphText('J', "game/j.png").
				addGlyphText('1', "game/ten.png").
				addGlyphText('9', "game/nine.png").
				addGlyphText('N', "game/m.png");
						
	}
	
	/**
	 * Ignores src and builds the base game win videos, keyed by symbol character and a number.
	 * setDefaultText covers every number for a character, and setText sets one number only. For M,
	 * N, P, G, D, T and F, the numbers 5 and 4 get the "_long" video and all other numbers fall
	 * back to the "_short" default. 'W' has no default, so all five numbers are set one by one.
	 * Each also gets bounds (0, -22) and shadow bounds (222, 244), where 244 = 222 + 22. 'N'
	 * reuses every 'M' video.
	 */
	@Override
	public FontBuilder a(FontBuilder src, HandlerChain chain) {
		return FontBuilder.create().
				setDefaultText('A', "game/video/a.flv").
				setDefaultText('K', "game/video/k.flv").
				setDefaultText('Q', "game/video/q.flv").
				setDefaultText('J', "game/video/j.flv").
				setDefaultText('1', "game/video/ten.flv").
				setDefaultText('9', "game/video/nine.flv").
				setText('W', 5, "game/video/w_long.flv").
				setText('W', 4, "game/video/w_long.flv").
				setText('W', 3, "game/video/w_short.flv").
				setText('W', 2, "game/video/w_short.flv").
				setText('W', 1, "game/video/w_short.flv").
				setBounds('W', 5, 0, -22).
				setBounds('W', 4, 0, -22).
				setBounds('W', 3, 0, -22).
				setBounds('W', 2, 0, -22).
				setBounds('W', 1, 0, -22).
				setShadowBounds('W', 5, 222, 244).
				setShadowBounds('W', 4, 222, 244).
				setShadowBounds('W', 3, 222, 244).
				setShadowBounds('W', 2, 222, 244).
				setShadowBounds('W', 1, 222, 244).
				setText('M', 5, "game/video/m_long.flv").
				setText('M', 4, "game/video/m_long.flv").
				setDefaultText('M', "game/video/m_short.flv").
				setText('N', 5, "game/video/m_long.flv").
				setText('N', 4, "game/video/m_long.flv").
				setDefaultText('N', "game/video/m_short.flv").
				setText('P', 5, "game/video/p_long.flv").
				setText('P', 4, "game/video/p_long.flv").
				setDefaultText('P', "game/video/p_short.flv").
				setText('G', 5, "game/video/g_long.flv").
				setText('G', 4, "game/video/g_long.flv").
				setDefaultText('G', "game/video/g_short.flv").
				setText('D', 5, "game/video/d_long.flv").
				setText('D', 4, "game/video/d_long.flv").
				setDefaultText('D', "game/video/d_short.flv").
				setText('T', 5, "game/video/t_long.flv").
				setText('T', 4, "game/video/t_long.flv").
				setDefaultText('T', "game/video/t_short.flv").
				setText('F', 5, "game/video/f_long.flv").
				setText('F', 4, "game/video/f_long.flv").
				setDefaultText('F', "game/video/f_short.flv");
						
	}
		
	/**
	 * Unlike most hooks here, this one extends src instead of replacing it, so settings made
	 * earlier in the chain are kept. It adds a sound for each symbol character and number. 'M'
	 * covers numbers 2 to 15: 2 and 6 get the short sound and all others get the long one. W, P,
	 * G, 1 and 9 start at 2, while D, T, F, A, K, Q and J start at 3. No sound is set for 'N'. A/K
	 * and Q/J share the same three sound files.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder src, HandlerChain chain) {
		return src.
				setSymbol('M', 2, "sound/fq_m_short.mp3").
				setSymbol('M', 3, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 4, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 5, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 6, "sound/fq_m_short.mp3").
				setSymbol('M', 7, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 8, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 9, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 10, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 11, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 12, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 13, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 14, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 15, "sound/fq_m_long_v2.mp3").
				
				setSymbol('W', 2, "sound/fq_w_short.mp3").
				setSymbol('W', 3, "sound/fq_w_short.mp3").
				setSymbol('W', 4, "sound/fq_w_long_v3.mp3").
				setSymbol('W', 5, "sound/fq_w_long_v3.mp3").
				
				setSymbol('P', 2, "sound/fq_p_short.mp3").
				setSymbol('P', 3, "sound/fq_p_short.mp3").
				setSymbol('P', 4, "sound/fq_p_long_v3.mp3").
				setSymbol('P', 5, "sound/fq_p_long_v3.mp3").
				
				setSymbol('G', 2, "sound/fq_g_short.mp3").
				setSymbol('G', 3, "sound/fq_g_short.mp3").
				setSymbol('G', 4, "sound/fq_g_long_v2.mp3").
				setSymbol('G', 5, "sound/fq_g_long_v2.mp3").				
				
				setSymbol('D', 3, "sound/fq_d_short.mp3").
				setSymbol('D', 4, "sound/fq_d_long_v4.mp3").
				setSymbol('D', 5, "sound/fq_d_long_v4.mp3").
				
				setSymbol('T', 3, "sound/fq_t_short.mp3").
				setSymbol('T', 4, "sound/fq_t_long_v3.mp3").
				setSymbol('T', 5, "sound/fq_t_long_v3.mp3").				
				
				setSymbol('F', 3, "sound/fq_f_short.mp3").
				setSymbol('F', 4, "sound/fq_f_long_v2.mp3").
				setSymbol('F', 5, "sound/fq_f_long_v2.mp3").				

				setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win10.mp3").
				setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/oneadmi.mp3").
				setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").				
				
				setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win10.mp3").
				setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/oneadmi.mp3").
				setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").				
				
				setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win5.mp3").
				setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").
				setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").				
				
				setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win5.mp3").
				setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").
				setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").				
				
				setSymbol('1', 2, "/com/rennonex/slot/client/res/novo/win2.mp3").
				setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win5.mp3").
				setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").
				setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").				
				
				setSymbol('9', 2, "/com/rennonex/slot/client/res/novo/win2.mp3").
				setSymbol('9', 3, "/com/rennonex/slot/client/res/novo/win5.mp3").
				setSymbol('9', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").
				setSymbol('9', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3");
	}
	
	
	/**
	 * Builds on the free-spins panel from the chain. It adds the feature banner at (183, 138) and
	 * an auto-sized text from the chain's free-spins style holding the ${congratulationfreespins}
	 * key.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor src, HandlerChain chain) {
		return chain.buildFreeSpinsPanel().withChild(ImageDescriptor2.create().
				setImageFile("game/feature_banner.jpg").
				setPosition(183, 138)).withChild(chain.buildFreeSpinsTextStyle().
				setText("${congratulationfreespins}").setAutoSize(true));
	}

			
    /**
     * Creates one paytable symbol entry from the chain, with a default origin of (180, 110) that
     * the callers in k replace. It adds six Georgia bold fonts sized 140, 120, 110, 100, 90 and
     * 80, a yellow fill and a white thickness of 1. The int parameter is passed to setSize, not to
     * setSymbol. Callers pass 21 or 26 and then set the symbol character themselves.
     */
    protected PaytableEntry buildPaytableSymbol(HandlerChain chain, int symbol) {
		return chain.buildPaytableEntry().setOrigin(180, 110).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140)).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120)).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(110)).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(100)).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(90)).addSymbol(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(80)).setFill(ColorDescriptor.create().setYellow()).setFont(HAlign.CENTER).setStyle(VAlign.TOP).setSize(symbol).setThickness(1,ColorDescriptor.create().setWhite());
    }
    
	/**
	 * Requests feature resources from the context's resource manager and discards the returned
	 * objects.
	 */
	@Override
	public void a(PlaybackContext context) {
		// Each image request passes the same arguments 1, 1 and false.
		context.getResourceManager().getImage("game/fs_layer.png", 1, 1, false);
		context.getResourceManager().getImage("game/fs_layer_scatter.png", 1, 1, false);

		context.getResourceManager().getImage("game/selection_frame.png", 1, 1, false);
		// Six feature sound files are requested one after another, ahead of the per-symbol loop.
		context.getResourceManager().getSound("sound/fq_fs_p1_anim_v2.mp3");
		context.getResourceManager().getSound("sound/fq_fs_p1_anim.mp3");
		context.getResourceManager().getSound("sound/fq_fs_p1_spinning.mp3");
		context.getResourceManager().getSound("sound/fq_fs_p2_scatter.mp3");
		context.getResourceManager().getSound("sound/fq_fs_p2_v2.mp3");
		context.getResourceManager().getSound("sound/fq_fs_p3_v2.mp3");
	
		// The loop runs over symbolKeys and reads symbolNames at the same index. symbolNames
		// therefore needs at least as many entries as symbolKeys, or the read throws
		// ArrayIndexOutOfBoundsException.
		for (int index = 0; index < FairyQueenSlotApplet.symbolKeys.length; index ++) {
			String name = FairyQueenSlotApplet.symbolNames[index];
			// Picks the image base name. Key '1' gives "ten", key '9' gives "nine", and any other
			// key uses its entry from symbolNames.
			String fname = FairyQueenSlotApplet.symbolKeys[index] == '1' ? "ten" : 
			  FairyQueenSlotApplet.symbolKeys[index] == '9' ? "nine" : name;
			// Key 'W' always loads game/w_gold.png. Any other key loads fname + "_gold.jpg", so
			// key '9' gives game/nine_gold.jpg. The videos below are built from name, not fname,
			// so for '1' and '9' they follow the symbolNames entry.
			String file =  "game/" + (FairyQueenSlotApplet.symbolKeys[index] == 'W' ? "w_gold.png" : fname + "_gold.jpg");

			context.getResourceManager().getImage(file, 1, 1, false);
			// Five videos are requested for every symbol, all named game/video/<name><suffix>.flv.
			context.getResourceManager().getVideo("game/video/" + name + "_gold.flv");
			context.getResourceManager().getVideo("game/video/" + name + "_gold_group.flv");
			context.getResourceManager().getVideo("game/video/" + name + "_gold2norm.flv");
			context.getResourceManager().getVideo("game/video/" + name + "_uncover.flv");
			context.getResourceManager().getVideo("game/video/" + name + "_uncover_gold.flv");
			
			// symbols from index 7 on have a single feature video, the others (except index 1) a long and a short one
			if (index >= 7) {
				context.getResourceManager().getVideo("game/video/" + name + "_f.flv");
			} else {
				if (index != 1) {
					context.getResourceManager().getVideo("game/video/" + name + "_f_long.flv");
					context.getResourceManager().getVideo("game/video/" + name + "_f_short.flv");
				}
			}
		}		
    }
	
	/**
	 * Returns 1198, which matches the grid's total width of 5 × 222 + 4 × 22. It is passed as the
	 * first value to withPosition, setRange, setSize8, setSize and setPosition, always paired with
	 * getOffsetHeight.
	 */
	protected int getBoardHeight() {
		return 1198;
	}
	
	/**
	 * Ignores src and returns the feature background image at the origin. It is the counterpart of
	 * the base background in a(Descriptor2).
	 */
	@Override
	public Descriptor2 b(Descriptor2 src, HandlerChain chain) {
		return ImageDescriptor2.create().
				setImageFile("game/game_feature.jpg").
				setPosition(0, 0);
	}

	/**
	 * Starts from the superclass result for src and then replaces its font with Georgia bold 160,
	 * its colour with yellow, and its border with white at width 1. Any other settings made by
	 * PassThroughSkin are kept.
	 */
	@Override
	public TextAreaDescriptor b(TextAreaDescriptor src, HandlerChain chain) {
		return super.b(src, chain).setFont(FontDescriptor.create().
				setFont(FontFace.GEORGIA).
				setBold().
				setSize(160)).
				setColor(ColorDescriptor.create().setYellow()).
				setBorder(1, ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Maps the same 14 characters as the base sprite builder to "_blur" images. As before, '1' and
	 * '9' use ten and nine, and 'N' reuses the 'M' image.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder src, HandlerChain chain) {
		return CharSpriteBuilder.create().
				addGlyphText('W', "game/w_blur.png").
				addGlyphText('M', "game/m_blur.png").
				addGlyphText('P', "game/p_blur.png").
				addGlyphText('G', "game/g_blur.png").
				addGlyphText('D', "game/d_blur.png").
				addGlyphText('T', "game/t_blur.png").
				addGlyphText('F', "game/f_blur.png").
				addGlyphText('A', "game/a_blur.png").			
				addGlyphText('K', "game/k_blur.png").
				addGlyphText('Q', "game/q_blur.png").
				addGlyphText('J', "game/j_blur.png").
				addGlyphText('1', "game/ten_blur.png").
				addGlyphText('9', "game/nine_blur.png").
				addGlyphText('N', "game/m_blur.png");
	}			
		
	
	/**
	 * Ignores src and builds a fresh reel view. It sets a final step of 10.0 with its sound, a
	 * spin count of 10, a spin speed of 530, a base x of 50, looping, a count-up sound with 150,
	 * 225 and 240, and variant 2. The 'M' sounds repeat those in a(ReelViewBuilder). The 14 labels
	 * use values just under each integer from 2 to 15 (1.99 up to 14.99), each paired with a sound
	 * file.
	 */
	@Override
	public ReelViewBuilder b(ReelViewBuilder src, HandlerChain chain) {
		return ReelViewBuilder.create().
				setFinal(10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3").
				setSpinCount(10).
				setSpinSpeed(530.0).
				setBaseX(50.0).
				enableLooping().
				setSpinWithEnd("sound/countup.mp3", 150.0, 225, 240).
				setVariant(2).
				setSymbol('M', 2, "sound/fq_m_short.mp3").
				setSymbol('M', 3, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 4, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 5, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 6, "sound/fq_m_short.mp3").
				setSymbol('M', 7, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 8, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 9, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 10, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 11, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 12, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 13, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 14, "sound/fq_m_long_v2.mp3").
				setSymbol('M', 15, "sound/fq_m_long_v2.mp3").
				addLabel(1.99, "sound/fq_m_short.mp3").
				addLabel(2.99, "sound/fq_m_long_v2.mp3").
				addLabel(3.99, "sound/fq_w_long_v3.mp3").
				addLabel(4.99, "sound/fq_p_long_v3.mp3").
				addLabel(5.99, "sound/fq_g_long_v2.mp3").
				addLabel(6.99, "sound/fq_d_long_v4.mp3").
				addLabel(7.99, "sound/fq_t_long_v3.mp3").
				addLabel(8.99, "sound/fq_f_long_v2.mp3").
				addLabel(9.99, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").
				addLabel(10.99, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").
				addLabel(11.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").
				addLabel(12.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").
				addLabel(13.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3").
				addLabel(14.99, "/com/rennonex/slot/client/res/novo/twoadmi.mp3");
	}
	
	/**
	 * Builds on the chain's free-spins panel with two containers. The one on
	 * CounterPanel.positiveId holds the banner plus prize and count texts at (275, 218) and (275,
	 * 368), both 681 wide. The one on CounterPanel.negativeId holds the banner and one no-win text
	 * at (275, 128), sized 681 × 432. All texts clear their margins to 0, so the positions and
	 * bounds alone decide where they sit.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor src, HandlerChain chain) {
		return chain.buildFreeSpinsPanel().withChild(
				ContainerDescriptor.create().setLayer(CounterPanel.positiveId).
				addChild(ImageDescriptor2.create().
				setImage(ImageDescriptor.create().setFileName("game/feature_banner.jpg")).
				setPosition(183, 138)).
				addChild(chain.buildFreeSpinsTextStyle().
				setPosition(275, 218).
				setBounds(681, 164).
				setText("${freespins_end_prize}").
				setMargins(0, 0, 0, 0)).
				addChild(chain.buildFreeSpinsTextStyle().
				setPosition(275, 368).
				setBounds(681, 86).
				setText("${freespins_end_count}").
				setMargins(0, 0, 0, 0))).
				withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId).
				addChild(ImageDescriptor2.create().
				setImage(ImageDescriptor.create().setFileName("game/feature_banner.jpg")).
				setPosition(183, 138)).
				addChild(chain.buildFreeSpinsTextStyle().
				setPosition(275, 128).
				setBounds(681, 432).
				setText("${freespins_end_nowin}").
				setMargins(0, 0, 0, 0)));
	}
	
	/**
	 * Adds 666 (three rows of 222) to the top margin, giving 22 + 666 = 688 with the default
	 * margin. Overriding getMarginTop moves this value too.
	 */
	protected int getOffsetHeight() {
		return getMarginTop() + 666;
	}
	
	/**
	 * Builds the feature reel group. It has one reel descriptor at index 0, using the feature
	 * sprites as its binding and the feature blur sprites as its position binding, with 14 symbols
	 * and speed 1.2. The run duration is 400, the reel gap 0 and the spin speed 2000. The same
	 * spinning sound is passed to both addSymbol and setTitle. The reels start 22 down inside a
	 * group placed at (1198, 688), whose size is the chain's reelsX by reelsY minus 22, the same
	 * frame that d uses for the base reels.
	 */
	@Override
	public Descriptor2 c(Descriptor2 src, HandlerChain chain) {
		return GroupDescriptor.create().
		setContent(ReelsBuilder.create().
				setZOrder(GameView.componentIdFourteen).
				setPosition(0, getMarginTop())
				.setReel(0, ReelDescriptor.create().
						setBinding(createFeatureSymbols(null, chain)).
						setPositionBinding(createFeatureBlurSymbols(null, chain)).
						setSymbolCount(14).
						setSpeed(1.2)).
				setLayout(chain.getReelGrid()).
				setRunDuration(400).
				setReelGap(0).
				setSpinSpeed(2000).
				addSymbol("sound/fq_fs_p1_spinning.mp3").
				setTitle("sound/fq_fs_p1_spinning.mp3")).
		withPosition(getBoardHeight(), getOffsetHeight()).
		withSize(chain.getReelsX(), chain.getReelsY()-getMarginTop());
	}
	
	/**
	 * Builds its result without reading either argument, which is why c and f can pass null for
	 * src. Most symbols map to "_f" images, but 'W' keeps the base w.png. '1' and '9' use 1_f and
	 * 9_f rather than ten and nine, and 'N' reuses m_f.png.
	 */
	protected CharSpriteBuilder createFeatureSymbols(CharSpriteBuilder src, HandlerChain chain) {
		return CharSpriteBuilder.create().
				addGlyphText('W', "game/w.png").
				addGlyphText('M', "game/m_f.png").
				addGlyphText('P', "game/p_f.png").
				addGlyphText('G', "game/g_f.png").
				addGlyphText('D', "game/d_f.png").
				addGlyphText('T', "game/t_f.png").
				addGlyphText('F', "game/f_f.png").
				addGlyphText('A', "game/a_f.png").			
				addGlyphText('K', "game/k_f.png").
				addGlyphText('Q', "game/q_f.png").
				addGlyphText('J', "game/j_f.png").
				addGlyphText('1', "game/1_f.png").
				addGlyphText('9', "game/9_f.png").
				addGlyphText('N', "game/m_f.png");		
	}
	
	
	/**
	 * Builds on the chain's free-spins panel with the banner at (183, 138) and a ${freespins_more}
	 * text. That text sits at (355, 128), is 542 × 432, and has 100 of margin on each of its first
	 * two sides.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor src, HandlerChain chain) {
		return chain.buildFreeSpinsPanel().withChild(ImageDescriptor2.create().
				setImage(ImageDescriptor.create().setFileName("game/feature_banner.jpg")).
				setPosition(183, 138)).withChild(chain.buildFreeSpinsTextStyle().
				setPosition(355, 128).
				setBounds(542, 432).
				setMargins(100, 100, 0, 0).setText("${freespins_more}"));
		}

	/**
	 * Returns 22. It is the vertical offset used for the reels, strips and highlight layers, and
	 * it is also subtracted from the chain's reelsY for their heights.
	 */
	protected int getMarginTop() {
		return 22;
	}
	
	@Override
	public Descriptor2 d(Descriptor2 src, HandlerChain chain) {
		return GroupDescriptor.create().setContent(chain.buildReels().setPosition(0,getMarginTop()).addOverlay(TextLabelBuilder.create().
				setFontChar('M', 3).
				setLine(0, "sound/fq_teaser_1.mp3").
				setLine(1, "sound/fq_teaser_2.mp3").
				setLine(2, "sound/fq_teaser_3.mp3").
				setLine(3, "sound/fq_teaser_4.mp3").
				setLine(4, "sound/fq_teaser_5.mp3"))).
				withPosition(getBoardHeight(), getOffsetHeight()).
				withSize(chain.getReelsX(), chain.getReelsY()-getMarginTop());
	}
	
	/**
	 * Like createFeatureSymbols, it reads neither argument. It maps every symbol to an "_f_b"
	 * image, except 'W', which uses the same w_blur.png as b(CharSpriteBuilder). 'N' shares the
	 * 'M' image.
	 */
	protected CharSpriteBuilder createFeatureBlurSymbols(CharSpriteBuilder src, HandlerChain chain) {
		return CharSpriteBuilder.create().
				addGlyphText('W', "game/w_blur.png").
				addGlyphText('M', "game/m_f_b.png").
				addGlyphText('P', "game/p_f_b.png").
				addGlyphText('G', "game/g_f_b.png").
				addGlyphText('D', "game/d_f_b.png").
				addGlyphText('T', "game/t_f_b.png").
				addGlyphText('F', "game/f_f_b.png").
				addGlyphText('A', "game/a_f_b.png").			
				addGlyphText('K', "game/k_f_b.png").
				addGlyphText('Q', "game/q_f_b.png").
				addGlyphText('J', "game/j_f_b.png").
				addGlyphText('1', "game/1_f_b.png").
				addGlyphText('9', "game/9_f_b.png").
				addGlyphText('N', "game/m_f_b.png");		
	}
	
	/**
	 * Builds the base game strip on the counters z-order. It is placed at (reelsX, reelsY − 22)
	 * with grid (0, 22), range (1198, 688) and a uniform fill of 50. The symbols come from the
	 * chain's reel spin config. f is the same except for that symbol source.
	 */
	@Override
	public Descriptor2 e(Descriptor2 src, HandlerChain chain) {
		return StripBuilder.create().
		setZOrder(GameView.componentIdCounters).
		setPosition(chain.getReelsX(),chain.getReelsY()-getMarginTop()).
		setGrid(0, getMarginTop()).
		setRange(getBoardHeight(), getOffsetHeight()).
		setStrip(chain.getReelSpinConfig()).
		setLayout(chain.getReelGrid()).			
		setNormalFill(TransformDescriptor.create().setUniform(50));
	}
	
	/**
	 * Feature counterpart of a(FontBuilder), used by the feature highlight in i. A, K, Q, J, 1 and
	 * 9 default to "_f" videos, and P, G, D, T and F use "_f_long" for numbers 5 and 4 with
	 * "_f_short" as the default. W, M and N keep the base videos, bounds and shadow bounds.
	 */
	protected FontBuilder createFeatureVideos() {
		return FontBuilder.create().
				setDefaultText('A', "game/video/a_f.flv").
				setDefaultText('K', "game/video/k_f.flv").
				setDefaultText('Q', "game/video/q_f.flv").
				setDefaultText('J', "game/video/j_f.flv").
				setDefaultText('1', "game/video/1_f.flv").
				setDefaultText('9', "game/video/9_f.flv").
				setText('W', 5, "game/video/w_long.flv").
				setText('W', 4, "game/video/w_long.flv").
				setText('W', 3, "game/video/w_short.flv").
				setText('W', 2, "game/video/w_short.flv").
				setText('W', 1, "game/video/w_short.flv").
				setBounds('W', 5, 0, -22).
				setBounds('W', 4, 0, -22).
				setBounds('W', 3, 0, -22).
				setBounds('W', 2, 0, -22).
				setBounds('W', 1, 0, -22).
				setShadowBounds('W', 5, 222, 244).
				setShadowBounds('W', 4, 222, 244).
				setShadowBounds('W', 3, 222, 244).
				setShadowBounds('W', 2, 222, 244).
				setShadowBounds('W', 1, 222, 244).
				setText('M', 5, "game/video/m_long.flv").
				setText('M', 4, "game/video/m_long.flv").
				setDefaultText('M', "game/video/m_short.flv").
				setText('N', 5, "game/video/m_long.flv").
				setText('N', 4, "game/video/m_long.flv").
				setDefaultText('N', "game/video/m_short.flv").
				setText('P', 5, "game/video/p_f_long.flv").
				setText('P', 4, "game/video/p_f_long.flv").
				setDefaultText('P', "game/video/p_f_short.flv").
				setText('G', 5, "game/video/g_f_long.flv").
				setText('G', 4, "game/video/g_f_long.flv").
				setDefaultText('G', "game/video/g_f_short.flv").
				setText('D', 5, "game/video/d_f_long.flv").
				setText('D', 4, "game/video/d_f_long.flv").
				setDefaultText('D', "game/video/d_f_short.flv").
				setText('T', 5, "game/video/t_f_long.flv").
				setText('T', 4, "game/video/t_f_long.flv").
				setDefaultText('T', "game/video/t_f_short.flv").
				setText('F', 5, "game/video/f_f_long.flv").
				setText('F', 4, "game/video/f_f_long.flv").
				setDefaultText('F', "game/video/f_f_short.flv");
						
	}
	
	/**
	 * Returns a new text area on every call, so each paytable caption in k can set its own text,
	 * alignment, position and bounds without affecting the others. It adds nine Verdana bold fonts
	 * from 170 down to 80 (130 is not among them), white text given as RGB 255/255/255, a white
	 * outline of 2 and automatic sizing.
	 */
	protected DynamicTextAreaDescriptor buildFeaturePaytable() {
		return DynamicTextAreaDescriptor.create().
				setHorizontalAlign(HAlign.CENTER).
				setVerticalAlign(VAlign.CENTER).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(90)).
				addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(80)).
				setColor(ColorDescriptor.create().setRgbComponents(255,255,255)).
				setOutline(2, ColorDescriptor.create().setWhite()).
				setAutoSize(true);
	}
		
	/**
	 * Same strip as e, except that the symbols come from createFeatureSymbols instead of the
	 * chain's reel spin config.
	 */
	@Override
	public Descriptor2 f(Descriptor2 src, HandlerChain chain) {
		return StripBuilder.create().
		setZOrder(GameView.componentIdCounters).
		setPosition(chain.getReelsX(), chain.getReelsY()-getMarginTop()).
		setGrid(0,getMarginTop()).
		setRange(getBoardHeight(), getOffsetHeight()).
		setStrip(createFeatureSymbols(null, chain)).
		setLayout(chain.getReelGrid()).			
		setNormalFill(TransformDescriptor.create().setUniform(50));
	}

	/**
	 * Configures the chain's red/black gamble panel with a card image and six card positions. The
	 * x values step by 97 from 0 to 485, and every y is 39. The panel sits at (overlayX, 0) and
	 * takes the overlay dimensions. The red and black buttons are at (822 − 738 =) 84 and 822 on
	 * the same y of 344, each holding a Times New Roman bold 170 caption with a gray border and
	 * insets (0, 0, 0, 28). The casts to Applicable throw ClassCastException at run time if the
	 * descriptor built does not implement it.
	 */
	@Override
	public Descriptor2 g(Descriptor2 src, HandlerChain chain) {
		return chain.buildRedBlackGamble().setGambleImage("game/gamble_card.jpg", true).setCardPositions(
				new int[]{0,97, 194, 291, 388, 485}, 
				new int[]{39,39, 39, 39, 39, 39}).setPosition(chain.getOverlayX(), 0).setDimensions(chain.getOverlayWidth(), chain.getOverlayHeight()).
				addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create().
					setOrder(RedBlackGamblePanel.RED_BUTTON_ID).
					setOffset4(84, 344).setImageFile("game/gamble_buttons_r.png").
					setChildren(TextAreaDescriptor.create().
							setText("${buttontext_gamblered}").
							setFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170)).
							setColor(ColorDescriptor.create().setRgbComponents(0, 255, 255)).
							setAlignment(HAlign.CENTER).								
							setVerticalAlignment(VAlign.CENTER).
							setBorder(1, ColorDescriptor.create().setGray()).setInsets(0, 0, 0, 28))).
				addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create().
					setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID).
					setOffset4(822, 344).setImageFile("game/gamble_buttons_b.png").
					setChildren(TextAreaDescriptor.create().
							setText("${buttontext_gambleblack}").
							setFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170)).
							setColor(ColorDescriptor.create().setWhite()).
							setAlignment(HAlign.CENTER).								
							setVerticalAlignment(VAlign.CENTER).
							setBorder(1, ColorDescriptor.create().setGray()).setInsets(0, 0, 0, 28))).
				addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID, (Applicable) ContainerDescriptor.create().setLayer(RedBlackGamblePanel.MAIN_CARD_PANEL_ID).setOffset2(512, 313));								
	}
	
	/**
	 * Ignores src and returns the gamble background image without setting a position.
	 */
	@Override
	public Descriptor2 h(Descriptor2 src, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/gamble_back.jpg");
	}
	
	/**
	 * Builds the feature win highlight on the reel board layer, with the same frame as the reel
	 * group: position (reelsX, reelsY − 22) and size (1198, 688). It combines a win-line image
	 * highlight with a video highlight that takes its videos from createFeatureVideos, has shadows
	 * enabled and a height of 2. l is the same except for the video source.
	 */
	@Override
	public Descriptor2 i(Descriptor2 src, HandlerChain chain) {
		return SymbolHighlightMultiplexer.create().
				setLayer(GameView.componentIdReelBoard).
				setPosition(chain.getReelsX(), chain.getReelsY()-getMarginTop()).
				setSize8(getBoardHeight(), getOffsetHeight()).
				 
				add(DSymbolHighlightImage.create().setValueSource(chain.getWinLineConfig()).setAnchor(chain.getReelGrid()).setOffset(0, getMarginTop()).setPosition(getBoardHeight(), getOffsetHeight())).
				add(SymbolHighlightVideo.create().setListener(createFeatureVideos()).setLayout(chain.getReelGrid()).setOffset(0, getMarginTop()).setSize(getBoardHeight(), getOffsetHeight()).enableShadow().setHeight(2));
	}
	
	/**
	 * Builds three paytable pages, one per addDescriptor call. Each page shows one background for
	 * reelset 0 and another for reelsets 1 to 14, so a new reelset number must be added to the
	 * second list by hand. Page one holds a logo resized to 80 × 15, three titles and eight symbol
	 * entries of size 21 or 26 with their own origins. It also has a wrapped currency text on the
	 * PayTable.TYPE_WIN layer. Titles 2 and 3 share the position (264, 41) and are told apart by
	 * left or right alignment and a height of 36 or 77. Pages two and three hold a header and a
	 * long text of at most 30 lines. In that text the plain uppercase words stay in the string
	 * exactly as written.
	 */
	@Override
	public Descriptor2 k(Descriptor2 src, HandlerChain chain) {
		return chain.buildPaytableInfo().
				addDescriptor(ContainerDescriptor.create().
					addChild(ReelsetDependentContainer.create().
							addReelset(0).
							withChild(ImageDescriptor2.create().
									setImageFile("game/paytableback.jpg").
									setPosition(0, 0))).
					addChild(ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12).addReelset(13).addReelset(14).
							withChild(ImageDescriptor2.create().
									setImageFile("game/paytableback_f.jpg").
									setPosition(0, 0))).
				addChild(ImageDescriptor2.create().
						setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").
						setPosition(596, 688).
						setOverrideSize(80, 15)).
				addChild(buildFeaturePaytable().setText("${fq_paytable_title_1}").
						setPosition(262, 46).
			    		setBounds(104, 36)).
				addChild(buildFeaturePaytable().setText("${fq_paytable_title_2}").
						setHorizontalAlign(HAlign.LEFT).
						setPosition(264, 41).
			    		setBounds(875, 36)).
				addChild(buildFeaturePaytable().setText("${fq_paytable_title_3}").
						setHorizontalAlign(HAlign.RIGHT).
						setPosition(264, 41).
			    		setBounds(875, 77)).
				addChild(buildPaytableSymbol(chain, 21).setSymbol('W').setOrigin(184, 93).setPosition(175, 97)).
				addChild(buildPaytableSymbol(chain, 21).setSymbol('M').setOrigin(186, 93).setPosition(920, 128)).
				addChild(buildPaytableSymbol(chain, 21).setSymbol('P').setOrigin(184, 93).setPosition(142, 352)).
				addChild(buildPaytableSymbol(chain, 26).setSymbol('D').setOrigin(184, 82).setPosition(559, 352)).
				addChild(buildPaytableSymbol(chain, 26).setSymbol('F').setOrigin(172, 82).setPosition(989, 358)).
				addChild(buildPaytableSymbol(chain, 26).setSymbol('A').setOrigin(173, 82).setPosition(200, 580)).
				addChild(buildPaytableSymbol(chain, 26).setSymbol('Q').setOrigin(173, 82).setPosition(565, 565)).
				addChild(buildPaytableSymbol(chain, 21).setSymbol('1').setOrigin(180, 93).setPosition(922, 566)).
				addChild(chain.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).
						setHorizontalAlign(HAlign.CENTER).
						setLayer(PayTable.TYPE_WIN).
						setBounds(430, 10).
						setPosition(370, 50).
						setText("${infotable_currency}").
						setWrap(true))).					
				addDescriptor(ContainerDescriptor.create().
				addChild(ReelsetDependentContainer.create().
						addReelset(0).
						withChild(ImageDescriptor2.create().
								setImageFile("game/infotable.jpg").
								setPosition(0, 0))).
				addChild(ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12).addReelset(13).addReelset(14).
						withChild(ImageDescriptor2.create().
								setImageFile("game/infotable_feature.jpg").
								setPosition(0, 0))).
				addChild(DynamicTextAreaDescriptor.create().
						addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(250)).
						setColor(ColorDescriptor.create().setYellow()).
						setOutline(1, ColorDescriptor.create().setWhite()).
			    		setBounds(308, 98).
			    		setPosition(600, 50).
			    		setText("${infopt_header_freespins}").
						setHorizontalAlign(HAlign.CENTER).
						setVerticalAlign(VAlign.TOP)).
				addChild(DynamicTextAreaDescriptor.create().
						addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).
						addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).
						addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).
						addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).
						setColor(ColorDescriptor.create().setYellow()).
						setOutline(2, ColorDescriptor.create().setWhite()).
			    		setBounds(80, 100).
			    		setPosition(1060, 570).
			    		setText("${fq_paytable_page2_1}\n${fq_paytable_page2_2}").
						setHorizontalAlign(HAlign.CENTER).
						setVerticalAlign(VAlign.CENTER).
			    		setMaxLines(30).
			    		setWrap(false))).
			addDescriptor(ContainerDescriptor.create().
			addChild(ReelsetDependentContainer.create().
					addReelset(0).
					withChild(ImageDescriptor2.create().
							setImageFile("game/infotable.jpg").
							setPosition(0, 0))).
			addChild(ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12).addReelset(13).addReelset(14).
					withChild(ImageDescriptor2.create().
							setImageFile("game/infotable_feature.jpg").
							setPosition(0, 0))).
			addChild(DynamicTextAreaDescriptor.create().
					addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(250)).
					setColor(ColorDescriptor.create().setYellow()).
					setOutline(1, ColorDescriptor.create().setWhite()).
		    		setBounds(308, 84).
		    		setPosition(600, 50).
		    		setText("${infopt_header_rules}").
					setHorizontalAlign(HAlign.CENTER).
					setVerticalAlign(VAlign.TOP)).
			addChild(DynamicTextAreaDescriptor.create().
					addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).
					addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).
					addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).
					addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).
					setColor(ColorDescriptor.create().setYellow()).
					setOutline(2, ColorDescriptor.create().setWhite()).
		    		setBounds(80, 100).
		    		setPosition(1060, 570).
		    		setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} " +
		    				"${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} " +
		    				"${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}").					
					setHorizontalAlign(HAlign.CENTER).
					setVerticalAlign(VAlign.CENTER).
		    		setMaxLines(30).
		    		setWrap(false)));
	}
	
	/**
	 * Same highlight as i, except that the video highlight uses the chain's symbol videos rather
	 * than createFeatureVideos.
	 */
	@Override
	public Descriptor2 l(Descriptor2 src, HandlerChain chain) {
		return SymbolHighlightMultiplexer.create().
				setLayer(GameView.componentIdReelBoard).
				setPosition(chain.getReelsX(), chain.getReelsY()-getMarginTop()).
				setSize8(getBoardHeight(), getOffsetHeight()).
				 
				add(DSymbolHighlightImage.create().setValueSource(chain.getWinLineConfig()).setAnchor(chain.getReelGrid()).setOffset(0, getMarginTop()).setPosition(getBoardHeight(), getOffsetHeight())).
				add(SymbolHighlightVideo.create().setListener(chain.getSymbolVideos()).setLayout(chain.getReelGrid()).setOffset(0, getMarginTop()).setSize(getBoardHeight(), getOffsetHeight()).enableShadow().setHeight(2));
	}

	/**
	 * The scene gets the container the selection states draw their frame into, placed as the game area.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor scene, HandlerChain chain) {
		// Adds one container to the given scene and returns whatever addChild returns. Its layer
		// comes from FairyQueenSlotApplet.showAutoRebuy(), its size is the chain's game area x by
		// 0, and its offset is (1536, 1024).
		return scene.addChild(ContainerDescriptor.create().setLayer(FairyQueenSlotApplet.showAutoRebuy())
				.setSize2(chain.getGameAreaX(), 0).setOffset2(1536, 1024));
	}
}
