/*
 * Gives typed access to a layout with a LinearLayout root and a single TextView under the
 * framework id android.R.id.title. inflate produces the root, and bind resolves that one child or
 * throws with its resource name if it is absent.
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
 * View binding class for prefs_item_layout.xml.
 */
public final class PrefsItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child bind resolves; anything else in the tree is reachable solely through getRoot.
     */
    @NonNull
    public final TextView title;

    private PrefsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; attaching happens through addView when requested, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.prefs_item_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            // A root that is not a LinearLayout throws ClassCastException here, after the title
            // was already found.
            return new PrefsItemLayoutBinding((LinearLayout) rootView, title);
        }
        // Reached only when the title is missing, so the message always ends in android:id/title.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
