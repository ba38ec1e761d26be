/*
 * Pairs each filter operator with a short alias, and finds the operator a filter string uses by
 * searching it for those aliases as substrings.
 */
package com.jalvalia.android;

public enum EOperator {
    NULL("null"),
    NOT_NULL("notnull"),
    EQUALS("eq"),
    NOT_EQUALS("ne"),
    GREATER_THAN("gt"),
    GREATER_THAN_EQUAL("ge"),
    LESS_THAN("lt"),
    LESS_THAN_EQUAL("le");

    private String alias;


    EOperator(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Tests aliases in the order written and returns the first one found anywhere in the string,
     * or null when none appears; a null string throws NullPointerException. NOT_NULL is tested
     * before NULL because "notnull" contains "null", so "status notnull" yields NOT_NULL.
     */
    public static EOperator getOperator(String filterString) {
        if (filterString.contains(NOT_NULL.alias)) {
            return NOT_NULL;
        }
        if (filterString.contains(NULL.alias)) {
            return NULL;
        }
        if (filterString.contains(EQUALS.alias)) {
            return EQUALS;
        }
        if (filterString.contains(NOT_EQUALS.alias)) {
            return NOT_EQUALS;
        }
        if (filterString.contains(GREATER_THAN.alias)) {
            return GREATER_THAN;
        }
        if (filterString.contains(GREATER_THAN_EQUAL.alias)) {
            return GREATER_THAN_EQUAL;
        }
        if (filterString.contains(LESS_THAN.alias)) {
            return LESS_THAN;
        }
        if (filterString.contains(LESS_THAN_EQUAL.alias)) {
            return LESS_THAN_EQUAL;
        }
        return null;
    }
}
