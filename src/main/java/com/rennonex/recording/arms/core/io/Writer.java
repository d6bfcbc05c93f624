/*
 * Tagged contract offering a send call for byte arrays and a flush call.
 */
package com.rennonex.recording.arms.core.io;

public interface Writer extends Tag {
	void flush();
	void send(byte[] _data);
}
