/*
 * Declares pause, resume and navigation callbacks; navigation receives the current Bounds.
 */
package com.ixledor.slots;

import com.rennonex.mvc.Bounds;

/**
 * Game lifecycle callback.
 */
public interface GameLifecycle {

	void onPause();

	void onNavigate(Bounds current);

	void onResume();
}
