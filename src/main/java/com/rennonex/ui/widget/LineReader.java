/*
 * Decodes a byte stream into characters and lines, choosing single-byte, UTF-16LE, UTF-16BE or
 * UTF-8 from a byte order mark seen on the first read. read() refills a 256-byte buffer and
 * returns one code point per call, and readLine and the array reads are built on it.
 */
package com.rennonex.ui.widget;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class LineReader extends Reader {

	InputStream	input;
	byte[]		buffer;
	int			bufferLength;
	int			bufferPos;
	/**
	 * Zero until the first read() looks for a byte order mark, then 1 to 4 as listed there.
	 */
	int			encoding;
	boolean		afterCR;

	public LineReader(InputStream input) {
		this.input = input;
		this.buffer = new byte[256];
		this.bufferLength = 0;
		this.bufferPos = 0;
		this.encoding = 0;
		this.afterCR = false;
	}

	public String readLine() throws IOException {
		int ch = read();
		// afterCR makes a CRLF pair end a single line even when it is split across calls: "a\r\nb"
		// yields "a" then "b", while "a\n\nb" yields "a", "" and "b".
		if ((ch == '\n') && afterCR) {
			ch = read();
		}
		if (ch < 0) {
			return null;
		}
		StringBuffer line = new StringBuffer();
		while (ch != '\r' && ch != '\n' && ch >= 0) {
			line.append((char) ch);
			ch = read();
		}
		afterCR = (ch == '\r');
		return line.toString();
	}

	@Override
	public void close() throws IOException {
		input.close();
	}

	@Override
	public int read() throws IOException {
		// Refills once fewer than 10 bytes remain, moving the unread bytes to the front first.
		if (bufferPos + 10 > bufferLength) {
			if (bufferPos > 0) {
				System.arraycopy(buffer, bufferPos, buffer, 0, bufferLength - bufferPos);
				bufferLength -= bufferPos;
				bufferPos = 0;
			}
			while (true) {
				// Loops until read returns -1 at end of stream, or 0 once the buffer is full and
				// zero bytes are requested.
				int more = input.read(buffer, bufferLength, buffer.length - bufferLength);
				if (more <= 0) {
					break;
				}
				bufferLength += more;
			}
		}
		// encoding from the byte order mark: 1 single byte, 2 UTF-16LE, 3 UTF-16BE, 4 UTF-8
		if (encoding == 0) {
			if (bufferLength >= 2 && buffer[0] == (byte) 255 && buffer[1] == (byte) 0xFE) {
				encoding = 2;
				bufferPos = 2;
			} else if (bufferLength >= 2 && buffer[0] == (byte) 0xFE && buffer[1] == (byte) 255) {
				encoding = 3;
				bufferPos = 2;
			} else if (bufferLength >= 3 && ((buffer[0] & 255) == 239 && (buffer[1] & 255) == 187 && (buffer[2] & 255) == 191)) {
				encoding = 4;
				bufferPos = 3;
			} else {
				encoding = 1;
			}
		}
		int ch;
		switch (encoding) {

		case 1:
			if (bufferPos < bufferLength) {
				ch = buffer[bufferPos++] & 255;
				// byte 0x80 is read as the euro sign
				return ((ch == 128) ? 8364 : (int) ch & 0xFF);
			}
			break;

		case 2:
			if (bufferPos + 1 < bufferLength) {
				ch = buffer[bufferPos++] & 255;
				ch += (buffer[bufferPos++] & 255) << 8;
				return ch;
			}
			break;

		case 3:
			if (bufferPos + 1 < bufferLength) {
				ch = (buffer[bufferPos++] & 255) << 8;
				ch += buffer[bufferPos++] & 255;
				return ch;
			}
			break;

		case 4:
			if (bufferPos < bufferLength) {
				ch = buffer[bufferPos++] & 255;
				int toDo = 0;
				// The lead byte's high bits give the number of continuation bytes, and each one
				// adds 6 bits: 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
				if ((ch & 0xE0) == 192) {
					ch &= 31;
					toDo = 1;
				} else if ((ch & 0xF0) == 224) {
					ch &= 15;
					toDo = 2;
				} else if ((ch & 0xF8) == 240) {
					ch &= 7;
					toDo = 3;
				} else if ((ch & 0xFC) == 248) {
					ch &= 3;
					toDo = 4;
				} else if ((ch & 0xFE) == 252) {
					ch &= 1;
					toDo = 5;
				}
				for (int i = 0; i < toDo; i++) {
					if (bufferPos < bufferLength) {
						ch = (ch << 6) | (buffer[bufferPos++] & 255 & 0x3F);
					}
				}
				return ch;
			}
			break;

		default:
			break;
		}
		return -1;
	}

	@Override
	public int read(char[] cbuf) throws IOException {

		return read(cbuf, 0, cbuf.length);
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {

		int count;
		for (count = 0; count < len; count++) {
			int c = read();
			if (c >= 0) {
				// Values above 0xFFFF keep only their low 16 bits.
				cbuf[off + count] = (char) (c & 65535);
			} else {
				return ((count == 0) ? -1 : count);
			}
		}
		return count;
	}

}
