package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.model.InboxData;

import java.util.Map;

/**
 * Inbox row with code INBOX_ITEM_MODEL that wraps one InboxData. read is an int that starts at 0
 * and changes only through setRead.
 */
public class InboxItemViewModel extends BaseViewModel {

    int read = 0;
    private Map<String, Object> data;
    private boolean isSelected;
    private InboxData inboxData;

    public InboxItemViewModel(long uniqueId, InboxData inboxData) {
        super(MciBaseViewModel.Types.INBOX_ITEM_MODEL, uniqueId);
        this.inboxData = inboxData;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public InboxData getInboxData() {
        return inboxData;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
