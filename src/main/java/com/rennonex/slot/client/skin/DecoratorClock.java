/*
 * Adds a clock to the componentIdFour slot: a container holding a background image and a time
 * field. Both children share the position (0,-300), so the time text is placed over the image.
 * Their id and angle come from DecoratorHTML5Clock constants. The no-argument constructor uses
 * 400000 as the final pass delay.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TimeFieldDescriptor;

public class DecoratorClock extends PassThroughSkin {
	
	public DecoratorClock() {
		super(400000);
	}
		
	public DecoratorClock(int final_pass_delay) {
		super(final_pass_delay);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain chain) {
		// The time field is centered bold Verdana at size 325 in gray, with wrapping off and zero
		// insets so no padding shifts its alignment.
		return descriptor.addBuildable(GameView.componentIdFour, ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
						.setId(DecoratorHTML5Clock.clockPosLeft)
						.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/html5/clock_bg.png"))
						.setPosition(0,-300))
				.addChildAt(TimeFieldDescriptor.create()
						.setAngle2(DecoratorHTML5Clock.clockPosRight).setPosition(0,-300).setPosition3(202, 98)
						.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(325)).setColor(ColorDescriptor.create().setGray()).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
						.setWrap2(false)
						.setInsets(0,0,0,0))
		);
	}
	
}
