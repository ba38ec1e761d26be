/*
 * View holder for text rows that adds nothing to BaseViewHolder beyond restricting its model type
 * to TextViewModel or a subclass.
 */
package com.core.componentkit.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.TextViewModel;

public class TextViewHolder<T extends TextViewModel> extends BaseViewHolder<T> {
    public TextViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
    }
}
