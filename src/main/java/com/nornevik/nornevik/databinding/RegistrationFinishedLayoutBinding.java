/*
 * Gives typed access to a layout with a ConstraintLayout root holding an ImageView, a ProgressBar
 * and a TextView. bind looks up imageView5, progressRegister and textView5 by id in that order.
 * layoutProgress is not looked up at all but is taken as the root itself. The binding is built
 * only when all three lookups succeed; otherwise a NullPointerException names the first missing
 * id.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for registration_finished_layout.xml.
 */
public final class RegistrationFinishedLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView5;

    /**
     * Refers to the same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout layoutProgress;

    @NonNull
    public final ProgressBar progressRegister;

    @NonNull
    public final TextView textView5;

    private RegistrationFinishedLayoutBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView imageView5,
                                              @NonNull ConstraintLayout layoutProgress,
                                              @NonNull ProgressBar progressRegister,
                                              @NonNull TextView textView5) {
        this.rootView = rootView;
        this.imageView5 = imageView5;
        this.layoutProgress = layoutProgress;
        this.progressRegister = progressRegister;
        this.textView5 = textView5;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static RegistrationFinishedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationFinishedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView does so on request, so parent must then be non-null.
        View root = inflater.inflate(R.layout.registration_finished_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RegistrationFinishedLayoutBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the missing view, e.g.
        // com.nornevik.nornevik:id/progressRegister.
        int id;
        missingId: {
            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
            if (imageView5 == null) break missingId;
            // layoutProgress is the root itself, so no id is set for it and it can never be
            // reported missing. This cast runs between lookups: a non-ConstraintLayout root throws
            // ClassCastException after imageView5 is found but before progressRegister is
            // searched.
            ConstraintLayout layoutProgress = (ConstraintLayout) rootView;
            id = R.id.progressRegister;
            ProgressBar progressRegister = ViewBindings.findChildViewById(rootView, R.id.progressRegister);
            if (progressRegister == null) break missingId;
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
            if (textView5 == null) break missingId;
            // The root is cast again for the rootView parameter; both arguments hold the same
            // object.
            return new RegistrationFinishedLayoutBinding((ConstraintLayout) rootView, imageView5,
                    layoutProgress, progressRegister, textView5);
        }
        // Since layoutProgress never sets id, the reported name is always one of the three
        // looked-up views.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
