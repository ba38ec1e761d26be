/*
 * Binds one replaced-part row. It shows the part number, the part name, the replacement date with
 * a localized label and, when present, the part serial number with its own label. The image starts
 * as a placeholder drawable and is replaced by the cached file that FileUtils derives from the
 * image URL. If that file is missing, an Amazon S3 download into the derived path is started. Its
 * completion listener sets the bitmap only if mfile still names the finished path, and a failed
 * transfer is only logged.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.viewmodel.WarrantyHistoryRestRowViewModel;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.util.FileUtils;

import java.io.File;

public class WarrantyHistoryRestRowViewHolder extends BaseViewHolder<WarrantyHistoryRestRowViewModel> {
    private static final String TAG = WarrantyHistoryRestRowViewHolder.class.getSimpleName();

    BaseViewHolder.BaseInteractionListener listener;
    WarrantyHistoryRestRowViewModel model;
    ImageView part_img;
    TextView text_part_num;
    TextView text_part_name;
    TextView text_part_ser_no, replaced_date,newSerialNo,replaced_on;
    private File mfile;


    public WarrantyHistoryRestRowViewHolder(View view, Context context, BaseRecyclerAdapter adapter) {
        super(view, context, adapter);
        part_img = view.findViewById(R.id.part_img);
        text_part_num = view.findViewById(R.id.text_part_num);
        text_part_name = view.findViewById(R.id.text_part_name);
        text_part_ser_no = view.findViewById(R.id.text_part_ser_no);
        replaced_date = view.findViewById(R.id.replaced_date);
        newSerialNo = view.findViewById(R.id.new_serial_no);
        replaced_on = view.findViewById(R.id.replaced_on);
    }

    @Override
    public void onBind(int position, WarrantyHistoryRestRowViewModel model, BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        // A part number such as 1234 shows as "1234 :". String.format prints a null part number as
        // "null :".
        text_part_num.setText(String.format("%s :", model.getPart_num()));
        text_part_name.setText(model.getPart_name());
        // A null or empty serial hides both the serial text and its label. Otherwise both are
        // shown again, which undoes a hide left by an earlier row on this recycled holder.
        if (TextUtils.isEmpty(model.getPart_ser_no())) {
            text_part_ser_no.setVisibility(View.GONE);
            newSerialNo.setVisibility(View.GONE);
        } else {
            newSerialNo.setVisibility(View.VISIBLE);
            // Both labels come from string resources with a colon appended, so they follow the
            // device language.
            newSerialNo.setText(String.format("%s:", context.getString(R.string.new_serial_no)));
            text_part_ser_no.setVisibility(View.VISIBLE);
            text_part_ser_no.setText(model.getPart_ser_no());
        }
        replaced_on.setText(String.format("%s:", context.getString(R.string.replaced_on)));
        replaced_date.setText(model.getReplaced_date());
        // The placeholder is set before the file check, so the previous row's picture is not shown
        // while this row's image loads.
        part_img.setImageResource(R.drawable.ic_img_src);


        // mfile is stored before any download starts, and it is the value the completion check
        // compares against.
        mfile = FileUtils.getFilePathToDownloadImage(context, model.getImgUrl());
        if (mfile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getAbsolutePath());
            part_img.setImageBitmap(myBitmap);
        } else {
            Log.d(TAG, "onBind: pos:" + position + ", File Not Found, " + mfile.getAbsolutePath());
            // The image URL is the S3 object key, and FileUtils turns the same URL into the local
            // destination.
            TransferObserver transferObserver = AmazonS3Util.getTransferUtility(context)
                    .download(
                            "mci-dev-storage",
                            model.getImgUrl(),
                            FileUtils.getFilePathToDownloadImage(context, model.getImgUrl()));
            transferObserverListener(transferObserver);
        }


    }

    /**
     * mfile is the path the latest bind set; only the transfer of that path sets the bitmap.
     */
    public void transferObserverListener(TransferObserver transferObserver) {
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {

                // Only the COMPLETED state is acted on. Every other state reported by the transfer
                // is ignored.
                if (state.equals(TransferState.COMPLETED)) {
                    // Handle a completed download.
                    if (mfile.getAbsolutePath().equals(transferObserver.getAbsoluteFilePath()) && mfile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getAbsolutePath());
                        part_img.setImageBitmap(myBitmap);
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e(TAG, "error");
            }

        });
    }
}
