/*
 * Lays out a square board of letter tiles and turns touch drags into an ordered chain of adjacent
 * cells. onLayout picks a 3x3 or 4x4 grid from a stored preference, sizes and places the first
 * gridSize² TextView children, resets the selection and shares the selection array with
 * canvasView, which draws it. onTouchEvent grows that selection, showResult recolours the selected
 * tiles after a word check, and setPuzzle writes the letters, which only takes effect once a
 * layout has set cellSize.
 */
package com.solrivo.android.main.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.Prefs;

import game.GameState;
import game.LetterGrid;


import app.dictionary.fragment.DelayedSetupTask;

public class CellGridLayout extends RelativeLayout {

    public boolean enabled;
    public int gridSize;
    public int cellSize = 0;
    /**
     * Selected cell indices in drag order followed by -1, one slot longer than the cell count so a
     * chain through every cell still has room for the marker; canvasView.path is this same array.
     */
    public byte[] selectedIndices;
    public byte selectedCount;
    public final int foundColor, duplicateColor, invalidColor;
    /** The letter colour of a tile that is not selected. */
    public int textColor;

    public LetterGrid puzzle;

    public CanvasView canvasView;

    public CellGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GameState.instance==null)
            GameState.instance = new GameState();
        foundColor = getResources().getColor(R.color.gestureColor);
        duplicateColor = getResources().getColor(R.color.alreadyColor);
        invalidColor = getResources().getColor(R.color._english);
        android.util.TypedValue value = new android.util.TypedValue();
        // Takes the theme's primary text colour, looking it up when the attribute names a resource
        // and otherwise using the raw value; falls back to black if the theme does not resolve it.
        textColor = context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)
                ? (value.resourceId != 0 ? getResources().getColor(value.resourceId) : value.data) : android.graphics.Color.BLACK;
    }

    public final void changeSelectedTiles(int backgroundRes, int color) {
        for (byte i = 0; i < selectedCount; i++) {
            TextView comboView = (TextView)getChildAt(selectedIndices[i]);
            comboView.setBackgroundResource(backgroundRes);
            comboView.setTextColor(color);
        }
    }

    public final void showResult(int wordChecked) {
        switch (wordChecked - 1) { // 1 found, 2 already found, 3 not a word
            case 0:
                changeSelectedTiles(R.drawable.dogword_found_tile_bg, foundColor);
                // Found and already-found words post DelayedSetupTask to the main thread after 200
                // ms; an invalid word is only recoloured.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedSetupTask(6, this), 200);
                break;
            case 1:
                changeSelectedTiles(R.drawable.dog_word_tile_bg, duplicateColor);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedSetupTask(6, this), 200);
                break;
            default:
                changeSelectedTiles(R.drawable.dog_word_tile_bg, invalidColor);
        }
    }

    public final void setPuzzle(LetterGrid puzzle) {
        this.puzzle = puzzle;
        setEnabled(true);
        // Before the first layout cellSize is 0; onLayout calls this method again once the tiles
        // are placed, so the letters are written then.
        if (cellSize==0) return;
        int k;
        for (int i=0;i<puzzle.rows;i++) {
            for (int j=0;j<puzzle.columns;j++) {
                TextView comboView = (TextView) getChildAt(i*puzzle.columns+j);
                k = i*puzzle.columns+j;
                comboView.setText(String.valueOf(puzzle.letters[k]));
                comboView.setTextScaleX(1.0f);
            }
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Only the flag is stored, without calling super; onTouchEvent ignores touches while it is
        // false.
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = Math.min(r - l, b - t);
        final int k64 = Prefs.getInt(getContext(), 0, "k64");
        // A stored k64 of 1 gives a 4x4 grid, anything else (0 by default) a 3x3 one.
        gridSize = (int)Math.sqrt(k64==1 ? 16 : 9);
        selectedIndices = new byte[gridSize*gridSize+1];
        for (int i = 0; i < selectedIndices.length; i++) selectedIndices[i] = -1;
        selectedCount = 0;
        // For a 900 by 1200 view and a 3x3 grid, cellSize is 300; each tile is inset by
        // cellSize/6, so cell 4 spans 350 to 550 on both axes.
        cellSize = size / gridSize;
        TextView cellView;
        for (int i = gridSize * gridSize - 1; i >= 0; i--) {
            cellView = (TextView)getChildAt(i);
            int row = i / gridSize;
            int column = i % gridSize;
            cellView.layout(column * cellSize + cellSize/6, row * cellSize + cellSize/6,
                    (column + 1) * cellSize - cellSize/6, (row + 1) * cellSize - cellSize/6);
        }
        if (puzzle!=null) setPuzzle(puzzle);
        if (canvasView!=null) {
            canvasView.layout(l, t, r, b);
            canvasView.gridSize = gridSize;
            canvasView.cellSize = cellSize;
            canvasView.path = selectedIndices;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxMeasureSpec = Math.max(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(maxMeasureSpec, maxMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {

        if (!enabled) return false;

        final int action = e.getActionMasked();
        // Lifting the finger keeps the selection; showResult later colours the tiles it lists.
        if (action == MotionEvent.ACTION_UP) return false;

        // A touch hits a cell only if its squared distance from the cell centre is at most
        // cellSize²/6 in integer arithmetic; with cellSize 300 that is 15000, a radius of about
        // 122 px.
        int row = (int)e.getY() / cellSize, col = (int)e.getX() / cellSize, idx;

        // only touches close to the centre of a cell hit it
        idx = ((e.getY()-cellSize*(row+0.5))*(e.getY()-cellSize*(row+0.5))
                                        + (e.getX()-cellSize*(col+0.5))*(e.getX()-cellSize*(col+0.5))
                                        )> cellSize*cellSize/6 ? -1 : row*gridSize+col;

        // A touch down that misses every cell clears the selection; a missed move is just
        // consumed.
        if (idx < 0 || idx>=gridSize*gridSize) {
            if (action == MotionEvent.ACTION_DOWN) {
                selectedIndices[0] = -1;
                selectedCount = 0;
            }
            return true;
        }

        View comboView;

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                selectedIndices[0] = (byte)idx;
                selectedIndices[1] = -1;
                selectedCount = 1;
                if ((comboView = getChildAt(idx))!=null) comboView.setBackgroundResource(R.drawable.dogword_selected_tile_bg);
                break;
            case MotionEvent.ACTION_MOVE:
                // A cell already in the chain, including the one under the finger, is skipped, so
                // each cell appears at most once.
                for (byte i = (byte)(selectedCount-1); i >= 0; i--) {
                    if (selectedIndices[i] == idx) return true;
                }
                // With an empty chain, such as after a missed touch down, the move starts the
                // chain without an adjacency check.
                if (selectedCount>0) {
                    final byte lIdx = selectedIndices[selectedCount-1];
                    // Neighbours are cells at Chebyshev distance 1, diagonals included: in a 3x3
                    // grid, 0 to 4 is accepted and 0 to 2 is rejected.
                    final int xi = lIdx%gridSize, yi = lIdx/gridSize, xf = idx%gridSize, yf = idx/gridSize;
                    // only neighbouring cells extend the selection
                    if (Math.max(Math.abs(yi-yf), Math.abs(xi-xf))!=1) return true;
                    int l = xi, r = xf, t = yi, b = yf;
                    if (xi>xf) {
                        l = xf; r = xi;
                    }
                    if (yi>yf) {
                        t = yf; b = yi;
                    }
                    // Redraws only the bounding box of the two cells joined by the new segment.
                    canvasView.invalidate(l*cellSize,t*cellSize,(r+1)*cellSize,(b+1)*cellSize);

                }
                selectedCount = (byte)(selectedCount+1);
                selectedIndices[selectedCount-1] = (byte)idx;
                // Rewrites the -1 marker after the new last index so CanvasView stops there.
                selectedIndices[selectedCount] = -1;
                if ((comboView = getChildAt(idx))!=null) comboView.setBackgroundResource(R.drawable.dogword_selected_tile_bg);
                break;
            default:
                return true;
        }
        return true;
    }



}
