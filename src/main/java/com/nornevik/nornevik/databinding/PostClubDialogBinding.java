/*
 * Gives typed access to a dialog layout whose root is a CardView holding two Buttons and a
 * TextView. inflate produces the root view and passes it to bind, which resolves btnNotYet, btnOK
 * and textView7 by id in that order and stops at the first one absent. A binding is created only
 * when every lookup succeeds, so its public fields are never null.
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
 * View binding class for post_club_dialog.xml.
 */
public final class PostClubDialogBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns the CardView type rather than
     * a plain View.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnNotYet;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final TextView textView7;

    private PostClubDialogBinding(@NonNull CardView rootView, @NonNull Button btnNotYet,
                                  @NonNull Button btnOK, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.btnNotYet = btnNotYet;
        this.btnOK = btnOK;
        this.textView7 = textView7;
    }

    @NonNull @Override
    public CardView getRoot() { return rootView; }

    @NonNull
    public static PostClubDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container-derived layout params and no attaching; the caller must add
        // the result to a window or view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostClubDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView does it afterward only on request, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.post_club_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PostClubDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so with both buttons absent
            // the message names btnNotYet only.
            id = R.id.btnNotYet;
            Button btnNotYet = ViewBindings.findChildViewById(rootView, R.id.btnNotYet);
            if (btnNotYet == null) break missingId;
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, R.id.btnOK);
            if (btnOK == null) break missingId;
            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
            if (textView7 == null) break missingId;
            // The CardView cast comes after all lookups, so a wrong root type surfaces as
            // ClassCastException only once every child has been found.
            return new PostClubDialogBinding((CardView) rootView, btnNotYet, btnOK, textView7);
        }
        // getResourceName yields "package:type/entry", e.g. com.nornevik.nornevik:id/btnOK, for
        // the exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
