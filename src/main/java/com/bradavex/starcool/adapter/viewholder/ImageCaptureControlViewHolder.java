/*
 * Binds one image-capture row: a count badge, the control's label, an optional error state, and a
 * capture button whose click goes to the adapter's listener. Each bind reads the view model again
 * and sets a new click handler, so the handler always uses the listener passed with the current
 * model.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ImageCaptureControlViewModel;
import com.bradavex.starcool.customview.MciEditIconView;

public class ImageCaptureControlViewHolder extends BaseViewHolder<ImageCaptureControlViewModel> {

    /**
     * This widget shows the label and the capture button and can switch its error display on or
     * off; its button click is the only user input this row handles.
     */
    private MciEditIconView mciEditIconView;
    private TextView tvImageCount;

    public ImageCaptureControlViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        mciEditIconView = (MciEditIconView) itemView.findViewById(R.id.take_pictures);
        tvImageCount = (TextView) itemView.findViewById(R.id.image_count);
    }

    @Override
    public void onBind(final int position, final ImageCaptureControlViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);
        // With a count of 1 or more, the badge shows the number (for example "3") and the error is
        // switched off. With 0, the badge is hidden and showError is not called here.
        if (model.getImageCount() > 0) {
            tvImageCount.setVisibility(View.VISIBLE);
            tvImageCount.setText(String.valueOf(model.getImageCount()));
            mciEditIconView.showError(false);
        } else {
            tvImageCount.setVisibility(View.GONE);
        }
        mciEditIconView.setEditTextStr(model.getControlLabel());
        // Any non-empty error message in the model turns the error on, and the text shown is the
        // fixed string below, not the model's message.
        if (!TextUtils.isEmpty(model.getErrorMessgae())) {
            mciEditIconView.showError("Atlease one photo is required", true);
        }
        mciEditIconView.setOnEditIconViewListener(new MciEditIconView.OnEditIconViewListener() {
            @Override
            public void onButtonClick(MciEditIconView mciEditIconView, View view) {
                // A click reaches the adapter only when its listener implements
                // MciHolderInteractionListener. A null listener fails the instanceof test, so the
                // click is dropped.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onImageCaptureControlClicked();
                }
            }
        });
    }
}
