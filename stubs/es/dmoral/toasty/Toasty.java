// Stand-in for Toasty (es.dmoral.toasty), not served: only the members this app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** Toasts; here a plain Toast with the message (no icon or tint). */
public class Toasty {
    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
