// Stand-in for CountryPicker (com.mukesh.countrypicker), not served: only the members this app calls.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * A country list built from java.util.Locale.getISOCountries() (English names; the flag is the
 * app's drawable named by the ISO alpha-3 code, as the solvilia flag set names them), shown in a
 * dialog or a bottom sheet; a tap hands the country to the listener and closes it.
 */
public class CountryPicker {
    public static final int SORT_BY_NONE = 0;
    public static final int SORT_BY_NAME = 1;

    private final Context context;
    private final OnCountryPickerListener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        // The list comes from the platform's ISO codes, with English names and no dial codes, so
        // it holds whatever codes the running Java or Android release knows; the library builds it
        // from its own bundled country data.
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            countries.add(new Country(code, locale.getDisplayCountry(Locale.ENGLISH), flagOf(locale)));
        }
        // Any sortBy other than SORT_BY_NAME keeps the order of Locale.getISOCountries(), while
        // the library can also sort by ISO code or by dial code.
        if (builder.sortBy == SORT_BY_NAME) {
            Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
    }

    private int flagOf(Locale locale) {
        if (context == null) return 0;
        try {
            String iso3 = locale.getISO3Country().toLowerCase(Locale.US);
            return context.getResources().getIdentifier(iso3, "drawable", context.getPackageName());
        } catch (MissingResourceException e) {
            return 0;
        }
    }

    public Country getCountryByISO(String countryIsoCode) {
        if (countryIsoCode == null) return null;
        for (Country c : countries) {
            if (c.getCode().equalsIgnoreCase(countryIsoCode)) return c;
        }
        return null;
    }

    public void showDialog(AppCompatActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Select country").create();
        dialog.setView(listView(activity, dialog));
        dialog.show();
    }

    public void showBottomSheet(AppCompatActivity activity) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(listView(activity, sheet));
        sheet.show();
    }

    /**
     * Rows show only a flag and a name, with no search field, while the library's picker offers a
     * search box above the list.
     */
    private ListView listView(final Context ctx, final Dialog dialog) {
        ListView list = new ListView(ctx);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return countries.size();
            }

            @Override
            public Object getItem(int position) {
                return countries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                float density = ctx.getResources().getDisplayMetrics().density;
                if (row == null) {
                    row = new LinearLayout(ctx);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    int pad = (int) (12 * density);
                    row.setPadding(pad, pad / 2, pad, pad / 2);
                    row.addView(new ImageView(ctx), new LinearLayout.LayoutParams((int) (32 * density), (int) (24 * density)));
                    TextView name = new TextView(ctx);
                    name.setTextSize(16);
                    name.setPadding(pad, 0, 0, 0);
                    row.addView(name);
                }
                Country country = countries.get(position);
                ((ImageView) row.getChildAt(0)).setImageResource(country.getFlag());
                ((TextView) row.getChildAt(1)).setText(country.getName());
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSelectCountry(countries.get(position));
            dialog.dismiss();
        });
        return list;
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;
        private int sortBy = SORT_BY_NONE;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
