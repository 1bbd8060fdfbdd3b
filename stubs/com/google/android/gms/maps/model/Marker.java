// Stand-in for Google Maps (com.google.android.gms.maps), not served: only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker on a GoogleMap. The map draws it as a small view in the map fragment's view; that
 * view's tag is this Marker, so the markers on a map can be found (and clicked) through its views.
 */
public final class Marker {
    /** How a marker reaches the map that drew it (the real one holds an internal delegate too). */
    public interface Delegate {
        void onMarkerChanged(Marker marker);

        void setMarkerIcon(Marker marker, Bitmap icon);

        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Delegate delegate;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private Object tag;
    private float zIndex;
    private boolean removed;

    public Marker(Delegate delegate, String id, MarkerOptions options) {
        this.delegate = delegate;
        this.id = id;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        if (!removed) delegate.setMarkerIcon(this, icon == null ? null : icon.bitmap);
    }

    public void remove() {
        if (removed) return;
        delegate.removeMarker(this);
        removed = true;
    }

    public void showInfoWindow() {
        if (!removed) delegate.showInfoWindow(this);
    }

    private void changed() {
        if (!removed) delegate.onMarkerChanged(this);
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", " + title + ", " + position + "}";
    }
}
