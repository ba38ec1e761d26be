/*
 * Shows one inbox message row: an icon chosen by message type, an optional language flag, the
 * sender name, the content and a formatted date, with bold text while the message is unread. A tap
 * does nothing while the inbox listener reports edit mode. Otherwise it logs an event, marks the
 * record read in InboxTable, sets the read flag on both the data object and the view model,
 * restyles the text, and passes the message link and position to the listener.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.InboxItemViewModel;
import com.bradavex.starcool.database.dbcontent.InboxTable;
import com.bradavex.starcool.model.InboxData;
import com.bradavex.starcool.log.utils.DateUtilsMci;
import com.bradavex.starcool.util.FEvent;
import com.bradavex.starcool.util.Utils;

public class InboxItemViewHolder extends BaseViewHolder<InboxItemViewModel> {

    /**
     * These views are looked up once in the constructor and reused on every bind of this holder.
     */
    TextView iText, iSubText, iDateText;
    ImageView iImg, iFlag;

    public InboxItemViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);

        iText = (TextView) itemView.findViewById(R.id.i_text);
        iSubText = (TextView) itemView.findViewById(R.id.i_sub_text);
        iDateText = (TextView) itemView.findViewById(R.id.i_date_text);
        iImg = (ImageView) itemView.findViewById(R.id.i_img);
        iFlag = (ImageView) itemView.findViewById(R.id.i_flag);
    }

    @Override
    public void onBind(final int position, final InboxItemViewModel model, final BaseInteractionListener listener) {
        super.onBind(position, model, listener);

        final InboxData inboxData = model.getInboxData();
        // These fields are read as Object and later turned into text with toString(), so if any
        // one of them is null the bind or the click throws a NullPointerException.
        final Object nDate = inboxData.getnDate();
        final Object nLink = inboxData.getnLink();
        final Object nType = inboxData.getnType();
        final Object nLanguage = inboxData.getLanguage();
        final Object nContent = inboxData.getContent();
        inboxData.getEmail();
        final Object nName = inboxData.getName();

        iImg.setImageResource(Utils.getNotificationIcon(nType.toString()));

        // getLanguageIcon returns -1 when no flag applies. The flag is hidden first, so a recycled
        // row that showed a flag for an earlier message does not keep it.
        int fIcon = Utils.getLanguageIcon(nLanguage.toString());
        iFlag.setVisibility(View.GONE);
        if (fIcon != -1) {
            iFlag.setVisibility(View.VISIBLE);
            iFlag.setImageResource(fIcon);
        }

        iText.setText(nName.toString());
        // A read value of 1 gives normal weight; any other value, such as 0, gives bold.
        iText.setTypeface(null, model.getRead() == 1 ? Typeface.NORMAL : Typeface.BOLD);

        iSubText.setText(nContent.toString());
        iSubText.setTypeface(null, model.getRead() == 1 ? Typeface.NORMAL : Typeface.BOLD);

        iDateText.setText(DateUtilsMci.formatPublishDate(nDate.toString()));

        // The click handler captures this bind's data, views and position. A new handler replaces
        // the old one on every bind, so a recycled row acts on its current message.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof MciRecyclerAdapter.InboxHolderInteractionListener) {
                    // In edit mode a tap has no effect: no event is logged, the read status is
                    // unchanged, and no callback is made.
                    if (((MciRecyclerAdapter.InboxHolderInteractionListener) listener).isInboxEditModel()) {
                        return;
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", nName.toString());
                    mBundle.putString("timestamp", nDate.toString());
                    mBundle.putString("message_type", nType.toString());
                    FEvent.log("messages_inbox", mBundle);

                    // The record is marked read in storage first, then in memory on both the data
                    // object and the view model, so a later bind of this row shows normal weight
                    // without reloading.
                    InboxTable tb = new InboxTable();
                    tb.updateInboxStatus(context, inboxData.getRecordId(), true);

                    model.getInboxData().setRead(1);
                    model.setRead(1);

                    // The text is restyled here because the typeface set during bind does not
                    // change on its own after the click.
                    iText.setTypeface(null, model.getRead() == 1 ? Typeface.NORMAL : Typeface.BOLD);
                    iSubText.setTypeface(null, model.getRead() == 1 ? Typeface.NORMAL : Typeface.BOLD);

                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onInboxItemClick(nLink.toString(), position);
                }
            }
        });
    }
}
