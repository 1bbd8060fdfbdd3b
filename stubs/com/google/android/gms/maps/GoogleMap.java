// Stand-in for Google Maps (com.google.android.gms.maps), not served: only the members this app calls.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map without tiles: the camera (target, zoom) and the markers are real state, drawn by the
 * fragment's MapLayout as a plain coloured area with one small view per marker placed by the Web
 * Mercator projection. Camera moves complete on the main looper and fire the camera listeners and
 * callbacks; tapping a marker view does what a tap on a real marker does.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final int DEFAULT_ANIMATION_MS = 300;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    final MapLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final MarkerHost markerHost = new MarkerHost();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = MAX_ZOOM;
    private int nextMarkerId;
    InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(MapLayout view) {
        this.view = view;
        view.map = this;
        view.showMapType(mapType);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.showMapType(type);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
        setCamera(camera);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, "m" + nextMarkerId++, options);
        view.addMarker(marker);
        return marker;
    }

    /** Jumps the camera at once; the move and idle listeners follow on the main looper. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.step.apply(camera));
        handler.post(() -> {
            cameraMoved();
            cameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /**
     * Reaches the new position after durationMs on the main looper (no frames in between): the
     * move listener, then callback.onFinish, then the idle listener. A camera change before then
     * cancels it (callback.onCancel) and the camera stays where it was.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        cancelAnimation();
        final CameraPosition target = update.step.apply(camera);
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                setCamera(target);
                cameraMoved();
                if (callback != null) callback.onFinish();
                cameraIdle();
            }
        };
        handler.postDelayed(pendingAnimation, durationMs);
    }

    void cancelAnimation() {
        if (pendingAnimation == null) return;
        handler.removeCallbacks(pendingAnimation);
        CancelableCallback callback = pendingCallback;
        pendingAnimation = null;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
    }

    void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.requestLayout();
    }

    void cameraMoved() {
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    void cameraIdle() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    /** A tap on a marker's view: centre on it and show its info window. */
    void onMarkerTapped(Marker marker) {
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    private final class MarkerHost implements Marker.Delegate {
        @Override
        public void onMarkerChanged(Marker marker) {
            view.updateMarker(marker, null);
        }

        @Override
        public void setMarkerIcon(Marker marker, Bitmap icon) {
            view.updateMarker(marker, icon);
        }

        @Override
        public void removeMarker(Marker marker) {
            view.removeMarker(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            view.showInfoWindow(marker);
        }
    }
}
