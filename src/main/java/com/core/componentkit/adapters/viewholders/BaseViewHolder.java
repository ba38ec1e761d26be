package com.core.componentkit.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

/**
 * View holder of a {@link BaseRecyclerAdapter}; subclasses fill their views in onBind.
 */
public class BaseViewHolder<T extends BaseViewModel> extends RecyclerView.ViewHolder {
    protected Context context;
    protected BaseRecyclerAdapter adapter;

    public BaseViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * A group row (one with children) opens and closes on a tap; subclasses that set their own
     * click listener after this call replace it.
     */
    public void onBind(final int position, final T model, final BaseInteractionListener listener) {
        if (model.getChilds() != null)
            itemView.setOnClickListener(view -> handleExpandableClick(model, listener, getAdapterPosition()));
        else
            itemView.setOnClickListener(null);
    }

    /**
     * Called by the adapter when the row is attached to the RecyclerView.
     */
    public void onViewAttachedToWindow(RecyclerView recyclerView) {
    }

    /**
     * A group row opens or closes through the adapter's expand listener (set by
     * ExpandableRecyclerView), a child row reports a child click; without one the listener gets a
     * group click.
     */
    protected void handleExpandableClick(T model, BaseInteractionListener listener, int position) {
        BaseInteractionListener expandListener = adapter != null ? adapter.getExpandListener() : null;
        if (expandListener != null) {
            if (model.getChilds() != null)
                expandListener.onGroupExpandOrCollapse(position, model);
            else
                expandListener.onChildClicked(position, model);
        } else if (listener != null) {
            listener.onGroupClicked(position, model);
        }
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Callbacks of the rows; adapters extend it with their own clicks.
     */
    public static class BaseInteractionListener {
        public void onGroupClicked(int position, BaseViewModel groupViewModel) {
        }

        public void onGroupExpandOrCollapse(int position, BaseViewModel groupViewModel) {
        }

        public void onChildClicked(int position, BaseViewModel childViewModel) {
        }
    }
}
