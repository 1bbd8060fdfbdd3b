// Stand-in for Google Maps (com.google.android.gms.maps), not served: only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by CameraUpdateFactory: it turns the current position into the next one. */
public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
