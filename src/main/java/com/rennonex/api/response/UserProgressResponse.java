/*
 * Status reply that parses exactly as UserStatusResponse does, under its own type.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

public class UserProgressResponse extends UserStatusResponse {

	public UserProgressResponse(Hashtable ht, int code) {
		super(ht, code);
	}

}
