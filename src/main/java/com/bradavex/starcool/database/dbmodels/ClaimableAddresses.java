/*
 * Carries one address as six Strings that are set only in the constructor and read through
 * getters. With no setters, an instance cannot be changed through its public methods once it is
 * built.
 */
package com.bradavex.starcool.database.dbmodels;

public class ClaimableAddresses {

    private String m3AddressId;
    private String town;
    private String countryCode;
    private String postalCode;
    private String countryName;
    private String line1;

    /**
     * Nulls are accepted without checks, and each getter returns its argument unchanged, null
     * included.
     */
    public ClaimableAddresses(String m3AddressId, String town, String countryCode, String postalCode, String countryName, String line1) {
        this.m3AddressId = m3AddressId;
        this.town = town;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.countryName = countryName;
        this.line1 = line1;
    }

    public String getM3AddressId() {
        return m3AddressId;
    }

    public String getTown() {
        return town;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLine1() {
        return line1;
    }
}
