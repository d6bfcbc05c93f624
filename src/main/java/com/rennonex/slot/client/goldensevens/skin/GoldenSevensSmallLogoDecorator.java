/*
 * Small-logo skin handler: it adds a jackpot label with the '7' separator to the highlight group,
 * a text area with the jackpot_newsflash background image, and containers whose heights follow the
 * reels' y offset. It also replaces the game background with the small-logo image.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.JackpotFieldDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class GoldenSevensSmallLogoDecorator extends PassThroughSkin
{
  @Override
  public ContainerDescriptor a(ContainerDescriptor container, HandlerChain stack)
  {
    // The label gets four bold Verdana fonts in falling size, from 235 down to 175 in steps of 20.
    // Containers twelve and ten get a second size argument of reelsY - 24 + 12, which is reelsY -
    // 12, so a reels y of 100 gives 88. Containers nine and fifteen are fixed at 12, and all four
    // have 0 as the first argument.
    return container.addBuildable(GameView.componentIdHighlightGroup,
      ContainerDescriptor
        .create()
        .setSize2(642, 50)
        .applyLayout()
        .addChildAt(
            createSevenLabel()
                .setPosition(246, 53)
                  .addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(235))
                  .addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
                  .addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195))
                  .addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
        )
    )
		.addBuildable(GameView.componentIdTwenty,
			DynamicTextAreaDescriptor
				.create()
				.setBounds(590, 5)
				.setPosition(350, 120)
		    .setChild(ImageDescriptor2.create()
	        .setImageFile("game/small_logo/jackpot_newsflash_background_small_logo.jpg"))
	      .setOutline(0, ColorDescriptor.create().setWhite())
	      .setMargins(0,0,0,0)
	      )
    .addBuildable(GameView.componentIdTwelve, ContainerDescriptor.create().setSize2(0, stack.getReelsY() -24 +12))
    .addBuildable(GameView.componentIdTen, ContainerDescriptor.create().setSize2(0, stack.getReelsY() -24 +12))
    .addBuildable(GameView.componentIdNine, ContainerDescriptor.create().setSize2(0, 12))
    .addBuildable(GameView.componentIdFifteen, ContainerDescriptor.create().setSize2(0, 12));
  }

  @Override
  public Descriptor2 a(Descriptor2 descriptor, HandlerChain stack)
  {
    // The incoming descriptor is dropped for a new image placed at the origin.
    return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg")
        .setPosition(0,0);
  }
  
  /**
   * Builds the shared label style; the caller adds position and fonts to the result, and each call
   * starts from create().
   */
  JackpotFieldDescriptor createSevenLabel()
  {
    return JackpotFieldDescriptor
        .create()
        .setSeparator('7')
        .setSpacing(15)
        .setFormat(HAlign.CENTER)
        .setStyle(VAlign.CENTER)
        .setColor(ColorDescriptor.create().setYellow())
        .setBorder(0, ColorDescriptor.create().setWhite());
  }  
}
