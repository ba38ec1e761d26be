/*
 * Shows a full-screen pager of the photo and video paths received under the "images" extra, lets
 * the user delete the visible item, and returns the remaining paths to the caller. onCreate reads
 * the list and builds one carousel model per path: a video model for names ending in ".mp4", an
 * image model otherwise. It hands those models to a CameraRecyclerAdapter inside the pager. The
 * close, delete and back handlers all read that adapter's items, so it must exist before any of
 * them fires. Results go back under the same "images" key with RESULT_OK.
 */
package com.core.cameragallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.core.cameragallery.R;
import com.core.cameragallery.adapters.CameraRecyclerAdapter;
import com.core.cameragallery.adapters.viewmodel.ImageCarousalViewModel;
import com.core.cameragallery.adapters.viewmodel.VideoCarousalViewModel;
import com.core.cameragallery.modals.Img;
import com.core.componentkit.activities.BaseActivity;
import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.core.componentkit.adapters.viewmodels.CarouselViewModel;
import com.core.componentkit.ui.views.PagerHeaderImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity {

    /**
     * Paths as received; never changed afterwards, so onBackPressed compares its size with the
     * adapter's to tell whether anything was deleted.
     */
    ArrayList<Img> imageList;
    CameraRecyclerAdapter cameraRecyclerAdapter;
    View delete;
    View close;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the caller put a serializable "images" list in the extras; a missing extras
        // bundle throws here.
        imageList = (ArrayList<Img>) getIntent().getExtras().getSerializable("images");
        delete = findViewById(R.id.delete);
        close = findViewById(R.id.close);

        // Close always returns the current adapter contents, whether or not anything was deleted.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ArrayList<String> galleryImages = new ArrayList<>();

                List<BaseViewModel> models = cameraRecyclerAdapter.getItems();

                for (int i = 0; i < models.size(); i++) {

                    galleryImages.add(((ImageCarousalViewModel) models.get(i)).getImageUrl());

                }
                intent.putExtra("images", galleryImages);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        final PagerHeaderImageView pager_image = (PagerHeaderImageView) findViewById(R.id.pager_image);
        List<CarouselViewModel> viewModels = new ArrayList<>();

        // Chooses the model type by file suffix only: "clip.mp4" becomes a video page, while
        // "a.jpg" or any other name becomes an image page. The match is case sensitive.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getUrl().endsWith(".mp4")) {
                VideoCarousalViewModel videoCarousalViewModel = new VideoCarousalViewModel(imageList.get(i).getUrl(), "");
                viewModels.add(videoCarousalViewModel);
            } else {

                ImageCarousalViewModel carouselModel = new ImageCarousalViewModel(imageList.get(i).getUrl(), "");
                viewModels.add(carouselModel);
            }
        }

        // Created after the models are built but before any click can happen, because the
        // listeners read it.
        cameraRecyclerAdapter = new CameraRecyclerAdapter(ImageGalleryActivity.this);
        pager_image.setImageAdapter(cameraRecyclerAdapter);
        pager_image.setImageCarousel(viewModels);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int totalItem = pager_image.getImageAdapter().getItemCount();
                int currentItem = pager_image.getImageCarouselView().getCurrentlyVisiblePosition();
                // Removes the visible item only while at least two remain. With one item left, or
                // no visible position, delete instead finishes with an empty list, so the caller
                // learns that everything was removed.
                if (currentItem >= 0 && totalItem > 1) {
                    cameraRecyclerAdapter.remove(currentItem);
                } else {
                    Intent intent = new Intent();
                    ArrayList<String> galleryImages = new ArrayList<>();
                    intent.putExtra("images", galleryImages);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {

        List<BaseViewModel> models = cameraRecyclerAdapter.getItems();


        // Equal sizes mean nothing was deleted, so the default back behaviour runs and no result
        // is set. If 5 were received and 3 are left, it returns those 3 paths instead.
        if (imageList != null && imageList.size() == models.size()) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            ArrayList<String> galleryImages = new ArrayList<>();

            for (int i = 0; i < models.size(); i++) {
                galleryImages.add(((ImageCarousalViewModel) models.get(i)).getImageUrl());
            }
            intent.putExtra("images", galleryImages);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
