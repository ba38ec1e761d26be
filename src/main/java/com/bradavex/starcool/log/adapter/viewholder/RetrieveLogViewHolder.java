/*
 * Shows one retrieve-log step in a list row. The constructor looks up the command text,
 * sub-command text, done icon and progress bar once. onBind then copies a RetrieveLogViewModel
 * into them each time the row is reused. The done icon and the progress bar are switched in
 * opposite directions from the same completion flag.
 */
package com.bradavex.starcool.log.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.log.adapter.viewmodel.RetrieveLogViewModel;

public class RetrieveLogViewHolder extends BaseViewHolder<RetrieveLogViewModel> {

     TextView commandName;
     TextView subcommand;
     ImageView done;
     ProgressBar progressBar;

    public RetrieveLogViewHolder(View itemView, Context context, BaseRecyclerAdapter adapter) {
        super(itemView, context, adapter);
        commandName = itemView.findViewById(R.id.command);
        done = itemView.findViewById(R.id.done);
        progressBar = itemView.findViewById(R.id.progress_bar);
        subcommand = itemView.findViewById(R.id.subcommand);
    }

    @Override
    public void onBind(int position, RetrieveLogViewModel baseViewModel, BaseViewHolder.BaseInteractionListener listener) {
        super.onBind(position, baseViewModel, listener);

        subcommand.setText(baseViewModel.getSubCommand());
        // A null or empty sub-command hides the line as GONE, so it takes no space. The
        // two-argument RetrieveLogViewModel constructor stores "", so its rows land here unless
        // setSubCommand changes the value.
        subcommand.setVisibility(TextUtils.isEmpty(baseViewModel.getSubCommand()) ? View.GONE : View.VISIBLE);

        commandName.setText(baseViewModel.getText());
        // Completed rows show the done icon and hide the progress bar, and pending rows do the
        // reverse, so exactly one of the two is visible.
        done.setVisibility(baseViewModel.isCompleted() ? View.VISIBLE:View.GONE);
        progressBar.setVisibility(baseViewModel.isCompleted() ? View.GONE:View.VISIBLE);
    }
}
