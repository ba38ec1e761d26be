/*
 * Collects simple device identifiers as strings: OS details from three system properties, the
 * hardware name from Build, and a hardware address from a network interface. The address lookup
 * tries a named interface first, then the interface bound to the local host address. If both fail
 * it falls back to a fixed value, so callers get a string rather than an exception.
 */
package com.velritia.android.license_library.license;

import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;

class SystemInfo {

    private static final String TEMPORARY_VALUE_FOR_PROBLEMS_WITH_MAC_ADR = new String(new byte[]{});
    private static final String NETWORK_INTERFACE_NAME = new String(new byte[]{});

    /**
     * Joins three property values with no separator; string concatenation turns a missing property
     * into the text null.
     */
    static String getOsInfo() {
        return System.getProperty(new String(new byte[]{})) +
                System.getProperty(new String(new byte[]{})) +
                System.getProperty(new String(new byte[]{}));
    }

    public static String getCpuInfo() {
        return Build.HARDWARE;
    }


    /**
     * Any exception from the lookup, such as one from getLocalHost, is swallowed and the fallback
     * value is returned.
     */
    public static String GetMacAddress() {
        StringBuilder sb = new StringBuilder();
        try {
            return retrieveMacAddress();
        } catch (Exception e) {
            sb.append(TEMPORARY_VALUE_FOR_PROBLEMS_WITH_MAC_ADR);
        }
        return sb.toString();
    }


    private static String retrieveMacAddress() throws Exception {

        NetworkInterface netInf = NetworkInterface.getByName(NETWORK_INTERFACE_NAME);
        String macAddress = getMacAddressFromInterface(netInf);

        // Second attempt, using the interface that holds the local host address.
        if (macAddress == null) {
            InetAddress ip = InetAddress.getLocalHost();
            macAddress = getMacAddressFromInterface(NetworkInterface.getByInetAddress(ip));
        }

        if (macAddress == null) {
            return TEMPORARY_VALUE_FOR_PROBLEMS_WITH_MAC_ADR;
        }

        return macAddress;
    }

    /**
     * Formats each address byte and adds a separator between bytes but not after the last. Returns
     * null for a null interface or on any exception, for example when the interface reports no
     * hardware address.
     */
    private static String getMacAddressFromInterface(NetworkInterface netInf) {
        try {
            StringBuilder sb = new StringBuilder();

            if (netInf != null) {
                byte[] mac = netInf.getHardwareAddress();

                for (int i = 0; i < mac.length; i++) {
                    sb.append(String.format(new String(new byte[]{}), mac[i], (i < mac.length - 1) ? new String(new byte[]{}) : ""));
                }

                return sb.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

}
