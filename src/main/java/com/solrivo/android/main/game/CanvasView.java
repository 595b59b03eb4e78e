/*
 * Draws a chain of grid cells as line segments, one per pair of consecutive cells, with colour and
 * stroke width read from the view's XML attributes. The owning layout sets path, cellSize and
 * gridSize; path holds row-major cell indices and is read up to the first negative entry.
 */
package com.solrivo.android.main.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CanvasView extends View {

    public final Paint paint = new Paint();
    public byte[] path;
    public int cellSize;
    public int gridSize;

    public CanvasView(Context ctx, AttributeSet set) {
        super(ctx, set);

        int color = set.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "gestureColor",
                android.R.color.holo_purple);
        paint.setColor(getResources().getColor(color));
        paint.setStrokeWidth(set.getAttributeFloatValue(
                "http://schemas.android.com/apk/res/android",
                "gestureStrokeWidth", 1));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // A zero gridSize would make the modulo and division below throw.
        if (path==null || gridSize<=0) return;

        for (int i=0; i < path.length-1; i++) {
            int i1 = path[i], i2 = path[i+1];
            if (i1<0 || i2<0) break;

            int dx = i2%gridSize - i1%gridSize, dy = i2/gridSize - i1/gridSize;
            // stretch each segment slightly along its direction
            float sx = dx == 0 ? 0.0f : dx > 0 ? 0.013f : -0.013f;
            float sy = dy == 0 ? 0.0f : dy > 0 ? 0.013f : -0.013f;
            // Each end sits 0.3 cells in from its cell's top-left corner; for gridSize 3, cellSize
            // 100 and cells 0 to 4, the line runs from (28.7, 28.7) to (131.3, 131.3).
            canvas.drawLine(cellSize*(0.3f + i1%gridSize - sx), cellSize*(0.3f + i1/gridSize - sy),
                            cellSize*(0.3f + i2%gridSize + sx), cellSize*(0.3f + i2/gridSize + sy),
                            paint);
        }
    }
}
