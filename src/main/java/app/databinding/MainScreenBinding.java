/*
 * Binds the main_screen layout to typed fields: three included sections wrapped in their own
 * binding classes, a ContextBarView, and a Guideline that may be absent. inflate builds and
 * optionally attaches the tree, then bind resolves the ids in order and throws on the first
 * required one missing. The guideline is looked up without a check and may be stored as null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;
import com.bradavex.starcool.views.ContextBarView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearButtonBinding section1;

  @NonNull
  public final IndicatorsBinding section2;

  @NonNull
  public final ContextListBinding section3;

  @NonNull
  public final ContextBarView contextBar;

  /**
   * Nullable, unlike the other fields: bind stores whatever the lookup returns, so callers must
   * null-check it before use.
   */
  @Nullable
  public final Guideline guideline;

  private MainScreenBinding(@NonNull ConstraintLayout root, @NonNull LinearButtonBinding section1,
      @NonNull IndicatorsBinding section2, @NonNull ContextListBinding section3,
      @NonNull ContextBarView contextBar, @Nullable Guideline guideline) {
    this.root = root;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.contextBar = contextBar;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; attaching is
    // done below only on request.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.linear_button_section;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      // Only the section's root is checked here; its inner views are resolved by
      // LinearButtonBinding.bind.
      LinearButtonBinding binding_section1 = LinearButtonBinding.bind(section1);

      id = R.id.indicators_section;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      IndicatorsBinding binding_section2 = IndicatorsBinding.bind(section2);

      id = R.id.context_list_section;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      ContextListBinding binding_section3 = ContextListBinding.bind(section3);

      id = R.id.context_bar;
      ContextBarView contextBar = ViewBindings.findChildViewById(rootView, id);
      if (contextBar == null) {
        break missingId;
      }

      // The guideline is optional in this layout.
      id = R.id.guideline;
      // No null check follows, so a missing guideline never reaches the throw. Since this is the
      // last lookup, reassigning id here cannot change any error message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      // The cast to ConstraintLayout happens only here, after every lookup has run.
      return new MainScreenBinding((ConstraintLayout) rootView, binding_section1, binding_section2,
          binding_section3, contextBar, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
