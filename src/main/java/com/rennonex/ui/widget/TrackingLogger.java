/*
 * Writes three comma-separated summary lines of tracking values when the channel's info level is
 * on; the constructor keeps none of its arguments.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import java.util.Vector;

public class TrackingLogger
{
	private static final Logger log = Check.getChannel("gamegui.core.gui");

	public TrackingLogger(GuiAppletBase guiAppletBase, String string, String string2)
	{}

	public void logTracking(Vector eventIds, Vector eVarTexts, Vector propTexts)
	{
		// The whole body is skipped unless info logging is on for this channel; output goes
		// through Check.log.
		if (log.logInfo)
		{
			StringBuffer eventBuffer = new StringBuffer();
			// Null entries are skipped but keep their index, so [null, 5, 7] logs TRACK:
			// event1=5,event2=7; an empty vector still logs the bare prefix.
			for (int i = 0; i < eventIds.size(); i++)
			{
				if (eventIds.elementAt(i) != null)
				{
					// Non-null elements must be Integer here and String in the two vectors below,
					// or the cast fails.
					int o = ((Integer) eventIds.elementAt(i)).intValue();
					if (eventBuffer.length() != 0)
						eventBuffer.append(",");
					eventBuffer.append("event" + i + "=" + o);
				}
			}
			Check.log("TRACK: " + eventBuffer.toString());

			StringBuffer eVarBuffer = new StringBuffer();
			for (int i = 0; i < eVarTexts.size(); i++)
			{
				if (eVarTexts.elementAt(i) != null)
				{
					String o = (String) eVarTexts.elementAt(i);
					if (eVarBuffer.length() != 0)
						eVarBuffer.append(",");
					eVarBuffer.append("eVar" + i + "=" + o);
				}
			}
			Check.log("EVARS: " + eVarBuffer.toString());

			StringBuffer propBuffer = new StringBuffer();
			for (int i = 0; i < propTexts.size(); i++)
			{
				if (propTexts.elementAt(i) != null)
				{
					String o = (String) propTexts.elementAt(i);
					if (propBuffer.length() != 0)
						propBuffer.append(",");
					propBuffer.append("prop" + i + "=" + o);
				}
			}
			Check.log("PROPS: " + propBuffer.toString());
		}
	}
}
