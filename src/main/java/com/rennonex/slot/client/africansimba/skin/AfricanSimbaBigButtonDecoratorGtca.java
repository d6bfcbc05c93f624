/*
 * Restyles the two label components of the big-button console panel. It lets the parent decorator
 * build the panel first, then replaces the first component with the bet-per-line label text and
 * the second with the lines label text, each with one bold font sized from the inherited scale
 * field.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.DecoratorBigButtonGtca;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaBigButtonDecoratorGtca extends DecoratorBigButtonGtca {

	public AfricanSimbaBigButtonDecoratorGtca(IntRect box, int parentId, int firstComponentId, int secondComponentId) {
		super(box, parentId, firstComponentId, secondComponentId);
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder root, HandlerChain slotSkin) {
		// The parent result must exist before these modifiers run, so they layer on top of it.
		// clearFonts drops any earlier font list, so only the scaled size remains; for example, a
		// scale of 1.5 gives (int) 202.5 = 202.
		root = super.a(root, slotSkin).applyModifier(
				firstComponentId, 
				(Applicable)DynamicTextAreaDescriptor.create()
				.setText("${new_console_label_betperline}")
				.clearFonts()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize((int)(scale * 135.0)))
		);
		root = root.applyModifier(
				secondComponentId, 
				(Applicable)DynamicTextAreaDescriptor.create()
				.setText("${new_console_label_lines}")
				.clearFonts()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize((int)(scale * 135.0)))
		);
		return root;
	}
}
