/*
 * Wraps a platform SharedPreferences so every value is encoded on write and decoded on read.
 * getPrefs fixes each instance's key from sKey or, when none is set, the preferences name. The
 * inner Editor uses that same instance's encode. Typed getters decode the stored text and parse
 * it, while contains and listener registration go straight to the wrapped store.
 */
package com.jalvalia.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are stored AES-encoded under a key: the preferences name until
 * the app verification hands out a session key (setNewKey). Every value is kept as an encoded
 * string, so a value that cannot be decoded (written under another key) reads as the default.
 */
public class ObscureSharedPreferences implements SharedPreferences {

    /**
     * An instance keeps the key it was built with, so setNewKey affects only later getPrefs calls
     * and does not re-encode stored values.
     */
    private static String sKey;
    private final SharedPreferences delegate;
    private final String key;

    private ObscureSharedPreferences(SharedPreferences delegate, String key) {
        this.delegate = delegate;
        this.key = key;
    }

    public static ObscureSharedPreferences getPrefs(Context context, String name, int mode) {
        return new ObscureSharedPreferences(context.getSharedPreferences(name, mode),
                sKey != null ? sKey : name);
    }

    public static void setNewKey(String key) {
        sKey = key;
    }

    /**
     * SHA-256 gives 32 bytes, of which the first 16 form an AES-128 key. Each value is padded
     * alone, so "42" becomes one 16-byte block, which Base64 turns into 24 characters.
     */
    private Cipher cipher(int mode) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }

    /**
     * Encoding is deterministic, so equal text under one key always gives equal output. A cipher
     * failure becomes IllegalStateException.
     */
    private String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Any failure, such as text that is not Base64 or padding that fails under this key, gives
     * null, which the getters turn into their default.
     */
    private String decode(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(stored, Base64.NO_WRAP)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String read(String name) {
        // Reads through the full map instead of getString, so a non-string entry such as a string
        // set reads as null rather than throwing ClassCastException.
        Object stored = delegate.getAll().get(name);
        return stored instanceof String ? decode((String) stored) : null;
    }

    @Override
    public Map<String, ?> getAll() {
        // Every stored name appears, mapped to its decoded text or to null; numbers and booleans
        // come back as strings.
        Map<String, String> all = new HashMap<>();
        for (String name : delegate.getAll().keySet()) {
            all.put(name, read(name));
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String value = read(name);
        return value != null ? value : defValue;
    }

    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        // All or nothing: if any item fails to decode, the whole default set is returned.
        Set<String> stored = delegate.getStringSet(name, null);
        if (stored == null) {
            return defValues;
        }
        Set<String> values = new HashSet<>();
        for (String item : stored) {
            String value = decode(item);
            if (value == null) {
                return defValues;
            }
            values.add(value);
        }
        return values;
    }

    @Override
    public int getInt(String name, int defValue) {
        // Decoded text that is not a whole number, such as "4.5" written by putFloat, falls back
        // to defValue.
        String value = read(name);
        try {
            return value != null ? Integer.parseInt(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public long getLong(String name, long defValue) {
        String value = read(name);
        try {
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public float getFloat(String name, float defValue) {
        String value = read(name);
        try {
            return value != null ? Float.parseFloat(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        // parseBoolean is true only for "true" in any case, so other decoded text, such as "1",
        // reads as false rather than defValue.
        String value = read(name);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String name) {
        // Checks only the raw entry, so this can be true while the getters return defaults because
        // the value does not decode.
        return delegate.contains(name);
    }

    @Override
    public Editor edit() {
        return new Editor(delegate.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The wrapped store passes itself to the listener, so reading from that argument gives
        // encoded text.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Encodes each value before it is written; a null string removes the entry.
     */
    public class Editor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String name, String value) {
            // Follows the platform rule that putting null removes the key.
            if (value == null) {
                editor.remove(name);
            } else {
                editor.putString(name, encode(value));
            }
            return this;
        }

        @Override
        public Editor putStringSet(String name, Set<String> values) {
            if (values == null) {
                editor.remove(name);
                return this;
            }
            // Items are encoded one by one. Since distinct items stay distinct, the stored set has
            // the same size as the input.
            Set<String> encoded = new HashSet<>();
            for (String value : values) {
                encoded.add(encode(value));
            }
            editor.putStringSet(name, encoded);
            return this;
        }

        @Override
        public Editor putInt(String name, int value) {
            // Numbers are stored as text: putInt("n", 42) stores the encoded "42", which getLong
            // and getFloat can also read.
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putLong(String name, long value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putFloat(String name, float value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            return putString(name, String.valueOf(value));
        }

        @Override
        public Editor remove(String name) {
            editor.remove(name);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
