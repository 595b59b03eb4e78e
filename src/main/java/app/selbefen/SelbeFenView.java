/*
 * Draws a letter-grid puzzle on a SurfaceView and turns drag gestures into straight-line
 * selections, which are matched against the board's words or a dictionary. The first onDraw builds
 * the Board from stored preferences, sizes square cells, starts a GameLoop thread and lays out the
 * grid. Every onDraw repaints the cells, the strokes for found words, the live selection and a
 * bottom panel listing unfound words. onTouchEvent changes board.selection, highlighted and word
 * state, then calls drawFrame, which locks the holder's canvas and calls onDraw. A DelayedTask
 * runs every 10 ms through timerHolder; stopTimer cancels it, and surfaceCreated creates a new one
 * once it is gone.
 */
package app.selbefen;

import puzzle.Board;
import puzzle.Selection;
import puzzle.Word;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.am0;
import com.solrivo.android.main.activity.DelayedTask;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import game.DataLoader;

import adapter.CallbackAdapter;

import display.Repaintable;

public final class SelbeFenView extends SurfaceView implements SurfaceHolder.Callback, Repaintable {
    /**
     * Twenty-one translucent colours (alpha 85). Found words take them by their index in
     * board.words, wrapping to the first colour after the last.
     */
    public final int[] colors = {Color.argb(85, 191, 0, 0), Color.argb(85, 191, 0, 136), Color.argb(85, 191, 0, 191), Color.argb(85, 191, 136, 0), Color.argb(85, 191, 136, 136), Color.argb(85, 191, 136, 191), Color.argb(85, 191, 191, 0), Color.argb(85, 136, 0, 191), Color.argb(85, 136, 136, 0), Color.argb(85, 136, 136, 191), Color.argb(85, 136, 191, 0), Color.argb(85, 136, 191, 136), Color.argb(85, 136, 191, 191), Color.argb(85, 0, 0, 136), Color.argb(85, 0, 0, 191), Color.argb(85, 0, 136, 0), Color.argb(85, 0, 136, 136), Color.argb(85, 0, 136, 191), Color.argb(85, 0, 191, 0), Color.argb(85, 0, 191, 136), Color.argb(85, 0, 191, 191)};
    public int cacheCapacity;
    public final Context context;
    public final boolean darkTheme;
    public float density;
    /**
     * Cached dp-to-pixel results for 0..199, filled in the constructor; toPixels computes values
     * outside that range directly.
     */
    public int[] dpTable;
    public Vector dictionary;
    public final Handler handler;
    public boolean finished = false;
    public boolean paused = false;
    public Canvas canvas = null;
    public boolean ready = false;
    /**
     * Set by touch handling when the view needs repainting; cleared after onDraw runs.
     */
    public boolean needsRedraw;
    public final DataLoader listener;
    public Board board = null;
    /**
     * -1 until the first onDraw, which sets it to 50 dp and then enlarges it to take the height
     * left under the last row.
     */
    public int panelHeight = -1;
    public int cellWidth = -1;
    public int cellHeight = -1;
    /**
     * The bottom panel area; divider is the 1 px strip along its top edge.
     */
    public Rect letterBar;
    public Rect divider;
    public int viewWidth;
    public int viewHeight;
    public final TextView statusText;
    /**
     * Its wrapped field holds the running DelayedTask, or null once stopped; surfaceCreated uses
     * that null to decide whether to schedule a new task.
     */
    public CallbackAdapter timerHolder;
    /**
     * Ten percent of the cell count with a floor of 2, or Integer.MAX_VALUE when pref b17 is 1;
     * set only when the board is built.
     */
    public int moveLimit;

    /**
     * Fills the dp table, picks the status text colour from the theme check, schedules a
     * DelayedTask and registers this view for surface callbacks.
     */
    public SelbeFenView(Context context, DataLoader listener, Vector dictionary, TextView statusText, Handler handler) {
        super(context);
        this.letterBar = null;
        this.divider = null;
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.timerHolder = null;
        this.dpTable = null;
        this.cacheCapacity = 400;
        this.needsRedraw = false;
        this.dictionary = null;
        this.handler = handler;
        this.statusText = statusText;
        statusText.setVisibility(View.VISIBLE);
        this.density = getResources().getDisplayMetrics().density;
        if (this.dpTable == null) {
            this.dpTable = new int[200];
            // Rounds half up; with density 1.5, entry 3 is (int)(4.5 + 0.5) = 5, and with density
            // 2.0 it is 6.
            for (int i = 0; i < 200; i++) {
                this.dpTable[i] = (int) ((i * this.density) + 0.5f);
            }
        }
        boolean isDayMode = DictionaryUtils.isDayMode(context);
        this.darkTheme = isDayMode;
        if (isDayMode) {
            this.statusText.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.statusText.setTextColor(getResources().getColor(R.color.ice_white));
        }
        this.listener = listener;
        this.dictionary = dictionary;
        // The adapter exists first with wrapped null so the DelayedTask can be built with a
        // reference to it, then the task is stored back into wrapped.
        CallbackAdapter callbackAdapter = new CallbackAdapter();
        callbackAdapter.wrapped = null;
        this.timerHolder = callbackAdapter;
        callbackAdapter.wrapped = new DelayedTask(callbackAdapter, this);
        // First run after 10 ms, then every 10 ms. Only the task stays reachable, through
        // timerHolder.wrapped, and cancelling that task is how stopTimer ends the schedule.
        new Timer().scheduleAtFixedRate((DelayedTask) this.timerHolder.wrapped, 10L, 10L);
        this.context = context;
        getHolder().addCallback(this);
    }

    /**
     * Strokes a round-capped line from the centre of the start cell to the centre of the end cell
     * in sel.color, 70% of a cell wide; with cellWidth 60 the stroke is 42 px and centres sit 30
     * px in. Needs cellRects filled by onDraw's grid pass.
     */
    public final void drawSelection(Canvas g, Selection sel) {
        int halfCellWidth = this.cellWidth / 2;
        int halfCellHeight = this.cellHeight / 2;
        int lineWidth = (int) (this.cellWidth * 0.7d);
        if (sel != null) {
            Path path = new Path();
            Rect startRect = this.board.cellRects[sel.startCol][sel.startRow];
            path.moveTo(startRect.left + halfCellWidth, startRect.top + halfCellHeight);
            Rect endRect = this.board.cellRects[sel.endCol][sel.endRow];
            path.lineTo(endRect.left + halfCellWidth, endRect.top + halfCellHeight);
            Paint brush = new Paint();
            brush.setColor(sel.color);
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeWidth(lineWidth);
            g.drawPath(path, brush);
        }
    }

    /**
     * Out-of-table values are computed the same way; density 2.0 and 250 give 500.
     */
    public final int toPixels(int i) {
        return (i < 0 || i >= 200) ? (int) ((i * this.density) + 0.5f) : this.dpTable[i];
    }

    /**
     * lockCanvas can return null while the surface is not ready; then onDraw and unlocking are
     * both skipped and needsRedraw stays set. The finally block posts the canvas even if onDraw
     * throws.
     */
    public final void drawFrame() {
        SurfaceHolder holder = getHolder();
        if (holder == null) {
            return;
        }
        try {
            this.canvas = holder.lockCanvas();
            if (this.canvas != null) {
                onDraw(this.canvas);
                this.needsRedraw = false;
            }
        } finally {
            if (this.canvas != null) {
                holder.unlockCanvasAndPost(this.canvas);
            }
        }
    }

    /**
     * Uses the current panelHeight as the least height to reserve, then makes it the exact
     * remainder. Example: height 1010, panel 100, 12 rows gives cellHeight 75 and panel 1010 - 900
     * = 110; a second call keeps 75 and 110. Needs board set.
     */
    public final void layoutBoard() {
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.cellWidth = this.viewWidth / this.board.columns;
        this.cellHeight = (this.viewHeight - this.panelHeight) / this.board.rows;
        this.panelHeight = this.viewHeight - (this.cellHeight * this.board.rows);
        this.letterBar = new Rect(0, this.viewHeight - this.panelHeight, this.viewWidth, this.viewHeight);
        this.divider = new Rect(0, this.viewHeight - this.panelHeight, this.viewWidth, (this.viewHeight - this.panelHeight) + 1);
    }

    /**
     * Hides the status text and cancels the task. Setting wrapped to null makes surfaceCreated
     * schedule a new one; a second call finds null and only hides the text.
     */
    public final void stopTimer() {
        this.statusText.setVisibility(View.GONE);
        CallbackAdapter callbackAdapter = this.timerHolder;
        TimerTask timerTask = (DelayedTask) callbackAdapter.wrapped;
        if (timerTask != null) {
            timerTask.cancel();
            callbackAdapter.wrapped = null;
        }
    }

    /**
     * viewWidth of -1 marks the first call, which builds the board and layout. Later calls only
     * repaint.
     */
    @Override
    public final void onDraw(Canvas g) {
        if (g == null) {
            return;
        }
        if (this.viewWidth == -1) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            this.panelHeight = toPixels(50);
            if (this.board == null) {
                int showWordsPref = Prefs.getInt(getContext(), 0, "b18");
                int boardSizeIdx = Prefs.getInt(getContext(), 5, "b16");
                int limitPref = Prefs.getInt(getContext(), 0, "b17");
                // Pref b16 values 0..4 pick 6, 8, 10, 15 or 20 columns; any other value, including
                // the default 5, fits as many 40 dp columns as the width allows, e.g. width 1080
                // at density 3 gives 1080 / 120 = 9.
                int gridSize = boardSizeIdx == 0 ? 6 : boardSizeIdx == 1 ? 8 : boardSizeIdx == 2 ? 10 : boardSizeIdx == 3 ? 15 : boardSizeIdx == 4 ? 20 : 0;
                if (gridSize == 0) {
                    gridSize = this.viewWidth / toPixels(40);
                }
                // Square cells; the space left below the rows goes to the bottom panel
                this.cellWidth = this.viewWidth / gridSize;
                this.cellHeight = this.cellWidth;
                // Example: cell 120, height 1920, panel 150 gives rows 1770 / 120 = 14 and panel
                // 1920 - 1680 = 240.
                int rows = (this.viewHeight - this.panelHeight) / this.cellWidth;
                this.panelHeight = this.viewHeight - (this.cellWidth * rows);
                Board newBoard = new Board();
                newBoard.selection = null;
                newBoard.letters = null;
                newBoard.remaining = 0;
                newBoard.words = null;
                newBoard.started = false;
                newBoard.cellRects = null;
                newBoard.showWords = true;
                newBoard.counter = 0;
                newBoard.highlighted = null;
                newBoard.columns = gridSize;
                newBoard.rows = rows;
                newBoard.letters = new char[gridSize][rows];
                newBoard.cellRects = new Rect[gridSize][rows];
                newBoard.highlighted = new boolean[gridSize][rows];
                for (int i = 0; i < gridSize; i++) {
                    for (int j = 0; j < rows; j++) {
                        newBoard.letters[i][j] = '\0';
                        newBoard.cellRects[i][j] = null;
                        newBoard.highlighted[i][j] = false;
                    }
                }
                newBoard.started = false;
                this.board = newBoard;
                // Word list is shown when pref b18 is 0.
                newBoard.showWords = showWordsPref == 0;
                newBoard.remaining = 0;
                for (int i = 0; i < newBoard.columns; i++) {
                    for (int j = 0; j < newBoard.rows; j++) {
                        newBoard.letters[i][j] = '\0';
                    }
                }
                // With 9 x 14 cells this is 126 / 10 = 12.
                int limit = (this.board.columns * this.board.rows) / 10;
                if (limit < 2) {
                    limit = 2;
                }
                if (limitPref == 1) {
                    this.moveLimit = Integer.MAX_VALUE;
                } else {
                    this.moveLimit = limit;
                }
                // GameLoop runs on its own thread with mode 0; board.started is still false here,
                // so no letters are drawn until something else sets it.
                new Thread(new GameLoop(this, 0)).start();
            }
            // With the square sizing above, layoutBoard keeps cellHeight equal to cellWidth: (1920
            // - 240) / 14 = 120.
            layoutBoard();
            this.ready = true;
        }
        if (this.darkTheme) {
            g.drawColor(Color.parseColor("#9acebd"));
        } else {
            g.drawColor(Color.parseColor("#232323"));
        }
        // Letters are 60% of the cell width.
        int letterHeight = (int) (this.cellWidth * 0.6d);
        Paint textBrush = new Paint();
        if (this.darkTheme) {
            textBrush.setColor(-16777216);
        } else {
            textBrush.setColor(getContext().getResources().getColor(R.color.gray));
        }
        textBrush.setTextSize(letterHeight);
        textBrush.setTextAlign(Paint.Align.CENTER);
        Paint blackPen = new Paint();
        if (this.darkTheme) {
            am0.t(this.context, R.color.close_white, blackPen);
        } else {
            am0.t(this.context, R.color.black, blackPen);
        }
        int xPos = 0;
        // Columns are the outer loop. cellRects are rebuilt every frame with a 1 px inset, and
        // drawSelection reads them for cell centres.
        for (int i = 0; i < this.board.columns; i++) {
            int yPos2 = 0;
            for (int j = 0; j < this.board.rows; j++) {
                Rect cellRect = new Rect(xPos + 1, yPos2 + 1, (xPos + this.cellWidth) - 1, (yPos2 + this.cellHeight) - 1);
                g.drawRect(cellRect, blackPen);
                this.board.cellRects[i][j] = cellRect;
                if (this.board.started) {
                    String letter = Character.toString(this.board.letters[i][j]);
                    // The baseline sits half the spare height above the cell bottom; cellHeight
                    // 120 and letter 72 put it 96 px below the cell top.
                    g.drawText(letter, this.cellWidth / 2 + xPos, (this.cellHeight + yPos2) - ((this.cellHeight - letterHeight) / 2), textBrush);
                    // A blank or whitespace letter also gets an "@" drawn in its cell.
                    if (letter == null || letter.length() == 0 || letter.trim().length() == 0) {
                        g.drawText("@", this.cellWidth / 2 + xPos, (this.cellHeight + yPos2) - ((this.cellHeight - letterHeight) / 2), textBrush);
                    }
                }
                yPos2 += this.cellHeight;
            }
            xPos += this.cellWidth;
        }
        Word[] words = this.board.words;
        if (words != null) {
            // colorIndex advances for every slot, including null and unfound words, so a word's
            // colour follows its position, not the order it was found; index 22 gets colors[1].
            int colorIndex = 0;
            for (int i2 = 0; i2 < words.length; i2++) {
                Word word = words[i2];
                int[] colors = this.colors;
                if (word != null && word.found) {
                    // The Selection is made once and kept on the word, so its colour does not
                    // change on later frames.
                    if (word.selection == null) {
                        word.selection = new Selection(word.startCol, word.startRow, word.endCol, word.endRow);
                        word.selection.color = colors[colorIndex];
                    }
                    drawSelection(g, word.selection);
                }
                colorIndex++;
                if (colorIndex >= colors.length) {
                    colorIndex = 0;
                }
            }
            // The live selection is drawn last, over found words, and only when the board has a
            // words array.
            drawSelection(g, this.board.selection);
        }
        // The panel is split into three text lines with 2 dp gaps; panel 240 at density 3 gives
        // (240 - 6) / 3 - 6 = 72.
        int rawSize = ((this.panelHeight - toPixels(2)) / 3) - toPixels(2);
        Paint smallText = new Paint();
        smallText.setColor(-1);
        smallText.setTextSize(rawSize);
        smallText.setTextAlign(Paint.Align.LEFT);
        // The width of "A" is used as the gap between listed words.
        int columnWidth = (int) smallText.measureText("A");
        int x = toPixels(4);
        // The first baseline is one text size below the panel top.
        int y = (this.viewHeight - this.panelHeight) + rawSize + toPixels(0);
        Paint readerPen = new Paint();
        readerPen.setColor(Color.argb(170, 51, 51, 85));
        g.drawRect(this.letterBar, readerPen);
        readerPen.setColor(-1);
        g.drawRect(this.divider, readerPen);
        if (this.board != null && words != null) {
            if (this.board.started && this.board.showWords) {
                // List the words still to find, wrapping to at most two extra lines
                int numBreaks = 0;
                for (int i3 = 0; i3 < words.length; i3++) {
                    Word word2 = words[i3];
                    if (word2 != null && !word2.found) {
                        String text = word2.text;
                        int width = (int) smallText.measureText(text);
                        // Wraps when the word plus a 4 dp margin would pass the right edge; the
                        // second wrap ends the list, so at most two lines are used.
                        if (x + width + toPixels(4) > this.viewWidth) {
                            x = toPixels(4);
                            y += rawSize + toPixels(2);
                            numBreaks++;
                            if (numBreaks == 2) {
                                break;
                            }
                        }
                        // A baseline lower than 4 dp above the bottom edge is not drawn.
                        if (y <= this.viewHeight - toPixels(4)) {
                            g.drawText(text, x, y, smallText);
                        }
                        x += width + columnWidth;
                    }
                }
            }
        }
        // Every paint posts a mode-1 GameLoop to the handler.
        GameLoop gameLoop = new GameLoop(this, 1);
        this.handler.post(gameLoop);
        this.needsRedraw = false;
    }

    @Override // android.view.SurfaceView, android.view.View
    public final boolean onTouchEvent(MotionEvent e) {
        // The low byte is the action: 0 down, 1 up, 2 move.
        int action = e.getAction() & 255;
        // Touches are ignored until the first layout has finished and the board is started.
        if (this.ready && this.board.started) {
            // Cells come from integer division; cellWidth 120 and x 250 give column 2.
            int col = ((int) e.getX()) / this.cellWidth;
            int row = ((int) e.getY()) / this.cellHeight;
            Selection sel = this.board.selection;
            if (col >= 0 && row >= 0 && col < this.board.columns && row < this.board.rows) {
                // A down, or a move with no selection (such as right after a word was found),
                // starts a one-cell selection at the touched cell.
                if (action == 0 || sel == null) {
                    this.board.selection = new Selection(col, row, col, row);
                    Selection sel2 = this.board.selection;
                    if (sel2.startCol != -1 && sel2.startRow != -1) {
                        // Cells reachable from the start: same column, same row or a diagonal
                        for (int i = 0; i < this.board.columns; i++) {
                            for (int j = 0; j < this.board.rows; j++) {
                                // From start (2,3), cell (5,6) is reachable because |5 - 2| equals
                                // |6 - 3|.
                                this.board.highlighted[i][j] = i == sel2.startCol || j == sel2.startRow || Math.abs(i - sel2.startCol) == Math.abs(j - sel2.startRow);
                            }
                        }
                    }
                    this.needsRedraw = true;
                } else if (action == 2) {
                    int origEndCol = sel.endCol;
                    int origEndRow = sel.endRow;
                    // Snap the end of the selection to the nearest reachable cell
                    double shortestDist = Double.MAX_VALUE;
                    int closestCol = -1;
                    int closestRow = -1;
                    for (int i2 = 0; i2 < this.board.columns; i2++) {
                        for (int j2 = 0; j2 < this.board.rows; j2++) {
                            if (this.board.highlighted[i2][j2]) {
                                double dist = Math.sqrt(((row - j2) * (row - j2)) + ((col - i2) * (col - i2)));
                                if (dist < shortestDist) {
                                    shortestDist = dist;
                                    closestCol = i2;
                                    closestRow = j2;
                                }
                            }
                        }
                    }
                    if (closestCol != -1 && closestRow != -1) {
                        sel.endCol = closestCol;
                        sel.endRow = closestRow;
                    }
                    // First lookup: a word whose stored ends match the selection, or match it
                    // backwards when the word is reversed; found words match as well.
                    Word selectedWord = null;
                    int i3 = 0;
                    int startRow = sel.startRow;
                    int startCol = sel.startCol;
                    while (true) {
                        if (selectedWord != null || i3 >= this.board.words.length) {
                            break;
                        }
                        Word w = this.board.words[i3];
                        if ((w.startCol == startCol && w.startRow == startRow && w.endCol == sel.endCol && w.endRow == sel.endRow) || (w.reversed && w.startCol == sel.endCol && w.startRow == sel.endRow && w.endCol == startCol && w.endRow == startRow)) {
                            selectedWord = w;
                        }
                        i3++;
                    }
                    // Second lookup: an unfound word with the same text, ignoring case. Its ends
                    // are rewritten to the selection so its stroke follows the player's line.
                    if (selectedWord == null) {
                        Board b = this.board;
                        String wordString = b.textOf(sel).toLowerCase();
                        int i4 = 0;
                        Word w2 = null;
                        while (w2 == null && i4 < b.words.length) {
                            Word w3 = b.words[i4];
                            if (w3.text.equalsIgnoreCase(wordString) && !w3.found) {
                                w2 = w3;
                            }
                            i4++;
                        }
                        if (w2 != null) {
                            w2.startCol = startCol;
                            w2.startRow = startRow;
                            w2.endCol = sel.endCol;
                            w2.endRow = sel.endRow;
                        }
                        selectedWord = w2;
                    }
                    // Third: text of two or more letters that is in the dictionary is added as a
                    // new word. remaining is raised here, so the decrement below leaves the count
                    // unchanged.
                    if (selectedWord == null) {
                        String selectedText = this.board.textOf(sel);
                        if (selectedText.length() > 1 && this.dictionary.contains(selectedText.toLowerCase())) {
                            int endCol = sel.endCol;
                            int endRow = sel.endRow;
                            Board b2 = this.board;
                            selectedWord = new Word(selectedText, sel.startCol, sel.startRow, endCol, endRow);
                            Word[] tmp = new Word[b2.words.length + 1];
                            System.arraycopy(b2.words, 0, tmp, 0, b2.words.length);
                            tmp[b2.words.length] = selectedWord;
                            b2.words = tmp;
                            b2.remaining++;
                        }
                    }
                    // Each word counts once. When remaining reaches zero, the timer is stopped and
                    // the listener told before found is set.
                    if (selectedWord != null && !selectedWord.found) {
                        this.board.remaining--;
                        if (this.board.remaining == 0) {
                            stopTimer();
                            this.listener.onPuzzleSolved();
                        }
                        selectedWord.found = true;
                        // Clearing the selection makes the next move event start a new one through
                        // the first branch.
                        this.board.selection = null;
                    }
                    // Redraw is requested only when snapping moved the end cell.
                    if (sel.endCol != origEndCol || sel.endRow != origEndRow) {
                        this.needsRedraw = true;
                    }
                } else if (action == 1) {
                    this.board.selection = null;
                    this.needsRedraw = true;
                }
            }
        }
        // Returns true in every case, so this view keeps receiving the rest of the gesture.
        if (this.needsRedraw) {
            drawFrame();
            return true;
        }
        return true;
    }

    /**
     * Recomputes the layout for the new size and repaints.
     */
    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        layoutBoard();
        drawFrame();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        CallbackAdapter callbackAdapter = this.timerHolder;
        if (callbackAdapter.wrapped == null) {
            callbackAdapter.wrapped = new DelayedTask(callbackAdapter, this);
            new Timer().scheduleAtFixedRate((DelayedTask) callbackAdapter.wrapped, 10L, 10L);
            this.statusText.setVisibility(View.VISIBLE);
        }
        drawFrame();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopTimer();
    }
}
