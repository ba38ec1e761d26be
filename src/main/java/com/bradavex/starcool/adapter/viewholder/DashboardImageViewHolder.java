/*
 * Binds a dashboard image row. It first sets the model's image resource, then has Glide load the
 * ic_dashboard_gif drawable into the same ImageView, which replaces that image once the load
 * completes.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.DashboardImageModel;

public class DashboardImageViewHolder extends BaseViewHolder<DashboardImageModel> {

    ImageView iv_conect_gif;
    /**
     * Kept so that onBind can start the Glide request with it.
     */
    Context context;
    private DashboardImageModel model;
    private BaseInteractionListener listener;

    public DashboardImageViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        this.context = context;
        iv_conect_gif = (ImageView) itemView.findViewById(R.id.iv_conect_gif);

    }

    @Override
    public void onBind(int position, final DashboardImageModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        // Shows the model's image immediately, so the row is not empty while Glide is still
        // loading.
        iv_conect_gif.setImageResource(model.getDashboardImage());
        // DrawableImageViewTarget hands any Drawable that Glide decodes, GIF drawables included,
        // straight to the view.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(iv_conect_gif);
        Glide.with(context).load(R.drawable.ic_dashboard_gif)
                .into(imageViewTarget);
    }
}
