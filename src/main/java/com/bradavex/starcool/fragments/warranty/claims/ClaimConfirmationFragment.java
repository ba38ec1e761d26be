/*
 * Shows the claim-filed screen: on view creation it sets the title, fills the confirmation text
 * from a string resource, and wires the close button to the fragment listener. Its options-menu
 * hook hides the inbox action and the settings menu of the DashboardActivity host. The navigation
 * stack handed in through whichStack is only stored and returned.
 */
package com.bradavex.starcool.fragments.warranty.claims;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.CompButton;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.database.dbcontent.UserLocationTable;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.Utils;

import java.util.Stack;

/**
 * Final screen after a claim is filed. It shows a fixed confirmation message, and both close and
 * back leave through event WARRANTY_CLAIM_CONFIRMATION.
 */
public class ClaimConfirmationFragment extends BaseFragment implements IWarrantyStack {
    static ClaimConfirmationFragment fragment;
    TextView confirmation;
    CompButton close;
    /**
     * Stays null until the whichStack setter is called; the getter returns whatever was last
     * stored.
     */
    private Stack<BaseNavigationModel> iBaseStack;

    /**
     * Returns a new instance on each call.
     */
    public static ClaimConfirmationFragment getInstance() {
        return new ClaimConfirmationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_claim_confirmation;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onPrepareOptionsMenu below is never called for this fragment, and the
        // inbox action would stay visible.
        setHasOptionsMenu(true);


        getArguments().getString("email");


        confirmation = (TextView) view.findViewById(R.id.confirmation);
        UserLocationTable userLocationTable = new UserLocationTable();
        userLocationTable.getRecord(mContext);

        // The text comes only from this resource, so no details of the filed claim appear on
        // screen.
        String claimedMessage = mContext.getResources().getString(R.string.claim_confirm_message_via_hybris);
        confirmation.setText(claimedMessage);


        close = (CompButton) view.findViewById(R.id.close);
        Utils.setTitleSubTitle(getActivity(), R.string.title_claim_filed, -1);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same event as handleBack, so closing and going back leave the screen
                // the same way.
                getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_CLAIM_CONFIRMATION));
            }
        });

    }

    public void handleBack() {
        getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.WARRANTY_CLAIM_CONFIRMATION));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_inbox) != null){
            menu.findItem(R.id.action_inbox).setVisible(false);
        }
        menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
        // The host must be a DashboardActivity; any other activity makes this cast throw a
        // ClassCastException.
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.hideSettingsMenu();
        // The superclass runs only after the inbox and settings items have been hidden.
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onLoadFromStack() {

    }

    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }

    @Override
    public String onModuleChanging(int from, int to) {
        return null;
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> baseStack) {
        // Replaces any stack set earlier.
        this.iBaseStack = baseStack;
    }


}
