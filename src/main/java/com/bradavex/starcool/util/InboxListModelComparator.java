/*
 * Sorts view models in descending lexical order of the InboxItemViewModel date string. Any other
 * model counts as an empty string and so comes after the inbox items. For example, "b" sorts
 * before "a".
 */
package com.bradavex.starcool.util;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.adapter.viewmodel.InboxItemViewModel;

import java.util.Comparator;

public class InboxListModelComparator implements Comparator<BaseViewModel> {

    @Override
    public int compare(BaseViewModel o1, BaseViewModel o2) {

        String timeStamp1 = "";
        String timeStamp2 = "";

        if(o1 instanceof InboxItemViewModel){
            timeStamp1 = ((InboxItemViewModel) o1).getInboxData().getnDate();
        }
        if(o2 instanceof InboxItemViewModel){
            timeStamp2 = ((InboxItemViewModel) o2).getInboxData().getnDate();
        }

        return timeStamp2.compareTo(timeStamp1);
    }
}
