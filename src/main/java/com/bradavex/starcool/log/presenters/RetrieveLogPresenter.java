package com.bradavex.starcool.log.presenters;

import android.os.Bundle;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.log.CommandInfo;
import com.bradavex.starcool.log.command.BaseCommand;
import com.bradavex.starcool.log.adapter.viewmodel.RetrieveLogViewModel;
import com.bradavex.starcool.log.fragments.RetrieveLogFragment;

/**
 * Runs the download screen's command sequence and keeps its list of steps: one row per command id,
 * added when the step starts and marked done or failed when it ends.
 */
public class RetrieveLogPresenter extends BasePresenter<RetrieveLogFragment> {

    /**
     * Starts the download: the default sequence (block zero, the reads, prepare log, then its
     * blocks) with its first command; each reply then sends the next step. The screen shows the
     * steps itself, so the sequence reports to no listener.
     */
    @Override
    public void onLoad(Bundle arguments) {
        CommandInfo.setCommands(0, CommandInfo.DEFAULT_COMMANDS);
        CommandInfo.setOnCommandListener(null);
        BaseCommand first = CommandInfo.getCommand(CommandInfo.DEFAULT_COMMANDS[0]);
        addToList(first.commandInfo(), first.mainMessage(), false);
        first.send(getView().getService());
    }

    public void addToList(int id, String text, boolean isCompleted) {
        getView().getAdapter().add(new RetrieveLogViewModel(id, text, isCompleted));
    }

    /**
     * Marks the step's row; a step with no row yet is left alone.
     */
    public void updateToList(int id, boolean isCompleted, String subCommand) {
        BaseViewModel model = getView().getAdapter().getItemByUniqueId(id);
        if (model instanceof RetrieveLogViewModel) {
            ((RetrieveLogViewModel) model).setCompleted(isCompleted);
            ((RetrieveLogViewModel) model).setSubCommand(subCommand);
            getView().getAdapter().update(model);
        }
    }

    /**
     * A note row (e.g. a lost link) under the steps; it is no step, so it is shown as done.
     */
    public void addNotesToList(int id, String note) {
        addToList(id, note, true);
    }
}
