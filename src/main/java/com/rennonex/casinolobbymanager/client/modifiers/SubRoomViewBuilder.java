/*
 * Collects the settings for a list of sub room images and turns them into a RoomImageList widget.
 * Fluent setters store values in its own fields and in the inherited posX, posY, overrideWidth and
 * overrideHeight. load preloads the room images and the optional font. createElement resolves the
 * size, loads one texture per image and builds the widget.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.casinolobbymanager.client.RoomImageList;
import com.rennonex.core.log.Check;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

public class SubRoomViewBuilder extends Descriptor2 {

  
  private int selectedIndex;
  private ImageDescriptor[] roomImages;
  private FontDescriptor roomStyle;
  private int paddingX;
  private int paddingY;
  private int spacingX;
  private ColorValue infoColor;
  
  /**
   * Use {@link #create()} to get an instance.
   */
  protected SubRoomViewBuilder() {
    // -1 marks an unset size, which createElement replaces with the space left in the parent;
    // selectedIndex also starts at -1.
    overrideWidth = -1;
    overrideHeight = -1;
    selectedIndex = -1;
  }
  
  public static SubRoomViewBuilder create() {
    return new SubRoomViewBuilder();
  }
  
  public SubRoomViewBuilder setSelectedIndex(int index) {
    selectedIndex = index;
    return this;
  }
  
  public SubRoomViewBuilder setOffset(int x, int y) {
    posX = x;
    posY = y;
    return this;
  }
  
  public SubRoomViewBuilder setInfoColor(ColorDescriptor c) {
    infoColor = c.getColor();
    return this;
  }
  
  public SubRoomViewBuilder setRoomStyle(FontDescriptor style) {
    roomStyle = style;
    return this;
  }
  
  public SubRoomViewBuilder setRoomImages(ImageDescriptor[] images) {
    roomImages = images;
    return this;
  }
  
  @Override
  public Widget createElement(Container parentView, PlaybackContext ctx) {
    ResourceProvider provider = ctx.getResourceManager();
    Check.check(infoColor != null, "infoColor not declared");
    // With overrideWidth -1, a parent 1280 wide and posX 0, ow becomes 1280 - 0 = 1280. A value
    // set through setSize is used as is.
    int ow = overrideWidth, oh = overrideHeight;
    // -1 means: fill the rest of the parent view
    if (overrideWidth == -1)
      ow = parentView.getWidth() - posX;
    if (overrideHeight == -1)
      oh = parentView.getHeight() - posY;
    
    // roomImages must be set before this runs; the texture array follows the image order one to
    // one.
    Texture[] textureList = new Texture[roomImages.length];
    for (int n = 0; n < roomImages.length; ++n)
      textureList[n] = roomImages[n].load(provider);
    
    // Without a room style, falls back to bold Arial at size 80.
    return new RoomImageList(parentView, posX, posY, ow, oh, textureList, selectedIndex,
        roomStyle != null ? roomStyle.toFont(provider) : 
          FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(80).toFont(provider),
        infoColor, spacingX, paddingX, paddingY);
  }

  @Override
  public void load(PlaybackContext ctx) {
    ResourceProvider provider = ctx.getResourceManager();
    // Preloads the same images and style that createElement later loads; roomStyle is skipped when
    // unset.
    for (int n = 0; n < roomImages.length; ++n)
      roomImages[n].draw(provider);
    if (roomStyle != null)
      roomStyle.apply(provider);
  }

  public SubRoomViewBuilder setSpacingX(int px) {
    spacingX = px;
    return this;
  }
  
  public SubRoomViewBuilder setSize(int width, int height) {
    overrideWidth = width;
    overrideHeight = height;
    return this;
  }

  public SubRoomViewBuilder setPadding(int px, int py) {
    paddingX = px;
    paddingY = py;
    return this;
  }
  
}
