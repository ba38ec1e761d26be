/*
 * Binds an image row. A remote image URL is loaded with a placeholder through ImageLoader, and a
 * local drawable resource is loaded through Glide. Taps are sent to the base class's
 * expandable-click handling.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewholders.ImageViewHolder;
import com.core.foundation.images.ImageLoader;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.MciImageViewModel;

public class MciImageViewHolder extends ImageViewHolder<MciImageViewModel> {
    private final ImageView img;

    public MciImageViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        img = (ImageView) itemView.findViewById(R.id.img);
    }

    @Override
    public void onBind(final int position, final MciImageViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // Taps go to handleExpandableClick from the base holder, with the model, listener and
        // position of this bind. The lambda is replaced on each bind.
        itemView.setOnClickListener(view -> handleExpandableClick(model, listener, position));
        // A non-empty URL takes priority. The resource id is used only when the URL is null or
        // empty.
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            ImageLoader.with(context).into(img).load(model.getImageUrl()).placeHolder(model.getPlaceHolder()).build();
        } else {
            // An image source of -1 means there is no resource. With no URL and -1, nothing is
            // loaded, and img keeps whatever drawable it already had.
            if (model.getImageSrc() != -1) {
                DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(img);
                Glide.with(context)
                        .load(model.getImageSrc())
                        .into(imageViewTarget);
            }
        }
    }
}
