/*
 * Shows a list dialog backed by an MciRecyclerAdapter and remembers which kind of list it is.
 * getInstance stores the type in the arguments, and onViewCreated reads it back, defaulting to
 * TYPE_FILTERS. newAdapterInstance attaches the shared interaction listener to each adapter it
 * creates. Callers push rows into the adapter through addList.
 */
package com.bradavex.starcool.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.dialog.BaseDialogRecyclerFragment;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MciDialogRecyclerFragment extends BaseDialogRecyclerFragment<MciRecyclerAdapter> {

    MciDialogListener filterListener;
    /**
     * Type codes passed to getInstance and kept in type.
     */
    public static int TYPE_FILTERS=1;
    public static int TYPE_SELECT_AMENTIES=2;
    int type;
    /**
     * Anonymous listener with no overrides; it is handed to every adapter this fragment creates.
     */
    private BaseViewHolder.BaseInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {

    };
    List<BaseViewModel> lists = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static MciDialogRecyclerFragment getInstance(int type){
        MciDialogRecyclerFragment d = new MciDialogRecyclerFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        d.setArguments(b);
        return d;
    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter adapter = new MciRecyclerAdapter(mContext);
        adapter.setListener(listener);
        return adapter;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        // Falls back to TYPE_FILTERS when no type was stored, for example when the fragment was
        // built without getInstance.
        type= b.getInt("type", TYPE_FILTERS);
    }

    /**
     * The adapter must already exist, because getAdapter's result is used directly.
     */
    public void addList(List<BaseViewModel> models){
        MciRecyclerAdapter adapter= getAdapter();
        adapter.addAll(models);
    }

    /**
     * Callbacks for a chosen price, distance or rating, and for the done action with the filter
     * type and its models.
     */
    public interface MciDialogListener {
        void onPriceSelected(long price);
        void onDistanceSelected(float distance);
        void onRatingSelected(float rating);
        void onDoneClick(int filterType, List<BaseViewModel> models);
    }
}
