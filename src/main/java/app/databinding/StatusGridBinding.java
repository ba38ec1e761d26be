/*
 * Exposes the twelve TextViews of R.layout.x0 through typed fields. inflate creates the view tree
 * unattached, adds it to a parent on request, and passes the root to bind. bind resolves the text
 * views one at a time, from R.id.l3 through R.id.w3, and stops at the first ID that is not found.
 * It reports that ID in a NullPointerException. Only a full set of views produces an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradavex.starcool.R;

/**
 * Holds the twelve TextViews from the layout R.layout.x0. Every field is set once, in
 * the constructor, and none is null once bind returns.
 */
public final class StatusGridBinding implements ViewBinding {
    /**
     * The ConstraintLayout the lookups start from, returned by getRoot and otherwise hidden.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * text1 through text12 are numbered by lookup order, so text1 comes from R.id.l3 and text12
     * from R.id.w3. Declaration order is lexical, which puts text10 to text12 before text2.
     */
    @androidx.annotation.NonNull
    public final TextView text1;

    @androidx.annotation.NonNull
    public final TextView text10;

    @androidx.annotation.NonNull
    public final TextView text11;

    @androidx.annotation.NonNull
    public final TextView text12;

    @androidx.annotation.NonNull
    public final TextView text2;

    @androidx.annotation.NonNull
    public final TextView text3;

    @androidx.annotation.NonNull
    public final TextView text4;

    @androidx.annotation.NonNull
    public final TextView text5;

    @androidx.annotation.NonNull
    public final TextView text6;

    @androidx.annotation.NonNull
    public final TextView text7;

    @androidx.annotation.NonNull
    public final TextView text8;

    @androidx.annotation.NonNull
    public final TextView text9;

    /**
     * All twelve view parameters are TextViews, so swapping two arguments would compile and
     * misassign them silently; bind passes them in lookup order.
     */
    private StatusGridBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView text1,
            @androidx.annotation.NonNull TextView text2, @androidx.annotation.NonNull TextView text3,
            @androidx.annotation.NonNull TextView text4, @androidx.annotation.NonNull TextView text5,
            @androidx.annotation.NonNull TextView text6, @androidx.annotation.NonNull TextView text7,
            @androidx.annotation.NonNull TextView text8, @androidx.annotation.NonNull TextView text9,
            @androidx.annotation.NonNull TextView text10, @androidx.annotation.NonNull TextView text11,
            @androidx.annotation.NonNull TextView text12) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static StatusGridBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller puts getRoot into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static StatusGridBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so parent only contributes layout params for the root; with
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.x0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static StatusGridBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the lookup under way, so after a break it names the missing view; if
        // text5 is the first absent view, the message reports R.id.p3.
        int id;
        missingId: {
            // Each lookup searches beneath rootView, and the assignment casts the result to
            // TextView; a non-TextView under one of these IDs throws a ClassCastException here
            // instead of reaching the missing-view path.
            id = R.id.l3;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.m3;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.n3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.o3;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.p3;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.q3;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.r3;
            TextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.s3;
            TextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.t3;
            TextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            id = R.id.u3;
            TextView text10 = ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }

            id = R.id.v3;
            TextView text11 = ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.w3;
            TextView text12 = ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the root cast requires the layout's
            // root to be a ConstraintLayout.
            return new StatusGridBinding((ConstraintLayout) rootView, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12);
        }
        // Converts the failing ID to its resource name for the error message; nothing here catches
        // the exception, so it reaches the caller of bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
