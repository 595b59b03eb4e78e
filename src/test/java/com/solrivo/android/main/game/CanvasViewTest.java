/*
 * Draws a CanvasView into a 400x400 bitmap with native graphics and samples pixels to check that
 * its selected path is stroked between cells only up to the -1 end marker, with nothing drawn
 * towards a cell after it.
 */
package com.solrivo.android.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {
  @Test
  public void drawsTheSelectedPathUpToItsEnd() {
    CanvasView view = new CanvasView(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().build());
    // Fields are set directly, with no layout pass, so gridSize and cellSize stay at these values.
    view.paint.setStrokeWidth(6);
    view.gridSize = 4;
    view.cellSize = 100;
    // cell 0 -> 1 -> 5, then the -1 end marker; the cell after it is never joined
    view.path = new byte[] {0, 1, 5, -1, 15};
    // 400 px is gridSize 4 times cellSize 100, so cell i spans column i % 4 and row i / 4; cell 15
    // covers 300 to 400 on both axes.
    Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    assertNotEquals(0, bitmap.getPixel(80, 30));   // on the 0 -> 1 segment
    assertNotEquals(0, bitmap.getPixel(130, 80));  // on the 1 -> 5 segment
    assertEquals(0, bitmap.getPixel(230, 230));    // towards cell 15: not drawn
    // Inside cell 15 the bitmap stays fully transparent.
    assertEquals(Color.TRANSPARENT, bitmap.getPixel(330, 330));
  }
}
