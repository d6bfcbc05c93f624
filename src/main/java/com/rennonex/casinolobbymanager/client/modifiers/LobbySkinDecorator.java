/*
 * Builds the default lobby look as chains of UI descriptors. Each getter starts a fresh chain from
 * a create() call and returns it, so getters share no state and an override can change one element
 * without touching the rest. Horizontal geometry comes from getOffsetX through getWidth,
 * getLeftOffset and getRightOffset, which makes several positions and widths come out the same for
 * any offset. applyTo walks the getters and loads each result into a PlaybackContext. Optional
 * parts are skipped when their getter returns null, while getTableView must be overridden with a
 * non-null result before applyTo is called.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core.log.Check;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.DropDownDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.descriptor.ButtonDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

/**
 * The base class for lobby skins. Every method returns the descriptor of one lobby element;
 * subclasses override them to change the look of the lobby.
 */
public class LobbySkinDecorator extends Descriptor {
  
  /**
   * @return the scroll bar for the horizontal dimension
   */
  public ButtonDescriptor2 horizontalScrollbar() {
    // Sits at y 995 and runs 1200 wide from getOffsetX() + 45, so with the default offset of 0 it
    // spans x 45 to 1245. Unlike getScrollbar it sets no arrow images and is marked horizontal and
    // single-image.
    return ButtonDescriptor2.create()
      .setHandleImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scrollbar_h.png"))
      .setBackgroundImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scroll_bg_h.png"))
      .setGap(15)
      .setPosition(getOffsetX() + 45, 995)
      .setWidth(1200)
      .setAngle(18)
      .setHorizontal(true)
      .setSingleImage(true);

  }

  /**
   * When true, applyTo also preloads getWideAspectButton and getWidescreenButton; a subclass
   * returning false skips both.
   */
  public boolean isWideLayout() {
    return true;
  }

  public String getAlternateText() {
    return null;
  }

  public double getOffsetTop() {
    return 0;
  }

  public double getOffsetBottom() {
    return 0;
  }

  /**
   * @return the descriptor for the lobby table view; subclasses must override this
   */
  public TableViewBuilder2 getTableView() {
    // applyTo calls this twice, once inside Check.check against null and once to load it, so an
    // override must return a non-null descriptor on every call.
    return null;
  }

  /**
   * @return the descriptor for the list of sub rooms
   */
  public SubRoomViewBuilder getSubRoomView() {
    // The width is getWidth() + getLeftOffset() + getRightOffset(), which is offsetX * 2 + 1280 -
    // offsetX - offsetX, so the strip is 1280 wide whatever getOffsetX returns; with an offset of
    // 40 that is 1360 - 40 - 40 = 1280. The horizontal padding is getLeftOffset() + 50, which is
    // 50 - offsetX. Each of the seven room images is tiled 1 by 4. setInfoColor must stay in the
    // chain because SubRoomViewBuilder.createElement checks that infoColor was set.
    return SubRoomViewBuilder
    .create()
    .setOffset(getOffsetX() + 0, 900)
    .setSize(getWidth() + getLeftOffset() + getRightOffset(), 120)
    .setSelectedIndex(LobbyContext2.modifierKindA)
    .setPadding(getLeftOffset() + 50, 10)
    .setSpacingX(100)
    .setRoomImages(new ImageDescriptor[]{
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_1.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_2.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_3.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_4.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_5.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_6.png").setTiling(1, 4),
        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/b_room_7.png").setTiling(1, 4),
    }).setRoomStyle(FontDescriptor.create()
        .setFont(FontFace.ARIAL)
        .setSize(110)).setInfoColor(ColorDescriptor.create().setGray());
   }

  /**
   * @return the background color of the lobby
   */
  public ColorDescriptor getBackgroundColor() {
    return ColorDescriptor.create().setBlue();
  }

  /**
   * @return a secondary color for the lobby, or null if there is none
   */
  public ColorDescriptor getSecondaryColor() {
    return null;
  }
  
  /**
   * @return a descriptor for the info text box
   */
  public TextAreaDescriptor getInfoTextBox() {
    // Shares its geometry with getHoverInfo. The two differ only in text color (gray here, yellow
    // there), font size (130 against 150) and vertical alignment (top against bottom). Both start
    // with empty text and zero insets, and applyTo preloads neither.
    return TextAreaDescriptor
        .create()
        .setSize6(getOffsetX() + 369, 2)
        .setPosition2(295, 53)
        .setColor(ColorDescriptor.create().setGray())
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setFont(FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(130))
        .setAlignment(HAlign.CENTER)
        .setVerticalAlignment(VAlign.TOP)
        .setText("")
        .setInsets(0,0,0,0);
  }
  
  public TextAreaDescriptor getHoverInfo() {
    return TextAreaDescriptor
        .create()
        .setSize6(getOffsetX() + 369, 2)
        .setPosition2(295, 53)
        .setColor(ColorDescriptor.create().setYellow())
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setFont(FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(150))
        .setAlignment(HAlign.CENTER)
        .setVerticalAlignment(VAlign.BOTTOM)
        .setText("")
        .setInsets(0,0,0,0);
  }

  /**
   * @return an optional overlay for the lobby, or null if there is none
   */
  public TableViewBuilder getOverlay() {
    // applyTo null-checks this getter before loading, so returning null leaves the overlay out of
    // the preload.
    return null;
  }
  
  public TextAreaDescriptor getStatusText() {
    // Starts at getOffsetX() + 20 and is left aligned, unlike the centered info boxes. applyTo
    // loads it without a null check.
    return TextAreaDescriptor.create()
        .setText("")
        .setSize6(getOffsetX() + 20, 38)
        .setPosition2(200, 25)
        .setFont(FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(120))
        .setColor(ColorDescriptor.create().setGray())
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setAlignment(HAlign.LEFT)
        .setVerticalAlignment(VAlign.TOP)
        .setEnabled2(true)
        .setInsets(0,0,0,0);
  }

  /**
   * @return a descriptor for the play now button
   */
  public ButtonDescriptor getPlayNowButton() {
    // One font descriptor, bold Verdana at 120, used by the button's only text child.
    FontDescriptor buttonTextStyle = FontDescriptor.create()
        .setBold()
        .setFont(FontFace.VERDANA)
        .setSize(120);
    // The button image is tiled 1 by 4, like the room images. The button's own setText and its
    // child's label use two different keys, and the child text has a first inset of 43 and line
    // spacing 18.
    return ButtonDescriptor
      .create()
      .setOrder(LobbyContext2.modifierKindE)
      .setOffset4(850, 10)
      .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/play_now.png").setTiling(1, 4))
      .setChildren(
          TextAreaDescriptor.create()
            .setText("${alttext_playnow}")
            .setFont(buttonTextStyle)
            .setAlignment(HAlign.CENTER)
            .setVerticalAlignment(VAlign.CENTER)
            .setInsets(43, 0, 0, 0)
            .setColor(ColorDescriptor.create().setGray())
            .setLineSpacing(18)
      ).setColors(ColorDescriptor.create().setGreen(), ColorDescriptor.create().setGreen())
      .setText("${tip_playnow}");
  }
  
  public ContainerDescriptor getLimitsDialog() {
    // The title starts with the fixed text Error rather than a ${...} key and carries the id
    // modifierKindB. Its setPosition2 values match the inner container's setOffset2(646, 400).
    TextAreaDescriptor titleText = TextAreaDescriptor.create()
        .setSize6(0, 0)
        .setPosition2(646, 400)
        .setInsets(50, 50, 50, 0)
        .setAlignment(HAlign.LEFT)
        .setVerticalAlignment(VAlign.TOP)
        .setText("Error")
        .setFont(FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(200))
        .setColor(ColorDescriptor.create().setGray()).setId(LobbyContext2.modifierKindB);
    
    // Label for the button at x 183. The button at x 333 builds an identical text descriptor
    // inline with the same key, and the one at x 33 uses the reconnect key, so a font or color
    // change to one label does not reach the others.
    TextAreaDescriptor gotoAccountBtnText = TextAreaDescriptor.create()
          .setText("${alttext_limitstopbutton}")
          .setFont(FontDescriptor.create()
              .setFont(FontFace.VERDANA)
              .setBold()
              .setSize(180))
          .setColor(ColorDescriptor.create().setGray())
          .setAlignment(HAlign.CENTER)
          .setVerticalAlignment(VAlign.CENTER)
          .setInsets(0, 0, 0, 0);
    
    // The tree has three levels. An outer container on layer modifierKindC holds a white color
    // area at 50 percent alpha on layer modifierKindD, then an inner container on layer
    // modifierKindF offset to (646, 400). The inner container holds the background image, the
    // title and three buttons, in that child order. The buttons share one image file and one color
    // pair and sit in a row at y 290 with x offsets 33, 183 and 333, 150 apart, each with its own
    // order value from LobbyContext2.
    return ContainerDescriptor.create().setLayer(LobbyContext2.modifierKindC)
        .addChildAt
        (
            ColorAreaDescriptor.create()
                .setLayer(LobbyContext2.modifierKindD)
                .setColor(ColorDescriptor.create().setWhite())
                .setColorIndex(AlphaDescriptor.create().setAlphaPercent(50))
        )
        .addChildAt
        (
            ContainerDescriptor.create()
                .setLayer(LobbyContext2.modifierKindF)
                .setSize2(0, 0)
                .setOffset2(646, 400)
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png"))
                .addChildAt(titleText)
                .addChildAt(ButtonDescriptor.create()
                .setImageFile("/com/rennonex/casinolobbymanager/client/res/casino/reality_b.png")
                .setOrder(LobbyContext2.modifierKindG)
                .setOffset4(183, 290)
                .setChildren(gotoAccountBtnText)
                .setColors(ColorDescriptor.create().setGreen(),
                           ColorDescriptor.create().setWhite()))
                .addChildAt(ButtonDescriptor.create()
                    .setImageFile("/com/rennonex/casinolobbymanager/client/res/casino/reality_b.png")
                    .setOrder(LobbyContext2.modifierKindH)
                    .setOffset4(333, 290)
                    .setChildren(TextAreaDescriptor.create()
                    .setText("${alttext_limitstopbutton}")
                    .setFont(FontDescriptor.create()
                    .setFont(FontFace.VERDANA)
                    .setBold()
                    .setSize(180))
                    .setColor(ColorDescriptor.create().setGray())
                    .setAlignment(HAlign.CENTER)
                    .setVerticalAlignment(VAlign.CENTER)
                    .setInsets(0, 0, 0, 0))
                    .setColors(ColorDescriptor.create().setGreen(),
                           ColorDescriptor.create().setWhite()))
                .addChildAt(ButtonDescriptor.create()
                    .setImageFile("/com/rennonex/casinolobbymanager/client/res/casino/reality_b.png")
                    .setOrder(LobbyContext2.modifierKindI)
                    .setOffset4(33, 290)
                    .setChildren(TextAreaDescriptor.create()
                    .setText("${alttext_reconnect}")
                    .setFont(FontDescriptor.create()
                    .setFont(FontFace.VERDANA)
                    .setBold()
                    .setSize(180))
                    .setColor(ColorDescriptor.create().setGray())
                    .setAlignment(HAlign.CENTER)
                    .setVerticalAlignment(VAlign.CENTER)
                    .setInsets(0, 0, 0, 0))
                    .setColors(ColorDescriptor.create().setGreen(),
                           ColorDescriptor.create().setWhite()))
        );
  }

  /**
   * @return the descriptor for the dropdown label
   */
  public FrameDescriptor getDropdownLabel() {
    // Bold Arial at 350 with gray top, bottom and side colors and no fill; applyTo does not
    // preload this descriptor.
    return FrameDescriptor
        .create()
        .setPattern(FontDescriptor.create()
        .setFont(FontFace.ARIAL)
        .setBold()
        .setSize(350))
        .setTopColor(ColorDescriptor.create().setGray())
        .setBottomColor(ColorDescriptor.create().setGray())
        .setSideColor(ColorDescriptor.create().setGray())
        .setFilled(false)
        .setPosition(0, 0);
  }

  public TextAreaDescriptor getHeaderBar() {
    // The first setSize6 argument is getLeftOffset() + (getWidth() - 1000) / 2 = -offsetX +
    // (offsetX * 2 + 280) / 2. That equals 140 for any offset, because 2 * offsetX + 280 is always
    // even; with the default offset it is 0 + 280 / 2 = 140. The 1000 matches the first
    // setPosition2 argument.
    return TextAreaDescriptor.create().setSize6(getLeftOffset() + (getWidth() - 1000) / 2, 960).setPosition2(1000, 60)
        .setColor(ColorDescriptor.create().setGray())
        .setFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(80))
        .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER);
  }

  public TextDescriptor2 getWaitSplashScreen() {
    // Its fixed 1024 by 864 size does not depend on getOffsetX, and applyTo does not preload it.
    return TextDescriptor2.create().setAlignment(HAlign.CENTER).setFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(450))
        .setText("${waitsplashscreen}").setBackgroundColor(ColorDescriptor.create().setGray()).setShadow(3, 3, ColorDescriptor.create().setWhite()).setSize(1024, 864);
  }

  /**
   * @return a descriptor for the account button
   */
  public ButtonContainerDescriptor getAccountButton() {
    // The setOffset5 call repeats the 121 by 30 already passed as w and h, so both must change
    // together to resize the button. It is placed at x getOffsetX(), left of help at +1040 and
    // quit at +1160.
    return createLabeledButton("${alttext_lobby_account}", 121, 30).setSize3(getOffsetX(), 0).setOffset5(121, 30).setLayer(LobbyContext2.modifierKindJ);
  }
  
  /**
   * Builds a four-child button from one image file. Slots 0 to 3 are filled with LayoutKind ZERO
   * to THREE. Each child draws imgName in its own way: the first at alpha 180 inside a uniform
   * border of 80, the second plain, and the last two inside containers with different setAll
   * border values. Because the method is final, a skin changes icon buttons by overriding the
   * getters that call it.
   */
  public final ButtonContainerDescriptor createButton(String imgName) {
    return ButtonContainerDescriptor.create()
    .setImages(ImageArrayDescriptor.create()
    .setImageAt(0, LayoutKind.ZERO)
    .setImageAt(1, LayoutKind.ONE)
    .setImageAt(2, LayoutKind.TWO)
    .setImageAt(3, LayoutKind.THREE))
    .addChild2(ContainerDescriptor.create().setEnabled2(true)
        .setBorder(TransformDescriptor.create().setUniform(80))
        .addChildAt(ImageDescriptor2.create()
            .setImageFile(imgName)
            .setAlpha(AlphaDescriptor.create().setAlpha(180))))
    .addChild2(ImageDescriptor2.create()
        .setImageFile(imgName))
    .addChild2(ContainerDescriptor.create().setSize2(0, 1).setEnabled2(true)
        .setBorder(TransformDescriptor.create().setAll(90, 0, 110, 0, 90, 0))
        .addChildAt(ImageDescriptor2.create()
            .setImageFile(imgName)))
    .addChild2(ContainerDescriptor.create().setEnabled2(true)
        .setBorder(TransformDescriptor.create().setAll(110, 0, 110, 0, 60, 0))
        .addChildAt(ImageDescriptor2.create()
            .setImageFile(imgName)));
  }
  
  /**
   * Builds a w by h text button from four children of the same shape: a color area at alpha 60, a
   * centered bold Verdana 120 label of w by h, and two 1-wide green bars of height h at x 0 and x
   * w - 1. With w 121 the bars sit at x 0 and 120. The children differ in fill color (green,
   * white, yellow, green) and label color (180/180/180, gray, gray, 255/255/150), and the third
   * label also gets setSize6(0, 1). Only the first child reuses txt, so a style change must be
   * made in all four.
   */
  public final ButtonContainerDescriptor createLabeledButton(String title, int w, int h) {
    TextAreaDescriptor txt = TextAreaDescriptor.create().setPosition2(w, h)
        .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setText(title)
        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .setColor(ColorDescriptor.create().setRgbComponents(180, 180, 180)).setBorder(1, ColorDescriptor.create().setWhite())
        .setInsets(0, 0, 0, 0);
    return ButtonContainerDescriptor.create().setOffset5(w, h)
        .setImages(ImageArrayDescriptor.create()
            .setImageAt(0, LayoutKind.ZERO)
            .setImageAt(1, LayoutKind.ONE)
            .setImageAt(2, LayoutKind.TWO)
            .setImageAt(3, LayoutKind.THREE))
        .addChild2(ContainerDescriptor.create()
            .addChildAt(
                ColorAreaDescriptor.create()
                .setColor(ColorDescriptor.create().setGreen())
                .setColorIndex(AlphaDescriptor.create().setAlpha(60)))
            .addChildAt(txt)
            .addChildAt(ColorAreaDescriptor.create().setPosition(0, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen()))
            .addChildAt(ColorAreaDescriptor.create().setPosition(w - 1, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen())))
        .addChild2(ContainerDescriptor.create()
            .addChildAt(
                ColorAreaDescriptor.create()
                .setColor(ColorDescriptor.create().setWhite())
                .setColorIndex(AlphaDescriptor.create().setAlpha(60)))
            .addChildAt(
                TextAreaDescriptor.create().setPosition2(w, h)
                .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setText(title)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                .setColor(ColorDescriptor.create().setGray()).setBorder(1, ColorDescriptor.create().setWhite())
                .setInsets(0, 0, 0, 0))
            .addChildAt(ColorAreaDescriptor.create().setPosition(0, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen()))
            .addChildAt(ColorAreaDescriptor.create().setPosition(w - 1, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen())))
        .addChild2(ContainerDescriptor.create()
            .addChildAt(
                ColorAreaDescriptor.create()
                .setColor(ColorDescriptor.create().setYellow())
                .setColorIndex(AlphaDescriptor.create().setAlpha(60)))
            .addChildAt(
                TextAreaDescriptor.create().setSize6(0, 1).setPosition2(w, h)
                .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setText(title)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                .setColor(ColorDescriptor.create().setGray()).setBorder(1, ColorDescriptor.create().setWhite())
                .setInsets(0, 0, 0, 0))
            .addChildAt(ColorAreaDescriptor.create().setPosition(0, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen()))
            .addChildAt(ColorAreaDescriptor.create().setPosition(w - 1, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen())))
        .addChild2(ContainerDescriptor.create()
            .addChildAt(
                ColorAreaDescriptor.create()
                .setColor(ColorDescriptor.create().setGreen())
                .setColorIndex(AlphaDescriptor.create().setAlpha(60)))
            .addChildAt(
                TextAreaDescriptor.create().setPosition2(w, h)
                .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setText(title)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                .setColor(ColorDescriptor.create().setRgbComponents(255, 255, 150)).setBorder(1, ColorDescriptor.create().setWhite())
                .setInsets(0, 0, 0, 0))
            .addChildAt(ColorAreaDescriptor.create().setPosition(0, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen()))
            .addChildAt(ColorAreaDescriptor.create().setPosition(w - 1, 0).setSize(1, h)
                .setColor(ColorDescriptor.create().setGreen())));
 }

  /**
   * Preloads the resources of all lobby elements into the given {@link PlaybackContext}.
   */
  public void applyTo(PlaybackContext ctx) {
    // Table view and sub room view are the only elements checked with Check.check before loading.
    Check.check(getTableView() != null, "Please overwrite tableView() in your LobbySkinDecorator");
    getTableView().load(ctx);
    Check.check(getSubRoomView() != null, "Please overwrite subRoomView() in your LobbySkinDecorator");
    getSubRoomView().load(ctx);
    // getDropdownBox through getHelpButton are loaded without null checks, so their overrides must
    // return a descriptor.
    getDropdownBox().load(ctx);
    // The group wraps its own getRoomBackground result, and the background is then loaded once
    // more on its own.
    getRoomBackgroundGroup().load(ctx);
    getRoomBackground().load(ctx);
    getScrollbar().load(ctx);
    horizontalScrollbar().load(ctx);
    // Both sound buttons are preloaded even though they share a position and a layer.
    getSoundOnButton().load(ctx);
    getSoundOffButton().load(ctx);
    getAccountButton().load(ctx);
    getQuitButton().load(ctx);
    getHelpButton().load(ctx);
    // Fullscreen and windowed buttons are optional; a skin drops either by returning null.
    if (getFullscreenButton() != null)
      getFullscreenButton().load(ctx);
    if (getWindowedButton() != null)
      getWindowedButton().load(ctx);
    getPlayNowButton().load(ctx);
    // The wide aspect pair is loaded only when isWideLayout is true, which is the default.
    if (isWideLayout()) {
      getWideAspectButton().load(ctx);
      getWidescreenButton().load(ctx);
    }
    if (getBorder() != null)
      getBorder().load(ctx);
    getStatusText().load(ctx);
    // The overlay image is fetched once into img, so its getter runs a single time here, unlike
    // the other null-checked getters, which are called twice.
    ImageDescriptor2 img = getOptionalOverlay();
    if (img != null)
      img.load(ctx);
    // getTextStyle goes to the resource manager through apply rather than load, the same call
    // SubRoomViewBuilder uses for its room font.
    ResourceProvider provider = ctx.getResourceManager();
    getTextStyle().apply(provider);
    // The limits dialog is preloaded every time, with its background image and all three buttons.
    getLimitsDialog().load(ctx);
    if (getOverlay() != null)
      getOverlay().load(ctx);
  }
  
  /**
   * Shares layer modifierKindK and position (getOffsetX() + 1240, 35) with getWindowedButton.
   */
  public ButtonContainerDescriptor getFullscreenButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/makefullscreen.png")
            .setLabelKey("${tip_fullscreen}").setSize3(getOffsetX() + 1240, 35).setLayer(LobbyContext2.modifierKindK);
  }
  
  /**
   * Help, quit and account are text buttons at y 0, while the icon buttons built with createButton
   * sit at y 35.
   */
  public ButtonContainerDescriptor getHelpButton() {
    return createLabeledButton("${alttext_lobby_help}", 121, 30)
            .setSize3(getOffsetX() + 1040, 0).setLayer(LobbyContext2.modifierKindL);
  }
  
  /**
   * Shares layer modifierKindM and x getOffsetX() + 1210 with getWideAspectButton.
   */
  public ButtonContainerDescriptor getWidescreenButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/width_no.png")
            .setLabelKey("${tip_normalaspect}").setSize3(getOffsetX() + 1210, 35).setLayer(LobbyContext2.modifierKindM);
  }

  /**
   * Width 120 here, against 121 for help and account.
   */
  public ButtonContainerDescriptor getQuitButton() {
    return createLabeledButton("${alttext_lobby_quit}", 120, 30)
            .setSize3(getOffsetX() + 1160, 0).setLayer(LobbyContext2.modifierKindN);
  }

  /**
   * Same layer modifierKindO and position as getSoundOnButton; only the image file and tip key
   * differ.
   */
  public ButtonContainerDescriptor getSoundOffButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/sound_off.png")
            .setLabelKey("${tip_soundoff}").setSize3(getOffsetX() + 1180, 35).setLayer(LobbyContext2.modifierKindO);
  }

  public ButtonContainerDescriptor getSoundOnButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/sound_on.png")
            .setLabelKey("${tip_soundon}").setSize3(getOffsetX() + 1180, 35).setLayer(LobbyContext2.modifierKindO);
  }

  public ButtonContainerDescriptor getWideAspectButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/width.png")
            .setLabelKey("${tip_wideaspect}").setSize3(getOffsetX() + 1210, 35).setLayer(LobbyContext2.modifierKindM);
  }
  
  public ButtonContainerDescriptor getWindowedButton() {
    return createButton("/com/rennonex/casinolobbymanager/client/res/casino/makewindow.png")
            .setLabelKey("${tip_windowed}").setSize3(getOffsetX() + 1240, 35).setLayer(LobbyContext2.modifierKindK);
  }

  public DropDownDescriptor getDropdownBox() {
    DropDownDescriptor ddw = DropDownDescriptor.create()
    .setImage("/com/rennonex/casinolobbymanager/client/res/casino/dropdownbox.png")
    .setSize(getOffsetX() + 760, 0).setHoverColor(ColorDescriptor.create().setWhite())
    .setTextColor(ColorDescriptor.create().setGray()).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130));
    return ddw;
  }
  
  /**
   * applyTo hands this to the resource manager through apply; no other descriptor here uses it.
   */
  public FontDescriptor getTextStyle() {
    return FontDescriptor.create().setFont(FontFace.ARIAL).setSize(80);
  }

  /**
   * The override width getWidth() + getLeftOffset() + getRightOffset() cancels the offset to 1280,
   * the same as the sub room strip, with a height of 6.
   */
  public ImageDescriptor2 getBorder() {
    return ImageDescriptor2.create().setImageFile("/com/rennonex/casinolobbymanager/client/res/casino/border.png")
            .setPosition(0, 60).setOverrideSize(getWidth() + getLeftOffset() + getRightOffset(), 6);
  }

  /**
   * @return an optional image that is preloaded with the lobby, or null if there is none
   */
  public ImageDescriptor2 getOptionalOverlay() {
    return null;
  }
  
  /**
   * This image path is relative, unlike the others. getRoomBackgroundGroup calls this method, so
   * overriding it changes both.
   */
  public ImageDescriptor2 getRoomBackground() {
    return ImageDescriptor2.create().setImageFile("room/room.jpg").setPosition(0, 0);
  }
  
  public ContainerDescriptor getRoomBackgroundGroup() {
    return ContainerDescriptor.create().setLayer(LobbyContext2.modifierKindP).addChildAt(getRoomBackground());
  }
  
  public int getBaseWidth() {
    return 1024;
  }
  
  /**
   * Grows by twice the offset, one share per side: 1280 with offset 0, 1360 with offset 40.
   */
  public int getWidth() {
    return getOffsetX() * 2 + 1280;
  }

  /**
   * getWidth, getLeftOffset, getRightOffset and most x positions are computed from this value, so
   * overriding it moves those elements together.
   */
  public int getOffsetX() {
    return 0;
  }
  
  /**
   * The negative of getOffsetX; adding it cancels the offset, as getScrollbar and getHeaderBar do.
   */
  public int getLeftOffset() {
    return 0 - getOffsetX();
  }
  
  public int getRightOffset() {
    return 0 - getOffsetX();
  }
  
  public int getExtraLeft() {
    return 0;
  }

  public int getExtraTop() {
    return 0;
  }

  public int getExtraRight() {
    return 0;
  }

  public double getScaleFactor() {
    return 1.18519;
  }
  
  public ContainerDescriptor getMaintenanceInfo() {
    // The container's setOffset2 and the text's setPosition2 both receive (getWidth(), 70), which
    // is (1280, 70) at the default offset. The backing white area uses alpha 150, and applyTo does
    // not preload this container.
    return ContainerDescriptor.create()
        .setSize2(getOffsetX(), 470)
        .setOffset2(getWidth(), 70)
        .addChildAt(ColorAreaDescriptor.create()
            .setColor(ColorDescriptor.create().setWhite())
            .setColorIndex(AlphaDescriptor.create().setAlpha(150)))
        .addChildAt(TextAreaDescriptor.create().setSize6(0, 0).setPosition2(getWidth(), 70)
            .setText("${maintenanceinfotext}")
            .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
            .setColor(ColorDescriptor.create().setYellow())
            .setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER));
  }

  public ButtonDescriptor2 getScrollbar() {
    // The x is getOffsetX() + 1248 + getLeftOffset(), which cancels to 1248 for any offset. Unlike
    // horizontalScrollbar, it has up and down arrow images.
    return ButtonDescriptor2.create()
      .setHandleImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scrollbar.png"))
      .setUpImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scrollarrowup.png"))
      .setDownImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scrollarrowdown.png"))
      .setBackgroundImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/casino/scroll_bg.png"))
      .setGap(15)
      .setPosition(getOffsetX() + 1248 + getLeftOffset(), 71)
      .setAngle(940);
  }
}
