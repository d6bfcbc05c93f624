/*
 * Empty abstract base type that declares no members of its own.
 */
package com.rennonex.ui.descriptor;

public abstract class Descriptor
{}
