package com.rennonex.slot.client.gui.components.customconsole;

/**
 * The action ids a custom console state offers; the state id is its key in ConsoleStateTable.
 */
public class ActionBindings
{
	private final String[] actions;

	public ActionBindings(String[] actions, String stateId)
	{
		this.actions = actions;
	}

	public boolean contains(String action)
	{
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i].equals(action))
			{
				return true;
			}
		}
		return false;
	}
}
