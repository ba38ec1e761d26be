/*
 * Shows one poll handed over in the launching Intent, lets the user answer it and returns the
 * chosen choice ids as the activity result. onCreate copies the poll's choices into
 * PollChoiceModel rows for the non-image types, and setList then configures the screen by the poll
 * type's enum name. Single-answer types are submitted through the submit button and onClick,
 * multi-answer types through a contextual action mode whose Done item gathers the checked rows,
 * and numeric rating through a RatingBar and a confirmation dialog. Each submission ends in
 * callBackResult, which packs the ids and the poll into the result and finishes the activity.
 */
package com.jalvalia.android.ui.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Lists;
import com.jalvalia.android.api.IPollChoice;
import com.jalvalia.android.api.impl.Poll;
import com.jalvalia.android.ui.activity.adapter.PollChoiceAdapter;
import com.jalvalia.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class PollDetailActivity extends ListActivity implements AbsListView.MultiChoiceModeListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Created in the constructor so it is never null; filled in onCreate and handed to the
     * adapter, and onDestroyActionMode clears the check flags on this same list.
     */
    private List<PollChoiceModel> mPollChoiceList;
    private TextView mTitle;
    private Context context;
    private PollChoiceAdapter adapter;
    private Poll mPollItem;
    private ListView mListView;
    private Button submitButton;

    public PollDetailActivity() {
        mPollChoiceList = Lists.newArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_detail);
        context = this;
        mTitle = (TextView) findViewById(R.id.poll_detail_title);
        submitButton = (Button) findViewById(R.id.submit_rating);
        submitButton.setOnClickListener(this);

        mListView = getListView();

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        if (getIntent() != null) {
            try {
                // The same key is used by callBackResult to send the poll back.
                Poll poll = getIntent().getParcelableExtra("poll_parcelable_object");
                mPollItem = poll;
                // Types are compared by enum name string, matching the strings switched on in
                // setList; for the two image types no rows are built and no title or adapter is
                // set here.
                if (poll != null && !poll.getType().name().equals("SINGLE_CHOICE_IMAGE") && !poll.getType().name().equals("MULTI_CHOICE_IMAGE")) {
                    if (poll.getChoices() != null) {
                        for (IPollChoice pollChoice : poll.getChoices()) {
                            PollChoiceModel choice = new PollChoiceModel();
                            choice.setText(pollChoice.getText());
                            // The id is narrowed with intValue, so the model and the returned
                            // answer hold an int.
                            choice.setPoll_choice_id(pollChoice.getId().intValue());
                            mPollChoiceList.add(choice);
                        }
                    }
                    setTitleAndListItems(mPollChoiceList, poll);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
                throw new RuntimeException("Failed to convert JSON object to PollChoice");
            }
        }

    }

    @Override
    public boolean onNavigateUp() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        finish();
        return true;
    }

    private void setTitleAndListItems(final List<PollChoiceModel> pollChoiceList, final Poll pollItem) {
        if (mTitle != null && pollItem != null) {
            // onCreate already runs on the UI thread, so runOnUiThread executes this immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTitle.setText(pollItem.getTitle());
                    setList(pollChoiceList, pollItem.getType().name());
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_poll_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * For the single-answer types the tapped position is stored in the adapter, where onClick
     * later reads it back through getmSelectedIndex.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        PollChoiceModel item = adapter.getItem(position);
        if (mPollItem.getType().name().equals("SINGLE_CHOICE_IMAGE") ||
                mPollItem.getType().name().equals("SINGLE_CHOICE_TEXT") ||
                mPollItem.getType().name().equals("TRUE_FALSE") ||
                mPollItem.getType().name().equals("NUMERIC_RATING")) {
            adapter.selectIndex(position);
            item.setmItemSelected(true);
            adapter.notifyDataSetChanged();
        } else {
            // In CHOICE_MODE_MULTIPLE_MODAL, setItemChecked starts the action mode if needed and
            // calls onItemCheckedStateChanged, which updates the model's checked flag that is
            // tested here on the next tap.
            if (item.ismItemChecked()) {
                mListView.setItemChecked(position, false);
            } else {
                mListView.setItemChecked(position, true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An unrecognised type configures nothing, leaving adapter null so the submit button only
     * shows its prompt.
     */
    public void setList(List<PollChoiceModel> pollChoiceList, String type) {
        switch (type) {
            case "SINGLE_CHOICE_TEXT":
                setSingleChoiceTextList(pollChoiceList);
                break;
            case "MULTI_CHOICE_TEXT":
                setMultiChoiceTextList(pollChoiceList);
                break;
            case "SINGLE_CHOICE_IMAGE":
                setSingleChoiceImageList(pollChoiceList);
                break;
            case "MULTI_CHOICE_IMAGE":
                setMultiChoiceImageList(pollChoiceList);
                break;
            case "TRUE_FALSE":
                setTrueFalseList(pollChoiceList);
                break;
            case "NUMERIC_RATING":
                setNumericChoice();
        }
    }

    /**
     * Single-answer lists show the submit button; the multi-answer variants below rely on the
     * action mode's Done item instead.
     */
    public void setSingleChoiceTextList(List<PollChoiceModel> pollChoiceList) {
        adapter = new PollChoiceAdapter(context, R.layout.list_poll_choice_item, pollChoiceList, mPollItem);
        submitButton.setVisibility(View.VISIBLE);
        setListAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setMultiChoiceTextList(List<PollChoiceModel> mPollChoiceList) {
        adapter = new PollChoiceAdapter(this, R.layout.list_poll_choice_item, mPollChoiceList, mPollItem);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mListView.setMultiChoiceModeListener(this);
        setListAdapter(adapter);
    }


    public void setSingleChoiceImageList(List<PollChoiceModel> mPollChoiceList) {
        adapter = new PollChoiceAdapter(this, R.layout.list_poll_choice_item, mPollChoiceList, mPollItem);
        setListAdapter(adapter);
        submitButton.setVisibility(View.VISIBLE);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setMultiChoiceImageList(List<PollChoiceModel> mPollChoiceList) {
        adapter = new PollChoiceAdapter(this, R.layout.list_poll_choice_item, mPollChoiceList, mPollItem);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mListView.setMultiChoiceModeListener(this);
        setListAdapter(adapter);
    }

    /**
     * Discards whatever rows were copied and builds two fixed rows: "True" carries the poll's
     * first choice id and "False" its second, so the poll must have at least two choices or get(1)
     * throws.
     */
    public void setTrueFalseList(List<PollChoiceModel> pollChoiceList) {
        if (pollChoiceList == null) {
            pollChoiceList = Lists.newArrayList();
        }
        // Clears the caller's list in place, so mPollChoiceList itself ends up holding just these
        // two rows.
        pollChoiceList.clear();
        submitButton.setVisibility(View.VISIBLE);
        PollChoiceModel pollChoiceItem = new PollChoiceModel();
        pollChoiceItem.setText("True");
        pollChoiceItem.setPoll_id(mPollItem.getId().intValue());
        pollChoiceItem.setPoll_choice_id(mPollItem.getChoices().get(0).getId().intValue());
        pollChoiceList.add(0, pollChoiceItem);
        pollChoiceItem = new PollChoiceModel();
        pollChoiceItem.setText("False");
        pollChoiceItem.setPoll_id(mPollItem.getId().intValue());
        pollChoiceItem.setPoll_choice_id(mPollItem.getChoices().get(1).getId().intValue());
        pollChoiceList.add(1, pollChoiceItem);
        adapter = new PollChoiceAdapter(this, R.layout.list_poll_choice_item, pollChoiceList, mPollItem);
        setListAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Hides the list and shows a five-star bar in whole-star steps, then replaces this activity's
     * submit listener with a confirming one, so onClick is no longer reached for this poll.
     */
    public void setNumericChoice() {
        mListView.setVisibility(View.GONE);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.poll_choice_rating_bar);
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setStepSize(1);
        ratingBar.setNumStars(5);
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
                    mAlertBuilder.setTitle("Confirm rating")
                            .setMessage("Are you sure you want to submit the rating of " + ratingBar.getRating())
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The rating is cut to an int and compared to each choice's
                                    // text ignoring case, e.g. three stars gives 3 and picks every
                                    // choice whose text is "3"; if none match, an empty list is
                                    // still returned.
                                    int rating = (int) ratingBar.getRating();
                                    ArrayList<Integer> pollResponse = new ArrayList<>();
                                    for (IPollChoice pollChoice : mPollItem.getChoices()) {
                                        String pollText = pollChoice.getText();
                                        if (pollText.equalsIgnoreCase(String.valueOf(rating))) {
                                            pollResponse.add(pollChoice.getId().intValue());
                                        }
                                    }
                                    callBackResult(pollResponse);
                                }
                            })
                            .setNegativeButton("Cancel", null);
                    AlertDialog mAlertDialog = mAlertBuilder.create();
                    // The dialog can only be closed through its Ok or Cancel buttons.
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                }
            });
        }
    }

    /**
     * Mirrors the ListView's check state into the row model, which is where onActionItemClicked
     * reads the selection.
     */
    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        setSubtitle(actionMode);
        adapter.getItem(position).setmItemChecked(checked);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_multi_choice_mode, menu);
        actionMode.setTitle("Select Items");
        setSubtitle(actionMode);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.done) {
            // getCheckedItemCount reports the ListView's own count, used only for this message;
            // the ids below come from the model flags.
            Toast.makeText(this, "Selected " + getListView().getCheckedItemCount() + " items", Toast.LENGTH_SHORT).show();
            ArrayList<Integer> pollResponse = new ArrayList<>();
            // Ids are gathered in list order before the action mode is finished, since ending it
            // runs onDestroyActionMode, which clears every flag.
            for (int i = 0; i < adapter.getCount(); i++) {
                if(adapter.getItem(i).ismItemChecked()) {
                    pollResponse.add(adapter.getItem(i).getPoll_choice_id());
                }
            }
            actionMode.finish();
            callBackResult(pollResponse);
        } else {
            Toast.makeText(this, "Clicked " + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Resets the flags so that a new action mode starts with nothing marked checked.
        for (PollChoiceModel model : mPollChoiceList) {
            model.setmItemChecked(false);
        }
    }

    private void setSubtitle(ActionMode mode) {
        // For example, 0 clears the subtitle, 1 shows "One item selected" and 3 shows "3 items
        // selected".
        final int checkedCount = getListView().getCheckedItemCount();
        switch (checkedCount) {
            case 0:
                mode.setSubtitle(null);
                break;
            case 1:
                mode.setSubtitle("One item selected");
                break;
            default:
                mode.setSubtitle("" + checkedCount + " items selected");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.submit_rating) {
            // Rejects the tap when there is no poll, no list adapter (e.g. an unrecognised type)
            // or no row chosen yet (a negative index).
            if (mPollItem == null || adapter == null || adapter.getmSelectedIndex() < 0) {
                Toast.makeText(this, "Please select any option.", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<Integer> pollResponse = new ArrayList<>();
            // Single-answer polls always return a list with exactly one choice id.
            pollResponse.add(adapter.getItem(adapter.getmSelectedIndex()).getPoll_choice_id());
            callBackResult(pollResponse);
        }
    }

    /**
     * The caller receives the chosen ids under "poll_answer" and the poll itself under
     * "poll_parcelable_object", so it can tell which poll was answered.
     */
    private void callBackResult(ArrayList<Integer> pollResponse) {
        Intent returnIntent = new Intent();
        returnIntent.putIntegerArrayListExtra("poll_answer", pollResponse);
        returnIntent.putExtra("poll_parcelable_object", mPollItem);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
