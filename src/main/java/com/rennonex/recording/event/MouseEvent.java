/*
 * Records one of five mouse actions as type codes 1 to 5 with three ints, x, y and z, where z
 * carries the input event's button. The data part is always 12 bytes: writeTo and readFrom place
 * x, y and z as ints at offsets 0, 4 and 8. toMouseEventId and fromMouseEventId translate between
 * these codes and the input MouseEvent constants in both directions, so toEvent can rebuild an
 * input event from one that was read back.
 */
package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;

/**
 * This is a mouse event.<br>
 * One event keeps x, y and a z variable.
 * For time information see RecordingEvent.
 *
 */
 public class MouseEvent extends RecordingEvent {

	private int x,y,z;


	MouseEvent(byte t, int x, int y, int z) {
		// A length of 12 means hasLength is true, so DefaultEventEncoder emits a type byte plus 12
		// data bytes, 13 in all.
		super(t,12);
		this.x=x;
		this.y=y;
		this.z=z;
	}

	MouseEvent(com.rennonex.input.event.MouseEvent e) {
		this(fromMouseEventId(e.getCode()),e.getX(),e.getY(),e.getButton());

		// This runs after this(...) because the delegating constructor call must come first.
		Check.check(e.getData()==null, "Sender has to be null - can't be recorded");
	}

	public static int toMouseEventId(byte t) {
		// Stays -1 for codes outside 1 to 5.
		int result = -1;
		if (t==1) {
			result = com.rennonex.input.event.MouseEvent.MOUSE_CLICK;
		}
		else if (t==5) {
			result = com.rennonex.input.event.MouseEvent.MOUSE_DRAG;
		}
		else if (t==4) {
			result = com.rennonex.input.event.MouseEvent.MOUSE_MOVE;
		}
		else if (t==2) {
			result = com.rennonex.input.event.MouseEvent.MOUSE_DOWN;
		}
		else if (t==3) {
			result = com.rennonex.input.event.MouseEvent.MOUSE_UP;
		}

		return result;
	}

	public static byte fromMouseEventId(int mouseID) {
		int result = -1;
		if (mouseID==com.rennonex.input.event.MouseEvent.MOUSE_CLICK) {
			result = 1;
		}
		else if (mouseID==com.rennonex.input.event.MouseEvent.MOUSE_DRAG) {
			result = 5;
		}
		else if (mouseID==com.rennonex.input.event.MouseEvent.MOUSE_MOVE) {
			result = 4;
		}
		else if (mouseID==com.rennonex.input.event.MouseEvent.MOUSE_DOWN) {
			result = 2;
		}
		else if (mouseID==com.rennonex.input.event.MouseEvent.MOUSE_UP) {
			result = 3;
		}
		else {
			Check.check(false, "Unknown mouse event ("+mouseID+")");
		}

		// An unknown input code leaves -1, which gives the byte -1 if Check.check returns.
		return(byte) result;
	}

	@Override
	public int getSize(int nOfSeconds) {
		return getLength();
	}

	@Override
	public void writeTo(byte[] data, int of, int nOfSeconds) {
		CodecUtils.writeInt(x,data,of);
		CodecUtils.writeInt(y,data,of+4);
		CodecUtils.writeInt(z,data,of+8);
	}

	@Override
	public void readFrom(byte[] data, int off, int len) {
		x = CodecUtils.readInt(data, off);
		y = CodecUtils.readInt(data, off+4);
		z = CodecUtils.readInt(data, off+8);
	}

	@Override
	public int getVersion() {
		return 1;
	}

	public com.rennonex.input.event.MouseEvent toEvent() {
		return new com.rennonex.input.event.MouseEvent(toMouseEventId(getType()),x,y,z);
	}

	@Override
	public String toString() {
		StringBuilder bb = new StringBuilder();
		bb.append("RecordingEventMouse [");
		bb.append((int) getType());
		bb.append(" ");
		bb.append(x);
		bb.append(" ");
		bb.append(y);
		bb.append(" ");
		bb.append(z);
		bb.append("]");
		return bb.toString();
	}
}
