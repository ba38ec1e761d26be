/*
 * Binds one thumbnail cell for a local photo or video file. It sizes the cell as a square of 72 dp
 * less a margin, and for ".mp4" paths shows a video icon and the duration. It loads a downsampled
 * image with Fresco and toggles a selection marker. Clicks reach the listener only when it is a
 * CameraRecyclerAdapter.MciHolderInteractionListener, which receives the model, image, view and
 * position. The duration is read from the file again on every bind.
 */
package com.core.cameragallery.adapters.viewholder;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.CameraRecyclerAdapter;
import com.core.cameragallery.adapters.viewmodel.HeaderViewModel;
import com.core.cameragallery.modals.Img;
import com.core.cameragallery.utility.Utility;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HeaderViewHolder extends BaseViewHolder<HeaderViewModel> {

    SimpleDraweeView sdv;
    ImageView selection, video;
    private final TextView videoDuration;


    public HeaderViewHolder(View itemView, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, context, baseRecyclerAdapter);
        sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
        selection = (ImageView) itemView.findViewById(R.id.selection);
        video = (ImageView) itemView.findViewById(R.id.video);
        videoDuration = (TextView) itemView.findViewById(R.id.video_duration_id);
    }

    @Override
    public void onBind(final int position, final HeaderViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        final Img i = model.getImage();
        // The margin is in pixels, not dp. At density 2, 72 dp gives 144 px, and subtracting 2
        // leaves 142 px per side.
        int margin = 2;
        float rvSize = Utility.convertDpToPixel(72, context);
        rvSize = rvSize - margin;
        FrameLayout.LayoutParams rowRelative = new FrameLayout.LayoutParams((int) rvSize, (int) rvSize);
        rowRelative.setMargins(margin, margin, margin, margin);
        itemView.setLayoutParams(rowRelative);
        // The drawee gets the same params object, so the image fills the same square.
        sdv.setLayoutParams(rowRelative);

        if (i.getUrl().endsWith(".mp4")) {
            video.setVisibility(View.VISIBLE);
            videoDuration.setVisibility(View.VISIBLE);
            // The result may be null when the duration cannot be read; the text view then shows
            // empty text.
            String durationTxt = getVideoDuration(model.getImage().getUrl());
            videoDuration.setText(durationTxt);
        } else {
            video.setVisibility(View.GONE);
            videoDuration.setVisibility(View.GONE);
        }

        // The path is read as a local file. ResizeOptions decode it near 200x200, so thumbnails
        // avoid full-size bitmaps.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.fromFile(new File(i.getUrl())))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(sdv.getController())
                .build();
        // Passing the old controller lets Fresco reuse it when this holder is recycled for another
        // item.
        sdv.setController(controller);
        selection.setVisibility(i.getSelected() ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener instanceof CameraRecyclerAdapter.MciHolderInteractionListener) {
                    ((CameraRecyclerAdapter.MciHolderInteractionListener) listener).OnImageClick(model, i, itemView, position);
                }
            }
        });

    }

    /**
     * Returns the file's length as hh:mm:ss with a leading "00:" dropped, or null on any runtime
     * failure. For example, 125000 ms becomes 00:02:05 and then 02:05, while 3725000 ms stays
     * 01:02:05.
     */
    private String getVideoDuration(String path) {
        String durationTxt = null;
        try {
            MediaMetadataRetriever crunchifyMetadataRetriver = new MediaMetadataRetriever();
            crunchifyMetadataRetriver.setDataSource(path);

            // Get duration
            String time = crunchifyMetadataRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            long timeInmillisec = Long.parseLong(time);

            durationTxt = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeInmillisec), TimeUnit.MILLISECONDS.toMinutes(timeInmillisec) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(timeInmillisec)
                    % TimeUnit.MINUTES.toSeconds(1));
            // Only a zero-hour group is removed; minutes are kept even when zero, so 5000 ms gives
            // 00:05.
            durationTxt = durationTxt.replaceAll("^00:", "");
        } catch (RuntimeException ex) {


        }
        return durationTxt;
    }
}
