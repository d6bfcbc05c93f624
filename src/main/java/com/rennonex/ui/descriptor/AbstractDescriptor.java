package com.rennonex.ui.descriptor;

/**
 * Empty abstract descriptor type.
 */
public abstract class AbstractDescriptor {
}
