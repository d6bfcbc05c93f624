/*
 * Static helpers for the byte and text encoding used by ARMS messages: big-endian 4-byte integers,
 * one-byte-per-character strings, and key/value text joined or split by a delimiter.
 */
package com.rennonex.arms.parsing;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class CodecUtils {
	
	private static final Logger LOG = Check.getChannel("dev.arms");
	
	public final static int readInt(byte[] encodedBytes) {
		return readInt(encodedBytes, 0);
	}
	
	/**
	 * Reads four bytes big-endian. The first byte needs no mask because shifting by 24 pushes its
	 * sign bits out. Bytes 00 00 01 02 give 258.
	 */
	public final static int readInt(byte[] encodedBytes, int offset) {
		// 0xFF = 255 = 11111111
		return (encodedBytes[offset] << 24) + ((encodedBytes[offset + 1] & 0xFF) << 16) + ((encodedBytes[offset + 2] & 0xFF) << 8) + (encodedBytes[offset + 3] & 0xFF);
		
	}
	
	/**
	 * Writes in the order readInt reads, so 258 becomes 00 00 01 02. The array needs four bytes
	 * from fromPos.
	 */
	public final static void writeInt(int val, byte[] data, int fromPos) {
		data[fromPos++] = (byte) (val >>> 24);
		data[fromPos++] = (byte) (val >>> 16);
		data[fromPos++] = (byte) (val >>> 8);
		data[fromPos++] = (byte) val;
	}
	
	public static void writeString(String val, byte[] target, int offset) {
		
		if(val != null) {
			for(int t = 0; t < val.length(); t++) {
				// Keeps only the low eight bits of each char, and target must have room for every
				// char.
				target[offset + t] = (byte) val.charAt(t);
			}
		}
		
	}
	
	
	public final static byte[] toBytes(int val) {
		byte[] bytes = new byte[4];
		writeInt(val, bytes, 0);
		return bytes;
	}
	
	public static String toQueryString(Hashtable ht, String delim) {
		
		if(ht == null) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		
		Enumeration en = ht.keys();
		
		while(en.hasMoreElements()) {
			
			String key = en.nextElement().toString();
			
			// Every pair is prefixed by the delimiter, so {a=1} with ',' gives ',a,1'. Pair order
			// follows the Hashtable enumeration.
			sb.append(delim).append(key).append(delim).append(ht.get(key).toString());
			
		}
		
		return sb.toString();
		
	}
	
	public static String bytesToString(byte[] value, int offset, int length) {
		char[] data = new char[length];
		for(int t = 0; t < data.length; t++) {
			// A negative byte sign-extends, so byte -1 becomes char 0xFFFF rather than 255.
			data[t] = (char) value[t + offset];
		}
		String res = new String(data);
		return res;
	}
	
	/**
	 * 
	 * @param input the text to split, in the form key,value,key,value,...
	 * @param delim the delimiter between keys and values
	 * @return a table of the key/value pairs, or null if none could be read.
	 */
	public static Hashtable parseParams(final String input, final String delim) {
		
		Hashtable res = null;
		
		if(input != null && input.length() != 0) {

			String[] parts = MiscUtil.split(input, delim);

			// An odd part count rejects the whole input, so 'a,1,b' yields null.
			if(parts == null || parts.length == 0 || parts.length % 2 != 0) {
				
				LOG.info("Can't get parameters out of '" + input + "'");
				
			}
			else {
		
				res = new Hashtable();
				
				for(int t = 0; t < parts.length - 1; t = t + 2) {
					
					res.put(parts[t], parts[t + 1]);
					
				}

			}

		}
		
		return res;

	}
	
}
