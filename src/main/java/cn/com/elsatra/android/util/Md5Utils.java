/*
 * Offers two ways to turn an MD5 digest into a 32-character lowercase hex string: a nibble table
 * lookup over raw bytes, and Integer.toHexString with zero padding over a string's bytes.
 */
package cn.com.elsatra.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	/**
	 * Returns null if the digest cannot be built. Each byte yields two characters, the high nibble
	 * first; byte 0xA3 (-93) gives 'a' then '3', because >>> 4 & 0xf strips the sign-extended
	 * bits.
	 */
	public static String toMd5Hex(byte[] data) {
		String s = null;

		final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f'};
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(data);
			byte[] md = mdTemp.digest();
			char[] str = new char[md.length * 2];
			int k = 0;
			// 16 is the fixed length of an MD5 digest, which matches md.length.
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
    public static String md5String(String str)throws NoSuchAlgorithmException {
        MessageDigest messageDigest = null;
        messageDigest = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so non-ASCII input hashes to different
        // values under different default charsets.
        messageDigest.update(str.getBytes());     
        byte buffer[] = messageDigest.digest();
        StringBuffer strBuf = new StringBuffer();
        for(int i = 0; i < buffer.length; i++) {
            // Pads bytes below 0x10 with a leading zero, so 0x07 becomes "07" rather than "7" and
            // the output stays 32 characters.
            if((buffer[i] & 0xff) < 0x10)
                strBuf.append("0" + Integer.toHexString(buffer[i] & 0xff));
            else
                strBuf.append(Integer.toHexString(buffer[i] & 0xff));
        }
        return strBuf.toString();
    }
}
