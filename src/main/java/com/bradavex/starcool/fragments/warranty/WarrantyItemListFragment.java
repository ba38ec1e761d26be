/*
 * Lists warranty parts in a recycler through WarrantyItemListPresenter and MciRecyclerAdapter,
 * with a search box that narrows the visible rows in place. Tapping a row copies its view model
 * into a Value and sends it to the fragment listener; the "module" argument picks the event, and
 * the tapped views are kept for the shared-element transition. The list is reloaded in three ways.
 * Online retry from the error view starts WarrantyDownloadService, re-authenticates and downloads
 * parts through GetWarrantyItems into WarrantyItemTable2. Offline retry reloads through the
 * presenter. A "WARRANTY_ITEM_LIST_RECEIVER" broadcast, listened for between onResume and onPause,
 * also reloads the presenter.
 */
package com.bradavex.starcool.fragments.warranty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.fragments.BaseRecyclerFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.utils.SharedElement;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ErrorViewModel;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.MorePartCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbcontent.WarrantyItemTable2;
import com.bradavex.starcool.enums.WarrantyPartModule;
import com.bradavex.starcool.presenters.WarrantyItemListPresenter;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.util.HalosysReAuth;
import com.bradavex.starcool.util.StatusEnum;
import com.bradavex.starcool.util.Utils;
import com.bradavex.starcool.util.WarrantyDownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class WarrantyItemListFragment extends BaseRecyclerFragment<WarrantyItemListPresenter,MciRecyclerAdapter>  implements IHalosysResponseHandler,IWarrantyStack{
    private final String TAG = WarrantyItemListFragment.class.getSimpleName();
    /**
     * Set by ButterKnife.bind in onCreateView and used by onDestroyView to unbind.
     */
    Unbinder unbinder;

    /**
     * Navigation stack handed in through whichStack(Stack) and returned by whichStack(); this
     * class only stores it.
     */
    private Stack<BaseNavigationModel> iBaseStack;

    /**
     * Static, so every instance shares it; in this class it is only ever set to false, by the
     * broadcast receiver, and isServiceRunning reports it.
     */
    public static boolean serviceBound = false;

    /**
     * Views passed with the most recent row click; getSharedElements reads them, so it has to run
     * after a click and before onDestroyView clears the array.
     */
    private View[] wSharedViews;

    /**
     * Static copy of the most recently clicked row model, set in onWarrantyItemClick, so it
     * outlives this fragment instance.
     */
    static WarrantyListItemViewModel wModel;

    @BindView(R.id.search_edit)
    EditText searchEdit;

    @BindView(R.id.clear)
    ImageButton clear;

    public static WarrantyItemListFragment getInstance(){
        return new WarrantyItemListFragment() ;
    }

    public WarrantyItemListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is kept across configuration changes, so its fields survive them, except
        // wSharedViews, which is released in onDestroyView.
        setRetainInstance(true);

    }

    @Override
    public MciRecyclerAdapter newAdapterInstance() {
        MciRecyclerAdapter adapter = new MciRecyclerAdapter(mContext);
        // Attaching the listener is what routes row clicks and error-view retries back into this
        // fragment.
        adapter.setListener(listener);
        return adapter;
    }

    public MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {
        @Override
        public void onWarrantyItemClick(WarrantyListItemViewModel wModel, View... sharedView) {
            wSharedViews = sharedView;

            WarrantyItemListFragment.wModel = wModel;

            // Builds a fresh Value from the row model's id, name, description, image URLs and
            // image list; the container number is added only in the check modes.
            Value value = new Value();
            value.setItemId(wModel.getItemId());
            value.setLargeImageUrl(wModel.getLargeImageUrl());
            value.setName(wModel.getItemName());
            value.setItemId(wModel.getItemId());
            value.setDescription(wModel.getDescription());
            value.setThumbnailImageUrl(wModel.getThumbnailUrl());
            value.setWarrantyImage(wModel.getImageList());

            // Module defaults to WARRANTY. WARRANTY sends WARRANTY_ITEM_IMAGE_DETAIL_ID, while
            // WARRANTY_CHECK and WARRANTY_REPLACEMENT_PART_SELECT send a MorePartCommEvent
            // carrying the moreParts flag and the module code. Any other code sends nothing.
            int module = getArguments().getInt("module", WarrantyPartModule.WARRANTY.getModule());
            if (WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY) {
                getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_ITEM_IMAGE_DETAIL_ID, value));
            } else if (WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY_CHECK || WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY_REPLACEMENT_PART_SELECT) {
                boolean moreParts = getArguments().getBoolean("moreParts", false);
                // The "values" argument is optional here; when present, only its container number
                // is copied onto the new Value.
                Value value1 = (Value) getArguments().getSerializable("values");
                if (value1 != null) {
                    value.setContainerNumber(value1.getContainerNo());
                }
                value.setFromMoreParts(moreParts);
                getFragmentListener().onFragmentItemClick(new MorePartCommEvent(MciCommEvent.WARRANTY_PART_CHECK_ITEM_IMAGE_DETAIL_ID, value, moreParts, WarrantyPartModule.getEnum(module).getModule()));

            }
        }

        @Override
        public void onWarrantyItemImageClick(WarrantyListItemViewModel wModel, View... sharedView) {

        }

        @Override
        public void onErrorRefreshClicked(ErrorViewModel errorWarranty) {
            getAdapter().clear();
            showProgress();
            if (Utils.isNetworkAvailable(mContext)) {
                Intent removeLANIntent = new Intent(mContext, WarrantyDownloadService.class);
                mContext.startService(removeLANIntent);
                reauthAndGetData();
            } else {
                getPresenter().clearViewModels();
                getPresenter().onLoad(getArguments());
            }
        }
    };


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reports the static serviceBound flag, which the receiver resets to false when its broadcast
     * arrives.
     */
    public boolean isServiceRunning() {
        return serviceBound;
    }

    @Override
    public List<SharedElement> getSharedElements(BaseNavigationModel targetFragmentModel) {
        List<SharedElement> elements = new ArrayList<SharedElement>();

        for (int i = 0; i < wSharedViews.length; i++) {
            SharedElement element = new SharedElement();
            element.setName(wSharedViews[i].getTag().toString());
            element.setView(wSharedViews[i]);
            elements.add(element);
        }
        return elements;
    }

    @Override
    protected WarrantyItemListPresenter initialisePresenter() {
        return new WarrantyItemListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout from getLayoutId, so binding has to follow this call.
        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,createdView );
        return createdView;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseActivity) getActivity()).setBackArrowVisibility(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction("WARRANTY_ITEM_LIST_RECEIVER");
        // Registration here is paired with unregisterReceiver in onPause, so broadcasts only
        // reload the list while the fragment is resumed.
        getActivity().registerReceiver(broadcastReceiver, filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);

    }

    /**
     * On the list broadcast it clears the static service flag, shows progress, empties the adapter
     * and the presenter's models, then reloads them from the fragment arguments.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Received Broadcast - WarrantyFragment");
            WarrantyItemListFragment.serviceBound = false;
            showProgress();
            getAdapter().clear();
            getPresenter().clearViewModels();
            getPresenter().onLoad(getArguments());
        }
    };
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the onPrepareOptionsMenu override would not run for this fragment.
        setHasOptionsMenu(true);
        Utils.setTitleSubTitle(getActivity(), R.string.all_parts, -1);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The clear button is visible only while the query is non-empty; the null checks
                // cover calls after the views are unbound.
                if (charSequence.length() > 0) {
                    if (clear != null) {
                        clear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (clear != null) {
                        clear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters the list with the full current text.
                String text = editable.toString();
                Log.d(TAG, "searched str:" + text);
                filter(text);
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.hideKeyboard(getActivity());

                // Setting empty text fires the watcher, which hides the clear button and refilters
                // with an empty query; contains("") is always true, so every item comes back.
                searchEdit.setText("");
            }
        });
    }

    /**
     * Rewrites the adapter's own item list in place. If the first row is an ErrorViewModel,
     * nothing changes. Otherwise the list is refilled from the presenter's copied list, so earlier
     * narrowing never loses items. Rows are kept when the lowercased name or item id contains the
     * lowercased query, and only WarrantyListItemViewModel entries are kept. For example, "Fan"
     * becomes "fan" and matches the name "Condenser Fan". Every path returns null.
     */
    private List<BaseViewModel> filter(String text) {
        List<BaseViewModel> filteredModelList = getAdapter().getItems();

        if (filteredModelList != null) {
            if (filteredModelList.size() > 0) {
                BaseViewModel viewModel = filteredModelList.get(0);
                if (viewModel instanceof ErrorViewModel) {
                    return null;
                }
            }
        }

        String lowerText = text.toLowerCase();
        filteredModelList.clear();

        filteredModelList.clear();

        List<BaseViewModel> copiedList = getPresenter().getCopiedList();

        for (BaseViewModel wModel : copiedList) {

            if (wModel instanceof WarrantyListItemViewModel) {
                WarrantyListItemViewModel model = (WarrantyListItemViewModel) wModel;

                model.getValue();

                String name = model.getItemName();
                String itemId = model.getItemId();

                // Precondition: every list row model needs a non-null name and item id, since both
                // are lowercased unconditionally.
                name = name.toLowerCase();
                itemId = itemId.toLowerCase();

                if (name.contains(lowerText) || itemId.contains(lowerText)) {

                    filteredModelList.add(wModel);

                    // Matching rows keep the query as typed, without lowercasing.
                    model.setSearchedStr(text);
                }
            }
        }

        // The adapter holds this same list object, so notifying it is enough to show the filtered
        // rows.
        getAdapter().notifyDataSetChanged();
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the views lets them be freed while the retained instance lives on without a
        // view.
        wSharedViews = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warranty_item_list;
    }

    /**
     * On success the error view is hidden and GetWarrantyItems starts the download. On failure, a
     * no-internet error whose retry calls this method again is shown, but only while isAvailable()
     * holds.
     */
    private void reauthAndGetData() {
        // Re-authenticate, then download the parts list
        try {
            // On failure, the error view's retry calls this method again. After a
            // JalvaliaException, the error click only logs, so nothing retries from there.
            HalosysReAuth.reAuth(mContext, new HalosysReAuth.OnHalosysReAuth() {
                @Override
                public void success(HalosysResponse response) {
                    Utils.showError(getActivity(), false);
                    new GetWarrantyItems().execute();
                }

                @Override
                public void failed(HalosysResponse response, StatusEnum failure) {
                    Log.d(TAG, "failed: ");
                    try {
                        if (isAvailable()) {
                            Utils.showError(getActivity(), true, R.string.no_internet, new DashboardActivity.OnErrorClickCallBack() {
                                @Override
                                public void onErrorClicked() {
                                    Log.d(TAG, "failed , onErrorClicked: ");
                                    reauthAndGetData();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JalvaliaException e) {
            Log.d(TAG, "reauthAndGetData , JalvaliaException:" + e.getMessage());
            e.printStackTrace();
            try {
                // A server error is shown whose click handler only logs.
                Utils.showError(getActivity(), true, R.string.server_error, new DashboardActivity.OnErrorClickCallBack() {
                    @Override
                    public void onErrorClicked() {
                        Log.d(TAG, "reauthAndGetData , JalvaliaException , onErrorClicked:");

                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    @Override
    public void onSuccess(HalosysResponse response) {

    }

    @Override
    public void onFailure(HalosysResponse response) {

    }

    /*
    *   Get data from halosys
    */
    private class GetWarrantyItems extends AsyncTask<Void, Void, List<IClientObject>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected List<IClientObject> doInBackground(Void... voids) {

            List<IClientObject> iClientObject = null;
            ClientObjectType warrantyType = new ClientObjectType("MCI-ContainerParts");
            try {
                // The search result is returned as is; if the search throws, the exception is
                // printed and null is returned.
                iClientObject = warrantyType.search(0, 1000, null, null, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return iClientObject;
        }

        @Override
        protected void onPostExecute(List<IClientObject> aBoolean) {
            super.onPostExecute(aBoolean);
            hideProgress();
            Log.d(TAG, "onPostExecute: ");
            WarrantyItemTable2 warrantyItemTable2 = new WarrantyItemTable2();
            // Whatever the search returned, including null, is passed to the table before the
            // presenter clears its models and reloads from the fragment arguments.
            warrantyItemTable2.addWarrantyParts(getActivity(),aBoolean);
            getPresenter().clearViewModels();
            getPresenter().onLoad(getArguments());
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu: ");
        if (menu.findItem(R.id.action_inbox) != null) {
            menu.findItem(R.id.action_inbox).setVisible(false);
            if (menu.findItem(R.id.action_inbox).getActionView() != null) {
                menu.findItem(R.id.action_inbox).getActionView().setVisibility(View.GONE);
            }
        }

        ((DashboardActivity) getActivity()).hideSettingsMenu();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Stack<BaseNavigationModel> whichStack() {
        return iBaseStack;
    }

    @Override
    public void whichStack(Stack<BaseNavigationModel> stack) {
        iBaseStack = stack;
    }

    @Override
    public void onLoadFromStack() {

    }
    @Override
    public boolean handleBeforeModuleChange() {
        return true;
    }

    @Override
    public String onModuleChanging(int oldModule, int toModule) {
        return null;
    }

    @Override
    public boolean handlingBack() {
        return false;
    }
}
