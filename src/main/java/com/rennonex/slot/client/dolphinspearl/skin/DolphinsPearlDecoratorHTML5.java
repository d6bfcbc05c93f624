/*
 * Overrides four hooks of PassThroughSkin: b and l return new descriptors, while d and e adjust
 * the builder they are given. The reel placement and the highlight origin come from the
 * HandlerChain's reel coordinates, so they follow the reel position the chain reports.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;

public class DolphinsPearlDecoratorHTML5 extends PassThroughSkin {
  public DolphinsPearlDecoratorHTML5(int newPriority) {
    super(newPriority);
  }
  /**
   * Ignores the incoming descriptor and returns a new background image at 0, 0.
   */
  @Override
  public Descriptor2 b(Descriptor2 _to_decorate,HandlerChain chain) {
    return 
        ImageDescriptor2
        .create()
        .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game/game_mobile.jpg")
      .setPosition(0, 0)
    ;
  }
  
  /**
   * Casts the input to ReelsBuilder, so any other descriptor type throws ClassCastException. The
   * reels keep x 0 and take their y from the chain.
   */
  @Override
  public Descriptor2 d(Descriptor2 _to_decorate,HandlerChain chain) {
   return ((ReelsBuilder)_to_decorate)
       .setPosition(0, chain.getReelsY())
   ;
  }
 
  
  /**
   * Keeps the incoming StripBuilder and clears its active fill. The cast on null selects the
   * setActiveFill overload that takes a TransformDescriptor.
   */
  @Override
  public Descriptor2 e(Descriptor2 _to_decorate,HandlerChain chain) {
    return ((StripBuilder)_to_decorate)
        .setActiveFill((TransformDescriptor)null)
    ;
  }
  
  /**
   * Discards the input and returns a multiplexer on the reel-board layer at the chain's reel
   * origin. It holds an image highlight fed by the win-line config and a looping, shadowed video
   * highlight of height 2, both laid out on the chain's reel grid.
   */
  @Override
  public Descriptor2 l(Descriptor2 _to_decorate,HandlerChain chain) {
    return 
        SymbolHighlightMultiplexer.create()
            .setLayer(GameView.componentIdReelBoard)
            .setPosition(chain.getReelsX(), chain.getReelsY())
            .add(DSymbolHighlightImage.create()
             .setValueSource(chain.getWinLineConfig())
             .setAnchor(chain.getReelGrid()))
            .add(SymbolHighlightVideo.create()
            .setListener(chain.getSymbolVideos())
            .setLayout(chain.getReelGrid())
            .enableShadow()
            .setHeight(2)
            .setLoop(true)
            
            )
    
    ;
  }
  
  
    

}
