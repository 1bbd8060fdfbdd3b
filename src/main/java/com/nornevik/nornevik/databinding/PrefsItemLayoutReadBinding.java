/*
 * Gives typed access to a layout with a LinearLayout root and one TextView at the framework id
 * android.R.id.title. Both inflate overloads inflate it and call bind, which either wraps the root
 * and that child or throws.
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
 * View binding class for prefs_item_layout_read.xml.
 */
public final class PrefsItemLayoutReadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed; the constructor is private, so bind is the only way to obtain a
     * binding.
     */
    @NonNull
    public final TextView title;

    private PrefsItemLayoutReadBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsItemLayoutReadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; layout params from a container are not applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsItemLayoutReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; addView does so on request and then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.prefs_item_layout_read, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsItemLayoutReadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A single lookup, so a failure can only ever report android:id/title.
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            // Cast after the lookup: a non-LinearLayout root passes the title check and then
            // throws ClassCastException.
            return new PrefsItemLayoutReadBinding((LinearLayout) rootView, title);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
