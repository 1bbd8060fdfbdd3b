/*
 * Gives typed access to a dialog layout whose root is a CardView holding one Button and two
 * TextViews. Each inflate overload ends in bind. bind finds btnEnter, tvPosted and tvUpdatePolicy
 * by id in that order and returns a binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for posted_club_dialog.xml.
 */
public final class PostedClubDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Like the two text fields, set once from bind's lookup and non-null from then on.
     */
    @NonNull
    public final Button btnEnter;

    @NonNull
    public final TextView tvPosted;

    @NonNull
    public final TextView tvUpdatePolicy;

    private PostedClubDialogBinding(@NonNull CardView rootView, @NonNull Button btnEnter,
                                    @NonNull TextView tvPosted, @NonNull TextView tvUpdatePolicy) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.tvPosted = tvPosted;
        this.tvUpdatePolicy = tvUpdatePolicy;
    }

    @NonNull @Override
    public CardView getRoot() { return rootView; }

    @NonNull
    public static PostedClubDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostedClubDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added with addView,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.posted_club_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PostedClubDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup; if btnEnter is found but tvPosted is not, id
            // already holds R.id.tvPosted, and that is the id reported.
            id = R.id.btnEnter;
            Button btnEnter = ViewBindings.findChildViewById(rootView, R.id.btnEnter);
            if (btnEnter == null) break missingId;
            id = R.id.tvPosted;
            TextView tvPosted = ViewBindings.findChildViewById(rootView, R.id.tvPosted);
            if (tvPosted == null) break missingId;
            id = R.id.tvUpdatePolicy;
            TextView tvUpdatePolicy = ViewBindings.findChildViewById(rootView, R.id.tvUpdatePolicy);
            if (tvUpdatePolicy == null) break missingId;
            // Casting rootView to CardView means bind accepts only a CardView root; any other type
            // throws ClassCastException after the lookups pass.
            return new PostedClubDialogBinding((CardView) rootView, btnEnter, tvPosted, tvUpdatePolicy);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
