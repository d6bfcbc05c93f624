/*
 * Joins the channel contract with the empty Tag marker type.
 */
package com.rennonex.recording.arms.core.io;

public interface Connection extends Channel, Tag {

}
