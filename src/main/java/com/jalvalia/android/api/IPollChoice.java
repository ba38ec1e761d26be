package com.jalvalia.android.api;

/**
 * One choice of a poll: its text or image, or the word-cloud answer.
 */
public interface IPollChoice {

    Long getId();

    String getWordCloudResponse();

    String getText();

    byte[] getImage();

    IPoll getPoll();
}
