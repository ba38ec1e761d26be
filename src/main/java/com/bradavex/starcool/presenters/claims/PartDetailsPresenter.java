/*
 * Loads the sample serial-number patterns stored for an item and shows them as the text children
 * of one row in a recycler adapter that the caller passes in and gets back. The passed adapter is
 * cleared first when the fragment's own adapter already holds row 999, and the patterns come from
 * the local SerialNumPatternTable for the given item id.
 */
package com.bradavex.starcool.presenters.claims;

import android.util.Log;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.MciTextViewModelListItem;
import com.bradavex.starcool.database.dbcontent.SerialNumPatternTable;
import com.bradavex.starcool.fragments.warranty.claims.PartDetailsFragment;
import com.bradavex.starcool.model.warranty.Item;

import java.util.ArrayList;

public class PartDetailsPresenter extends BasePresenter<PartDetailsFragment> {
    private final String TAG =PartDetailsPresenter.class.getSimpleName();

    /**
     * The children are set only when the passed adapter has a row of viewTypeStamplePattern;
     * otherwise the adapter is returned with no new children.
     */
    public MciRecyclerAdapter getSamplePatternList(MciRecyclerAdapter recyclerAdapter, String itemid, int viewTypeStamplePattern) {
        Log.d(TAG, "getSamplePatternList: ");

        ArrayList<BaseViewModel> childViewModels = new ArrayList();

        BaseRecyclerAdapter.ModelData modelRP = getView().getAdapter().getModel(999L);
        if(modelRP!=null){
            recyclerAdapter.clear();
        }

        SerialNumPatternTable serialNumPatternTable = new SerialNumPatternTable();
        ArrayList<String> items = serialNumPatternTable.getSamplePatternList(getView().getContext(),itemid);
        if(items!=null){
            Log.d(TAG, "getSamplePatternList , size :"+items.size());
        }

        boolean itemselected;
        // Each pattern becomes a text row with id 20 + index, keeping the order returned by the
        // table.
        for (int i = 0; i < items.size(); i++) {

            itemselected = false;
            Item mItem = new Item(items.get(i), String.valueOf(10 + i), itemselected, true, "");
            MciTextViewModelListItem mciTextViewModelListItem = new MciTextViewModelListItem(20+i, items.get(i));
            childViewModels.add(mciTextViewModelListItem);
        }



        // Replacing the children and then notifying that single position redraws only the pattern
        // row, not the whole list.
        BaseRecyclerAdapter.ModelData model = recyclerAdapter.getModel(viewTypeStamplePattern);
        if (model != null && model.viewModel != null) {
            model.viewModel.setChilds(childViewModels);
            recyclerAdapter.notifyItemChanged(model.position);
        }

        return recyclerAdapter;
    }
}
