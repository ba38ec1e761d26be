/*
 * Carousel page for one local video file that plays only on demand. loadImage does nothing, so
 * nothing is prepared when the page is bound. onBind wires the play button to set the video URI,
 * attach a MediaController and start playback. The button stays hidden while the video plays and
 * is shown again on completion.
 */
package com.core.cameragallery.adapters.viewholder;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.viewmodel.VideoCarousalViewModel;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.adapters.viewholders.CarouselViewHolder;

import java.io.File;

public class VideoCarousalViewHolder extends CarouselViewHolder<VideoCarousalViewModel> {

    private VideoView videoView;
    private ProgressBar mProgressBar;
    private ImageView ivPlay;

    public VideoCarousalViewHolder(View itemView, Context context, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, context, baseRecyclerAdapter);
        videoView = (VideoView) itemView.findViewById(R.id.warr_vid);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar7);
        ivPlay = (ImageView) itemView.findViewById(R.id.bt_play);
    }

    /**
     * Left empty so that binding a page does not load the video; loading starts from the play
     * button.
     */
    @Override
    public void loadImage(VideoCarousalViewModel viewModel) {
    }


    @Override
    public void onBind(int position, final VideoCarousalViewModel model, BaseViewHolder.BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URI is set again on each tap, so a replay opens the file afresh.
                videoView.setVideoURI(Uri.fromFile(new File(model.getVideoUrl())));
                videoView.setMediaController(new MediaController(context));
                videoView.start();
                ivPlay.setVisibility(View.GONE);
            }
        });

        // Attached again on every bind, so the play button returns for whichever model this holder
        // now shows.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
    }
}
