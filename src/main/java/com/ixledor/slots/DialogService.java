/*
 * Declares an availability query per dialog id and a Runnable-taking registration.
 */
package com.ixledor.slots;

public interface DialogService {

	Boolean isAvailable(String dialogId);

	void whenAvailable(String dialogId, Runnable action);

}
