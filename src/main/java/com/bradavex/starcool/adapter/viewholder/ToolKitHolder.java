/*
 * Binds one toolkit menu row. It writes the degree-sign unit labels into four text views, then
 * picks which of four option layouts to show from the model's toolkit option id. A click on the
 * row reports that id through onToolKitOptionClicked. The report is made only when the listener
 * given to onBind is an MciRecyclerAdapter.MciHolderInteractionListener. With any other listener,
 * or a null one, the click does nothing.
 */
package com.bradavex.starcool.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.componentkit.adapters.BaseRecyclerAdapter;
import com.core.componentkit.adapters.viewholders.BaseViewHolder;
import com.bradavex.starcool.R;
import com.bradavex.starcool.adapter.MciRecyclerAdapter;
import com.bradavex.starcool.adapter.viewmodel.ToolKitModel;
import com.bradavex.starcool.util.Constants;

/**
 * The constructor looks up each view once. onBind only changes text, visibility and the click
 * listener, so a recycled holder reuses these references for every row it shows.
 */
public class ToolKitHolder extends BaseViewHolder<ToolKitModel> {
    private final String TAG = this.getClass().getSimpleName();
    private ToolKitModel model;
    private BaseViewHolder.BaseInteractionListener listener;

    private TextView celsius;
    private TextView celsius2;
    private TextView fahrenheit;
    private TextView fahrenheit2;
    private LinearLayout linLaycelsiusFarenConvrtr;
    private LinearLayout linLaycelsiusOmegaFarenConvrtr;
    private LinearLayout linLayrefrigerantR134A;
    private LinearLayout linLayrefrigerantR513A;

    public ToolKitHolder(View itemView, Context context, BaseRecyclerAdapter

            adapter) {
        super(itemView, context, adapter);
        celsius = itemView.findViewById(R.id.celsius);
        celsius2 = itemView.findViewById(R.id.celsius2);
        fahrenheit = itemView.findViewById(R.id.fahrenheit);
        fahrenheit2 = itemView.findViewById(R.id.fahrenheit2);

        linLaycelsiusFarenConvrtr = itemView.findViewById(R.id.lin_laycelsius_faren_convrtr);
        linLaycelsiusOmegaFarenConvrtr = itemView.findViewById(R.id.lin_laycelsius_omega_faren_convrtr);
        linLayrefrigerantR134A = itemView.findViewById(R.id.lin_layrefrigerant_r134a);
        linLayrefrigerantR513A = itemView.findViewById(R.id.lin_layrefrigerant_r513a);
    }

    /**
     * The four ID_TOOLKIT_OPTION_* ids each make one of the four layouts visible. Any other id
     * makes none of them visible here.
     */
    @Override
    public void onBind(int position, final ToolKitModel model, final BaseInteractionListener listener) {
        this.model = model;
        this.listener = listener;
        super.onBind(position, model, listener);
        celsius.setText("\u00b0C");
        celsius2.setText("\u00b0C");
        fahrenheit.setText("\u00b0F");
        fahrenheit2.setText("\u00b0F");
        // Show the layout that belongs to the selected toolkit option
        linLaycelsiusFarenConvrtr.setVisibility(View.GONE);
        linLaycelsiusOmegaFarenConvrtr.setVisibility(View.GONE);
        linLayrefrigerantR134A.setVisibility(View.GONE);
        linLayrefrigerantR513A.setVisibility(View.GONE);
        if (model.getIdToolkitOption() == Constants.ID_TOOLKIT_OPTION_CELSIUS_FARENHEIT) {
            linLaycelsiusFarenConvrtr.setVisibility(View.VISIBLE);
        } else if (model.getIdToolkitOption() == Constants.ID_TOOLKIT_OPTION_CELSIUS_OMEGA_FARENHEIT) {
            linLaycelsiusOmegaFarenConvrtr.setVisibility(View.VISIBLE);
        } else if (model.getIdToolkitOption() == Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R134A) {
            linLayrefrigerantR134A.setVisibility(View.VISIBLE);
        } else if (model.getIdToolkitOption() == Constants.ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R513A) {
            linLayrefrigerantR513A.setVisibility(View.VISIBLE);
        }


        // A new click listener is set on each bind. It captures this bind's model and listener, so
        // a click reports the option id of the row now shown rather than of an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is already false for null, so a null listener and a listener of any
                // other type both skip the callback silently.
                if (listener != null && listener instanceof MciRecyclerAdapter.MciHolderInteractionListener) {
                    ((MciRecyclerAdapter.MciHolderInteractionListener) listener).onToolKitOptionClicked(model.getIdToolkitOption());
                }

            }
        });


    }

}
