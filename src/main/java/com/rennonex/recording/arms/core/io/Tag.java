/*
 * Empty marker interface shared by connections and writers.
 */
package com.rennonex.recording.arms.core.io;

public interface Tag {
}
