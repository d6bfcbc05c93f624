/*
 * Key event that routes each delivery by its data. When the data is a TextField, the listener must
 * be a TextKeyListener; otherwise it must be a KeyListener. acceptsListener admits both kinds, so
 * DefaultEventManager may pass either one to dispatch.
 */
package com.rennonex.input.event;

import com.rennonex.ui.widget.TextField;
import com.rennonex.core2.MiscUtil;

/**
 * KeyEvent.
 */
public class KeyEvent2
	extends Event
{

	public static final int KEY_CODE_1 = MiscUtil.nextId();
	public static final int KEY_CODE_2 = MiscUtil.nextId();
	public static final int KEY_CODE_3 = MiscUtil.nextId();

	protected KeyEvent2()
	{
		super(0);
	}
	/**
	 * Key events of text fields go to text key listeners, all others to key listeners.
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		// A listener of the wrong kind for the route gets false, which makes DefaultEventManager
		// try the next handler. Null data is not a TextField, so it takes the KeyListener path.
		boolean rc = false;
		if (getData() instanceof TextField)
		{
			if (listener instanceof TextKeyListener)
			{
				rc = ((TextKeyListener) listener).onTextKey(this);
			}
		}
		else
		{
			if (listener instanceof KeyListener)
			{
				rc = ((KeyListener) listener).onKey(this);
			}
		}
		return rc;
	}

	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return listener instanceof KeyListener || listener instanceof TextKeyListener;
	}

	public String getKeyChar()
	{
		return keyChar;
	}

	public String getKeyName()
	{
		return keyName;
	}

	@Override
	public String toString()
	{
		return "KeyEvent[" + code + "]";
	}
	private String keyChar;
	private String keyName;
}
