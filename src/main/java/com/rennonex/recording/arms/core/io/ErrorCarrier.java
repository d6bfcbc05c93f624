package com.rennonex.recording.arms.core.io;

/**
 * Stream and ErrorConnection extend this. Reader2.getStream returns this type.
 */
public interface ErrorCarrier {
	// for now just marker interface.
}
