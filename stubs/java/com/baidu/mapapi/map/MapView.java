// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map view: a plain surface that draws the markers and info window at the camera's projection, takes taps and drags; child 1 is the logo, child 2 the zoom controls; no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;
    private final ZoomControls zoomControls;
    private boolean showScale = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The logo view is added with no image set, so this corner stays blank, whereas the SDK
        // shows its own logo here.
        ImageView logo = new ImageView(context);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatus s = map.getMapStatus();
                map.moveTo(new MapStatus(s.target, s.zoom + 1), 1);
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatus s = map.getMapStatus();
                map.moveTo(new MapStatus(s.target, s.zoom - 1), 1);
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    /**
     * Empty in this stub, whereas the SDK resumes the map's rendering here.
     */
    public final void onResume() {
    }

    /**
     * Empty in this stub, whereas the SDK pauses the map's rendering here.
     */
    public final void onPause() {
    }

    public final void onDestroy() {
        // Only the overlays are cleared here, whereas the SDK's onDestroy also releases the map
        // and its rendering resources.
        map.clear();
    }

    public final void showScaleControl(boolean show) {
        showScale = show;
        surface.invalidate();
    }

    public final void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    void redraw() {
        surface.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right - left > 0 && bottom - top > 0) {
            map.onViewReady();
        }
    }

    /** Web-Mercator world pixels (256 px tiles) of a point at a zoom level. */
    static double[] project(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double x = (p.longitude + 180) / 360 * size;
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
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
            MapStatus s = map.getMapStatus();
            double[] c = project(s.target, s.zoom);
            double[] q = project(p, s.zoom);
            return new float[]{(float) (q[0] - c[0] + getWidth() / 2.0), (float) (q[1] - c[1] + getHeight() / 2.0)};
        }

        private LatLng fromScreen(float x, float y) {
            MapStatus s = map.getMapStatus();
            double[] c = project(s.target, s.zoom);
            return unproject(c[0] + x - getWidth() / 2.0, c[1] + y - getHeight() / 2.0, s.zoom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(58, 74, 60) : Color.rgb(236, 234, 226));
            paint.setColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(80, 98, 82) : Color.rgb(220, 217, 207));
            paint.setStrokeWidth(1);
            for (int x = 0; x < getWidth(); x += 64) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (int y = 0; y < getHeight(); y += 64) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            List<Overlay> overlays = map.getOverlays();
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    Marker m = (Marker) overlay;
                    Bitmap b = m.getIcon().getBitmap(getContext());
                    float[] p = toScreen(m.getPosition());
                    if (b != null) {
                        canvas.drawBitmap(b, p[0] - b.getWidth() / 2f, p[1] - b.getHeight(), null);
                    } else {
                        paint.setColor(Color.RED);
                        canvas.drawCircle(p[0], p[1], 8, paint);
                    }
                }
            }
            InfoWindow w = map.getInfoWindow();
            if (w != null && w.position != null && w.bitmapDescriptor != null) {
                Bitmap b = w.bitmapDescriptor.getBitmap(getContext());
                if (b != null) {
                    float[] p = toScreen(w.position);
                    canvas.drawBitmap(b, p[0] - b.getWidth() / 2f, p[1] + w.yOffset - b.getHeight(), null);
                }
            }
            if (showScale) {
                paint.setColor(Color.DKGRAY);
                paint.setStrokeWidth(3);
                // A fixed 100-pixel bar with no distance text is drawn at every zoom, whereas the
                // SDK's scale control labels a distance and changes the bar's length with the zoom
                // level.
                canvas.drawLine(16, getHeight() - 16, 116, getHeight() - 16, paint);
            }
        }

        private Marker markerAt(float x, float y) {
            List<Overlay> overlays = map.getOverlays();
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (!(overlays.get(i) instanceof Marker)) {
                    continue;
                }
                Marker m = (Marker) overlays.get(i);
                float[] p = toScreen(m.getPosition());
                Bitmap b = m.getIcon().getBitmap(getContext());
                float w = b != null ? b.getWidth() : 16;
                float h = b != null ? b.getHeight() : 16;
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
                        map.gestureStarted();
                    }
                    if (dragging) {
                        map.panBy(lastX - event.getX(), lastY - event.getY(), false);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        map.panBy(lastX - event.getX(), lastY - event.getY(), true);
                    } else {
                        map.onTap(markerAt(event.getX(), event.getY()), fromScreen(event.getX(), event.getY()));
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
