/*
 * Shows a list of two-letter country codes as rows, each with a flag icon and a display name. Both
 * values come from LocalUtil, and any row whose lookup fails is hidden instead of crashing the
 * list.
 */
package com.nornevik.nornevik.ui.users;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nornevik.nornevik.R;
import com.nornevik.nornevik.utils.LocalUtil;

import java.util.List;

public class ListViewVisitCountryAdapter extends ArrayAdapter<String> {


    private List<String> mItems;
    private int mResource;
    private LayoutInflater mInflater;

    /**
     * The inflater is taken from the context once, so each getView call reuses it.
     */
    public ListViewVisitCountryAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        mResource = resource;
        mItems = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("ListViewVisitCountry", String.valueOf(this.mItems.size()));
        // A recycled row is reused as is. A new row is inflated without a parent, so it takes the
        // layout parameters from the list.
        convertView = (convertView == null) ? mInflater.inflate(mResource, null) : convertView;
        String country = mItems.get(position);
        try {

            ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(LocalUtil.getLocaleFlagImage(country));
            ((TextView) convertView
                    .findViewById(R.id.text)).setText(LocalUtil.getLocaleNameFromCountry(country));
            // This has to be reset here because a recycled row may have been set to GONE by an
            // earlier failed country.
            convertView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("ListViewVisitCountry", "Can't get country icon " + country);
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
