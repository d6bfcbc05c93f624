package com.rennonex.game;

import java.util.Hashtable;

/**
 * Launch settings of one game: extra applet params, an optional skin decorator class and the
 * client class.
 */
public class AppletConfig
{
	public final Hashtable<String, String> params = new Hashtable<String, String>();
	public String skinClass;
	public String clientClass;
}
