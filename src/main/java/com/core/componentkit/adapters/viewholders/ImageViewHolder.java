/*
 * View holder for image rows that adds nothing to BaseViewHolder beyond restricting its model type
 * to ImageViewModel or a subclass.
 */
package com.core.componentkit.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.ImageViewModel;

public class ImageViewHolder<T extends ImageViewModel> extends BaseViewHolder<T> {
    public ImageViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
    }
}
