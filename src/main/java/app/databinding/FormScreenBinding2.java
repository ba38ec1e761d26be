/*
 * Binds the form_screen layout's views, and two included sub-layouts, to typed fields. inflate and
 * inflateAttached inflate the layout and pass its root to bind, which looks up fourteen ids in a
 * fixed order and returns an instance only when all are found. For the form_header and form_footer
 * ids, bind does not store the view: it wraps it in a nested binding (ImageTextBinding or
 * ProgressBinding), so callers reach those sub-layouts through the nested objects. The first
 * missing id ends the lookups and is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class FormScreenBinding2 implements ViewBinding {
    /**
     * Root of the layout, separate from formLayout, which bind finds by id under the root. Exposed
     * only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView labelText;

    /**
     * Holds a nested binding object rather than a View. bind builds it from the view found at
     * form_header.
     */
    @NonNull
    public final ImageTextBinding headerBinding;

    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final EditText thirdInput;

    /**
     * Also a nested binding rather than a View, built from the view found at form_footer.
     */
    @NonNull
    public final ProgressBinding footerBinding;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Assigns the references without checks. bind is the only caller and passes them only after
     * every lookup succeeded.
     */
    private FormScreenBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout formLayout, @NonNull TextView titleText,
            @NonNull EditText inputField, @NonNull TextView labelText,
            @NonNull ImageTextBinding headerBinding, @NonNull ContextBarView contextBar,
            @NonNull ConstraintLayout innerLayout, @NonNull EditText secondInput,
            @NonNull TextView hintText, @NonNull ConstraintLayout thirdLayout,
            @NonNull EditText thirdInput, @NonNull ProgressBinding footerBinding,
            @NonNull Button submitButton, @NonNull NestedScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.labelText = labelText;
        this.headerBinding = headerBinding;
        this.contextBar = contextBar;
        this.innerLayout = innerLayout;
        this.secondInput = secondInput;
        this.hintText = hintText;
        this.thirdLayout = thirdLayout;
        this.thirdInput = thirdInput;
        this.footerBinding = footerBinding;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent. The caller attaches getRoot() wherever it is needed.
     */
    @NonNull
    public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. The root is added through addView
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static FormScreenBinding2 inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutRes = R.layout.form_screen;
        View root = inflater.inflate(layoutRes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding2 bind(@NonNull View rootView) {
        // targetId tracks the lookup in progress, so the throw below can name the first missing id
        // in this order.
        int targetId = R.id.form_layout;
        ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, targetId);
        if (formLayout != null) {
            targetId = R.id.form_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, targetId);
            if (titleText != null) {
                targetId = R.id.form_input_field;
                EditText inputField = ViewBindings.findChildViewById(rootView, targetId);
                if (inputField != null) {
                    targetId = R.id.form_label_text;
                    TextView labelText = ViewBindings.findChildViewById(rootView, targetId);
                    if (labelText != null) {
                        targetId = R.id.form_header;
                        // Fetched as a plain View because only its presence is checked here. The
                        // found view is then handed to ImageTextBinding.bind.
                        View headerView = ViewBindings.findChildViewById(rootView, targetId);
                        if (headerView != null) {
                            // Nothing here catches an exception from ImageTextBinding.bind. If it
                            // throws, the exception leaves this method directly and this method's
                            // own missing-id message is never built.
                            ImageTextBinding headerBinding = ImageTextBinding.bind(headerView);
                            targetId = R.id.form_context_bar;
                            ContextBarView contextBar = ViewBindings.findChildViewById(rootView, targetId);
                            if (contextBar != null) {
                                targetId = R.id.form_inner_layout;
                                ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, targetId);
                                if (innerLayout != null) {
                                    targetId = R.id.form_second_input;
                                    EditText secondInput = ViewBindings.findChildViewById(rootView, targetId);
                                    if (secondInput != null) {
                                        targetId = R.id.form_hint_text;
                                        TextView hintText = ViewBindings.findChildViewById(rootView, targetId);
                                        if (hintText != null) {
                                            targetId = R.id.form_third_layout;
                                            ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, targetId);
                                            if (thirdLayout != null) {
                                                targetId = R.id.form_third_input;
                                                EditText thirdInput = ViewBindings.findChildViewById(rootView, targetId);
                                                if (thirdInput != null) {
                                                    targetId = R.id.form_footer;
                                                    View footerView = ViewBindings.findChildViewById(rootView, targetId);
                                                    if (footerView != null) {
                                                        // Same wrapping as for the header. The resulting
                                                        // ProgressBinding, not footerView, is what gets
                                                        // stored.
                                                        ProgressBinding footerBinding = ProgressBinding.bind(footerView);
                                                        targetId = R.id.form_submit_button;
                                                        Button submitButton = ViewBindings.findChildViewById(rootView, targetId);
                                                        if (submitButton != null) {
                                                            targetId = R.id.form_scroll_view;
                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, targetId);
                                                            if (scrollView != null) {
                                                                // Reached only when every lookup succeeded. The cast
                                                                // requires the inflated root to be a
                                                                // ConstraintLayout. Arguments must follow
                                                                // constructor order: the three EditTexts and three
                                                                // ConstraintLayouts would still compile if swapped,
                                                                // but would bind the wrong views.
                                                                return new FormScreenBinding2((ConstraintLayout) rootView, formLayout, titleText, inputField, labelText, headerBinding, contextBar, innerLayout, secondInput, hintText, thirdLayout, thirdInput, footerBinding, submitButton, scrollView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id of the failed check into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(targetId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
