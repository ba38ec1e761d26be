/*
 * Converts non-negative ints to and from a positional base-52 string, where each digit's value is
 * its index in the baseDigits table.
 */
package com.jalvalia.android.utils;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Base52 encoder using the digits 0-9 and the upper- and lowercase consonants.
 */
public class Base52Encoder {

    private static final char[] baseDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'B', 'C', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'X', 'Y', 'Z', 'b', 'c', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'p', 'q', 'r', 's', 't', 'v', 'w', 'x', 'y', 'z' };

    public static String encode(int decimalNumber) {

        StringBuilder tempVal = new StringBuilder() ;

        tempVal.append(decimalNumber == 0 ? "0" : "");

        // Digits come out least significant first, so each one is inserted at the front: for 60,
        // 60 % 52 = 8 gives '8', then 60 / 52 = 1 gives '1', producing "18".
        while (decimalNumber != 0) {
            int mod = decimalNumber % baseDigits.length;
            tempVal.insert(0, baseDigits[mod]);
            decimalNumber = decimalNumber/baseDigits.length;
        }

        return tempVal.toString();
    }

    public static int decode(final String number) {

        int returnValue = 0, multiplier = 1;

        // Walks from the last character, weighting each digit's table index by a growing power of
        // 52: "18" gives 8 * 1 + 1 * 52 = 60.
        for (int iterator = number.length(); iterator > 0; iterator--) {
            returnValue += ArrayUtils.indexOf(baseDigits, number.charAt(iterator-1)) * multiplier;
            multiplier = multiplier * baseDigits.length;
        }

        return returnValue;
    }
}
