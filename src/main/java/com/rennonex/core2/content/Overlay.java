package com.rennonex.core2.content;

/**
 * Content layer an applet shows over its root view; GuiAppletBase.getOverlay looks one up by index.
 */
public class Overlay {
}
