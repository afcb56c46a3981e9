/*
 * Hashes text with MD5 over its UTF-8 bytes and returns 32 uppercase hex digits.
 */
package com.syririx.yzonlinesdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * UTF-8字节的MD5，十六进制大写
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sBuilder = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0..255, so byte -1 becomes FF
				// rather than FFFFFFFF.
				sBuilder.append(String.format("%02X", b & 0xff));
			}
			return sBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
