/*
 * Base RecyclerView adapter over one flat list of view models, where each model's item type
 * chooses the holder that subclasses create. Binding gives each holder its model and the
 * interaction listener, and holders read the expand listener back from the adapter. The mutators
 * keep the list and the RecyclerView in step with the narrowest notify call each change allows, so
 * edits made through the list returned by getItems reach the screen only after some later notify.
 */
package com.core.componentkit.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over {@link BaseViewModel}s. Subclasses create the holders for their item
 * types in onCreateViewHolder; every holder is bound with the interaction listener.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    private final List<BaseViewModel> items = new ArrayList<>();
    private BaseViewHolder.BaseInteractionListener listener;
    private BaseViewHolder.BaseInteractionListener expandListener;
    /**
     * Starts at -1 until setFontId is called.
     */
    private int fontId = -1;
    /**
     * -1 stands for no selection; clearSelected sets it back.
     */
    private long selectedUniqueId = -1;
    /**
     * Kept from attachment so holders receive the RecyclerView when their rows attach; null before
     * that.
     */
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Subclasses handle their own item types first and call this for the rest.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reached only for types no subclass handled, and fails loudly instead of returning null.
        throw new IllegalArgumentException("No view holder for item type " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder takes the model as its own generic type, so a model whose type does not match
        // the holder's fails with ClassCastException during binding.
        holder.onBind(position, items.get(position), getListener());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is the view type, so subclasses must switch on the same values in
        // onCreateViewHolder.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BaseViewHolder.BaseInteractionListener getListener() {
        return listener;
    }

    public void setListener(BaseViewHolder.BaseInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The expand listener gets the group/child clicks of expandable rows.
     */
    public void setListener(BaseViewHolder.BaseInteractionListener listener, BaseViewHolder.BaseInteractionListener expandListener) {
        setListener(listener);
        this.expandListener = expandListener;
    }

    public BaseViewHolder.BaseInteractionListener getExpandListener() {
        return expandListener;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public void add(BaseViewModel model) {
        items.add(model);
        // Notifies the new last index.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<? extends BaseViewModel> models) {
        if (models == null || models.isEmpty())
            return;
        // Taken before adding: five rows plus three new ones notify positions 5 to 7.
        int start = items.size();
        items.addAll(models);
        notifyItemRangeInserted(start, models.size());
    }

    public void addAll(int position, List<? extends BaseViewModel> models) {
        if (models == null || models.isEmpty())
            return;
        // The position must lie within 0..size, otherwise the list throws
        // IndexOutOfBoundsException.
        items.addAll(position, models);
        notifyItemRangeInserted(position, models.size());
    }

    /**
     * Placeholder rows shown while the shimmer runs; stopShimmer clears them.
     */
    public void addShimmerAll(List<? extends BaseViewModel> models) {
        addAll(models);
    }

    public void clear() {
        clear(true);
    }

    /**
     * With notify false the list is emptied without redrawing (a refill follows).
     */
    public void clear(boolean notify) {
        items.clear();
        if (notify)
            notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored.
        if (position < 0 || position >= items.size())
            return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes the given rows that follow the row at position (the children of an open group).
     */
    public void remove(int position, List<? extends BaseViewModel> models) {
        if (models == null || models.isEmpty())
            return;
        // removeAll drops matching models wherever they sit, yet the notification places them
        // right after position: a group at 4 with three children reports rows 5 to 7.
        items.removeAll(models);
        notifyItemRangeRemoved(position + 1, models.size());
    }

    /**
     * Redraws the row of the model with the same unique id.
     */
    public void update(BaseViewModel model) {
        // An unknown id leaves the list untouched.
        ModelData data = getModel(model.getUniqueId());
        if (data != null) {
            items.set(data.position, model);
            notifyItemChanged(data.position);
        }
    }

    @android.support.annotation.Nullable
    public ModelData getModel(long uniqueId) {
        // Linear scan; the first model with the id wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUniqueId() == uniqueId)
                return new ModelData(i, items.get(i));
        }
        return null;
    }

    public BaseViewModel getItemByUniqueId(long uniqueId) {
        ModelData data = getModel(uniqueId);
        // null when no model has the id.
        return data != null ? data.viewModel : null;
    }

    public List<BaseViewModel> getItems() {
        // The live list, not a copy.
        return items;
    }

    public BaseViewModel getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public long getSelectedUniqueId() {
        return selectedUniqueId;
    }

    public void setSelectedGroupByUniqueId(long uniqueId) {
        selectedUniqueId = uniqueId;
        // Redraws every row, since the previously selected row is not tracked.
        notifyDataSetChanged();
    }

    public void clearSelected() {
        setSelectedGroupByUniqueId(-1);
    }

    /**
     * A model with its adapter position.
     */
    public static class ModelData {
        public int position;
        public BaseViewModel viewModel;

        public ModelData(int position, BaseViewModel viewModel) {
            this.position = position;
            this.viewModel = viewModel;
        }
    }
}
