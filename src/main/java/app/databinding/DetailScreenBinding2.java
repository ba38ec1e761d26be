/*
 * Binds the detail_screen layout to typed fields, so callers reach its views without repeated
 * lookups. inflate delegates to inflateAttached, which inflates the layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up twenty-six required child views in a fixed
 * order and builds an instance through the private constructor only when every one is found. The
 * first missing id ends the search and is reported in a NullPointerException. Apart from these
 * final view references, an instance holds no state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;
import com.bradavex.starcool.views.PdfLinkComponent;
import com.bradavex.starcool.views.ShareAlarmComponent;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot(). The class is
 * final and its constructor private, so bind is the only way to obtain an instance.
 */
public final class DetailScreenBinding2 implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot(). The cast in
     * bind fixes its type as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field below holds one view found by id. Each is final and assigned once, and
     * bind only constructs an instance after all of them were found, so callers may use them
     * without null checks.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView notesText;

    @NonNull
    public final TextView summaryText;

    /**
     * Typed as Material and AppCompat classes, so the views at these ids must be of these classes
     * or their subclasses for the typed assignments in bind to succeed.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ViewFlipper contentFlipper;

    /**
     * Project view classes: this binding only stores references to them and calls none of their
     * methods.
     */
    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final View overlayView;

    @NonNull
    public final PdfLinkComponent pdfLink;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ShareAlarmComponent shareAlarm;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * Stores every reference as given, without checks. The non-null guarantee comes from bind, its
     * only caller, which gets here only after all twenty-six lookups succeeded.
     */
    private DetailScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull View separatorView,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout detailsContainer, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView statusText,
            @NonNull LinearLayout rowContainer, @NonNull LinearLayout buttonRow,
            @NonNull TextView captionText, @NonNull TextView footerText, @NonNull TextView notesText,
            @NonNull TextView summaryText, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewFlipper contentFlipper,
            @NonNull ContextBarView contextBar, @NonNull View overlayView,
            @NonNull PdfLinkComponent pdfLink, @NonNull ProgressBar progressBar,
            @NonNull ShareAlarmComponent shareAlarm, @NonNull LinearLayout footerContainer,
            @NonNull Button actionButton, @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar, @NonNull LinearLayout bottomContainer) {
        this.rootView = rootView;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsContainer = detailsContainer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.rowContainer = rowContainer;
        this.buttonRow = buttonRow;
        this.captionText = captionText;
        this.footerText = footerText;
        this.notesText = notesText;
        this.summaryText = summaryText;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentFlipper = contentFlipper;
        this.contextBar = contextBar;
        this.overlayView = overlayView;
        this.pdfLink = pdfLink;
        this.progressBar = progressBar;
        this.shareAlarm = shareAlarm;
        this.footerContainer = footerContainer;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.bottomContainer = bottomContainer;
    }

    /**
     * Returns the CoordinatorLayout type rather than plain View, so callers can use
     * coordinator-specific methods without casting. After inflateAttached with attachToParent
     * true, this is the same view that was added to the parent.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
     * resolve against. The caller must attach the returned root itself, for example by passing
     * getRoot() to an Activity's setContentView.
     */
    @NonNull
    public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Passes parent to inflate but always with attachToRoot false. The parent then supplies
     * LayoutParams for the root without the root being added, and inflate returns the layout's own
     * root rather than the parent, which is what bind needs.
     */
    @NonNull
    public static DetailScreenBinding2 inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutRes = R.layout.detail_screen;
        View root = inflater.inflate(layoutRes, parent, false);
        // Precondition: attachToParent true requires a non-null parent, because addView is called
        // on it directly. Calling with a null parent and true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates no views and only looks up existing ones under rootView, so it also accepts a root
     * that was inflated elsewhere.
     */
    @NonNull
    public static DetailScreenBinding2 bind(@NonNull View rootView) {
        // targetId always holds the id of the lookup in progress. When a check fails, control
        // skips the remaining nesting and falls through to the throw with targetId still naming
        // that view. So only the first missing id in this order is reported: if both
        // detail_title_text and detail_app_bar are absent, the message names detail_title_text
        // alone.
        int targetId = R.id.detail_separator_view;
        // A null result, meaning no view with this id was found under rootView, is the only thing
        // each nested check tests.
        View separatorView = ViewBindings.findChildViewById(rootView, targetId);
        if (separatorView != null) {
            targetId = R.id.detail_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, targetId);
            if (titleText != null) {
                targetId = R.id.detail_subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, targetId);
                if (subtitleText != null) {
                    targetId = R.id.detail_details_container;
                    LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, targetId);
                    if (detailsContainer != null) {
                        targetId = R.id.detail_label_text;
                        TextView labelText = ViewBindings.findChildViewById(rootView, targetId);
                        if (labelText != null) {
                            targetId = R.id.detail_value_text;
                            TextView valueText = ViewBindings.findChildViewById(rootView, targetId);
                            if (valueText != null) {
                                targetId = R.id.detail_status_text;
                                TextView statusText = ViewBindings.findChildViewById(rootView, targetId);
                                if (statusText != null) {
                                    targetId = R.id.detail_row_container;
                                    LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, targetId);
                                    if (rowContainer != null) {
                                        targetId = R.id.detail_button_row;
                                        LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, targetId);
                                        if (buttonRow != null) {
                                            targetId = R.id.detail_caption_text;
                                            TextView captionText = ViewBindings.findChildViewById(rootView, targetId);
                                            if (captionText != null) {
                                                targetId = R.id.detail_footer_text;
                                                TextView footerText = ViewBindings.findChildViewById(rootView, targetId);
                                                if (footerText != null) {
                                                    targetId = R.id.detail_notes_text;
                                                    TextView notesText = ViewBindings.findChildViewById(rootView, targetId);
                                                    if (notesText != null) {
                                                        targetId = R.id.detail_summary_text;
                                                        TextView summaryText = ViewBindings.findChildViewById(rootView, targetId);
                                                        if (summaryText != null) {
                                                            // Lookups run in the same order as the field
                                                            // declarations. Reordering them changes only which
                                                            // missing id is reported first, not whether binding
                                                            // succeeds.
                                                            targetId = R.id.detail_app_bar;
                                                            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, targetId);
                                                            if (appBar != null) {
                                                                targetId = R.id.detail_collapsing_toolbar;
                                                                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, targetId);
                                                                if (collapsingToolbar != null) {
                                                                    targetId = R.id.detail_content_flipper;
                                                                    ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, targetId);
                                                                    if (contentFlipper != null) {
                                                                        targetId = R.id.detail_context_bar;
                                                                        // A view that exists at this id but has another
                                                                        // class passes no null check. Instead, the typed
                                                                        // assignment throws ClassCastException, not the
                                                                        // missing-view exception below.
                                                                        ContextBarView contextBar = ViewBindings.findChildViewById(rootView, targetId);
                                                                        if (contextBar != null) {
                                                                            targetId = R.id.detail_overlay_view;
                                                                            View overlayView = ViewBindings.findChildViewById(rootView, targetId);
                                                                            if (overlayView != null) {
                                                                                targetId = R.id.detail_pdf_link;
                                                                                PdfLinkComponent pdfLink = ViewBindings.findChildViewById(rootView, targetId);
                                                                                if (pdfLink != null) {
                                                                                    targetId = R.id.detail_progress_bar;
                                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, targetId);
                                                                                    if (progressBar != null) {
                                                                                        targetId = R.id.detail_share_alarm;
                                                                                        ShareAlarmComponent shareAlarm = ViewBindings.findChildViewById(rootView, targetId);
                                                                                        if (shareAlarm != null) {
                                                                                            targetId = R.id.detail_footer_container;
                                                                                            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, targetId);
                                                                                            if (footerContainer != null) {
                                                                                                targetId = R.id.detail_action_button;
                                                                                                Button actionButton = ViewBindings.findChildViewById(rootView, targetId);
                                                                                                if (actionButton != null) {
                                                                                                    targetId = R.id.detail_scroll_view;
                                                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, targetId);
                                                                                                    if (scrollView != null) {
                                                                                                        targetId = R.id.detail_toolbar;
                                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, targetId);
                                                                                                        if (toolbar != null) {
                                                                                                            targetId = R.id.detail_bottom_container;
                                                                                                            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, targetId);
                                                                                                            if (bottomContainer != null) {
                                                                                                                // Reached only when all twenty-six references are
                                                                                                                // non-null. The cast assumes the layout root is a
                                                                                                                // CoordinatorLayout and throws ClassCastException
                                                                                                                // otherwise. Arguments must follow the constructor's
                                                                                                                // parameter order: many share a type (TextView,
                                                                                                                // LinearLayout), so swapping two of them would still
                                                                                                                // compile but bind the wrong views.
                                                                                                                return new DetailScreenBinding2((CoordinatorLayout) rootView, separatorView, titleText, subtitleText, detailsContainer, labelText, valueText, statusText, rowContainer, buttonRow, captionText, footerText, notesText, summaryText, appBar, collapsingToolbar, contentFlipper, contextBar, overlayView, pdfLink, progressBar, shareAlarm, footerContainer, actionButton, scrollView, toolbar, bottomContainer);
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
        // Reached only after a failed check. getResourceName turns the numeric targetId into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(targetId);
        // Signals a layout that lacks a required view. Nothing here catches it, so it propagates
        // out of bind and through inflate or inflateAttached to their callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
