/*
 * Extends Amount, so it carries an amount that is 200000 unless one is passed. Each non-void
 * method returns its first argument unchanged and never reads the context, and the void overload
 * does nothing. The numbered names (passThrough2 to passThrough15) are separate methods with
 * identical behaviour. A subclass that overrides one name therefore changes only that call, and
 * every other name stays an identity.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * A lobby rule whose methods return their input unchanged.
 */
public class PassThroughRule extends Amount {

	/**
	 * Default constructor for PassThroughRule.
	 */
	public PassThroughRule() {}
	
	/**
	 * Constructor for PassThroughRule.
	 * @param amount amount for this rule
	 */
	public PassThroughRule(int amount) {
		// Forwards to Amount so the given value replaces the 200000 default.
		super(amount);
	}

	/**
	 * Identity on the int: 7 gives 7. A null context is never touched here.
	 */
	public int passThrough(int value, LobbyContext context) { return value; }
	/**
	 * The same reference comes back, so a null descriptor returns null and the caller still owns
	 * the object it passed.
	 */
	public ButtonDescriptor passThrough(ButtonDescriptor b, LobbyContext context) { return b; }
	public ButtonContainerDescriptor passThrough(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	/**
	 * A name distinct from passThrough for the same type, so the two can be overridden separately.
	 */
	public ButtonContainerDescriptor passThrough2(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough(ContainerDescriptor c, LobbyContext context) { return c; }
	public TextAreaDescriptor passThrough(TextAreaDescriptor t, LobbyContext context) { return t; }
	/**
	 * The only overload without a return value or a LobbyContext; it has an empty body.
	 */
	public void passThrough(PlaybackContext context) {}
	/**
	 * Returns the flag as given: true stays true.
	 */
	public boolean passThrough(boolean aBoolean, LobbyContext context) { return aBoolean; }
	public ButtonDescriptor passThrough2(ButtonDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough2(ContainerDescriptor c, LobbyContext context) { return c; }
	public TextAreaDescriptor passThrough2(TextAreaDescriptor t, LobbyContext context) { return t; }
  	public boolean passThrough2(boolean aBoolean, LobbyContext context) { return aBoolean; }
	/**
	 * Names 3 through 5 each cover button containers, containers and text areas.
	 */
	public ButtonContainerDescriptor passThrough3(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough3(ContainerDescriptor c, LobbyContext context) { return c; }
	public TextAreaDescriptor passThrough3(TextAreaDescriptor t, LobbyContext context) { return t; }
	public ButtonContainerDescriptor passThrough4(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough4(ContainerDescriptor c, LobbyContext context) { return c; }
	public TextAreaDescriptor passThrough4(TextAreaDescriptor t, LobbyContext context) { return t; }
	public ButtonContainerDescriptor passThrough5(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough5(ContainerDescriptor c, LobbyContext context) { return c; }
	public TextAreaDescriptor passThrough5(TextAreaDescriptor t, LobbyContext context) { return t; }
	/**
	 * From 6 to 13, the names cover only button containers and containers.
	 */
	public ButtonContainerDescriptor passThrough6(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough6(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough7(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough7(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough8(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough8(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough9(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough9(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough10(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough10(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough11(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough11(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough12(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough12(ContainerDescriptor c, LobbyContext context) { return c; }
	public ButtonContainerDescriptor passThrough13(ButtonContainerDescriptor b, LobbyContext context) { return b; }
	public ContainerDescriptor passThrough13(ContainerDescriptor c, LobbyContext context) { return c; }
	/**
	 * Names 14 and 15 exist only for containers.
	 */
	public ContainerDescriptor passThrough14(ContainerDescriptor c, LobbyContext context) { return c; }
	/**
	 * Like every overload above, it returns the container it was given.
	 */
	public ContainerDescriptor passThrough15(ContainerDescriptor c, LobbyContext context) { return c; }

}
