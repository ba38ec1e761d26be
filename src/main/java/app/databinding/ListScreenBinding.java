/*
 * Keeps typed references to children of R.layout.list_screen, found once when the binding is
 * built. inflate creates the layout detached, optionally adds it to a parent, then calls bind.
 * bind resolves the IDs one after another in a fixed order, recording each ID in a local before
 * its lookup, and returns an instance only when every lookup and the root cast succeed. The first
 * failed lookup ends the search, and the recorded ID becomes the resource name in the thrown
 * message. Every field is final and set once by the private constructor, so the binding keeps
 * pointing at the views found at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

/**
 * Binds R.layout.list_screen. All thirty-two child views are required, including six
 * RecyclerViews and two ViewFlippers. Renaming or removing any of their IDs in the layout makes bind
 * throw NullPointerException.
 */
public final class ListScreenBinding implements ViewBinding {
    /**
     * Not looked up by ID: it is the very view handed to bind, cast to ConstraintLayout, and
     * getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * First ID bind checks, so whenever refresh_button is missing the error names it, even if
     * other IDs are missing too.
     */
    @NonNull
    public final Button refreshButton;

    /**
     * Second in lookup order, so header_row is reported only when refresh_button was found.
     */
    @NonNull
    public final LinearLayout headerRow;

    /**
     * A CardView from the androidx cardview library; a view with R.id.summary_card of another
     * class makes bind throw ClassCastException instead of the missing-ID error.
     */
    @NonNull
    public final CardView summaryCard;

    /**
     * The same ContextBarView type that the detail panel and refrigerant bindings expose, found
     * here by R.id.context_bar.
     */
    @NonNull
    public final ContextBarView contextBar;

    @NonNull
    public final Button actionButton;

    /**
     * Declared as plain View, so any widget class carrying R.id.separator passes the lookup
     * without a cast failure.
     */
    @NonNull
    public final View separator;

    /**
     * retryButton and errorPanel are found seventh and eighth; their visibility is whatever the
     * layout sets, since bind changes no view state.
     */
    @NonNull
    public final Button retryButton;

    @NonNull
    public final LinearLayout errorPanel;

    /**
     * bind only finds the ProgressBar; its visibility and progress stay as the layout inflated
     * them.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * First of six RecyclerView fields; bind attaches no adapter or layout manager to any of them.
     */
    @NonNull
    public final RecyclerView primaryList;

    /**
     * Located by R.id.list_container independently of the RecyclerViews, so bind does not check
     * that the lists sit inside it.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Lookups search the whole tree below the root, so views nested inside this scroll view are
     * found the same way as direct children.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * logo and badge are ImageViews found fifteenth and sixteenth; bind sets no drawable on
     * either.
     */
    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView badge;

    /**
     * Filled from R.id.list_title, not R.id.title_text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from R.id.list_subtitle.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Last view found inside the nested ifs of bind; the twelve fields after it are checked with
     * early breaks instead.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * nextButton, previousButton and warrantyButton are the first three early-break checks in
     * bind, in that order.
     */
    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button previousButton;

    @NonNull
    public final Button warrantyButton;

    /**
     * Needs a FrameLayout or subclass under R.id.indicator, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout indicator;

    /**
     * Typed as ImageView, like stopButton, so only ImageView behaviour is reachable through these
     * two fields without a cast.
     */
    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView stopButton;

    /**
     * sectionsList, mediaList and causeList are three more RecyclerViews, found twenty-seventh to
     * twenty-ninth.
     */
    @NonNull
    public final RecyclerView sectionsList;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final RecyclerView causeList;

    /**
     * Filled from R.id.content_text, the thirtieth lookup.
     */
    @NonNull
    public final TextView contentText;

    /**
     * A second ViewFlipper, separate from viewFlipper and found by R.id.section_flipper; bind sets
     * no displayed child on either.
     */
    @NonNull
    public final ViewFlipper sectionFlipper;

    /**
     * Final lookup in bind, so if only this ID is missing, all thirty-one earlier lookups have run
     * before the throw.
     */
    @NonNull
    public final LinearLayout progressContainer;

    private ListScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button refreshButton, @NonNull LinearLayout headerRow, @NonNull CardView summaryCard, @NonNull ContextBarView contextBar, @NonNull Button actionButton, @NonNull View separator, @NonNull Button retryButton, @NonNull LinearLayout errorPanel, @NonNull ProgressBar progressBar, @NonNull RecyclerView primaryList, @NonNull LinearLayout listContainer, @NonNull RecyclerView secondaryList, @NonNull RecyclerView historyList, @NonNull NestedScrollView scrollView, @NonNull ImageView logo, @NonNull ImageView badge, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout bottomBar, @NonNull ViewFlipper viewFlipper, @NonNull Button nextButton, @NonNull Button previousButton, @NonNull Button warrantyButton, @NonNull FrameLayout indicator, @NonNull ImageView playButton, @NonNull ImageView stopButton, @NonNull RecyclerView sectionsList, @NonNull RecyclerView mediaList, @NonNull RecyclerView causeList, @NonNull TextView contentText, @NonNull ViewFlipper sectionFlipper, @NonNull LinearLayout progressContainer) {
        this.rootLayout = rootLayout;
        this.refreshButton = refreshButton;
        this.headerRow = headerRow;
        this.summaryCard = summaryCard;
        this.contextBar = contextBar;
        this.actionButton = actionButton;
        this.separator = separator;
        this.retryButton = retryButton;
        this.errorPanel = errorPanel;
        this.progressBar = progressBar;
        this.primaryList = primaryList;
        this.listContainer = listContainer;
        this.secondaryList = secondaryList;
        this.historyList = historyList;
        this.scrollView = scrollView;
        this.logo = logo;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.viewFlipper = viewFlipper;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.warrantyButton = warrantyButton;
        this.indicator = indicator;
        this.playButton = playButton;
        this.stopButton = stopButton;
        this.sectionsList = sectionsList;
        this.mediaList = mediaList;
        this.causeList = causeList;
        this.contentText = contentText;
        this.sectionFlipper = sectionFlipper;
        this.progressContainer = progressContainer;
    }

    /**
     * The missingId block ends in one of two ways: the innermost return on success, or a break
     * with id still set to the ID whose lookup came back null. The first twenty lookups nest
     * inside ifs and the last twelve use an early break each; both shapes reach the same throw.
     * For example, if R.id.badge is missing, sixteen lookups run, id equals R.id.badge, and the
     * message ends with its id/badge resource name.
     */
    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigning id before each lookup keeps the message accurate; a lookup added without
            // it would report the previous view's ID when it fails.
            id = R.id.refresh_button;
            // findChildViewById returns a type inferred from this variable, so a view with this ID
            // that is not a Button throws ClassCastException here rather than yielding null.
            Button refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton != null) {
                id = R.id.header_row;
                LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
                if (headerRow != null) {
                    id = R.id.summary_card;
                    CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
                    // A ClassCastException from any of these typed assignments escapes bind
                    // directly and skips the missing-ID message.
                    if (summaryCard != null) {
                        id = R.id.context_bar;
                        ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
                        if (contextBar != null) {
                            id = R.id.action_button;
                            Button actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                id = R.id.separator;
                                View separator = ViewBindings.findChildViewById(rootView, id);
                                if (separator != null) {
                                    id = R.id.retry_button;
                                    Button retryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (retryButton != null) {
                                        id = R.id.error_panel;
                                        LinearLayout errorPanel = ViewBindings.findChildViewById(rootView, id);
                                        if (errorPanel != null) {
                                            id = R.id.progress_bar;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {
                                                id = R.id.primary_list;
                                                RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
                                                if (primaryList != null) {
                                                    id = R.id.list_container;
                                                    LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (listContainer != null) {
                                                        id = R.id.secondary_list;
                                                        RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondaryList != null) {
                                                            id = R.id.history_list;
                                                            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
                                                            if (historyList != null) {
                                                                id = R.id.scroll_view;
                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.logo;
                                                                    ImageView logo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (logo != null) {
                                                                        id = R.id.badge;
                                                                        ImageView badge = ViewBindings.findChildViewById(rootView, id);
                                                                        if (badge != null) {
                                                                            id = R.id.list_title;
                                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.list_subtitle;
                                                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (subtitleText != null) {
                                                                                    id = R.id.bottom_bar;
                                                                                    LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomBar != null) {
                                                                                        id = R.id.view_flipper;
                                                                                        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
                                                                                        // viewFlipper is the twentieth view confirmed; only
                                                                                        // inside this check do the flat checks for the
                                                                                        // remaining twelve start.
                                                                                        if (viewFlipper != null) {
                                                                                            // the guided troubleshooting step views (TroubleShootingFragment)
                                                                                            id = R.id.next_button;
                                                                                            Button nextButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            // From here each null result leaves the block at
                                                                                            // once through break; id already holds the ID just
                                                                                            // tried, so the message matches what the nested form
                                                                                            // would give.
                                                                                            if (nextButton == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.previous_button;
                                                                                            Button previousButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (previousButton == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.warranty_button;
                                                                                            Button warrantyButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (warrantyButton == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.indicator;
                                                                                            FrameLayout indicator = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (indicator == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.play_button;
                                                                                            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (playButton == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.stop_button;
                                                                                            ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (stopButton == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.sections_list;
                                                                                            RecyclerView sectionsList = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sectionsList == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.media_list;
                                                                                            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (mediaList == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.cause_list;
                                                                                            RecyclerView causeList = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (causeList == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.content_text;
                                                                                            TextView contentText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (contentText == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.section_flipper;
                                                                                            ViewFlipper sectionFlipper = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sectionFlipper == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            id = R.id.progress_container;
                                                                                            // Last of the twelve early-break checks; passing it
                                                                                            // means every field argument below is non-null.
                                                                                            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (progressContainer == null) {
                                                                                                break missingId;
                                                                                            }
                                                                                            // rootView must itself be a ConstraintLayout, or
                                                                                            // this cast throws ClassCastException even after all
                                                                                            // thirty-two lookups succeed.
                                                                                            return new ListScreenBinding((ConstraintLayout) rootView, refreshButton, headerRow, summaryCard, contextBar, actionButton, separator, retryButton, errorPanel, progressBar, primaryList, listContainer, secondaryList, historyList, scrollView, logo, badge, titleText, subtitleText, bottomBar, viewFlipper, nextButton, previousButton, warrantyButton, indicator, playButton, stopButton, sectionsList, mediaList, causeList, contentText, sectionFlipper, progressContainer);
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
            // Reached only when one of the lookups returned null; the single success path
            // returns from the innermost block.
            break missingId;
        }
        // Every break lands here with id naming the failed lookup; getResourceName converts that
        // number into the package:id/name string appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object is built, so a caller never receives a partly filled
        // ListScreenBinding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root receives no parent-derived layout params and is
     * attached nowhere.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while the view stays detached, leaving any attaching to addView below.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null because
            // addView is called on it.
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing ID throws with the inflated view
        // already inside parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view bind received; all thirty-two child fields lie somewhere beneath it.
        return rootLayout;
    }
}
