/*
 * Wraps another RecyclerView adapter so that each item fills the pager's visible area, and can
 * optionally present the items as an endless sequence. In infinite mode getItemCount reports
 * Integer.MAX_VALUE, while binding, view type and id lookups map the position back with a modulo
 * on the wrapped count. Change events from the wrapped adapter reach this adapter's observers
 * through the observer field, which is hooked onto the wrapped adapter whenever an observer
 * registers here. Lifecycle callbacks and the stable-id flag are passed straight through to the
 * wrapped adapter.
 */
package com.core.componentkit.ui.viewpagers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.core.componentkit.utils.ViewUtils;

public class RecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Supplies the real items; every lookup here is delegated to it, and it is left
     * package-visible.
     */
    RecyclerView.Adapter<VH> wrappedAdapter;
    private final RecyclerViewPager recyclerViewPager;
    private final boolean isInfinite;

    public RecyclerViewPagerAdapter(RecyclerViewPager recyclerViewPager, RecyclerView.Adapter<VH> adapter) {
        this(recyclerViewPager, adapter, false);
    }

    public RecyclerViewPagerAdapter(RecyclerViewPager recyclerViewPager, RecyclerView.Adapter<VH> adapter, boolean isInfinite) {
        this.wrappedAdapter = adapter;
        this.recyclerViewPager = recyclerViewPager;
        // The overridden setHasStableIds below also calls wrappedAdapter, so the field has to be
        // assigned before this line runs, or the call would hit a null adapter.
        setHasStableIds(adapter.hasStableIds());
        this.isInfinite = isInfinite;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Relays each change on the wrapped adapter to this adapter's own observers, translating
     * insertions when the pager is in infinite mode.
     */
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // In infinite mode the reported count stays Integer.MAX_VALUE, so an insertion is sent
            // as a range change around the centered child rather than as an insert; an empty
            // pager, or finite mode, forwards the insert unchanged.
            if (isInfinite && recyclerViewPager.getChildCount() != 0) {
                int diffItemCount = recyclerViewPager.getCurrentlyVisiblePosition() + (getItemCount() - positionStart);
                notifyItemRangeChanged(ViewUtils.getCenterXChildPosition(recyclerViewPager) - diffItemCount, itemCount);
            } else {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Only the start and target positions are forwarded, so itemCount is dropped.
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }
    };

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Removing the relay before adding it again keeps it registered only once on the wrapped
        // adapter when several observers register here.
        super.registerAdapterDataObserver(observer);
        if (wrappedAdapter.hasObservers()) {
            wrappedAdapter.unregisterAdapterDataObserver(this.observer);
        }
        wrappedAdapter.registerAdapterDataObserver(this.observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Unregistering any single observer here detaches the relay from the wrapped adapter, even
        // if other observers are still registered on this adapter.
        super.unregisterAdapterDataObserver(observer);
        if (wrappedAdapter.hasObservers()) {
            wrappedAdapter.unregisterAdapterDataObserver(this.observer);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With 4 real items, infinite position 10 binds wrapped item 10 % 4 = 2. A zero real count
        // never reaches this line, because getItemCount then returns 0.
        wrappedAdapter.onBindViewHolder(holder, isInfinite ? position % getRealItemCount() : position);
        View itemView = holder.itemView;
        //设置所有Item宽高为ViewPager宽高(竖直滚动还是水平滚动)
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The layout params are changed in place. In a horizontal pager 1080 px wide with 40 px
        // padding on each side, every item becomes 1000 px wide; a vertical pager sets the height
        // instead.
        if (recyclerViewPager.getLayoutManager().canScrollHorizontally()) {
            lp.width = recyclerViewPager.getWidth()
                    - recyclerViewPager.getPaddingLeft()
                    - recyclerViewPager.getPaddingRight();
        } else {
            lp.height = recyclerViewPager.getHeight()
                    - recyclerViewPager.getPaddingTop()
                    - recyclerViewPager.getPaddingBottom();
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemCount() {
        //没数据时不处理
        if (getRealItemCount() > 0) {
            // An empty wrapped adapter gives 0 in both modes, so an infinite pager with no data
            // shows nothing.
            return isInfinite ? Integer.MAX_VALUE: wrappedAdapter.getItemCount();
        }
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        // All four lifecycle callbacks are guarded against a null wrapped adapter and otherwise
        // forward as they are.
        if(wrappedAdapter != null) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        if(wrappedAdapter != null) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if(wrappedAdapter != null) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if(wrappedAdapter != null) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    /**
     * 得到实际Item的数量
     *
     * @return Item实际的个数
     */
    public int getRealItemCount() {
        return  wrappedAdapter.getItemCount();
    }
    @Override
    public int getItemViewType(int position) {
        // Checking the count first avoids a modulo by zero when the wrapped adapter is empty; in
        // that case 0 is returned.
        if (getRealItemCount() > 0) {
            return wrappedAdapter.getItemViewType(isInfinite ? position % getRealItemCount() : position);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        if (getRealItemCount() > 0) {
            return wrappedAdapter.getItemId(isInfinite ? position % getRealItemCount() : position);
        }
        return 0;
    }
}
