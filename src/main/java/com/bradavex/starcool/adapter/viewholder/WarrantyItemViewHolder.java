/*
 * Binds one warranty row. It shows or hides a checkbox, builds the title from the item id and name
 * with case-insensitive blue highlighting of the search text, and shows an optional icon. It fills
 * the image from a thumbnail file on disk or, when the file is missing, starts an S3 download and
 * sets the bitmap once that download completes. onBind stores the model and listener in fields
 * that the checkbox callback, registered once in the constructor, reads later. It also stores the
 * thumbnail file in mfile, which the download listener checks. Clicks and checkbox changes reach
 * the listener only when it is an MciHolderInteractionListener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.core.componentkit.utils.ColorUtils;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.WarrantyListItemViewModel;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.util.FileUtils;

import java.io.File;

public class WarrantyItemViewHolder extends BaseViewHolder<WarrantyListItemViewModel> {

    private final String TAG = WarrantyItemViewHolder.class.getSimpleName();
    ImageView iv_warranty_icon;
    TextView wText;
    ImageView wImg;
    CheckBox item_check;
    /**
     * Thumbnail file of the item bound last; each bind replaces it, so a download started for an
     * earlier item no longer matches in onStateChanged.
     */
    File mfile;
    private BaseViewHolder.BaseInteractionListener listener;
    private WarrantyListItemViewModel model;
    /**
     * Layout params the row had at construction, used to undo the margin params given to rows
     * without an item id when the holder is recycled.
     */
    private final ViewGroup.LayoutParams defaultParams;


    public WarrantyItemViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        wText = itemView.findViewById(R.id.w_text);
        wImg = itemView.findViewById(R.id.w_img);
        iv_warranty_icon = itemView.findViewById(R.id.iv_warranty_icon);
        item_check = itemView.findViewById(R.id.item_check);
        defaultParams = itemView.getLayoutParams();

        // set checkbox change listener
        item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes into the model bound most recently, so the checked state survives the row
                // being recycled and rebound.
                model.setChecked(isChecked);    // set model checkbox status
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onWarrantyItemCheckboxCheck(model);
                }
            }
        });
    }

    @Override
    public void onBind(final int position, final WarrantyListItemViewModel model, final BaseViewHolder.BaseInteractionListener listener) {
        // These must be set before setChecked below: setChecked fires the checkbox callback when
        // the state changes, and that callback must write to this row's model, not the previous
        // one.
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        item_check.setVisibility(model.isShowCheck() ? View.VISIBLE : View.GONE);   //checkbox on off according to flag
        item_check.setChecked(model.isChecked()); // check checkbox if its checked

        // Example: id "W12" and name "Compressor" give "W12 : Compressor"; an empty or null id
        // gives just the name.
        String searchStr;
        // set id and name of warranty
        if (!TextUtils.isEmpty(model.getItemId())) searchStr = model.getItemId() + " : " + model.getItemName();
        else searchStr = model.getItemName();

        // set warranty icon if avilable
        if (model.getWarrantyIcon() != -1)
            iv_warranty_icon.setImageResource(model.getWarrantyIcon());
        // -1 marks an item with no icon; the view is hidden and keeps whatever image it had.
        iv_warranty_icon.setVisibility(model.getWarrantyIcon() == -1 ? View.GONE : View.VISIBLE);

        // setting searched string
        if (!TextUtils.isEmpty(model.getSearchedStr()) && !TextUtils.isEmpty(model.getSearchedStr().trim())) {
            // Both sides are upper-cased and the search text trimmed, so " comp " matches "W12 :
            // Compressor" at index 6.
            int indexOf = searchStr.toUpperCase().indexOf(model.getSearchedStr().trim().toUpperCase());
            Spannable WordtoSpan = Spannable.Factory.getInstance().newSpannable(searchStr);
            // Each search restarts one past the last hit, so overlapping matches are all found:
            // "AA" in "AAA" hits 0 and 1. The loop stops when indexOf returns -1.
            for (; indexOf > -1; indexOf = searchStr.toUpperCase().indexOf(model.getSearchedStr().trim().toUpperCase(), indexOf + 1)) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtils.getColor(context, R.color.blue));
                // A new span per match, since setting the same span object again would move it
                // rather than add a second one. The hit at 6 for "COMP" spans 6 to 10.
                WordtoSpan.setSpan(fcs, indexOf, indexOf + model.getSearchedStr().trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            wText.setText(WordtoSpan == null ? searchStr : WordtoSpan, TextView.BufferType.SPANNABLE);
        } else {
            wText.setText(searchStr);
        }

        // Set Unique tag for animation
        wText.setTag("warranty_title");
        wImg.setTag("warranty_image");
        // Resets to a placeholder first so a recycled row does not show the previous item's
        // thumbnail while this one loads.
        wImg.setImageResource(R.drawable.ic_img_src);

        // set Unique names for animation
        ViewCompat.setTransitionName(wText, String.valueOf(position) + "_text");
        // Position-based names keep transitions unique per row: position 3 gives "3_text" and
        // "3_image".
        ViewCompat.setTransitionName(wImg, String.valueOf(position) + "_image");

        // Load image
        mfile = FileUtils.getFilePathToDownloadImage(context, model.getThumbnailUrl());
        // Check if file exist or not so that if file found then it will load image in warranty image view
        if ((mfile).exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getAbsolutePath());
            wImg.setImageBitmap(myBitmap);
        } else {
            Log.d(TAG, "onBind: pos:" + position + ", File Not Found, " + mfile.getAbsolutePath());
            // download image from server and save it in the directory
            TransferObserver transferObserver =
                    AmazonS3Util.getTransferUtility(context).download("mci-dev-storage"
                            , model.getThumbnailUrl()
                            , FileUtils.getFilePathToDownloadImage(context, model.getThumbnailUrl())
                    );
            transferObserverListener(transferObserver);
        }

        // adjusting item view margin
        if (TextUtils.isEmpty(model.getItemId())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 on top, none on the other sides.
            params.setMargins(0, 10, 0, 0);
            itemView.setLayoutParams(params);
        } else if (defaultParams != null) {
            // If no params were captured at construction, the current ones are kept.
            itemView.setLayoutParams(defaultParams);
        }
        // swtting image of warning
        if (model.isWarning()) {
            // Runs after the image load, so for a file already on disk the warning drawable
            // replaces the thumbnail.
            wImg.setBackground(null);
            wImg.setImageResource(R.drawable.warning);
        }

        // A new listener on each bind captures this bind's model and listener parameters.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onWarrantyItemClick(model);
                }
            }
        });
    }

    public void transferObserverListener(TransferObserver transferObserver) {
        // setting  amazon file listener.
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // if image download successfully then set the downloaded image.
                if (state.equals(TransferState.COMPLETED) && mfile.getAbsolutePath().equals(transferObserver.getAbsoluteFilePath()) && mfile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getAbsolutePath());
                    wImg.setImageBitmap(myBitmap);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // A failed download is only logged; the placeholder stays.
                Log.e(TAG, "error");
            }
        });
    }
}
