/*
 * Builds a tab bar from TabModel items. initialise inflates a container layout and finds the
 * LinearLayout with id nav_bar_container, and each addNavItems call inflates one child layout,
 * applies the model's id, icon, title and color selectors, and appends it. A click on an item runs
 * onClick, which notifies the OnItemSelectedListener with the item's view id and then moves the
 * selected state from the previously stored id to the new one. Selection is tracked both by view
 * id and by child index, so model ids should be unique within one bar.
 */
package com.core.componentkit.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.componentkit.R;
import com.core.componentkit.model.TabModel;
import com.core.componentkit.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationBarView<T extends TabModel> extends RelativeLayout implements View.OnClickListener {

    public interface OnItemSelectedListener {
        public void onItemSelected(int resId);
    }

    protected OnItemSelectedListener onItemSelectedListener;
    protected LinearLayout navItemContainer;
    protected int selectedTab;
    /**
     * -1 means unset. These initializers run after super() returns but before the constructor body
     * calls initialise, so both are still -1 inside initAttributes and the attribute defaults come
     * from getLayoutId and getNavItemLayoutId, which subclasses can override.
     */
    protected int groupLayout = -1, childLayout = -1;
    /**
     * Stored as long but cast to int before each findViewById lookup.
     */
    protected long selectedViewId, previousSelectedViewId;
    protected boolean tabSelectionEnabled;

    List<T> tabModels;
    int backgroundNormalColor, backgroundSelectedColor, backgroundDisabledColor;
    int navTextNormalColor, navTextPressedColor, navTextSelectedColor, navTextDisabledColor;
    /**
     * Holds the item most recently inflated by addNavItems; the listener overload and
     * getIntrimNavItem read it right after an add.
     */
    ViewGroup navItem;

    public NavigationBarView(Context context) {
        super(context);
        initialise(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialise(context, attrs);
    }

    public void initialise(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        tabModels = new ArrayList<>();
        // With attachToRoot true, inflate returns this view itself, so the container lookup below
        // searches the whole bar.
        View rootView = LayoutInflater.from(context).inflate(groupLayout, this, true);
        navItemContainer = rootView.findViewById(R.id.nav_bar_container);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView);
        // An attribute that is present wins over the overridable default layout.
        groupLayout = ta.getResourceId(R.styleable.NavigationBarView_containerLayoutId, getLayoutId());
        childLayout = ta.getResourceId(R.styleable.NavigationBarView_itemChildLayoutId, getNavItemLayoutId());

        Log.d("groupLayout", "groupLayout:" + groupLayout);
        Log.d("childLayout", "childLayout:" + childLayout);

        backgroundNormalColor = ta.getColor(R.styleable.NavigationBarView_navDefaultColor, Color.WHITE);
        backgroundSelectedColor = ta.getColor(R.styleable.NavigationBarView_navSelectedColor, Color.WHITE);
        backgroundDisabledColor = ta.getColor(R.styleable.NavigationBarView_navDisabledColor, Color.WHITE);

        // Every color defaults to Color.WHITE, which as an int is 0xFFFFFFFF, i.e. -1; the -1
        // checks in addNavItems therefore treat an absent attribute and opaque white the same way.
        navTextNormalColor = ta.getColor(R.styleable.NavigationBarView_navTextColorNormal, Color.WHITE);
        navTextPressedColor = ta.getColor(R.styleable.NavigationBarView_navTextColorPressed, Color.WHITE);
        navTextSelectedColor = ta.getColor(R.styleable.NavigationBarView_navTextColorSelected, Color.WHITE);
        navTextDisabledColor = ta.getColor(R.styleable.NavigationBarView_navTextColorDisabled, Color.WHITE);

        Log.d("NavBarView", "backgroundNormalColor:" + backgroundNormalColor);
        ta.recycle();
    }

    @LayoutRes
    public int getLayoutId() {
        return (groupLayout == -1) ? R.layout.view_nav_bar_container : groupLayout;
    }

    @LayoutRes
    protected int getNavItemLayoutId() {
        return (childLayout == -1) ? R.layout.view_nav_item : childLayout;
    }

    public void addNavItems(T tabModel) {
        // Reached when the group layout has no view with id nav_bar_container, which leaves
        // navItemContainer null.
        if (navItemContainer == null)
            throw new IllegalStateException("" + "getLayoutId() doesnt have R.id.nav_bar_container as a Linear Layout Id");

        // Inflated with attachToRoot false so it gets layout params from the container without
        // being attached; addView below attaches it.
        navItem = (ViewGroup) LayoutInflater.from(getContext()).inflate(childLayout, navItemContainer, false);
        navItem.setId(tabModel.getId());
        tabModels.add(tabModel);

        // The background selector gets white for its third color slot, whatever the attributes
        // say.
        navItem.setBackgroundDrawable(ViewUtils.getSelectorBackgroundColor(getContext(), backgroundNormalColor, backgroundSelectedColor, Color.WHITE, backgroundDisabledColor));

        TintedIconImageView navIcon = navItem.findViewById(R.id.nav_item_icon);

        // -1 means the model has no icon, so the icon view is hidden instead of showing a stale
        // image.
        if (tabModel.getIcon() != -1 && navIcon != null) {
            navIcon.setVisibility(VISIBLE);
            navIcon.setImageResource(tabModel.getIcon());
        } else if (navIcon != null) {
            navIcon.setVisibility(GONE);
        }

        TextView navTitle = navItem.findViewById(R.id.nav_item_text);

        // A title resource id of -1 falls back to the model's title source text.
        if (navTitle != null && tabModel.getTitle() != -1) {
            navTitle.setText(tabModel.getTitle());
        } else if (navTitle != null) {
            navTitle.setText(tabModel.getTitleSrc());
        }

        // Opaque white equals -1, so when the normal text color is unset or white, no text color
        // selector is applied.
        if (navTitle != null && navTextNormalColor != -1) {

            // An absent pressed color reads as white, i.e. -1, and is replaced by the normal
            // color; the replacement is stored in the field and so holds for every later item.
            if (navTextPressedColor == -1) {
                navTextPressedColor = navTextNormalColor;
            }

            navTitle.setTextColor(ViewUtils.getSelectorTextColor(getContext(), navTextNormalColor, navTextPressedColor, navTextSelectedColor, navTextDisabledColor));
        }

        navItemContainer.addView(navItem);
        navItem.setOnClickListener(this);

        // Runs on every add, so a disableTabSelection call made before adding items is undone.
        enableTabSelection();


        setItemTouchListener(navItem);
        onItemAddedToContainer(navItem);
    }

    /**
     * Only a direct child of the container with a matching id is enabled or disabled; ids not
     * found there are ignored.
     */
    public void setDisabledItem(@IdRes int itemViewId, boolean disable) {
        int totalChildren = navItemContainer.getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            View childView = navItemContainer.getChildAt(i);

            if (childView.getId() == itemViewId) {
                View selectedView = findViewById(itemViewId);

                if (selectedView != null) {
                    Log.d("Disable Item", disable + ":disable? Disable Item:" + selectedView);
                    selectedView.setEnabled(!disable);
                }
                break;
            }
        }
    }

    public void addNavItems(T tabModel, OnItemAddListener onItemAddListener) {
        addNavItems(tabModel);
        if (onItemAddListener != null) {
            // navItem still refers to the item inflated by the addNavItems call just above.
            onItemAddListener.onItemAddedToContainer(tabModel, navItem);
        }
    }

    public void addNavItems(List<T> tabModel) {
        for (int i = 0; i < tabModel.size(); i++) {
            addNavItems(tabModel.get(i));
        }
    }

    public void onItemAddedToContainer(ViewGroup navItem) {

    }

    @Nullable
    public ViewGroup getIntrimNavItem() {
        return navItem;
    }

    public void setSelectedTab(int itemPosition) {
        if (itemPosition != -1) {
            View child = navItemContainer.getChildAt(itemPosition);
            if (child != null) {
                // Goes through onClick, so the listener fires and nothing happens while tab
                // selection is disabled.
                child.performClick();
            }
        }
    }

    public void enableTabSelection() {
        tabSelectionEnabled = true;
    }

    public void disableTabSelection() {
        tabSelectionEnabled = false;
    }

    /**
     * Removes items and models but leaves selectedViewId and selectedTab as they were.
     */
    public void clear() {
        if (tabModels != null) {
            tabModels.clear();
        }

        if (navItemContainer != null) {
            navItemContainer.removeAllViews();
        }
    }

    @Override
    public void onClick(View v) {
        if (!tabSelectionEnabled) {
            return;
        }

        // Called before setSelectedItem, so the listener runs while the previous item is still
        // marked selected.
        if (onItemSelectedListener != null)
            onItemSelectedListener.onItemSelected(v.getId());

        setSelectedItem(v.getId());
    }

    private void setItemTouchListener(View child) {
    }

    public void performOnClick(long selectedViewId) {
        View selectedView = findViewById((int) selectedViewId);

        if (selectedView != null) {
            selectedView.performClick();
        }
    }

    /**
     * Example: items with ids 10 and 20, 10 selected; selecting 20 stores 10 as previous, clears
     * its selected state, sets selectedTab to 1, then marks 20 selected. If no child matches,
     * selectedTab keeps its old index.
     */
    public void setSelectedItem(long selectedViewId) {
        previousSelectedViewId = this.selectedViewId;
        this.selectedViewId = selectedViewId;

        View prevSelectedView = findViewById((int) previousSelectedViewId);
        if (prevSelectedView != null) {
            prevSelectedView.setSelected(false);
        }

        int totalChildren = navItemContainer.getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            View child = navItemContainer.getChildAt(i);

            if (child.getId() == selectedViewId) {
                selectedTab = i;
            }
        }

        // -1 clears the old selection without selecting anything new.
        if (selectedViewId != -1) {
            View selectedView = findViewById((int) selectedViewId);

            if (selectedView != null) {
                selectedView.setSelected(true);
            }

            Log.d("selectedView", "selectedView:" + selectedView);
        }
    }

    public void setSelectedTabId(int selectedTabId) {
        View child = navItemContainer.findViewById(selectedTabId);

        if (child == null) {
            // An unknown id falls back to the last item; the container must hold at least one item
            // for this to work.
            child = navItemContainer.getChildAt(navItemContainer.getChildCount() - 1);
        }
        setSelectedItem(child.getId());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }


    public interface OnItemAddListener<T> {
        void onItemAddedToContainer(T tabModel, ViewGroup navItem);
    }
}
