/*
 * Binds a ConstraintLayout-rooted form made of eighteen TextViews, four
 * SetPointEditNumberSelectView pickers, two Buttons, a SwitchMaterial toggle, a divider View and a
 * nested ConstraintLayout. inflateInto inflates the layout, optionally adds it to a container, and
 * passes the root to bind. bind looks up all twenty-seven children by id, one at a time, and
 * throws a NullPointerException naming the first id it cannot find. Only when every lookup
 * succeeds does it call the private constructor, which stores each view in a final public field
 * for callers to read or update.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bradavex.starcool.views.setPointEditViews.SetPointEditNumberSelectView;

public final class SetPointEditBinding2 implements ViewBinding {
    /**
     * The layout root is returned by getRoot and is never itself matched by bind's lookups.
     */
    private final ConstraintLayout rootView;

    /**
     * Fields are declared in the reverse of bind's lookup order, matching the constructor's
     * parameter list. Every one is non-null once bind returns.
     */
    public final TextView eighteenthText;

    /**
     * Pickers are typed as SetPointEditNumberSelectView, and the lookup result is assigned
     * straight to that type. A view with this id of another class fails at that assignment with
     * ClassCastException.
     */
    public final SetPointEditNumberSelectView fourthPicker;

    public final TextView seventeenthText;

    public final TextView sixteenthText;

    public final TextView fifteenthText;

    public final SetPointEditNumberSelectView thirdPicker;

    public final TextView fourteenthText;

    public final TextView thirteenthText;

    /**
     * The field is declared as SwitchMaterial, so the view with this id must be that class or a
     * subclass.
     */
    public final SwitchMaterial toggle;

    public final TextView twelfthText;

    /**
     * The divider is held as a plain View, so a view of any class with this id is accepted.
     */
    public final View divider;

    public final TextView eleventhText;

    public final SetPointEditNumberSelectView secondPicker;

    public final TextView tenthText;

    public final TextView ninthText;

    /**
     * This nested ConstraintLayout is found among the root's descendants. The search covers the
     * whole tree under the root, so lookups for other ids also reach views inside it.
     */
    public final ConstraintLayout innerLayout;

    public final TextView eighthText;

    public final TextView seventhText;

    public final TextView sixthText;

    public final TextView fifthText;

    public final SetPointEditNumberSelectView firstPicker;

    public final TextView fourthText;

    public final TextView thirdText;

    /**
     * In bind, each Button is looked up just after the TextView with the same ordinal: first text,
     * first button, second text, second button.
     */
    public final Button secondButton;

    public final TextView secondText;

    public final Button firstButton;

    public final TextView firstText;

    /**
     * The twenty-eight parameters run from eighteenthText back to firstText, the reverse of the
     * lookup order in bind. With so many TextView parameters of the same type, type checking
     * cannot catch a swapped argument, so any edit must keep the call in bind aligned position by
     * position.
     */
    private SetPointEditBinding2(ConstraintLayout rootView, TextView eighteenthText,
            SetPointEditNumberSelectView fourthPicker, TextView seventeenthText,
            TextView sixteenthText, TextView fifteenthText, SetPointEditNumberSelectView thirdPicker,
            TextView fourteenthText, TextView thirteenthText, SwitchMaterial toggle,
            TextView twelfthText, View divider, TextView eleventhText,
            SetPointEditNumberSelectView secondPicker, TextView tenthText, TextView ninthText,
            ConstraintLayout innerLayout, TextView eighthText, TextView seventhText,
            TextView sixthText, TextView fifthText, SetPointEditNumberSelectView firstPicker,
            TextView fourthText, TextView thirdText, Button secondButton, TextView secondText,
            Button firstButton, TextView firstText) {
        this.rootView = rootView;
        this.eighteenthText = eighteenthText;
        this.fourthPicker = fourthPicker;
        this.seventeenthText = seventeenthText;
        this.sixteenthText = sixteenthText;
        this.fifteenthText = fifteenthText;
        this.thirdPicker = thirdPicker;
        this.fourteenthText = fourteenthText;
        this.thirteenthText = thirteenthText;
        this.toggle = toggle;
        this.twelfthText = twelfthText;
        this.divider = divider;
        this.eleventhText = eleventhText;
        this.secondPicker = secondPicker;
        this.tenthText = tenthText;
        this.ninthText = ninthText;
        this.innerLayout = innerLayout;
        this.eighthText = eighthText;
        this.seventhText = seventhText;
        this.sixthText = sixthText;
        this.fifthText = fifthText;
        this.firstPicker = firstPicker;
        this.fourthText = fourthText;
        this.thirdText = thirdText;
        this.secondButton = secondButton;
        this.secondText = secondText;
        this.firstButton = firstButton;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPointEditBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that returned
        // null. For example, if the layout lacks set_point_divider but has every earlier view, the
        // sixteen lookups before it succeed and the message names the divider's resource.
        missingId: {
            id = com.bradavex.starcool.R.id.set_point_first_text;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when nothing under it has the id.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_first_picker;
            // If a view with this id exists but is not a SetPointEditNumberSelectView, the
            // assignment throws ClassCastException rather than taking the missing-id path.
            SetPointEditNumberSelectView firstPicker = ViewBindings.findChildViewById(rootView, id);
            if (firstPicker == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_sixth_text;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_seventh_text;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_eighth_text;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_inner_layout;
            // The nested layout is required like every other child. Its absence aborts binding,
            // even though no lookup below is scoped to it.
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_ninth_text;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_tenth_text;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_second_picker;
            SetPointEditNumberSelectView secondPicker = ViewBindings.findChildViewById(rootView, id);
            if (secondPicker == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_eleventh_text;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_twelfth_text;
            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
            if (twelfthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_toggle;
            // The toggle lookup follows the twelfth text and precedes the thirteenth. Reordering
            // these blocks changes which id is reported when several views are missing.
            SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_thirteenth_text;
            TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_fourteenth_text;
            TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_third_picker;
            SetPointEditNumberSelectView thirdPicker = ViewBindings.findChildViewById(rootView, id);
            if (thirdPicker == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_fifteenth_text;
            TextView fifteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fifteenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_sixteenth_text;
            TextView sixteenthText = ViewBindings.findChildViewById(rootView, id);
            if (sixteenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_seventeenth_text;
            TextView seventeenthText = ViewBindings.findChildViewById(rootView, id);
            if (seventeenthText == null) {
                break missingId;
            }

            id = com.bradavex.starcool.R.id.set_point_fourth_picker;
            SetPointEditNumberSelectView fourthPicker = ViewBindings.findChildViewById(rootView, id);
            if (fourthPicker == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all twenty-seven children
            // were found.
            id = com.bradavex.starcool.R.id.set_point_eighteenth_text;
            TextView eighteenthText = ViewBindings.findChildViewById(rootView, id);
            if (eighteenthText == null) {
                break missingId;
            }

            // Arguments follow the constructor's reversed order, not the lookup order above. The
            // root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new SetPointEditBinding2((ConstraintLayout) rootView, eighteenthText,
                    fourthPicker, seventeenthText, sixteenthText, fifteenthText, thirdPicker,
                    fourteenthText, thirteenthText, toggle, twelfthText, divider, eleventhText,
                    secondPicker, tenthText, ninthText, innerLayout, eighthText, seventhText,
                    sixthText, fifthText, firstPicker, fourthText, thirdText, secondButton,
                    secondText, firstButton, firstText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It can itself throw Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SetPointEditBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root is inflated without parent layout params and is left
        // unattached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static SetPointEditBinding2 inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToRoot) {
        // The inflater never attaches the view itself. Attachment happens below only when
        // attachToRoot is true, and bind runs on the same root either way.
        View root = inflater.inflate(com.bradavex.starcool.R.layout.set_point_edit, container, false);
        if (attachToRoot) {
            // container must be non-null when attachToRoot is true, because it is dereferenced
            // here.
            container.addView(root);
        }

        return bind(root);
    }
}
