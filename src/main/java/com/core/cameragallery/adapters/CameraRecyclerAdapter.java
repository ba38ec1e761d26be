/*
 * Builds the view holders for the gallery's recycler views by mapping fixed view-type codes to
 * layouts: 6001 an image page, 6002 a thumbnail header, 6003 a hidden blank cell and 6004 a video
 * page. Any other code goes to the base adapter, which also holds the items and handles their
 * removal.
 */
package com.core.cameragallery.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.viewholder.BlankViewHolder;
import com.core.cameragallery.adapters.viewholder.HeaderViewHolder;
import com.core.cameragallery.adapters.viewholder.ImageCarousalViewHolder;
import com.core.cameragallery.adapters.viewholder.VideoCarousalViewHolder;
import com.core.cameragallery.adapters.viewmodel.HeaderViewModel;
import com.core.cameragallery.modals.Img;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class CameraRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>> {

    /**
     * HeaderViewHolder checks for this listener type before forwarding thumbnail clicks. The
     * default OnImageClick does nothing, so a caller must subclass it to react.
     */
    public static class MciHolderInteractionListener extends BaseViewHolder.BaseInteractionListener {
        public void OnImageClick(HeaderViewModel item, Img img, View itemView, int position) {
            return;
        }
    }

    private final String TAG = CameraRecyclerAdapter.class.getSimpleName();

    public CameraRecyclerAdapter(final Context context) {
        super(context);
    }

    /**
     * Each holder receives the inherited inflater, the context and this adapter. Views are
     * inflated without attaching to the parent, because the RecyclerView attaches them itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 6001:
                return new ImageCarousalViewHolder(inflater.inflate(R.layout.viewholder_image_carousal, parent, false), context, CameraRecyclerAdapter.this);
            case 6002:
                // Header and blank cells share one layout; BlankViewHolder then collapses its
                // copy.
                return new HeaderViewHolder(inflater.inflate(R.layout.inital_image, parent, false), context, CameraRecyclerAdapter.this);
            case 6003:
                return new BlankViewHolder(inflater.inflate(R.layout.inital_image, parent, false), context, CameraRecyclerAdapter.this);
            case 6004:
                return new VideoCarousalViewHolder(inflater.inflate(R.layout.viewholder_video_carousal, parent, false), context, CameraRecyclerAdapter.this);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }


}
