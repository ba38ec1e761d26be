package com.jalvalia.android.api;

/**
 * Poll types as the server names them ("type").
 */
public enum EPollType {
    SINGLE_CHOICE_TEXT, MULTI_CHOICE_TEXT, SINGLE_CHOICE_IMAGE, MULTI_CHOICE_IMAGE, TRUE_FALSE,
    NUMERIC_RATING, WORD_CLOUD
}
