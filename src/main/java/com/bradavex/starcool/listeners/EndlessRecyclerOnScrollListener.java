/*
 * Loads further pages when a RecyclerView driven by a LinearLayoutManager is scrolled down near
 * its end. onScrolled counts the items left below the view against a threshold of 2. When a load
 * is due, it adds batchSize to the currentItem offset and runs the subclass's onLoadMore through a
 * deferred Observable on a new thread. The result goes to onLoadComplete on the main thread. The
 * loading flag blocks further loads until that load completes or fails, and a failure resets the
 * offset to zero.
 */
package com.bradavex.starcool.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    int currentItem;
    private RecyclerView recyclerView;

    private int previousTotal = 0;
    private boolean loading = false; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 2; // The minimum amount of items to have below your current scroll position before loading more.
    private int batchSize = 0;
    private int totalCount = -1;


    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Upward scrolls never start a load.
        if (dy < 0) {
            return;
        }
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        synchronized (this) {
            // Example: 20 items, 5 attached children and first visible position 13 give 15 <= 15,
            // so a load starts. loading then stays true until onCompleted or onError clears it on
            // the main thread.
            if (!loading
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
                    ) {
                // End has been reached
                loading = true;
                // Example: with batchSize 10, currentItem goes from 0 to 10, and 10 is the offset
                // handed to onLoadMore.
                currentItem += batchSize;
                Log.d("EndlessRecyclerListener", "Generated CurrentItem :: " + currentItem);
                // defer postpones the onLoadMore call until subscription, so it runs on the new
                // thread and not inside this scroll callback.
                tryLoadMore()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<BaseViewModel>>() {
                            @Override
                            public void onCompleted() {
                                loading = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                loading = false;
                                // A failed load resets the offset to zero before onLoadError runs.
                                updateCurrentItem(0);
                                onLoadError(e);
                            }

                            @Override
                            public void onNext(List<BaseViewModel> baseViewModels) {
                                updateCurrentItem(currentItem);
                                onLoadComplete(baseViewModels);
                            }
                        });
            }
        }
    }

    public void updateCurrentItem(int updatedCurrentItem) {
        this.currentItem = updatedCurrentItem;
        Log.d("EndlessRecyclerListener", "updatedCurrentItem: : " + updatedCurrentItem);
    }


    private Observable<List<BaseViewModel>> tryLoadMore() {
        return Observable.defer(new Func0<Observable<List<BaseViewModel>>>() {
            @Override
            public Observable<List<BaseViewModel>> call() {
                // totalCount -1 means no limit. Example: with totalCount 25 and batch 10, offsets
                // 10 and 20 call onLoadMore, while 30 emits null, which onLoadComplete then
                // receives.
                if (totalCount != -1 && currentItem > totalCount) {
                    return Observable.just(null);
                } else {
                    return Observable.just(onLoadMore(currentItem));
                }
            }
        });
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onLoadError(Throwable e) {

    }

    public abstract void onLoadComplete(List<BaseViewModel> baseViewModels);

    public abstract List<BaseViewModel> onLoadMore(int currentItem);

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
