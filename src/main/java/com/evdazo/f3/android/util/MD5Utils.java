/*
 * Hex-encodes MD5 digests of UTF-8 text; the signature form first flattens a parameter map into a
 * single string.
 */
package com.evdazo.f3.android.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

	/**
	 * 32位小写MD5
	 */
	public static String stringToMD5(String string) {
		try {
			return md5(string);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 参数按key排序，拼成 key=value&key=value 后取MD5
	 */
	public static String md5Signature(Map<String, String> params) throws NoSuchAlgorithmException {
		StringBuilder builder = new StringBuilder();
		// TreeMap sorts the keys, so insertion order is irrelevant: {userId=m1, client=android} is
		// signed as "client=android&userId=m1". A null key throws.
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return md5(builder.toString());
	}

	private static String md5(String string) throws NoSuchAlgorithmException {
		byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
		// BigInteger(1, ...) reads the digest as positive, and %032x restores leading zero digits
		// that the number alone would drop.
		return String.format("%032x", new BigInteger(1, hash));
	}
}
