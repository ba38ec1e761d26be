/*
 * Mutable holder for one poll choice as the detail list shows it: the choice id, its text,
 * optional image bytes or bitmap, the owning poll id and two UI flags. PollDetailActivity builds
 * these from a poll's choices, and its adapter and list callbacks read and flip the flags as the
 * user taps rows.
 */
package com.jalvalia.android.ui.activity;

import android.graphics.Bitmap;

public class PollChoiceModel {

    private int poll_choice_id;
    private String text;
    private byte[] image;
    private int poll_id;
    /**
     * Set from the list's check state in multi-choice mode and read back to collect the answer
     * ids; reset to false when the action mode ends.
     */
    private boolean mItemChecked = false;
    /**
     * Set on tap for the single-answer poll types.
     */
    private boolean mItemSelected = false;

    private Bitmap imageBitmap;

    public boolean ismItemChecked() {
        return mItemChecked;
    }

    public void setmItemChecked(boolean mItemChecked) {
        this.mItemChecked = mItemChecked;
    }

    public int getPoll_choice_id() {
        return poll_choice_id;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setPoll_choice_id(int poll_choice_id) {
        this.poll_choice_id = poll_choice_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(int poll_id) {
        this.poll_id = poll_id;
    }

    public boolean ismItemSelected() {
        return mItemSelected;
    }

    public void setmItemSelected(boolean mItemSelected) {
        this.mItemSelected = mItemSelected;
    }
}
