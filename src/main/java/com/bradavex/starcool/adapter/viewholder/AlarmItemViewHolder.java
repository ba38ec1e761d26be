/*
 * Binds one row of an alarm or service-guide list: the label, an icon, an optional flag image, and
 * a folder marker shown when the guide's file is stored on the device. The local path is looked up
 * in the service-guide table by guide id. If that path names an existing file, the icon becomes a
 * video or PDF glyph depending on the guide type; otherwise the model's own icon is shown. Taps
 * pass the model to the adapter's listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.AlarmItemViewModel;
import com.bradavex.starcool.database.dbcontent.ServiceGuideTable;

import java.io.File;

public class AlarmItemViewHolder extends BaseViewHolder<AlarmItemViewModel> {
    private final String TAG = AlarmItemViewHolder.class.getSimpleName();
    Context context;
    TextView aText;
    ImageView aImg;
    ImageView aFlag;
    ImageView aFolder;
    /**
     * One table helper per holder, reused for each bind's path lookup.
     */
    ServiceGuideTable serviceGuideTable;
    public AlarmItemViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);

        aText = (TextView) itemView.findViewById(R.id.a_text);
        aImg = (ImageView) itemView.findViewById(R.id.a_img);
        aFlag = (ImageView) itemView.findViewById(R.id.a_flag);
        aFolder = (ImageView) itemView.findViewById(R.id.iv_folder);
        serviceGuideTable = new ServiceGuideTable();
        this.context = context;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(int position,final AlarmItemViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        aText.setText(model.getStr());
        // Cleared first, so a recycled row does not keep the previous item's flag when this item
        // has none.
        aFlag.setImageDrawable(null);

        // -1 means no icon. In that case the image, its background and the folder marker keep
        // whatever an earlier bind set on this recycled view.
        if (model.getIcon() != -1){

            String path = serviceGuideTable.getLocalFilePath(context,model.getGuideId());

            Log.d(TAG, "onBind , path :" +path);

            // An empty path and a path whose file does not exist both fall back to the model's
            // icon and hide the folder marker.
            if(!TextUtils.isEmpty(path)){
                File file = new File(path);
                if(file.exists()) {
                    // Only the word Videos, in any letter case, selects the video glyph. Every
                    // other guide type gets the PDF glyph.
                    if(model.getGuideType().equalsIgnoreCase("Videos")){
                        aImg.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        aImg.setImageResource(R.drawable.ic_video);
                        aFolder.setVisibility(View.VISIBLE);
                    }
                    else{
                        aImg.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        aImg.setImageResource(R.drawable.ic_pdf);
                        aFolder.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    aImg.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    aImg.setImageResource(model.getIcon());
                    aFolder.setVisibility(View.GONE);
                }
            }
            else{
                aImg.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                aImg.setImageResource(model.getIcon());
                aFolder.setVisibility(View.GONE);
            }
        }

        // -1 means no flag, and the image was already cleared above.
        if (model.getFlag() != -1) {
            aFlag.setImageResource(model.getFlag());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a listener implementing the adapter's own interface gets the click. A null
                // or other listener makes the tap do nothing.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onAlarmItemClick(model);
                }
            }
        });
    }
}
