package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor2;
import com.rennonex.ui.descriptor.ComponentDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DropDownDescriptor;
import com.rennonex.ui.descriptor.ElementDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.LayoutDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Base class whose every hook returns its input unchanged. A subclass overrides only the hooks it
 * wants to alter, and every other hook leaves the value as the previous step produced it.
 */
public class LobbyDecorator
	extends Amount2
{

	/**
	 * Uses the superclass's default order.
	 */
	public LobbyDecorator(){
		super();
	}

	/**
	 * The order is passed to the superclass unchanged. Whatever reads it decides where this
	 * instance sits among others.
	 */
	public LobbyDecorator(final int order){
		super(order);
	}


	/**
	 * Identity default: returns input exactly as given, including null, and ignores modifier.
	 * Every other value-returning hook below follows the same rule, so an override that calls
	 * super gets the incoming value back.
	 */
	public double passThrough(final double input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes getDesignVariant through this hook. Returning anything other than input
	 * changes the design variant for every later step.
	 */
	public int passThrough2(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public TableViewBuilder passThrough3(final TableViewBuilder input, final LobbyContext2 modifier) {
		return input;
	}

	public SubRoomViewBuilder passThrough4(final SubRoomViewBuilder input, final LobbyContext2 modifier) {
		return input;
	}

	public TableViewBuilder2 passThrough5(final TableViewBuilder2 input, final LobbyContext2 modifier) {
		return input;
	}

	public ComponentDescriptor passThrough6(final ComponentDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public LayoutDescriptor passThrough7(final LayoutDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes createOverlay through this hook. A replacement button must still be
	 * usable by whatever consumes the overlay.
	 */
	public ButtonDescriptor passThrough8(final ButtonDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildFullscreenButton through this hook.
	 */
	public ButtonContainerDescriptor passThrough9(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildPlayerBar through this hook.
	 */
	public ContainerDescriptor passThrough10(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public DropDownDescriptor passThrough11(final DropDownDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 passThrough12(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public FrameDescriptor passThrough13(final FrameDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonDescriptor2 passThrough14(final ButtonDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public ElementDescriptor passThrough15(final ElementDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildBalanceLabel through this hook.
	 */
	public TextAreaDescriptor passThrough16(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * Returns the same String reference. Null comes back as null and an empty string comes back
	 * empty.
	 */
	public String passThrough17(final String input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * No-op default. This is the one hook with no value to pass on, so an override can only react
	 * to the PlaybackContext; it cannot replace it.
	 */
	public void passThrough18(final PlaybackContext modifier) {
		
	}

	/**
	 * LobbyContext routes isVisibleByDefault through this hook. Returning a constant here
	 * overrides every earlier step's answer.
	 */
	public boolean passThrough19(final boolean input, final LobbyContext2 modifier) {
		return input;
	}

	public double passThrough20(final double input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough21(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ComponentDescriptor passThrough22(final ComponentDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildWindowedButton through this hook.
	 */
	public ButtonContainerDescriptor passThrough23(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ContainerDescriptor passThrough24(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 passThrough25(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonDescriptor2 passThrough26(final ButtonDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor passThrough27(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public double passThrough28(final double input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough29(final int input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildSoundOnButton through this hook, and buildSoundOffButton through
	 * passThrough35.
	 */
	public ButtonContainerDescriptor passThrough30(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ContainerDescriptor passThrough31(final ContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public ImageDescriptor2 passThrough32(final ImageDescriptor2 input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor passThrough33(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough34(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor passThrough35(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public TextAreaDescriptor passThrough36(final TextAreaDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough37(final int input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildMusicOnButton through this hook, and buildMusicOffButton through
	 * passThrough40.
	 */
	public ButtonContainerDescriptor passThrough38(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough39(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor passThrough40(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough41(final int input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildWideAspectButton through this hook, and buildNormalAspectButton
	 * through passThrough44.
	 */
	public ButtonContainerDescriptor passThrough42(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	public int passThrough43(final int input, final LobbyContext2 modifier) {
		return input;
	}

	public ButtonContainerDescriptor passThrough44(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

	/**
	 * LobbyContext routes buildAccountButton through this hook.
	 */
	public ButtonContainerDescriptor passThrough45(final ButtonContainerDescriptor input, final LobbyContext2 modifier) {
		return input;
	}

}
