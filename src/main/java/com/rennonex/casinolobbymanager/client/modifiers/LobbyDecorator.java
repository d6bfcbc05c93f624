/*
 * Provides a base class whose hooks each take a value plus a LobbyContext2 and, by default, return
 * that value unchanged. A subclass can therefore override only the hooks it needs and leave the
 * rest transparent. The hooks cover numeric scales, offsets and sizes, a wide-layout flag, a title
 * string, colors, fonts, and descriptors for buttons, containers, images, text and dropdowns.
 * applyTo receives a PlaybackContext and does nothing by default. The class holds no fields of its
 * own; any order value is handled by Amount.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DropDownDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

public class LobbyDecorator
	extends Amount
{

	/**
	 * Uses Amount's no-argument constructor, so whatever default that sets applies.
	 */
	public LobbyDecorator(){
		super();
	}

	/**
	 * Passes order straight to Amount without checking its range.
	 */
	public LobbyDecorator(final int order){
		super(order);
	}


	/**
	 * Numeric hooks like this return input as is, with no clamping, so an override is the only
	 * place a scale or offset gets changed.
	 */
	public double modifyScaleFactor(final double input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * None of the default hooks reads modifier; it is there for overrides that need the context.
	 */
	public int modifyExtraRight(final int input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * Returns the same builder reference, so an override may either return a new builder or change
	 * this one in place and return it; the caller gets either.
	 */
	public TableViewBuilder modifyOverlay(final TableViewBuilder input, final LobbyContext2 modifier) {
		return input;
	}

	public SubRoomViewBuilder modifySubRoomView(final SubRoomViewBuilder input, final LobbyContext2 modifier) {
		return input;
	}

	public TableViewBuilder2 modifyTableView(final TableViewBuilder2 input, final LobbyContext2 modifier) {
		return input;
	}

	public ColorDescriptor modifyBackgroundColor(final ColorDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public FontDescriptor modifyTextStyle(final FontDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonDescriptor modifyPlayNowButton(final ButtonDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyFullscreenButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ContainerDescriptor modifyRoomBackgroundGroup(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public DropDownDescriptor modifyDropdownBox(final DropDownDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 modifyBorder(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public FrameDescriptor modifyDropdownLabel(final FrameDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonDescriptor2 modifyScrollbar(final ButtonDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextDescriptor2 modifyContentRegion(final TextDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor modifyInfoTextBox(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * The default returns the same String reference, null included.
	 */
	public String modifyTitle(final String input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * Empty by default. Because it returns nothing, an override can act only by changing the
	 * PlaybackContext or other state.
	 */
	public void applyTo(final PlaybackContext modifier) {
		
	}

	/**
	 * The default keeps the incoming flag, true or false.
	 */
	public boolean modifyWideLayout(final boolean input, final LobbyContext2 modifier) {
		return input;
	}

	public double modifyHorizontalScale(final double input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyExtraTop(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ColorDescriptor modifySecondaryColor(final ColorDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyWindowedButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ContainerDescriptor modifyLimitsDialog(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 modifyOptionalOverlay(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonDescriptor2 modifyHorizontalScrollbar(final ButtonDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor modifyHoverInfo(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public double modifyVerticalScale(final double input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyOffsetX(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifySoundOnButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ContainerDescriptor modifyMaintenanceInfo(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 modifyRoomBackground(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor modifyHeaderBar(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyLeftOffset(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifySoundOffButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor modifyStatusText(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyRightOffset(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyHelpButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyExtraLeft(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyQuitButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyBaseWidth(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyWideAspectButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int modifyBaseHeight(final int input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * This hook is separate from modifyWideAspectButton, so a subclass that overrides one of the
	 * two leaves the other returning its input.
	 */
	public ButtonContainerDescriptor modifyWidescreenButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor modifyAccountButton(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

}
