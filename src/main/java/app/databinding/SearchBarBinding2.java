/*
 * Maps the views of a search_bar layout onto typed fields: a ContextBarView, buttons, text and
 * edit fields, inner ConstraintLayouts, a NestedScrollView and two included sections held as their
 * own binding objects. inflate produces the view tree, and bind walks twenty-one ids in a fixed
 * order, returning a binding only if every one resolves. Two of those ids, the header and the
 * footer, are not stored as views; they are passed to InputSectionBinding.bind and
 * ActionSectionBinding.bind, and the results are kept in headerBinding and footerBinding. At the
 * first id that is absent, bind throws with that id's resource name and checks nothing further.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContextBarView contextBar;

  /**
   * Holds the binding returned for the search_header view rather than that view itself.
   */
  @NonNull
  public final InputSectionBinding headerBinding;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView statusView;

  /**
   * Like headerBinding, this is the binding built from the search_footer view, not a plain view.
   */
  @NonNull
  public final ActionSectionBinding footerBinding;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView footnoteView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so an instance exists only after bind has found all twenty-one children; the
   * constructor just stores each argument in the field of the same name.
   */
  private SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull ContextBarView contextBar,
      @NonNull InputSectionBinding headerBinding, @NonNull ImageButton clearButton,
      @NonNull ConstraintLayout filterLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull EditText searchInput, @NonNull TextView countView,
      @NonNull TextView statusView, @NonNull ActionSectionBinding footerBinding,
      @NonNull Button submitButton, @NonNull ImageButton menuButton,
      @NonNull ConstraintLayout actionLayout, @NonNull EditText noteInput,
      @NonNull ImageButton moreButton, @NonNull ConstraintLayout extraLayout,
      @NonNull TextView hintView, @NonNull TextView errorView, @NonNull EditText commentInput,
      @NonNull TextView footnoteView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.contextBar = contextBar;
    this.headerBinding = headerBinding;
    this.clearButton = clearButton;
    this.filterLayout = filterLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.searchInput = searchInput;
    this.countView = countView;
    this.statusView = statusView;
    this.footerBinding = footerBinding;
    this.submitButton = submitButton;
    this.menuButton = menuButton;
    this.actionLayout = actionLayout;
    this.noteInput = noteInput;
    this.moreButton = moreButton;
    this.extraLayout = extraLayout;
    this.hintView = hintView;
    this.errorView = errorView;
    this.commentInput = commentInput;
    this.footnoteView = footnoteView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params here; with attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_context_bar;
      // The cast expects search_context_bar to be a ContextBarView in the layout; a different view
      // class under that id throws ClassCastException rather than breaking out.
      ContextBarView contextBar = (ContextBarView) ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      id = R.id.search_header;
      // Kept as a plain View because only its presence is checked in this method; the typed
      // wrapper comes from the next line.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs as soon as the header is found, so it is reached even when a later id such as
      // search_clear_button turns out to be missing and bind still throws.
      InputSectionBinding headerBinding_binding = InputSectionBinding.bind(headerBinding);

      id = R.id.search_clear_button;
      ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_filter_layout;
      ConstraintLayout filterLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_count;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.search_status;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.search_footer;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Same pattern as the header: presence is checked first, then the found view is wrapped by
      // ActionSectionBinding.bind before the remaining ids are tried.
      ActionSectionBinding footerBinding_binding = ActionSectionBinding.bind(footerBinding);

      id = R.id.search_submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.search_menu_button;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.search_action_layout;
      ConstraintLayout actionLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.search_note_input;
      EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.search_more_button;
      ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.search_extra_layout;
      ConstraintLayout extraLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.search_error;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.search_comment_input;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.search_footnote;
      TextView footnoteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteView == null) {
        break missingId;
      }

      id = R.id.search_scroll_view;
      // The scroll view is the last id checked, so it is reported only when all twenty views
      // before it were found.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout root; the two section bindings go
      // in as the third and eleventh arguments, matching the constructor.
      return new SearchBarBinding2((ConstraintLayout) rootView, contextBar, headerBinding_binding,
          clearButton, filterLayout, titleView, subtitleView, searchInput, countView, statusView,
          footerBinding_binding, submitButton, menuButton, actionLayout, noteInput, moreButton,
          extraLayout, hintView, errorView, commentInput, footnoteView, scrollView);
    }
    // For example, if every view up to search_status exists but search_footer does not, id is
    // R.id.search_footer here and the message reads Missing required view with ID: followed by a
    // name like package:id/search_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
