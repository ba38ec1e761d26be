/*
 * Adapts a list of poll choice models for an Android list view, drawing each choice's text into a
 * row built from the list_poll_choice_item layout. Item lookup, count and getView all read the
 * same backing list under one lock. A selected index and a list of selected positions are kept
 * beside the data for callers to set and read.
 */
package com.jalvalia.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.jalvalia.android.api.impl.Poll;
import com.jalvalia.android.ui.activity.PollChoiceModel;
import com.jalvalia.sdk.R;

import java.util.List;

public class PollChoiceAdapter extends ArrayAdapter<PollChoiceModel> {
    private Context context;
    /**
     * data holds the same list reference handed to the ArrayAdapter constructor, so this adapter
     * and its superclass read the same items.
     */
    private List<PollChoiceModel> data, origitems;
    private final Object mLock = new Object();
    Poll pollItem;
    LayoutInflater mInflater;
    /**
     * -1 means no single choice is selected until selectIndex is called.
     */
    int mSelectedIndex = -1;
    private final List<Integer> mSelectedItems = Lists.newArrayList();


    public PollChoiceAdapter(Context context, int resourceId, List<PollChoiceModel> objects,
                             Poll pollItem) {
        super(context, resourceId, objects);

        this.context = context;
        data = objects;
        this.mInflater = LayoutInflater.from(this.context);
        origitems = Lists.newArrayList();
        this.pollItem = pollItem;
    }

    @Override
    public PollChoiceModel getItem(int position) {
        synchronized (mLock) {
            // A null backing list yields null rather than throwing, but an out-of-range position
            // still throws from List.get.
            return data != null ? data.get(position) : null;
        }
    }

    @Override
    public int getCount() {
        synchronized (mLock) {
            return data != null ? data.size() : 0;
        }
    }

    public void selectIndex(int idx) {
        mSelectedIndex = idx;
    }

    public int getmSelectedIndex() {
        return mSelectedIndex;
    }

    public int getCheckedItemCount() {
        return mSelectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        return mSelectedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        PollChoiceModel choice;
        synchronized (mLock) {
            choice = data.get(position);
        }
        ViewHolder holder;

        // A row view is inflated, and its TextView cached in a ViewHolder tag, only when no
        // recycled view is offered, so findViewById runs once per row view.
        if (convertView == null) {
            item = mInflater.inflate(R.layout.list_poll_choice_item, null);
            holder = new ViewHolder();
            holder.poll_choice_name = (TextView)item.findViewById(R.id.poll_choice_name);
            item.setTag(holder);
        } else {
            item = convertView;
            holder = (ViewHolder)item.getTag();
        }

        if (null != choice) {
            pollItem.getType().name();
            final String choiceText = choice.getText();

            // Null or empty text is written as an empty string so that a recycled row does not
            // keep an earlier choice's label.
            if (!Strings.isNullOrEmpty(choiceText)) {
                holder.poll_choice_name.setText(choice.getText());
            } else {
                holder.poll_choice_name.setText("");
            }
        }

        return item;
    }


    static class ViewHolder {
        TextView poll_choice_name;
    }
}
