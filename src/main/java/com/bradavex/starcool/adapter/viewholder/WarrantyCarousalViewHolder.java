/*
 * Shows one carousel image, cached as a file named by the model's image URL under the app-private
 * mci_parts directory. loadImage decodes the cached file if it exists. Otherwise, when the network
 * is available, it shows the progress bar and starts an Amazon S3 download of that key into the
 * same file. The transfer listener hides the progress bar on completion or error. On completion it
 * decodes the file only while mFile still names it. With no cached file and no network, the image
 * view and progress bar are left as they were.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.CarouselViewHolder;
import com.core.componentkit.ui.views.TintedImageView;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.WarrantyCarousalViewModel;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.util.Utils;

import java.io.File;

public class WarrantyCarousalViewHolder extends CarouselViewHolder<WarrantyCarousalViewModel> {
    private TintedImageView imageView;
    private ProgressBar mProgressBar;

    public WarrantyCarousalViewHolder(View view, Context context, BaseRecyclerAdapter
            adapter) {
        super(view, context, adapter);
        imageView = view.findViewById(R.id.warr_img);
        mProgressBar = view.findViewById(R.id.progress_bar7);
    }

    @Override
    public void loadImage(WarrantyCarousalViewModel model) {
        // The image URL serves both as the S3 object key and as the file name inside the cache
        // directory.
        File file = getFilePathToDownloadImage(model.getImageUrl());

        Log.d("WarrantCar", "onViewCreated , file path :" + file.getAbsolutePath());
        if (file.exists()) {
            Log.d("WarrantCar", "onViewCreated: loading existing image");
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(myBitmap);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            Log.d("WarrantCar", "onViewCreated: donwloading image");
            if (Utils.isNetworkAvailable(context)) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                // The destination path is built a second time here, which sets mFile again to the
                // same directory and name already held in file.
                TransferObserver transferObserver = AmazonS3Util.getTransferUtility(context)
                        .download("mci-dev-storage",
                                model.getImageUrl(),
                                getFilePathToDownloadImage(model.getImageUrl()));

                // The listener is attached right after the download starts. It keeps the observer
                // so it can compare the observer's path with mFile when the transfer finishes.
                transferObserverListener(transferObserver);
            }
        }
    }

    /**
     * Reassigned by every getFilePathToDownloadImage call. The completion handler decodes the
     * transfer's own file, and only while this still names it.
     */
    File mFile;

    public void transferObserverListener(final TransferObserver transferObserver) {

        transferObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.d("Amz", "id1 :" + transferObserver.getAbsoluteFilePath() + ":transferObserver:" + transferObserver.getId());
                if (state.equals(TransferState.COMPLETED)) {
                    // Handle a completed download.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    String donePath = transferObserver.getAbsoluteFilePath();
                    // Example: the holder is bound to a.png, then rebound to b.png before a.png
                    // finishes. When a.png completes, mFile ends in b.png, the paths differ, and
                    // the image view is left alone.
                    if (mFile.getAbsolutePath().equals(donePath) && new File(donePath).exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(donePath);
                        // The image view is null-checked here, and the progress bar is
                        // null-checked throughout, before either is touched from the callback.
                        if (imageView != null) {
                            imageView.setImageBitmap(myBitmap);
                        }
                    }

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            // A failed transfer only hides the progress bar. The image view keeps whatever it
            // showed.
            @Override
            public void onError(int id, Exception ex) {
                // Handle errors
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Builds the cache path and, as a side effect, stores it in mFile. Context.getDir returns a
     * directory in the app's private data and creates it when absent, so the exists check rarely
     * triggers mkdir.
     */
    private File getFilePathToDownloadImage(String fileName) {

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("mci_parts", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        mFile = new File(directory, fileName);
        Log.d("WarCar", "getFilePathToDownloadImage , mFile path :" + mFile.getAbsolutePath());
        return mFile;
    }
}
