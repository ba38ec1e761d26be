package com.bradavex.starcool.log.utils;

import java.io.UnsupportedEncodingException;

/**
 * Conversions between hex text, bytes, numbers and binary text used by the telegram commands.
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex of the bytes, two digits each.
     */
    public static String asHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return builder.toString();
    }

    /**
     * Bytes of hex text, two digits each.
     */
    public static byte[] hexStringToByteA(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Hex of the text's characters, e.g. "##" gives "2323".
     */
    public static String stringToHex(String text) throws UnsupportedEncodingException {
        return asHex(text.getBytes("ISO-8859-1"));
    }

    /**
     * Text whose characters the hex gives; zero bytes (padding) are left out.
     */
    public static String unHex(String hex) {
        StringBuilder builder = new StringBuilder();
        for (byte b : hexStringToByteA(hex)) {
            if (b != 0) {
                builder.append((char) (b & 0xFF));
            }
        }
        return builder.toString().trim();
    }

    public static int hexToDecimal(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Upper-case hex of the number with no leading zeros.
     */
    public static String findHex(int value) {
        return Integer.toHexString(value).toUpperCase();
    }

    /**
     * The hex number as binary text, padded with zeros to the given number of bits.
     */
    public static String getBinaryNo(String hex, int bits) {
        StringBuilder binary = new StringBuilder(Integer.toBinaryString(Integer.parseInt(hex, 16)));
        while (binary.length() < bits) {
            binary.insert(0, '0');
        }
        return binary.toString();
    }

    /**
     * A binary number is negative when its highest bit is set.
     */
    public static boolean isNegativeHex(String binary) {
        return binary.charAt(0) == '1';
    }

    /**
     * Two's complement of the binary text: the bits are inverted and one is added.
     */
    public static String findTwoscomplement(StringBuffer binary) {
        int n = binary.length();
        int i = n - 1;
        while (i >= 0 && binary.charAt(i) != '1') {
            i--;
        }
        for (int k = i - 1; k >= 0; k--) {
            binary.setCharAt(k, binary.charAt(k) == '1' ? '0' : '1');
        }
        return binary.toString();
    }

    public static String binaryToHex(String binary) {
        return Integer.toHexString(Integer.parseInt(binary, 2)).toUpperCase();
    }
}
