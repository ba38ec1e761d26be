/*
 * Shows one warranty part, taken from the "values" Serializable argument, with its name, its
 * description and an image carousel built from the part's image URL list. What the select button
 * does depends on the "module" argument. In the WARRANTY and WARRANTY_REPLACEMENT_PART_SELECT
 * modes it passes the part straight to the fragment listener as a WarrantyListCommEvent. In
 * WARRANTY_CHECK mode it first calls a remote check function, and only onSuccess forwards the
 * part, after copying the returned warranty flag onto it. The field value is set in onViewCreated
 * and is shared by the click handler, the request builder and the success callback.
 */
package com.bradavex.starcool.fragments.warranty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.adapters.viewmodels.CarouselViewModel;
import com.core.componentkit.fragments.BaseFragment;
import com.core.componentkit.model.BaseNavigationModel;
import com.core.componentkit.ui.views.PagerHeaderImageView;
import com.core.elements.halosys.HalosysFunction;
import com.core.elements.halosys.HalosysResponse;
import com.core.elements.halosys.IHalosysResponseHandler;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradavex.starcool.R;
import com.bradavex.starcool.activities.DashboardActivity;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.WarrantyCarousalViewModel;
import com.bradavex.starcool.commevent.MciCommEvent;
import com.bradavex.starcool.commevent.WarrantyListCommEvent;
import com.bradavex.starcool.customview.BottomView;
import com.bradavex.starcool.data.request.Contract;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.data.response.warranty.WarrantyFinalCheckResponse;
import com.bradavex.starcool.database.dbmodels.WarrantyImageList;
import com.bradavex.starcool.enums.WarrantyPartModule;
import com.bradavex.starcool.stack.IWarrantyStack;
import com.bradavex.starcool.log.utils.DateUtilsMci;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/*
 * Fragment for display warranty part details.
 */

public class WarrantyItemDetailFragment extends BaseFragment implements IHalosysResponseHandler,IWarrantyStack {
    private final String TAG = WarrantyItemDetailFragment.class.getSimpleName();
    /**
     * Unique id attached to the check request; onSuccess parses a reply only when
     * response.getUniqueId() equals this id.
     */
    private static final int WARRANTY_CONTAINER_CHECK_HALOSYS_ID = 2003;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.wa_id)
    TextView waId;
    @BindView(R.id.wa_desc)
    TextView waDesc;

    @BindView(R.id.select)
    Button select;
    /**
     * Set by ButterKnife.bind in onCreateView and used by onDestroyView to unbind, so bound view
     * fields are valid only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Looked up with findViewById in onViewCreated rather than bound by ButterKnife.
     */
    PagerHeaderImageView pager_image;
    /**
     * Navigation stack handed in through whichStack(Stack) and returned by whichStack(); this
     * class only stores it.
     */
    private Stack<BaseNavigationModel> iBaseStack;
    /**
     * Part being shown; onViewCreated reads it from the arguments, checkContainerService reads its
     * ids, and onSuccess updates its warranty flag before forwarding it.
     */
    private Value value;
    @BindView(R.id.bottom_view)
    BottomView bottom_view;

    @BindView(R.id.pb_alarm_details)
    ProgressBar mProgressBar;

    private File mFile;

    /**
     * Empty public constructor, which the framework uses to recreate the fragment; getInstance
     * only calls it.
     */
    public WarrantyItemDetailFragment() {

    }

    public static WarrantyItemDetailFragment getInstance(){
        return new WarrantyItemDetailFragment() ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cast requires the host to be a BaseActivity; this screen hides the back arrow and
        // offers its own close item instead.
        inflater.inflate(R.menu.menu_warranty_details, menu);
        ((BaseActivity) getActivity()).setBackArrowVisibility(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close triggers the host's back handling, and the method still falls through to return
        // the superclass result.
        if( item.getItemId() == R.id.close){
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout named by getLayoutId, so binding has to come after
        // this call.
        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,createdView );
        return createdView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the options-menu callbacks in this class would not run.
        setHasOptionsMenu(true);
        // Fixed transition names let a shared-element transition target the image and title views.
        ViewCompat.setTransitionName(image,"warranty_image");

        // Precondition: the arguments must hold a Value under "values", because its name and
        // description are read immediately.
        value = (Value) getArguments().getSerializable("values");
        waId.setText(value.getName());
        ViewCompat.setTransitionName(waId,"warranty_title");
        waDesc.setText(value.getDescription());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Module is read at click time and defaults to the WARRANTY code when absent; a
                // code matching none of the three branches makes the click do nothing.
                int module = getArguments().getInt("module", WarrantyPartModule.WARRANTY.getModule());
                if (WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY) {
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_ITEM_CLICK_ID, value));
                } else if (WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY_CHECK) {

                    // The bottom view is shown before the request, and both callbacks show it
                    // again.
                    if (bottom_view != null) {
                        bottom_view.setVisibility(View.VISIBLE);
                    }
                    checkContainerService();
                } else if (WarrantyPartModule.getEnum(module) == WarrantyPartModule.WARRANTY_REPLACEMENT_PART_SELECT) {
                    getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_CHECK_ITEM_CLICK_ID, value));
                }
            }
        });

        // With no image list, images stays null and the carousel is given an empty model list.
        WarrantyImageList imageList = value.getWarrantyImages();
        List<String> images = null;
        if (imageList != null) {
            images = imageList.getCars();
        }

        pager_image = (PagerHeaderImageView) view.findViewById(R.id.pager_image);
        List<CarouselViewModel> viewModels = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                // One carousel model per image URL, each with an empty second argument.
                viewModels.add(new WarrantyCarousalViewModel(images.get(i), ""));
            }
        }

        // The adapter is set before the models are passed, so the carousel has an adapter when it
        // receives them.
        pager_image.setImageAdapter(new MciRecyclerAdapter(getContext()));
        pager_image.setImageCarousel(viewModels);
    }

    public MciRecyclerAdapter.MciHolderInteractionListener listener = new MciRecyclerAdapter.MciHolderInteractionListener() {

    };

    /**
     * Builds a Contract from the part's container number and item id, the current timestamp and a
     * company id. Jackson's ObjectMapper.convertValue turns it into a Map, which is sent under the
     * "_contract" key through a HalosysFunction tagged with WARRANTY_CONTAINER_CHECK_HALOSYS_ID,
     * with this fragment as the response handler. If the conversion throws, the exception is only
     * printed and null is sent under the key.
     */
    private void checkContainerService() {
        Log.d("WarrantyItemDetails", "Calling 2nd Service");
        Contract contract = new Contract();
        contract.setCompanyID("1000");
        contract.setContainerId(value.getContainerNo());
        contract.setItemId(value.getItemId());
        contract.setRepairDate(DateUtilsMci.getCurrentTimeStamp());
        HashMap<String, Object> map = new HashMap<>();
        Object contractobject = null;
        try {
            contractobject = new ObjectMapper().convertValue(contract, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("_contract", contractobject);
        Log.d(TAG, "WarrantyCheck: " + contractobject);

        HalosysFunction halosysFunction = new HalosysFunction(WARRANTY_CONTAINER_CHECK_HALOSYS_ID, "MCI_WarrantyCheckService");
        try {
            // An exception here is only printed, so no callback follows and the bottom view stays
            // as the click left it.
            halosysFunction.getHalosysData(this, map, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, ButterKnife nulls the bound fields, so the callbacks check bottom_view for
        // null before touching it.
        unbinder.unbind();
    }

    @Override
    public void onFailure(HalosysResponse response) {
        if (bottom_view != null) {
            bottom_view.setVisibility(View.VISIBLE);
        }
        if (isAdded()) {
            Toast.makeText(getView().getContext(), getString(R.string.toast_error_plz_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(HalosysResponse response) {

        if (bottom_view != null) {
            bottom_view.setVisibility(View.VISIBLE);
        }
        Log.e("ItemDetails", "Halosys on Success");
        ArrayList<WarrantyFinalCheckResponse> models = null;
        if (response.getUniqueId() == WARRANTY_CONTAINER_CHECK_HALOSYS_ID) {
            Object object = response.getiClientObjectList();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds WarrantyFinalCheckResponse objects and not maps.
            Type listType = new TypeToken<ArrayList<WarrantyFinalCheckResponse>>() {
            }.getType();
            models = (new Gson().fromJson(object.toString(), listType));
            // Only the first entry's warranty flag is copied onto value. The item is then
            // forwarded with event WARRANTY_PART_CHECK_ITEM_CLICK_ID, the same event the
            // replacement-part branch sends.
            value.setInWarranty(models.get(0).getIsWarranty());
            getFragmentListener().onFragmentItemClick(new WarrantyListCommEvent(MciCommEvent.WARRANTY_PART_CHECK_ITEM_CLICK_ID, value));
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
    public int getLayoutId() {
        return R.layout.fragment_warranty_item_details;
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
