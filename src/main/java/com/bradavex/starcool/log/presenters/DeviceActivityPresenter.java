/*
 * The device screens begin with InfoFragment, and later screens are chosen by the event number a
 * fragment sends. Each screen goes through show, which wraps the fragment in a BaseNavigationModel
 * and passes it to onNavigate. Events with any other number go to the base presenter.
 */
package com.bradavex.starcool.log.presenters;

import android.os.Bundle;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.presenters.BaseNavigationPresenter;
import com.core.componentkit.utils.BaseCommEvent;
import com.bradavex.starcool.log.activities.DeviceInfoActivity;
import com.bradavex.starcool.log.commevent.LogInfoComEvent;
import com.bradavex.starcool.log.fragments.InfoFragment;
import com.bradavex.starcool.log.fragments.LogFilterFragment;
import com.bradavex.starcool.log.fragments.RetrieveLogFragment;

/**
 * Navigation of the device screens: the device information first; its event 100 opens the log
 * filter, whose event 200 (baud rate and date range) opens the log download.
 */
public class DeviceActivityPresenter extends BaseNavigationPresenter<DeviceInfoActivity> {

    @Override
    public void onLoad(Bundle arguments) {
        super.onLoad(arguments);
        show(new InfoFragment(), null, BaseNavigationModel.ItemType.FULL_TYPE, 0);
    }

    @Override
    public void onFragmentItemClick(BaseCommEvent event) {
        switch (event.getEvent()) {
            case 100:
                show(new LogFilterFragment(), null, BaseNavigationModel.ItemType.MASTER, 2);
                break;
            case 200:
                // Event 200 is cast to LogInfoComEvent, so a plain event with that number throws
                // ClassCastException.
                show(new RetrieveLogFragment(), ((LogInfoComEvent) event).getBundle(), BaseNavigationModel.ItemType.MASTER, 2);
                break;
            default:
                super.onFragmentItemClick(event);
                break;
        }
    }

    private void show(BaseFragment fragment, Bundle arguments, BaseNavigationModel.ItemType type, int mask) {
        // A null bundle is fine here, because each fragment is newly created.
        fragment.setArguments(arguments);
        BaseNavigationModel navigationModel = new BaseNavigationModel();
        navigationModel.setFragment(fragment);
        navigationModel.setType(type);
        navigationModel.setFragOptionsMask(mask);
        onNavigate(navigationModel);
    }
}
