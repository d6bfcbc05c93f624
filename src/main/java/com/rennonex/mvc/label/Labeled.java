/*
 * A callback listener that also accepts a ValueListener.
 */
package com.rennonex.mvc.label;

import com.rennonex.mvc.callback3.CallbackListener;

public interface Labeled extends CallbackListener {
	public void setValueListener(ValueListener valueListener);
}
