/*
 * Exposes a form layout's inputs, labels, texts and separators as typed fields, so callers read or
 * fill the form without id lookups. inflate creates the tree from R.layout.z0_u and hands it to
 * bind. bind walks twelve ids in a fixed order and constructs the binding only after every one has
 * resolved. Otherwise it throws a NullPointerException naming the first id that did not. The
 * constructor is private, so every instance comes from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Binding for layout R.layout.z0_u: four input/label pairs, two text views and two separators, all
 * required. The fields are final and never null after bind.
 */
public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In the lookup order each input comes just before its label: f9 then g9, h9 then i9, j9 then
   * k9, l9 then m9.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView helperText;

  /**
   * Both separators are typed as View, so whatever view class the layout places at R.id.n9 or
   * R.id.j9_u is accepted.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  private FormFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull TextView nameLabel, @NonNull EditText emailInput, @NonNull TextView emailLabel,
      @NonNull EditText phoneInput, @NonNull TextView phoneLabel, @NonNull EditText addressInput,
      @NonNull TextView addressLabel, @NonNull TextView hintText, @NonNull TextView helperText,
      @NonNull View separatorTop, @NonNull View separatorBottom) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.addressInput = addressInput;
    this.addressLabel = addressLabel;
    this.hintText = hintText;
    this.helperText = helperText;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and does not attach, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // without adding it. addView below does the adding and fails if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.z0_u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if R.id.f9 resolves but R.id.g9 does not, the break leaves with id holding R.id.g9.
    // The email, phone and address fields are never searched, and the message names g9's resource.
    missingId: {
      id = R.id.f9;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.g9;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.h9;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.i9;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.j9;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.k9;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.l9;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.m9;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // hintText and helperText are looked up after the four input/label pairs, so a missing pair
      // field is reported ahead of them.
      id = R.id.d9;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.e9;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.n9;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // R.id.j9_u is a separate id field from R.id.j9, which phoneInput uses above.
      id = R.id.j9_u;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root throws ClassCastException
      // here even though all twelve children were found.
      return new FormFieldsBinding((ConstraintLayout) rootView, nameInput, nameLabel, emailInput,
          emailLabel, phoneInput, phoneLabel, addressInput, addressLabel, hintText, helperText,
          separatorTop, separatorBottom);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
