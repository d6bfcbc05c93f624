/*
 * Maps keys to sound file names, and the "default" key is required. playDefault and createSound
 * both start from the default file and switch to the file of any key the PlaybackContext allows.
 * playDefault fetches the sound with getSound, while createSound returns the loaded Sound.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;

import java.util.Enumeration;
import java.util.Hashtable;

public final class SoundDescriptor
{
	/**
	 * Keys are names tested with isAllowed, and values are file names.
	 */
	Hashtable	sounds	= new Hashtable();

//-----------------------------------------------------------------------------

protected SoundDescriptor()
{}

public static SoundDescriptor create()
{
	return new SoundDescriptor();
}

//-----------------------------------------------------------------------------

public SoundDescriptor setDefaultSound(String file)
{
	sounds.put("default", file);
	return this;
}

//-----------------------------------------------------------------------------

public void playDefault(PlaybackContext context)
{
	Check.check(sounds.containsKey("default"), "no default sound set");
	String filename = (String)sounds.get("default");

	// check rest of table
	Enumeration e = sounds.keys();
	// Every key, "default" included, is tested. When several are allowed, the last one enumerated
	// wins, and Hashtable gives no fixed order.
	while (e.hasMoreElements())
	{
		String rate = (String)e.nextElement();
		if (context.isAllowed(rate))
			filename = (String)sounds.get(rate);
	}

	context.getResourceManager().getSound(filename);
}

//-----------------------------------------------------------------------------

public Sound createSound(PlaybackContext context)
{
	Check.check(sounds.containsKey("default"), "no default sound set");
	String filename = (String)sounds.get("default");

	// check rest of table
	Enumeration e = sounds.keys();
	while (e.hasMoreElements())
	{
		String rate = (String)e.nextElement();
		if (context.isAllowed(rate))
			filename = (String)sounds.get(rate);
	}

	// An empty file name is rejected with Check.fail, and null is returned.
	if (filename.equals(""))
	{
		Check.fail("cannot create empty sound (file not set)");
		return null;
	}
	return context.getResourceManager().getLoadedSound(filename);
}

}
