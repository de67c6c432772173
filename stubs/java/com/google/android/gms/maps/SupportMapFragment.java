// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): the support Fragment holding the map; its view draws markers and the open info window at the camera's projection and takes taps; getMapAsync answers on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Surface surface = new Surface(inflater.getContext());
        map.setRedraw(new Runnable() {
            @Override
            public void run() {
                surface.invalidate();
            }
        });
        return surface;
    }

    @Override
    public void onDestroyView() {
        map.setRedraw(null);
        super.onDestroyView();
    }

    /**
     * Posts to the main looper whatever thread calls it; the library requires this call on the
     * main thread and throws otherwise.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    static double[] project(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double x = (p.longitude + 180) / 360 * size;
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    private class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private float[] toScreen(LatLng p) {
            CameraPosition c = map.getCameraPosition();
            double[] o = project(c.target, c.zoom);
            double[] q = project(p, c.zoom);
            return new float[]{(float) (q[0] - o[0] + getWidth() / 2.0), (float) (q[1] - o[1] + getHeight() / 2.0)};
        }

        private LatLng fromScreen(float x, float y) {
            CameraPosition c = map.getCameraPosition();
            double[] o = project(c.target, c.zoom);
            return unproject(o[0] + x - getWidth() / 2.0, o[1] + y - getHeight() / 2.0, c.zoom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean satellite = map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE || map.getMapType() == GoogleMap.MAP_TYPE_HYBRID;
            // Paints a flat colour and a 64 px grid where the library draws map tiles; satellite
            // and hybrid types only switch to darker colours.
            canvas.drawColor(satellite ? Color.rgb(54, 70, 58) : Color.rgb(229, 227, 223));
            paint.setColor(satellite ? Color.rgb(76, 94, 80) : Color.rgb(214, 211, 205));
            for (int x = 0; x < getWidth(); x += 64) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (int y = 0; y < getHeight(); y += 64) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            List<Marker> markers = map.getMarkers();
            for (Marker m : sortedByZ(markers)) {
                float[] p = toScreen(m.getPosition());
                Bitmap b = m.getIcon() != null ? m.getIcon().getBitmap(getContext()) : null;
                if (b != null) {
                    canvas.drawBitmap(b, p[0] - b.getWidth() / 2f, p[1] - b.getHeight(), null);
                } else {
                    // A marker without an icon gets a 12 px circle whose bottom touches its
                    // position, where the library draws its default red pin.
                    paint.setColor(Color.rgb(234, 67, 53));
                    canvas.drawCircle(p[0], p[1] - 12, 12, paint);
                }
            }
            Marker open = map.getInfoWindowMarker();
            if (open != null) {
                View window = map.getInfoWindowView();
                if (window == null) {
                    // A titled marker with no adapter view gets a bare black-on-white text view;
                    // the library's default window is a framed bubble showing title and snippet.
                    TextView text = new TextView(getContext());
                    text.setBackgroundColor(Color.WHITE);
                    text.setTextColor(Color.BLACK);
                    text.setText(open.getTitle());
                    window = text;
                }
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                window.measure(spec, spec);
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                float[] p = toScreen(open.getPosition());
                Bitmap b = open.getIcon() != null ? open.getIcon().getBitmap(getContext()) : null;
                float top = p[1] - (b != null ? b.getHeight() : 24) - window.getMeasuredHeight();
                canvas.save();
                canvas.translate(p[0] - window.getMeasuredWidth() / 2f, top);
                window.draw(canvas);
                canvas.restore();
            }
        }

        private List<Marker> sortedByZ(List<Marker> markers) {
            List<Marker> sorted = new ArrayList<>(markers);
            Collections.sort(sorted, new Comparator<Marker>() {
                @Override
                public int compare(Marker a, Marker b) {
                    return Float.compare(a.getZIndex(), b.getZIndex());
                }
            });
            return sorted;
        }

        private Marker markerAt(float x, float y) {
            List<Marker> sorted = sortedByZ(map.getMarkers());
            for (int i = sorted.size() - 1; i >= 0; i--) {
                Marker m = sorted.get(i);
                float[] p = toScreen(m.getPosition());
                Bitmap b = m.getIcon() != null ? m.getIcon().getBitmap(getContext()) : null;
                float w = b != null ? b.getWidth() : 24;
                float h = b != null ? b.getHeight() : 24;
                if (x >= p[0] - w / 2 && x <= p[0] + w / 2 && y >= p[1] - h && y <= p[1]) {
                    return m;
                }
            }
            return null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        CameraPosition c = map.getCameraPosition();
                        double[] o = project(c.target, c.zoom);
                        map.moveCamera(CameraUpdateFactory.newLatLng(
                                unproject(o[0] + lastX - event.getX(), o[1] + lastY - event.getY(), c.zoom)));
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        Marker m = markerAt(event.getX(), event.getY());
                        if (m != null) {
                            map.onMarkerTapped(m);
                        } else {
                            map.onMapTapped(fromScreen(event.getX(), event.getY()));
                        }
                        performClick();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
