package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;

/**
 * Information says which key was pressed. No real translation to an ASCII-value or something like that.<br>
 * For time information see RecordingEvent
 */
 public class KeyPressedEvent extends RecordingEvent {

	private String keyname;
	private String modifiers;

	KeyPressedEvent() {
		// Empty strings, for a creator called with no object.
		this("","");
	}

	KeyPressedEvent(String keyname, String modifiers) {
		super((byte) 7,-1);
		this.keyname = keyname;
		this.modifiers = modifiers;
	}

	@Override
	public int getSize(int time_passed) {
		// A 4-byte key name length, then the key name, then the modifiers. For "A" and "shift"
		// that is 1 + 4 + 5 = 10. Neither string may be null.
		return keyname.length()+4+modifiers.length();
	}

	// Key name length as int, then key name, then modifiers
	@Override
	public void writeTo(byte[] data, int off, int nOfSeconds) {
		CodecUtils.writeInt(keyname.length(),data,off);
		CodecUtils.writeString(keyname,data,off+4);
		CodecUtils.writeString(modifiers,data,off+4+keyname.length());
	}

	@Override
	public void readFrom(byte[] data, int off, int len) {
		int keylength = CodecUtils.readInt(data, off);

		keyname = CodecUtils.bytesToString(data,off+4,keylength);
		// The modifiers take whatever follows the key name, so len must be the full data size.
		modifiers = CodecUtils.bytesToString(data,off+4+keylength,len-4-keylength);
	}

	@Override
	public int getVersion() {
		return 1;
	}

	public String getKeyName() {
		return keyname;
	}

	public String getModifiers() {
		return modifiers;
	}

	@Override
	public String toString() {
		return "RecordingEventKeyPressed "+keyname+" "+modifiers;
	}
}
