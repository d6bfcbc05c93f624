/*
 * Status reply with no parsing of its own beyond UserStatusResponse, under a separate type.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

public class UserSummaryResponse extends UserStatusResponse {

	public UserSummaryResponse(Hashtable ht, int code) {
		super(ht, code);
	}

}
