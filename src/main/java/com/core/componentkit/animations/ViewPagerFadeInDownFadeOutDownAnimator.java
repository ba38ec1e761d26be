/*
 * Item animator that starts each add or remove animation immediately and reports its end to
 * RecyclerView through the dispatch calls.
 */
package com.core.componentkit.animations;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of ExpandableRecyclerView: added rows fade in moving down, removed rows fade out
 * moving down.
 */
public class ViewPagerFadeInDownFadeOutDownAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        // Starts a quarter of its height higher: a 200px row begins at -50px and slides to 0.
        holder.itemView.setTranslationY(-holder.itemView.getHeight() * 0.25f);
        holder.itemView.animate().alpha(1f).translationY(0f).setDuration(getAddDuration())
                .withEndAction(() -> dispatchAddFinished(holder)).start();
        // False means no later runPendingAnimations call is requested, as the animation is already
        // running.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().alpha(0f).translationY(holder.itemView.getHeight() * 0.25f)
                .setDuration(getRemoveDuration())
                .withEndAction(() -> {
                    // Undoes the fade and offset so the holder is not reused invisible.
                    holder.itemView.setAlpha(1f);
                    holder.itemView.setTranslationY(0f);
                    dispatchRemoveFinished(holder);
                }).start();
        return false;
    }
}
