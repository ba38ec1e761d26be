/*
 * Builds row holders for a recycler list by view type. The retrieve-log type gets a
 * RetrieveLogViewHolder inflated from its own layout, and every other type falls back to the base
 * adapter's creation logic. The nested listener class adds nothing to the base interaction
 * listener.
 */
package com.bradavex.starcool.log.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.adapter.viewholder.RetrieveLogViewHolder;
import com.bradavex.starcool.log.adapter.viewmodel.MciBaseViewModel;

public class MciRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>> {


    private final String TAG = MciRecyclerAdapter.class.getSimpleName();

    /**
     * Construct Adapter object.
     *
     * @param context - Current context.
     */
    public MciRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {

            case MciBaseViewModel.Types.RETRIEVE_LOG_MODEL:
                // Inflating with attachToRoot false returns the row view itself rather than the
                // parent, which is what a holder's itemView must be; the parent is still used for
                // layout parameters.
                return new RetrieveLogViewHolder(inflater.inflate(R.layout.view_holder_retrieve_log,
                        viewGroup, false),context,this);

            default:
                // Any type not matched here, including the other MciBaseViewModel.Types codes, is
                // left to BaseRecyclerAdapter.
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    public static class MciHolderInteractionListener extends BaseViewHolder.BaseInteractionListener {

    }

}
