/*
 * Gives typed access to a layout with a LinearLayout root and one TextView at the framework id
 * android.R.id.title. inflate produces the root and bind resolves that child, throwing a
 * NullPointerException that names android:id/title if it is absent.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for prefs_title_layout.xml.
 */
public final class PrefsTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once from bind's lookup; never null in a constructed binding.
     */
    @NonNull
    public final TextView title;

    private PrefsTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; addView does it on request and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.prefs_title_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one lookup, so the failure path always reports this id.
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            // The root must be a LinearLayout; otherwise ClassCastException is thrown after the
            // title was found.
            return new PrefsTitleLayoutBinding((LinearLayout) rootView, title);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
