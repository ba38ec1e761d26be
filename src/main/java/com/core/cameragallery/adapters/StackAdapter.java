/*
 * Adapter that feeds a StackView with photos read from local file paths. It keeps its own copy of
 * the list, replaced wholesale by addData; each card loads its image through ImageLoader and sends
 * any tap to the listener, which is told nothing about which card was tapped.
 */
package com.core.cameragallery.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.core.cameragallery.R;
import com.core.cameragallery.activities.CameraImageActivity;
import com.core.cameragallery.modals.Img;
import com.core.foundation.images.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the StackView that shows the selected photos; a tap on it opens the gallery.
 */
public class StackAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A private copy: later changes to the caller's list only show after addData.
     */
    private final List<Img> images = new ArrayList<>();
    private final CameraImageActivity.StackClickListener listener;

    public StackAdapter(Context context, ArrayList<Img> images, CameraImageActivity.StackClickListener listener) {
        this.context = context;
        // A null list throws here.
        this.images.addAll(images);
        this.listener = listener;
    }

    /**
     * Replaces the contents rather than appending, then redraws the whole stack.
     */
    public void addData(List<Img> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Img getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; inflation happens only when there is none.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.stack_item, parent, false);
        ImageView imageView = convertView.findViewById(R.id.stack_image);
        // getUrl is taken as a file path and wrapped into a file URI.
        ImageLoader.with(context).load(Uri.fromFile(new File(images.get(position).getUrl()))).into(imageView).build();
        // Set on every bind because views are reused; the tap reports no position.
        convertView.setOnClickListener(v -> listener.onStackClicked());
        return convertView;
    }
}
