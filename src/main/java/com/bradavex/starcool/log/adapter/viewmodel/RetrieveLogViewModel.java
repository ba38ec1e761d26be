/*
 * Holds the data for one retrieve-log row: a command text, an optional sub-command line and a
 * completion flag, all read by RetrieveLogViewHolder when it binds. The item type is fixed to
 * RETRIEVE_LOG_MODEL so the adapter creates the matching holder.
 */
package com.bradavex.starcool.log.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class RetrieveLogViewModel extends BaseViewModel {

    private String text,subCommand;
    private boolean isCompleted;

    public RetrieveLogViewModel(long id, String text,String subCommand,boolean isCompleted) {
        super(MciBaseViewModel.Types.RETRIEVE_LOG_MODEL, id);
        this.text = text;
        this.subCommand = subCommand;
        this.isCompleted = isCompleted;

    }

    public RetrieveLogViewModel(long id, String text,boolean isCompleted) {
        // Stores an empty sub-command, which the holder hides.
        this(id, text,"",isCompleted);
    }
    public void setSubCommand(String commandDoneSuccessfully) {
        this.subCommand = commandDoneSuccessfully;
    }

    public String getSubCommand() {
        return subCommand;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getText() {
        return text;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
