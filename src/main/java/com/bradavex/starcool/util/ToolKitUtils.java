/*
 * Converts temperature, pressure and resistance as strings in and strings out, and checks
 * text-field input with regexes. The plain converters reject empty text and a lone "." (all but
 * the resistance ones also reject "-"), then parse, apply the formula and round; unparseable input
 * gives "". The two refrigerant methods share one coefficient table per refrigerant type and use
 * inverse formulas. They reuse the plain converters for Fahrenheit and PSI, and the bar/PSI
 * results are rounded through round.
 */
package com.bradavex.starcool.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ToolKitUtils {


    /**
     * Convert Celcius to F
     *
     * @param celsiusStr
     * @return
     */
    public static String convertCelsiusToFarenheit(String celsiusStr) {
        // celsiusStr must be non-null, because equalsIgnoreCase runs before the empty check.
        // Example: "37" gives 37*9/5+32 = 98.6, and Math.round makes it "99".
        String farenStr = "";
        if (!celsiusStr.equalsIgnoreCase(".") && !celsiusStr.equalsIgnoreCase("-") && !TextUtils.isEmpty(celsiusStr)) {
            try {
                float celsius = Float.parseFloat(celsiusStr);
                float faren = (((celsius * 9) / 5) + 32);
                farenStr = String.valueOf(String.valueOf(Math.round(faren)));
                return farenStr;
            } catch (NumberFormatException e) {
                return farenStr;
            }
        }
        return farenStr;
    }

    /**
     * Convert F to Celcius
     *
     * @param farenString
     * @return
     */
    public static String convertFarenheitToCelsius(String farenString) {
        String celcius = "";
        if (!farenString.equalsIgnoreCase(".") && !farenString.equalsIgnoreCase("-") && !TextUtils.isEmpty(farenString)) {
            try {
                float farenHeat = Float.parseFloat(farenString);
                // Rounds to whole degrees, e.g. "-40" gives 5*(-72)/9 = "-40" and "14" gives
                // "-10". convertTemeratureToPressureBarPSI inherits this rounding for Fahrenheit
                // input.
                float cel = 5 * (farenHeat - 32) / 9;
                celcius = String.valueOf(Math.round((double) cel));
                return celcius;
            } catch (NumberFormatException e) {
                return celcius;
            }
        }
        return celcius;
    }

    public static String convertResistToTemperature(String resistnceStr) {
        String tempStr = "";
        Double tempr;
        if (!resistnceStr.equalsIgnoreCase(".") && !TextUtils.isEmpty(resistnceStr)) {
            try {
                Double resistance = Double.parseDouble(resistnceStr);
                // Takes the reciprocal of a cubic polynomial in ln(resistance), subtracts 273.15
                // and rounds to a whole number. "-" is not rejected up front, but parseDouble
                // throws on it, so the result is still "". A negative resistance makes the log
                // NaN, and Math.round(NaN) gives "0".
                tempr = Math.pow(0.00111243 + (0.000238598 * Math.log(resistance)) - (0.000000370773 * Math.pow(Math.log(resistance), 2)) + (0.0000000965837 * Math.pow(Math.log(resistance), 3)), -1.0) - 273.15;
                tempStr = String.valueOf(Math.round(tempr));
                return tempStr;
            } catch (NumberFormatException e) {
                return tempStr;
            }
        }
        return tempStr;
    }

    /**
     * Convert Celcius to resistance
     *
     * @param celsiusStr
     * @return
     */
    public static String convertCelsiusToResistance(String celsiusStr) {
        String resitanceStr = "";
        if (!celsiusStr.equalsIgnoreCase(".") && !TextUtils.isEmpty(celsiusStr)) {
            try {
                float celcius = Float.parseFloat(celsiusStr);
                // With T = celsius + 273.15, these three statements build -1.353147E7/T³ +
                // 768.7704/T² + 4352.589/T − 4.886398 and exponentiate the sum. The result is
                // rounded to a whole number.
                double resistance = Math.pow(celcius + 273.15d, -3.0d) * -1.353147E7d;
                resistance += Math.pow(celcius + 273.15d, -2.0d) * 768.7704d;
                resistance = Math.exp(resistance + (Math.pow(celcius + 273.15d, -1.0d) * 4352.589d) - 4.886398d);
                resitanceStr = String.valueOf(Math.round(resistance));
                return resitanceStr;
            } catch (NumberFormatException e) {
                return resitanceStr;
            }
        }
        return resitanceStr;
    }

    /**
     * Negative places throw. new BigDecimal(double) keeps the exact binary value, so HALF_UP
     * applies to that value: round(2.675, 2) gives 2.67, because 2.675 is stored slightly below
     * itself. NaN or infinity makes the constructor throw NumberFormatException. The callers in
     * this class call round inside their NumberFormatException handlers.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static boolean isNumberWith1DecimalsRegex(String string) {
        // Every part of both patterns is optional, so "", "-" and "." all match. With a dot, the
        // pattern allows a sign, up to three digits and at most one decimal, so "123.4" passes and
        // "12.34" fails.
        if (string.contains(".")) {
            return string.matches("[-+]?[0-9]?[0-9]?[0-9]?\\.?[0-9]?");
        } else {
            return string.matches("[-+]?[0-9]?[0-9]?[0-9]?");
        }
    }

    public static boolean isNumberWithNoDecimalsRegex(String string) {
        // A string containing "-" may have only two digits, so "-99" passes and "-100" fails.
        // Otherwise up to three digits are allowed, e.g. "+123". An empty string matches.
        if (string.contains("-")) {
            return string.matches("[-+]?[0-9]?[0-9]?");
        } else {
            return string.matches("[-+]?[0-9]?[0-9]?[0-9]?");
        }
    }


    /**
     * As the pressure bar / Psi 7 digits
     *
     * @param string
     * @return
     */
    public static boolean isNumberWithOnlySevenDigitRegex(String string) {
        // Matches zero to seven digits with no sign or dot, so "" matches and "12345678" does not.
        return string.matches("[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?");
    }

    public static String removeLastChar(String s) {
        // s must be non-empty. A two-character string containing "-", such as "-5", becomes "",
        // where dropping one character would leave "-". Any other string loses its last character.
        if (s.length() == 2 && s.contains("-")) {
            return s.substring(0, s.length() - 2);
        } else {
            return s.substring(0, s.length() - 1);
        }
    }


    /**
     * Saturation temperature of the refrigerant R134A / R513A from the pressure in bar.
     * tSat(°C) = c(1) / (Log(p(bar) + 1) + b(1)) + a(1)
     * R513A coefficients:
     * a(1) = -253.02614031884
     * b(1) = -9.95282756307414
     * c(1) = -2220.77015557689
     * R134A coefficients:
     * a(1) = -246.8415559
     * b(1) = -10.02612429
     * c(1) = -2210.34202
     *
     * @param barStr
     * @param isCelcius
     * @param refrigerantType Constants.REFRIGERANT_TYPE_R134A or REFRIGERANT_TYPE_R513A
     * @return
     */
    public static String convertPressureBarToTemperatureInCelciusFareinheit(final String barStr, boolean isCelcius, int refrigerantType) {
        String celcius = "";
        double tSat = 0.0d;
        double a1=0.0,b1=0.0,c1=0.0;
        // An unmatched refrigerantType leaves all three coefficients at 0, and the Celsius result
        // is then "0" for any parsed input.
        switch (refrigerantType){
            case Constants.REFRIGERANT_TYPE_R134A:
                a1 = -246.8415559d;
                b1 = -10.02612429d;
                c1 = -2210.34202d;
                break;
            case Constants.REFRIGERANT_TYPE_R513A:
                a1 = -253.02614031884d;//(a)
                b1 = -9.95282756307414d;//b)
                c1 = -2220.77015557689d;//c)
                break;
        }

        if (!barStr.equalsIgnoreCase(".") && !barStr.equalsIgnoreCase("-") && !TextUtils.isEmpty(barStr)) {
            try {
                float bar = Float.parseFloat(barStr);
                // Math.log is the natural logarithm. Example for R134A with "1": ln 2 = 0.6931,
                // and -2210.342/(0.6931 − 10.0261) = 236.83. Adding -246.84 gives -10.01, so the
                // result is "-10".
                tSat = c1 / (Math.log(1 + bar) + b1) + a1;
                celcius = String.valueOf(Math.round(tSat));
            } catch (NumberFormatException e) {
                celcius = "";
            }

        }

        // The Fahrenheit branch converts the unrounded tSat, not the rounded Celsius string, so
        // the value is rounded only once.
        if (isCelcius) {
            return celcius;
        } else if (!TextUtils.isEmpty(barStr) && !barStr.equalsIgnoreCase("-")) {
            return convertCelsiusToFarenheit(String.valueOf(tSat));
        }
        return "";
    }

    public static String convertBarToPSI(String barStr) {
        float bar;
        double psi;
        String psiStr = "";
        if (!barStr.equalsIgnoreCase(".") && !barStr.equalsIgnoreCase("-") && !TextUtils.isEmpty(barStr)) {
            try {
                Float barDouble = Float.parseFloat(barStr);
                bar = barDouble;
                // Example: "2" bar gives 2*14.5038 = 29.0076, which round stores as "29.0".
                psi = bar * 14.5038;
                psiStr = String.valueOf(ToolKitUtils.round(psi, 1));
                return psiStr;
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return psiStr;
    }

    public static String convertPSIToBar(String psiString) {
        double bar;
        float psi;
        String barStr = "";
        if (!psiString.equalsIgnoreCase(".") && !psiString.equalsIgnoreCase("-") && !TextUtils.isEmpty(psiString)) {
            try {

                Float psiDouble = Float.parseFloat(psiString);
                psi = psiDouble;
                // Example: "29" psi gives 29/14.5038 = 1.9995, which becomes "2.0".
                bar = psi / 14.5038;
                barStr = String.valueOf(ToolKitUtils.round(bar, 1));
                return barStr;
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return barStr;
    }

    /**
     * Get Refrigerent Pressure in PSI/BAR
     * T : Celcius / Farenheit
     *
     * @param temprature
     * @param isFareinheit
     * @param isBar
     * @param refrigerantType Constants.REFRIGERANT_TYPE_R134A or REFRIGERANT_TYPE_R513A
     * @return
     */
    public static String convertTemeratureToPressureBarPSI(String temprature, Boolean isFareinheit, Boolean isBar, int refrigerantType) {
        String barStr = "";
        double bar = 0.0d;
        double a1=0.0,b1=0.0,c1=0.0;
        // Uses the same coefficient table as the bar-to-temperature method; the formula below
        // solves that saturation equation for pressure.
        switch (refrigerantType){
            case Constants.REFRIGERANT_TYPE_R134A:
                a1 = -246.8415559d;
                b1 = -10.02612429d;
                c1 = -2210.34202d;
                break;
            case Constants.REFRIGERANT_TYPE_R513A:
                a1 = -253.02614031884d;//(a)
                b1 = -9.95282756307414d;//b)
                c1 = -2220.77015557689d;//c)
                break;
        }

        String pressure = temprature;
        // Fahrenheit input is first rounded to whole Celsius degrees, e.g. "14" becomes "-10".
        // From here on, pressure holds a Celsius string.
        if (isFareinheit) {
            pressure = convertFarenheitToCelsius(temprature);
        }
        //T in Celcius
        //Pbar = exp(c1/(T-a1)-b1)-1
        if (!pressure.equalsIgnoreCase(".") && !pressure.equalsIgnoreCase("-") && !TextUtils.isEmpty(pressure)) {
            try {
                float celcius = Float.parseFloat(pressure);
                // Example for R134A at -10 °C: -2210.342/236.842 = -9.3325, and adding 10.0261
                // gives 0.6936. exp of that minus 1 is 1.001, stored as "1.0", which reverses the
                // bar example above.
                bar = (Math.exp((c1 / (celcius - a1)) - b1)) - 1;
                barStr = String.valueOf(ToolKitUtils.round(bar, 1));

            } catch (NumberFormatException e) {
                barStr = "";
            }

        }

        // For PSI the unrounded bar value is passed on, so rounding happens once, inside
        // convertBarToPSI: 1.001 bar becomes "14.5".
        if (isBar) {
            return barStr;
        } else if (!TextUtils.isEmpty(pressure) && !pressure.equalsIgnoreCase("-")) {
            return convertBarToPSI(String.valueOf(bar));
        }
        return "";
    }
}
