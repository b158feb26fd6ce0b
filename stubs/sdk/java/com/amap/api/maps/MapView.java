// Stand-in for the AMap 3D map SDK (not on Maven Central): a plain view with no map tiles. It draws
// each marker in its middle (the app always centres the camera on its one marker) as a pin with its
// title and snippet, and gives the same text as its content description.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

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
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (MarkerOptions marker : map.markers) {
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y - 12 * density, 8 * density, paint);
            paint.setColor(Color.BLACK);
            if (marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), x, y - 26 * density, paint);
            }
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), x, y - 44 * density, paint);
            }
        }
    }
}
