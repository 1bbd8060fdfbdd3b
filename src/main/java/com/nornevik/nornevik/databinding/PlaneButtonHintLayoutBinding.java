/*
 * Gives typed access to an inflated layout whose root is a ConstraintLayout holding an ImageView
 * and a TextView. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up the two children by id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for plane_button_hint_layout.xml.
 */
public final class PlaneButtonHintLayoutBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; both public child fields were found beneath this view when
     * bind ran, and none of the three can be reassigned.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final TextView tvExplanation;

    private PlaneButtonHintLayoutBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView ivArrowUp, @NonNull TextView tvExplanation) {
        this.rootView = rootView;
        this.ivArrowUp = ivArrowUp;
        this.tvExplanation = tvExplanation;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static PlaneButtonHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaneButtonHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false: parent only lets the inflater build fitting layout params,
        // and attaching is done separately by addView. With attachToParent true, parent must be
        // non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.plane_button_hint_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PlaneButtonHintLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always names the view being looked up, so a break reports the first missing one, e.g.
        // com.nornevik.nornevik:id/tvExplanation.
        missingId: {
            id = R.id.ivArrowUp;
            ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, R.id.ivArrowUp);
            if (ivArrowUp == null) break missingId;
            id = R.id.tvExplanation;
            TextView tvExplanation = ViewBindings.findChildViewById(rootView, R.id.tvExplanation);
            if (tvExplanation == null) break missingId;
            // The cast runs only after both children were found, so a root of another type throws
            // ClassCastException rather than the missing-view message.
            return new PlaneButtonHintLayoutBinding((ConstraintLayout) rootView, ivArrowUp, tvExplanation);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
