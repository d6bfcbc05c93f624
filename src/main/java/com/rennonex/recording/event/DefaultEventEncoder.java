package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;

/**
 * The Class EventEncoder.
 * 
 * Default encoder writing first bytecode
 */
public class DefaultEventEncoder implements EventEncoder {

	@Override
	public int getFormatVersion() {
		return 1;
	}

	@Override
	public byte[] encode(RecordingEvent e, boolean fixedLength, int sizeofEvent) {
		byte[] buff = null;

		// With a fixed length only the data is written, no type byte.
		if (fixedLength) {
			buff = new byte[e.getSize(sizeofEvent)];
			e.writeTo(buff,0, sizeofEvent);
		}
		else if (e.hasLength()) {
			// One type byte plus the known length. A MouseEvent, with length 12, gives 13 bytes.
			buff = new byte[e.getLength()+1];

			buff[0] = e.getType();
			e.writeTo(buff,1, sizeofEvent);

		}
		else {
			// Type byte, then the data size as int, then the data
			buff = new byte[e.getSize(sizeofEvent)+5];

			buff[0] = e.getType();
			// getSize is called twice here and must return the same value both times. A tick with
			// time 10 takes 1 + 4 + 1 = 6 bytes.
			CodecUtils.writeInt(e.getSize(sizeofEvent),buff,1);

			e.writeTo(buff,5, sizeofEvent);
		}

		return buff;
	}
}
