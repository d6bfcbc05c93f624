/*
 * Returns the translated text for the permissions bonus message key; the value argument does not
 * affect the result.
 */
package com.ixledor.gtca.bonus;

import com.rennonex.mvc.text.TextProvider;

public class BonusMessages {

	public static String getPermissionsBonusMessage(TextProvider strings, String value) {
		String message = strings.translateKey("gtca__publish_permissions_bonus_message");		
		return message;	
	}
	
}
