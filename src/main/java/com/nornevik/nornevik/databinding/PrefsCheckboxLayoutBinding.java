/*
 * Gives typed access to a preference row whose root is a ConstraintLayout holding a SwitchCompat
 * and a TextView. Both children use framework ids from android.R rather than the app's own, so the
 * layout must declare them under those ids. bind looks up the switch, then the title, and fails on
 * the first one absent.
 */
package com.nornevik.nornevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornevik.nornevik.R;

/**
 * View binding class for prefs_checkbox_layout.xml.
 */
public final class PrefsCheckboxLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under android.R.id.checkbox but typed SwitchCompat; the lookup's generic result is
     * cast on assignment, so a plain CheckBox at that id would throw ClassCastException.
     */
    @NonNull
    public final SwitchCompat checkbox;

    @NonNull
    public final TextView title;

    private PrefsCheckboxLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull SwitchCompat checkbox, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.title = title;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static PrefsCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefsCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView attaches afterward if requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.prefs_checkbox_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PrefsCheckboxLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the title, so with both views missing only the checkbox id is
            // reported.
            id = android.R.id.checkbox;
            SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, android.R.id.checkbox);
            if (checkbox == null) break missingId;
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) break missingId;
            return new PrefsCheckboxLayoutBinding((ConstraintLayout) rootView, checkbox, title);
        }
        // For framework ids the resource name carries the android package, e.g.
        // android:id/checkbox, not the app's package.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
