// Stand-in for Google Maps (com.google.android.gms.maps), not served: only the members this app calls.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view of a SupportMapFragment: a blank area coloured by map type, one ImageView per marker
 * (its tag is the Marker, its content description the title) at the marker's projected point,
 * and the open info window above its marker. A drag pans the camera when scroll gestures are on;
 * a tap on the bare map closes the info window.
 */
@SuppressLint("ViewConstructor")
final class MapLayout extends FrameLayout {
    GoogleMap map;
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private Bitmap defaultIcon;
    private View infoWindow;
    Marker infoMarker;
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    MapLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    void showMapType(int type) {
        switch (type) {
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                setBackgroundColor(Color.rgb(0x3b, 0x55, 0x3a));
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                setBackgroundColor(Color.rgb(0xe0, 0xdc, 0xc4));
                break;
            case GoogleMap.MAP_TYPE_NONE:
                setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
                break;
            default:
                setBackgroundColor(Color.rgb(0xaa, 0xda, 0xff));
        }
    }

    void addMarker(final Marker marker) {
        ImageView v = new ImageView(getContext());
        v.setTag(marker);
        v.setOutlineProvider(null);
        v.setImageBitmap(defaultIcon());
        v.setOnClickListener(clicked -> map.onMarkerTapped(marker));
        markerViews.put(marker, v);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateMarker(marker, null);
    }

    void updateMarker(Marker marker, Bitmap icon) {
        ImageView v = markerViews.get(marker);
        if (v == null) return;
        if (icon != null) v.setImageDrawable(new BitmapDrawable(getResources(), icon));
        v.setContentDescription(marker.getTitle());
        v.setTranslationZ(marker.getZIndex());
        requestLayout();
    }

    void removeMarker(Marker marker) {
        if (infoMarker == marker) hideInfoWindow();
        View v = markerViews.remove(marker);
        if (v != null) removeView(v);
    }

    void showInfoWindow(Marker marker) {
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window == null) {
            View contents = adapter == null ? null : adapter.getInfoContents(marker);
            if (contents == null) {
                if (marker.getTitle() == null) return;
                contents = defaultContents(marker);
            }
            detach(contents);
            FrameLayout frame = new FrameLayout(getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(4));
            frame.setBackground(bg);
            int pad = (int) dp(8);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        hideInfoWindow();
        detach(window);
        infoWindow = window;
        infoMarker = marker;
        window.setOutlineProvider(null);
        window.setTranslationZ(1e6f);
        // Unlike Google Maps, which draws an info window as a still image of the view, this adds
        // the adapter's view itself, so it stays live and its own buttons and clicks keep working.
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = null;
        infoMarker = null;
    }

    private View defaultContents(Marker marker) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(marker.getTitle());
        title.setTextColor(Color.BLACK);
        box.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(getContext());
            snippet.setText(marker.getSnippet());
            snippet.setTextColor(Color.DKGRAY);
            box.addView(snippet);
        }
        return box;
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<Marker, ImageView> e : markerViews.entrySet()) {
            ImageView v = e.getValue();
            float[] p = toScreen(e.getKey().getPosition());
            int x = Math.round(p[0] - v.getMeasuredWidth() / 2f), y = Math.round(p[1] - v.getMeasuredHeight());
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
        ImageView anchor = infoMarker == null ? null : markerViews.get(infoMarker);
        if (infoWindow != null && anchor != null) {
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = (anchor.getLeft() + anchor.getRight()) / 2 - w / 2, y = anchor.getTop() - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    // Web Mercator: the world is 256dp * 2^zoom wide; the camera target sits at the view's centre.
    private double worldSize(float zoom) {
        return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double[] toWorld(LatLng p, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private float[] toScreen(LatLng p) {
        CameraPosition cam = map.getCameraPosition();
        double size = worldSize(cam.zoom);
        double[] c = toWorld(cam.target, size), q = toWorld(p, size);
        // The x offset is not wrapped at the antimeridian. With the camera at longitude 179, a
        // marker at -179 lands almost a whole world-width to the left. Google Maps repeats the
        // world sideways and would show that marker right beside the target.
        return new float[]{(float) (getWidth() / 2.0 + q[0] - c[0]), (float) (getHeight() / 2.0 + q[1] - c[1])};
    }

    private void panBy(float dx, float dy) {
        CameraPosition cam = map.getCameraPosition();
        double size = worldSize(cam.zoom);
        double[] c = toWorld(cam.target, size);
        double x = c[0] - dx, y = Math.max(0, Math.min(size, c[1] - dy));
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        map.setCamera(new CameraPosition(new LatLng(lat, lng), cam.zoom, cam.tilt, cam.bearing));
        map.cameraMoved();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a drag is handled here. Pinch zoom, double-tap zoom and flinging, which Google Maps
        // supports, do nothing in this stub, so the zoom changes only through camera updates.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - lastX, dy = e.getY() - lastY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) return true;
                if (!map.getUiSettings().isScrollGesturesEnabled()) return true;
                if (!dragging) map.cancelAnimation();
                dragging = true;
                lastX = e.getX();
                lastY = e.getY();
                panBy(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraIdle();
                } else {
                    hideInfoWindow();
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.cameraIdle();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** The default marker: a red dot with a white ring. */
    private Bitmap defaultIcon() {
        if (defaultIcon == null) {
            int s = Math.max(1, Math.round(dp(18)));
            defaultIcon = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(defaultIcon);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            c.drawCircle(s / 2f, s / 2f, s / 2f, paint);
            paint.setColor(Color.rgb(0xea, 0x43, 0x35));
            c.drawCircle(s / 2f, s / 2f, s / 2f - dp(3), paint);
        }
        return defaultIcon;
    }
}
