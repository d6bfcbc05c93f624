/*
 * Looks up a string resource by name in the app's own package and returns its text. Returns null
 * when no resource of that name exists.
 */
package com.rennonex.android.base.res;

import android.content.Context;
import android.content.res.Resources;

public class StringResources {

	public static String getStringResource(Context context, String label) {
		String result = null;
		Resources resources = context.getResources();
		int resId = resources.getIdentifier(label, "string", context.getPackageName());
		// getIdentifier returns 0 when no resource of that name and type is found.
		if (resId != 0) {
			try {
				result = context.getString(resId);
			} catch (Resources.NotFoundException e) {
				// no error
			}
		}		
		return result;
	}
}
