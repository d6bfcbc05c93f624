package com.rennonex.core.bitmap;

/**
 * Marker interface.
 */

public interface ImageBufferMarker { }
