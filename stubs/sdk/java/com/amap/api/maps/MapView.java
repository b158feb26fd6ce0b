// Stand-in for the AMap 3D map SDK (not on Maven Central): a plain view with no map tiles. It draws
// each marker where it stands relative to the camera centre (Web Mercator pixels at the camera's
// zoom), as a pin with its title and snippet, and gives the same text as its content description.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void changed() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : map.markers) {
            text.append(marker.getTitle() == null ? "" : marker.getTitle()).append(' ')
                    .append(marker.getSnippet() == null ? "" : marker.getSnippet()).append('\n');
        }
        setContentDescription(text.toString().trim());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (MarkerOptions marker : map.markers) {
            float x = getWidth() / 2f + (float) (worldX(marker.getPosition()) - worldX(map.target)) * density;
            float y = getHeight() / 2f + (float) (worldY(marker.getPosition()) - worldY(map.target)) * density;
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y - 12 * density, 8 * density, paint);
            canvas.drawLine(x, y - 4 * density, x, y, paint);
            paint.setColor(Color.BLACK);
            if (marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), x, y - 26 * density, paint);
            }
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), x, y - 44 * density, paint);
            }
        }
    }

    /** Web Mercator x in dp at the camera's zoom (a 256 dp world at zoom 0). */
    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * 256 * Math.pow(2, map.zoom);
    }

    private double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, map.zoom);
    }
}
