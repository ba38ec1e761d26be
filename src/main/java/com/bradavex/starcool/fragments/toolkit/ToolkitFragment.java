/*
 * Shows the technician toolkit as a recycler list whose rows come from ToolKitPresenter through
 * addList. Tapping a row logs a toolkit_actions analytics event and hands a navigation event to
 * the fragment listener. The class also carries a navigation stack through the IToolkitStack
 * methods. That stack is handed in from outside, and the fragment reports no back or module-change
 * handling of its own.
 */
package com.bradavex.starcool.fragments.toolkit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.presenters.ToolKitPresenter;
import com.bradavex.starcool.stack.IToolkitStack;
import com.bradavex.starcool.util.Constants;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

import java.util.List;
import java.util.Stack;

public class ToolkitFragment extends BaseRecyclerFragment<ToolKitPresenter, MciRecyclerAdapter>
    implements IToolkitStack {

  private final String TAG = ToolkitFragment.class.getSimpleName();
  /**
   * Kept so that initView can ask for the list items; it is only assigned in initialisePresenter.
   */
  private ToolKitPresenter toolKitPresentrer;
  private MciRecyclerAdapter adapter;
  /**
   * Null until whichStack(Stack) supplies a stack.
   */
  private Stack<BaseNavigationModel> iBaseStack;

  /**
   * Returns a fresh fragment with no arguments each call.
   */
  public static ToolkitFragment getInstance() {
    return new ToolkitFragment();
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding needs the view returned by the base class, so it has to follow the super call.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public MciRecyclerAdapter newAdapterInstance() {
    // interactionListener is an instance field initializer, so it is already non-null when the
    // adapter receives it here.
    adapter = new MciRecyclerAdapter(mContext);
    adapter.setListener(interactionListener);
    return adapter;
  }

  @Override
  protected ToolKitPresenter initialisePresenter() {
    toolKitPresentrer = new ToolKitPresenter();
    return toolKitPresentrer;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((DashboardActivity)getActivity()).showSettingsMenu();
    Utils.setTitleSubTitle(getActivity(), R.string.technicians_toolkit, -1);
    // Relies on initialisePresenter having already run, because toolKitPresentrer is assigned
    // nowhere else.
    initView();
  }

  private void initView() {
    toolKitPresentrer.uiListItems();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_toolkit;
  }

  @Override
  public void addList(List<BaseViewModel> listItemToLoad) {
    // Clearing before addAll makes each call replace the list rather than append, and an empty
    // list leaves no rows.
    getAdapter().clear();
    getAdapter().addAll(listItemToLoad);
  }

  MciRecyclerAdapter.MciHolderInteractionListener interactionListener = new MciRecyclerAdapter.MciHolderInteractionListener(){
    @Override public void onToolKitOptionClicked(int position) {
      // The base implementation runs first; the switch below adds the navigation.
      super.onToolKitOptionClicked(position);

      // Each ID_TOOLKIT_OPTION_* id opens the matching converter screen (its TOOLKIT_* event)
      switch (position){
        // Other values match no case and are ignored. Each case logs toolkit_actions with its
        // conversion_type before navigating.
        case Constants.ID_TOOLKIT_OPTION_CELSIUS_FARENHEIT:
          Bundle bundleTemp = new Bundle();
          bundleTemp.putString("conversion_type","temperature");
          FEvent.log("toolkit_actions",bundleTemp);
          getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.TOOLKIT_CELSIUS_FARENHEIT));
          break;
        case Constants.ID_TOOLKIT_OPTION_CELSIUS_OMEGA_FARENHEIT:
          Bundle bundleResistance = new Bundle();
          bundleResistance.putString("conversion_type","temp-resist");
          FEvent.log("toolkit_actions",bundleResistance);
          getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.TOOLKIT_CELSIUS_OMEGA_FARENHEIT));
          break;
        case Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R134A:
          Bundle bundleR134a = new Bundle();
          bundleR134a.putString("conversion_type","r134a");
          FEvent.log("toolkit_actions",bundleR134a);
          getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.TOOLKIT_REFRIGRRANT_VARIANT_R134A));
          break;
        case Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R513A:
          Bundle bundleR513a = new Bundle();
          bundleR513a.putString("conversion_type","r513a");
          FEvent.log("toolkit_actions",bundleR513a);
          getFragmentListener().onFragmentItemClick(new MciCommEvent(MciCommEvent.TOOLKIT_REFRIGRRANT_VARIANT_R513A));
          break;
      }
    }
  };

  /**
   * Returns null for every pair of module indexes.
   */
  @Override public String onModuleChanging(int newModuleIndex, int lastModuleIndex) {
    return null;
  }

  /**
   * Always false; no work is done before a module change.
   */
  @Override public boolean handleBeforeModuleChange() {
    return false;
  }

  @Override public void onLoadFromStack() {

  }

  /**
   * Returns the last stack passed to whichStack(Stack), or null if none was set.
   */
  @Override public Stack<BaseNavigationModel> whichStack() {
    return iBaseStack;
  }

  @Override public void whichStack(Stack<BaseNavigationModel> iStack) {
    this.iBaseStack = iStack;
  }

  /**
   * Always false, so back presses are not consumed here.
   */
  @Override public boolean handlingBack() {
    return false;
  }
}
