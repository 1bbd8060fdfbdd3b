// Stand-in for Google Analytics (com.google.android.gms.analytics, play-services-analytics), not
// served: only the members this app calls.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the Play Store INSTALL_REFERRER broadcast and records the campaign referrer it carries
 * (the "referrer" extra) in the SharedPreferences file "gaInstallData", under "referrer".
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static final String PREFS_NAME = "gaInstallData";
    private static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            Log.w("GAv4", "CampaignTrackingReceiver received unexpected intent without referrer extra");
            return;
        }
        String referrer = intent.getStringExtra(KEY_REFERRER);
        if (referrer == null) {
            Log.w("GAv4", "CampaignTrackingReceiver received unexpected intent without referrer extra");
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_REFERRER, referrer).apply();
        Log.i("GAv4", "CampaignTrackingReceiver: campaign found: " + referrer);
    }
}
