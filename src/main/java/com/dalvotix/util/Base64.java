/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet with '='
 * padding. encode turns each 3 bytes into 4 characters, pads the tail and puts a space after every
 * 15 groups. decode skips whitespace and control characters between 4-character groups and stops
 * at the first padding character. decodeChar maps a character to its 6-bit value for decode.
 */
package com.dalvotix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {
	/**
	 * The index in this array is the 6-bit value, for example 0 is 'A', 26 is 'a' and 62 is '+'.
	 */
	private static final char legalChars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * returns an integer from 0 to 63 corresponding to a legal base64 character
	 */
	private static int decodeChar(char ch) {
		int t = 0;
		// Example: 'a' gives 97 - 97 + 26 = 26 and '5' gives 53 - 48 + 52 = 57.
		if (ch >= 'A' && ch <= 'Z') t = (int) ch - 65;
		else if (ch >= 'a' && ch <= 'z') t = (int) ch - 97 + 26;
		else if (ch >= '0' && ch <= '9') t = (int) ch - 48 + 26 + 26;
		else {
			switch (ch) {
				case '+':
					t = 62;
					break;
				case '/':
					t = 63;
					break;
				// Padding decodes as 0, so it adds only zero bits to the group.
				case '=':
					t = 0;
					break;
				default:
					// Any character outside the alphabet and '=' throws, which aborts the whole
					// decode.
					throw new RuntimeException("unexpected code: " + ch);
			}
		}

		return t;
	}

	/**
	 * Encodes bytes into legal characters in the Base64 encoding scheme.
	 * 将原始数据编码为base64编码
	 */
	public static String encode(byte[] data) {
		int start = 0;
		int len = data.length;
		// Preallocates len * 3 / 2 chars, a little more than the 4/3 ratio of the output.
		StringBuffer buf = new StringBuffer(data.length * 3 / 2);

		// end = len - 3 keeps the loop to full 3-byte groups. Empty input skips every branch and
		// returns "".
		int end = len - 3;
		int i = start;
		int n = 0;

		while (i <= end) {
			// Example: bytes 'M','a','n' give d = 0x4D616E, with 6-bit indices 19, 22, 5, 46,
			// which produce "TWFu".
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[i + 1]) & 0x0ff) << 8)
					| (((int) data[i + 2]) & 0x0ff);

			buf.append(legalChars[(d >> 18) & 63]);
			buf.append(legalChars[(d >> 12) & 63]);
			buf.append(legalChars[(d >> 6) & 63]);
			buf.append(legalChars[d & 63]);

			i += 3;

			// a space after every 15 groups
			if (n++ >= 14) {
				n = 0;
				buf.append(" ");
			}
		}

		// Two bytes remain: 16 bits fill three characters and one '=' pads the group.
		if (i == start + len - 2) {
			int d = ((((int) data[i]) & 0x0ff) << 16)
					| ((((int) data[i + 1]) & 255) << 8);

			buf.append(legalChars[(d >> 18) & 63]);
			buf.append(legalChars[(d >> 12) & 63]);
			buf.append(legalChars[(d >> 6) & 63]);
			buf.append("=");
		} else if (i == start + len - 1) {
			int d = (((int) data[i]) & 0x0ff) << 16;

			buf.append(legalChars[(d >> 18) & 63]);
			buf.append(legalChars[(d >> 12) & 63]);
			buf.append("==");
		}

		return buf.toString();
	}

	private static void decodeTo(String s, OutputStream out) throws IOException {
		int i = 0;
		int len = s.length();

		while (true) {
			// Skips any char up to and including space, so the spaces encode inserts are ignored.
			while (i < len && s.charAt(i) <= ' ')
				i++;

			if (i == len) break;

			// Every group needs four characters after the skipped whitespace. A shorter tail
			// throws StringIndexOutOfBoundsException.
			int tri = (decodeChar(s.charAt(i)) << 18)
					+ (decodeChar(s.charAt(i + 1)) << 12)
					+ (decodeChar(s.charAt(i + 2)) << 6)
					+ (decodeChar(s.charAt(i + 3)));

			out.write((tri >> 16) & 255);
			// '=' in the third position means the group held one byte. '=' in the fourth means two
			// bytes. Either one ends decoding.
			if (s.charAt(i + 2) == '=') break;
			out.write((tri >> 8) & 255);
			if (s.charAt(i + 3) == '=') break;
			out.write(tri & 255);

			i += 4;
		}
	}

	/**
	 * Decodes a string from Base64 format.
	 * 将base64编码的数据转化成原始数据.
	 * 
	 * @param s
	 *            a Base64 String to be decoded.
	 * @return the decoded bytes.
	 * @throws RuntimeException
	 *             if the input contains a character outside the Base64 alphabet.
	 */

	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeTo(s, bos);
		} catch (IOException e) {
			// Writing to a ByteArrayOutputStream is not expected to fail. Any IOException is
			// rethrown unchecked and without its cause.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}
}
