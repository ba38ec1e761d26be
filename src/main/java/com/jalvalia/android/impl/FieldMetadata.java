/*
 * Immutable description of one field: its name, its value type and four flags, all set by the
 * constructor and read through getters. Because the class is Serializable, every field it holds
 * must be serializable too for it to be written.
 */
package com.jalvalia.android.impl;

import com.jalvalia.android.EValueType;

import java.io.Serializable;

/**
 * Schema of one field of a client object type, as the server describes it.
 */
public class FieldMetadata implements Serializable {
    private final String name;
    private final EValueType type;
    private final boolean required;
    private final boolean updateable;
    private final boolean key;
    private final boolean parent;

    /**
     * Four booleans come in a row (required, updateable, key, parent), so swapping two of them
     * still compiles, and the order must be kept.
     */
    public FieldMetadata(String name, EValueType type, boolean required, boolean updateable,
                         boolean key, boolean parent) {
        this.name = name;
        this.type = type;
        this.required = required;
        this.updateable = updateable;
        this.key = key;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public EValueType getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isUpdateable() {
        return updateable;
    }

    public boolean isKey() {
        return key;
    }

    public boolean hasParent() {
        return parent;
    }
}
