/*
 * Converts between byte arrays and standard Base64 text using an A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. encode packs three bytes into a 24-bit value and emits four 6-bit characters.
 * decodeInto reverses this one four-character group at a time through decodeChar, skipping the
 * whitespace that encode inserts.
 */
package com.torravex.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class Base64Codec{

	private static final char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	
	/**
	 * Trailing bytes are handled after the loop. For a 5-byte input, end is 2, so the loop encodes
	 * bytes 0 to 2 and leaves i at 3. The two-byte branch then emits three characters and one '='.
	 */
	public static String encode(final byte[] data) {
        final int len = data.length;
        final StringBuffer out = new StringBuffer(data.length * 3 / 2);        
        final int end = len - 3;
        int i = 0;
        int n = 0;        
        while (i <= end) {
            int d = ((((int)data[i]) & 0x0ff) << 16)
                         | ((((int)data[i+1]) & 0x0ff) << 8)
                         | (((int)data[i+2]) & 0x0ff);            
            out.append(alphabet[(d >> 18) & 63]);
            out.append(alphabet[(d >> 12) & 63]);
            out.append(alphabet[(d >> 6) & 63]);
            out.append(alphabet[d & 63]);            
            i += 3;            
            // n counts groups since the last space. It is 14 on the 15th group, so a space follows
            // every 60 output characters.
            if (n++ >= 14) {
                n = 0;
                out.append(" ");
            }            
        }        
        if (i == data.length - 2) {
            int d = ((((int)data[i]) & 0x0ff) << 16)
                         |  ((((int)data[i+1]) & 0x0ff) << 8);
            out.append(alphabet[(d >> 18) & 63]);
            out.append(alphabet[(d >> 12) & 63]);
            out.append(alphabet[(d >> 6) & 63]);
            out.append("=");
        }
        else if (i == data.length - 1){
            int d = (((int)data[i]) & 0x0ff) << 16;
            out.append(alphabet[(d >> 18) & 63]);
            out.append(alphabet[(d >> 12) & 63]);
            out.append("==");
        }        
        return out.toString();
    }
	
	private static int decodeChar(final char c) {
        int i;
        if( c >= 'A' && c <= 'Z') {
            i = c - 'A';
        }
        else if( c >= 'a' && c <= 'z') {
            i = c - 'a' + 26;
        }
        else if( c >= '0' && c <= '9') {
            i = c - '0' + 26 + 26;
        }
        else {
            switch( c ) {
				case '+': i = 62; break;
				case '/': i = 63; break;
				// Padding decodes as zero so the shift arithmetic still works. decodeInto stops
				// before writing the bytes those zeros fill.
				case '=': i = 0; break;
				default: throw new RuntimeException( "unexpected code: " + c );
            }
        }        
        return i;
    }
	
	public static byte[] decode(final String s) {        
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();        
        try {
            decodeInto(s, bos);
        }
        catch (IOException e) {
            throw new RuntimeException();
        }        
        final byte[] res = bos.toByteArray();        
        try {
            bos.close();
        }
        catch (IOException e) {
        	System.out.println("Base64 Error while decoding BASE64: " + e.toString());//ignore this error            
        }        
        return res;
    }
	
	private static void decodeInto(final String s, final OutputStream bos) throws IOException {        
        int i = 0;
        final int len = s.length();        
        while (true) {            
            // Characters at or below the space code are skipped only between groups. Each group's
            // four characters must therefore be contiguous and present, or charAt throws.
            while (i < len && s.charAt(i) <= ' ') {
                ++i;
            }            
            if (i == len){
                break;
            }            
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i+1)) << 12)
                    + (decodeChar(s.charAt(i+2)) << 6)
                    + (decodeChar(s.charAt(i+3)));            
            bos.write((tri >> 16) & 255);            
            // '=' in the third position means the group carried one byte, and in the fourth
            // position two bytes. Decoding ends at the first padded group, and any later text is
            // ignored.
            if (s.charAt(i+2) == '=')
            {
                break;
            }            
            bos.write((tri >> 8) & 255);            
            if (s.charAt(i+3) == '=')
            {
                break;
            }            
            bos.write(tri & 255);            
            i += 4;
        }
    }
	
}
