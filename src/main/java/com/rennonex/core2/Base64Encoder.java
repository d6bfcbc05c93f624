/*
 * Encodes bytes as standard Base64 text: each byte is shifted into an accumulator, every full 6
 * bits becomes one alphabet character, and zero bytes pad the input to a multiple of three.
 */
package com.rennonex.core2;

public class Base64Encoder {
    public static String encode(byte[] data) {
    	String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789+/";
        int padbytes = (3 - data.length % 3) % 3;
        // Four characters per started three-byte group: 4 bytes give 2 groups, so 8 characters.
        char[] s = new char[3 * ((data.length + 2) / 3) / 3 * 4];
        int accu = 0; int pos = 0; int idx = 0;
        for (int i = 0; i < data.length + padbytes; i++ ) {
        	int d = i >=  data.length ? 0 : data[i] & 0xFF;
        	accu = accu << 8 | d;
        	pos += 8;
        	while(pos >= 6) {
        		pos -= 6;
        		int val = accu >> pos & 0x3F;
        		s[idx++] = base.charAt(val);
        	}
        }
        // Turns the trailing characters made only from pad bits into '='.
        for ( int i = 0; i < padbytes; i++) s[idx-1-i] = '=';
        return new String(s);
    }
}
