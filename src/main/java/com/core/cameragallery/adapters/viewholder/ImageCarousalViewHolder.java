/*
 * Full-size carousel page for one local image. The base CarouselViewHolder calls loadImage with
 * the model, and this treats the model's URL as a file path and loads it into the tinted image
 * view.
 */
package com.core.cameragallery.adapters.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.viewmodel.ImageCarousalViewModel;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.CarouselViewHolder;
import com.core.componentkit.ui.views.TintedImageView;
import com.core.foundation.images.ImageLoader;

import java.io.File;

public class ImageCarousalViewHolder extends CarouselViewHolder<ImageCarousalViewModel> {

    private TintedImageView imageView;
    private ProgressBar mProgressBar;

    public ImageCarousalViewHolder(View itemView, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, context, baseRecyclerAdapter);
        imageView = (TintedImageView) itemView.findViewById(R.id.warr_img);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar7);
    }

    @Override
    public void loadImage(ImageCarousalViewModel viewModel) {
        ImageLoader.with(context).load(Uri.fromFile(new File(viewModel.getImageUrl()))).into(imageView).build();
        // Hidden as soon as the load is started, not when it finishes, since no completion
        // callback is registered.
        mProgressBar.setVisibility(View.GONE);
    }


}
