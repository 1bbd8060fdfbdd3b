/*
 * Turns country and language codes into display names and flag images, and applies the app
 * language to the default Locale and resources. A static map from ISO country codes to Locales
 * drives the country lookups. setLocale changes the default Locale, and the display-name methods
 * then read their names in that language.
 */
package com.nornevik.nornevik.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.nornevik.nornevik.R;
import com.nornevik.nornevik.TMApplication;
import com.nornevik.nornevik.model.User;

import solvilia.country.Country;
import solvilia.country.extension.CountryKt;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalUtil {

    //Map to store Country and Locale;

    private static final Map<String, Locale> countryToLocaleMap = new HashMap<>();

    //Constants
    private static final String ZH = "zh";

    //static block to create map

    static {
        // Keys are the uppercase two-letter codes from Locale.getISOCountries. Lookups are
        // case-sensitive, and any code outside that list maps to null.
        for (String iso : Locale.getISOCountries()) {
            countryToLocaleMap.put(iso, new Locale("", iso));
        }

        String processedLanguage = Locale.getDefault().getLanguage();


    }

    public static Locale getLocaleFromCountry(String country) {

        return countryToLocaleMap.get(country);
    }

    /**
     * YT, BL and XK, and codes absent from the map, bypass Locale and use the fixed English names
     * in getNameForNullCases. Any unmatched code ends up as "Netherlands Antilles". A null code
     * throws NullPointerException, either at equals or at the string switch.
     */
    public static String getLocaleNameFromCountry(String countryCode) {

        Locale locale = getLocaleFromCountry(countryCode);

        String displayName = "";

        if (locale != null && !countryCode.equals("YT") && !countryCode.equals("BL") && !countryCode.equals("XK")) {

            // The name is written in the current default Locale, so it follows setLocale.
            displayName = locale.getDisplayCountry(Locale.getDefault());

        } else {

            displayName = getNameForNullCases(countryCode);

        }

        return displayName;
    }

    /**
     * This follows the same branching as getLocaleNameFromCountry, so a country's name and flag
     * always come from the same source.
     */
    public static int getLocaleFlagImage(String countryCode) {

        Locale locale = getLocaleFromCountry(countryCode);

        int flagRes = -1;

        if (locale != null && !countryCode.equals("YT") && !countryCode.equals("BL") && !countryCode.equals("XK")) {

            // The three-letter code, for example "DEU" for "DE", builds a Country whose image
            // resource is returned.
            Country country = new Country(locale.getISO3Country(), "");
            flagRes = CountryKt.getImage(country);

        } else {

            flagRes = getFlagForNullCases(countryCode);

        }

        return flagRes;
    }


    /**
     * "AN" and every other unmatched code fall through to the default flag.
     */
    private static int getFlagForNullCases(String countryCode) {

        int flagRes = -1;

        switch (countryCode) {

            case "BL":

                flagRes = R.mipmap.saint_barthelemy_flag;
                break;

            case "YT":

                flagRes = R.mipmap.mayotte_flag;
                break;

            case "XK":

                flagRes = R.mipmap.kosovo_flag;
                break;


            case "AN":

            default:
                flagRes = R.mipmap.an_flag;
                break;

        }

        return flagRes;
    }

    /**
     * "AN" and every other unmatched code fall through to the default name.
     */
    private static String getNameForNullCases(String countryCode) {

        String name = "";

        switch (countryCode) {

            case "BL":

                name = "Saint Barthelemy";
                break;

            case "YT":

                name = "Mayotte";
                break;

            case "XK":

                name = "Kosovo";
                break;


            case "AN":

            default:
                name = "Netherlands Antilles";
                break;

        }

        return name;

    }

    /**
     * Any tag containing "zh" is shown with a script. "zh-TW" gets Traditional (Hant), and every
     * other match gets Simplified (Hans). Other codes go through new Locale, which treats the
     * whole string as the language, so it expects a bare code such as "fr".
     */
    public static String getLanguageNameFromCode(String languageCode){

        if(languageCode.contains(ZH)){
            String script = languageCode.equals("zh-TW") ? "Hant" : "Hans";
            return new Locale.Builder()
                    .setLanguageTag(ZH)
                    .setScript(script)
                    .build().getDisplayName(Locale.getDefault());
        } else {
            return new Locale(languageCode).getDisplayLanguage(Locale.getDefault());
        }


    }

    /**
     * A language in the logged-in user's settings takes precedence. Otherwise the application
     * default is used.
     */
    public static String getAppLanguage() {

        User user = TMApplication.Companion.getInstance().getUser_2();
        String language = null;
        if (user != null && user.getSetting() != null && user.getSetting().getAppLanguage() != null) {
            language = user.getSetting().getAppLanguage();
        } else {
            language = TMApplication.Companion.getInstance().getDefaultLanguage();
        }
        return language;
    }

    /**
     * This sets both the process default Locale and the given context's resource configuration. As
     * a result, the display names above and the string resources loaded from that context switch
     * together.
     */
    public static void setLocale(Context context) {

        Locale locale = new Locale(getAppLanguage());
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        config.setLocale(locale);

        res.updateConfiguration(config, res.getDisplayMetrics());


    }

}
