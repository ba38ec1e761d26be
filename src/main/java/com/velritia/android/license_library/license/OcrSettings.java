/*
 * Holds shared paths and a check-digit test for 11-character codes. WORKING_DIR is the external
 * storage root from which LicenseUtils builds its file paths. checkDigit maps each character to
 * its index in a fixed alphabet, weights the first ten by powers of two, and compares the sum
 * taken modulo 11, then modulo 10, with the value of the eleventh character.
 */
package com.velritia.android.license_library.license;

import android.os.Environment;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public class OcrSettings {
    public static final String[] WHITE_LIST_EXTENSIONS = {
            new String(new byte[] {}),
            new String(new byte[] {}),
            new String(new byte[] {})
    };

    public static final String BASE_DIR = System.getProperty(new String(new byte[] {})) + File.separator;
    /**
     * Not final, but LicenseUtils builds its static final paths from it when that class loads, so
     * a later change does not reach them.
     */
    public static String WORKING_DIR = Environment.getExternalStorageDirectory().getPath();

    /**
     * A symbol's value is its position here: digits 0 to 9, 'A' 10, 'B' 12.
     */
    private static final Character[] zbar_alphabet = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', '?', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            '?', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', '?',
            'V', 'W', 'X', 'Y', 'Z',};

    private static final Map<Character, Integer> char2num;

    //fill map: symbol -> position in the alphabet
    static
    {
        Map<Character, Integer> aMap = new Hashtable<>();
        Integer num = 0;
        for (Character ch: zbar_alphabet)
        {
            // Later duplicates overwrite earlier entries, so '?' ends mapped to 33, its last
            // position.
            aMap.put(ch, num);
            ++num;
        }
        char2num = Collections.unmodifiableMap(aMap);
    }

    /**
     * Returns false for null, wrong length, unknown characters or a mismatch; any exception inside
     * also gives false.
     */
    public static boolean checkDigit(String ocrNumber)
    {
        Character ch_checked;
        Integer sum = 0;
        Integer x = 0, num, num_checked;
        char[] ch_all;

        try {
            //ocrNumber can't be null
            if (ocrNumber == null)
                return  false;
            //length of ocrNumber must be 11
            if (ocrNumber.length() != 11)
                return  false;

            //check num
            ch_checked  = ocrNumber.charAt(10); //from 0
            ch_all = ocrNumber.substring(0, 10).toCharArray();

            for (char ch: ch_all) {
                //get symbol value
                num = char2num.get(ch);
                //unknown symbol - code is null - return false
                if (num == null)
                    throw new Exception();
                //sum - subtotal by order: 1 2 4 8 16 32 64 128 256 512
                sum += num * (1<<x);
                ++x;
            }

            //calculate
            num = (sum % 11) % 10;
            //get value of checked symbol
            num_checked = char2num.get(ch_checked);

            //compare
            return num.intValue() == num_checked.intValue();
        } catch (Exception ignore) {
            return false;
        }
    }
}
