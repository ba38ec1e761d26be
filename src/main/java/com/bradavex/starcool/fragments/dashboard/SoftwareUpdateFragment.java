/*
 * Shows the screen before a software update, whose Start button begins the update only when
 * Bluetooth LE is on and otherwise asks the host to show the Bluetooth dialog. ButterKnife fills
 * the three @BindView fields in onCreateView and clears them in onDestroyView through the stored
 * Unbinder. On Android O and above, onViewCreated also asks the presenter to set up the bin file.
 * The isCallCompleted flag, set from outside through setCallCompleted, decides what handlingBack
 * returns. showProgress and hideProgress toggle the bottom progress view and do nothing while the
 * views are unbound.
 */
package com.bradavex.starcool.fragments.dashboard;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.fragments.BasePresenterFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.presenters.SoftwareUpdatePresenter;
import com.bradavex.starcool.stack.IDashboardStack;
import com.bradavex.starcool.util.Utils;

import java.util.Stack;

public class SoftwareUpdateFragment extends BasePresenterFragment<SoftwareUpdatePresenter>
        implements IDashboardStack {
    private Unbinder unbinder;
    private Stack<BaseNavigationModel> iBaseStack;
    @BindView(R.id.ok)
    CompButton startButton;
    @BindView(R.id.bottom_view)
    BottomView progressBottomView;
    /**
     * Starts false. It changes only through setCallCompleted.
     */
    private boolean isCallCompleted;
    private SoftwareUpdatePresenter softwareUpdatePresenter;
    @BindView(R.id.text_stay_connected)
    TextView stayConnected;

    public static SoftwareUpdateFragment getInstance() {
        return new SoftwareUpdateFragment();
    }

    public boolean isCallCompleted() {
        return isCallCompleted;
    }

    public void setCallCompleted(boolean callCompleted) {
        isCallCompleted = callCompleted;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_software_update;
    }

    @Override
    protected SoftwareUpdatePresenter initialisePresenter() {
        softwareUpdatePresenter = new SoftwareUpdatePresenter();
        return softwareUpdatePresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.before_you_update, -1);
        startButton.setText(getString(R.string.start));
        stayConnected.setText(getString(R.string.stay_within_five_mtr));
        // Below API 26 the bin file is not set up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getPresenter().setUpBinFile();
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches cast the host to DashboardActivity, which it must be.
                if (((DashboardActivity) getActivity()).isBLEEnabled()) {
                    getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.DASHBOARD_SOFTWARE_UPDATE, DashboardConnectingFragment.Types.ENTRY_FROM_SOFTWARE_UPDATE));
                } else {
                    ((DashboardActivity) getActivity()).showBLEDialog();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen here, because onViewCreated runs afterwards and uses startButton
        // and stayConnected right away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after the first call means unbind runs once per bind, because a second
        // unbind on the same binding throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean handleBeforeModuleChange() {
        return false;
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public String onModuleChanging(int previousModule, int nextModule) {
        return null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
            menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        }
        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean handlingBack() {
        // Returns true until setCallCompleted(true) is called, then false.
        return !isCallCompleted;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> iBaseStack) {
        this.iBaseStack = iBaseStack;
    }

    public void showProgress() {
        // The null check covers calls made after onDestroyView, when unbind has cleared this
        // field.
        if (progressBottomView != null) {
            progressBottomView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBottomView != null) {
            progressBottomView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean skipAddingStack() {
        return false;
    }
}
