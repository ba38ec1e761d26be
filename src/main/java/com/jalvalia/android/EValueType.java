/*
 * Names the kinds of field value, each with a string label, and turns a raw input into the Java
 * value for that kind through getObject. OBJECT, STRING, IP, LAT_LONG and FILE return the input
 * unchanged; the other kinds convert it and throw on a null input.
 */
package com.jalvalia.android;

import com.jalvalia.android.utils.DateUtils;
import com.jalvalia.android.utils.StringUtils;

import java.util.Date;

public enum EValueType {
    OBJECT("object") {
        @Override
        public Object getObject(Object input) {
            return input;
        }
    },
    ENUM("enum") {
        @Override
        public Object getObject(Object input) {
            // Returns the array of every constant of the input's enum class, not the input itself.
            return ((Enum<?>) input).getDeclaringClass().getEnumConstants();
        }
    },
    NUMERIC("numeric") {
        @Override
        public Object getObject(Object input) {
            // A dot selects double parsing, so "3.5" gives Double 3.5 and "42" gives Integer 42;
            // non-numeric text, or a whole number outside int range, throws NumberFormatException.
            if (input.toString().contains(".")) {
                return Double.parseDouble(input.toString());
            }
            return Integer.parseInt(input.toString());
        }
    },
    STRING("string") {
        @Override
        public Object getObject(Object input) {
            return input;
        }
    },
    DATE("date") {
        @Override
        public Object getObject(Object input) throws Exception {
            // A string that StringUtils.isNumeric accepts is read as milliseconds since the epoch;
            // anything else goes to DateUtils.parseTimestamp.
            if (StringUtils.isNumeric(input.toString())) {
                return new Date(Long.parseLong(input.toString()));
            }
            return DateUtils.parseTimestamp(input.toString());
        }
    },
    IP("ip_address") {
        @Override
        public Object getObject(Object input) {
            return input;
        }
    },
    LAT_LONG("lat_long") {
        @Override
        public Object getObject(Object input) {
            return input;
        }
    },
    FILE("file") {
        @Override
        public Object getObject(Object input) {
            return input;
        }
    },
    BOOLEAN("boolean") {
        @Override
        public Object getObject(Object input) {
            // parseBoolean yields true only for "true" in any letter case; every other string,
            // including "yes" or "1", yields false.
            return Boolean.parseBoolean(input.toString());
        }
    };
    private String type;

    EValueType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract Object getObject(Object input) throws Exception;
}
