/*
 * Serves three unrelated roles through the same untyped fields, picked by kind. Kind 0, the shared
 * instance, holds recent words from the history table with a cursor and toggles two arrow views.
 * Kind 1 holds a sorted curve; interpolate integrates it and evaluate turns the result into a
 * waveform phase. Kind 2 hands out the looper of one background thread, started on first use, and
 * counts its callers.
 */
package com.solrivo.android.main.utility;

import android.database.Cursor;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;

import database.DatabaseHelper;
import handler.LooperHandler;
import logging.AppLogger;

public final class MultiModeHolder {

    public static MultiModeHolder instance;

    /**
     * current index in the history list; the wave type or the looper user count in the other kinds
     */
    public int   index;
    /**
     * Next-arrow view for kind 0, float[] curve values for kind 1, the HandlerThread for kind 2.
     */
    public Object values;
    /**
     * Title-arrow view for kind 0, sorted double[] positions for kind 1, the LooperHandler for
     * kind 2.
     */
    public Object keys;
    /**
     * Word ArrayList for kind 0, double[] running areas for kind 1, the lock object for kind 2.
     */
    public Object items;
    public final int kind;

    public MultiModeHolder(int kind) {
        this.kind = kind;
        // Kind 1 leaves all three arrays null; they must be set before insertPoint or interpolate
        // is called.
        switch (kind){
            case 1:
                return;
            case 2:
                values = null;
                keys = null;
                this.index = 0;
                this.items = new Object();
                return;
            default:
                items = new ArrayList();
                return;
        }
    }

    public static MultiModeHolder getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new MultiModeHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps keys sorted: the new point goes at the binary-search insertion slot. An existing equal
     * key gets the new point placed at its slot. items is rebuilt with the running area under the
     * values up to each key, which interpolate adds to.
     */
    public void insertPoint(double d, float f) {
        // keys must be sorted and as long as values, so that the binary search slot is meaningful
        // and the parallel arrays line up.
        int length = ((float[]) this.values).length + 1;
        int binarySearch = Arrays.binarySearch((double[]) this.keys, d);
        // A miss returns -(slot)-1. For keys {0,1} and d=0.5 that is -2, so the slot is 1 and keys
        // end as {0,0.5,1}.
        if (binarySearch < 0) {
            binarySearch = -binarySearch - 1;
        }
        this.keys = Arrays.copyOf((double[]) this.keys, length);
        this.values = Arrays.copyOf((float[]) this.values, length);
        this.items = new double[length];
        System.arraycopy((double[]) this.keys, binarySearch, (double[]) this.keys, binarySearch + 1, length - binarySearch - 1);
        ((double[]) this.keys)[binarySearch] = d;
        ((float[]) this.values)[binarySearch] = f;
        // Trapezoid sums start from items[0]=0: keys {0,0.5} with values {1,2} give
        // items[1]=0.5*(1+2)/2=0.75.
        for (int i = 1; i < length; i++) {
            ((double[]) this.items)[i] = ((double[]) this.items)[i - 1] + (((double[]) this.keys)[i] - ((double[]) this.keys)[i - 1])
                    * (((float[]) this.values)[i - 1] + ((float[]) this.values)[i]) / 2;
        }
    }

    /**
     * Load history.
     */
    public void loadHistory() {
        this.index = 0;

        ArrayList historyList = (ArrayList) this.items;
        if (historyList == null
                || DatabaseHelper.instance == null) {
            return;
        } else if (historyList.size() > 0) {
            return; // History is already loaded
        }

        Cursor cursor = null;
        try {
            // Rows come newest first, at most 50, so index 0 is the latest word when the list
            // starts empty.
            cursor = DatabaseHelper.instance.query("select word from wn_history_new order by ins_time desc limit 50");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (cursor == null) {
            return;
        }

        try {
            while (cursor.moveToNext()) {
                historyList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        cursor.close();
    }

    /**
     * 点上的第一个积分，从0到这一点
     * 返回一个积分（按位进行时）在x
     *
     * @param x
     */
    public double interpolate(double x) {
        double ret = 0;
        // After clamping, a slot of 0 or past the last key would index outside the arrays, so keys
        // must start at or below 0 and end at or above 1.
        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }
        int index = Arrays.binarySearch((double[]) this.keys, x);
        // An exact hit on any key after the first returns 1, and a hit on the first key returns 0;
        // neither case reads items.
        if (index > 0) {
            return 1;
        } else if (index != 0) {
            int lastIndex = -index - 1;

            double  period     = (((float[]) this.values)[lastIndex]
                    - ((float[]) this.values)[lastIndex - 1])
                    / (((double[]) this.keys)[lastIndex]
                    - ((double[]) this.keys)[lastIndex - 1]);
            double  lastStamp  = ((double[]) this.keys)[lastIndex - 1];
            double  lastValue  = ((double[]) this.items)[lastIndex - 1];
            double  lastPeriod = ((float[]) this.values)[lastIndex - 1];
            // Returns the stored area plus the integral of the line from lastStamp to x: keys
            // {0,0.5}, values {1,2} and x=0.25 give slope 2 and 0.0625+0.25=0.3125.
            return (x * x - lastStamp * lastStamp) * period / 2 + ((x - lastStamp) * (lastPeriod - period * lastStamp) + lastValue);
        }
        return ret;
    }


    /**
     * Evaluate the function.
     */
    public double evaluate(double x, double stamp) {
        // The curve's area becomes the phase, shifted by stamp; the field index then picks the
        // wave shape.
        x = interpolate(x) + stamp;

        switch (this.index) {
            case 1:
                // Square wave: x=0.25 gives 1, x=0.75 gives -1, and exactly half a cycle gives 0.
                return Math.signum(.5 - x % 1.);
            case 2:
                return 1. - Math.abs((4. * x + 1.) % 4. - 2.);
            case 3:
                return (2. * x + 1.) % 2. - 1.;
            case 4:
                return 1. - (2. * x + 1.) % 2.;
            case 5:
                return Math.cos(2. * Math.PI * (stamp + x));

            case 6:
                // v runs from -1 at x=0 to 1 at 0.5, so the result is 0 at both points and 1 at
                // 0.25.
                double v = 1. - Math.abs(4. * x % 4. - 2.);
                return 1. - v * v;

            case 7:
                throw new NullPointerException();
            default:
                return Math.sin(2. * Math.PI * x);
        }
    }


    public boolean isValidIndex() {
        return this.index < ((ArrayList) this.items).size() && this.index >= 0;
    }


    /**
     * Update the arrows visibility.
     */
    public void updateArrows(View nextView, View titleView) {
        ArrayList historyList = (ArrayList) this.items;
        if (historyList == null) {
            return;
        }

        if (nextView == null || titleView == null) {
            return;
        }

        // Update next arrow
        if (this.index == historyList.size() - 1) {
            // With an empty list, size()-1 is -1, so the next arrow keeps its state while index 0
            // hides the title arrow.
            nextView.setVisibility(View.INVISIBLE);
        }

        //Update title arrow

        if (this.index == 0) {
            titleView.setVisibility(View.INVISIBLE);
        }

        // Update next arrow
        if (this.index < historyList.size() - 1) {
            nextView.setVisibility(View.VISIBLE);
        }

        //Update title arrow
        if (this.index > 0) {
            titleView.setVisibility(View.VISIBLE);
        }
    }


    public void addToHistory(String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }

        ArrayList historyList = (ArrayList) this.items;
        if (historyList == null) {
            return;
        }

        try {
            // Dropping the first equal entry moves a repeated word to the cursor instead of
            // storing it twice.
            historyList.remove(word);
            historyList.add(this.index, word);

        } catch (Exception ignore) { }

        try {
            // While values and keys are still null, updateArrows returns at once; a wrong view
            // type is swallowed here.
            updateArrows((View) this.values, (View) this.keys);

        } catch (Exception ignore) { }
    }


    /**
     * Get looper.
     */
    public Looper getLooper2() {
        Looper result = null;

        synchronized (this.items) {
            // index counts callers. At zero, the thread is started if it is absent; otherwise any
            // waiters on the lock are woken.
            if (this.index == 0) {
                // Start the thread if needed.
                if ((HandlerThread) this.values == null) {
                    AppLogger.log("Starting the looper thread.");
                    this.values = new HandlerThread("LooperProvider");
                    ((HandlerThread) this.values).start();
                    // HandlerThread.getLooper blocks until the new thread has prepared its looper.
                    this.keys = new LooperHandler(((HandlerThread) this.values).getLooper(), 1);
                    AppLogger.log("Looper thread started.");
                } else {
                    AppLogger.log("Resuming the looper thread");
                    this.items.notifyAll();
                }
            } else {
                Preconditions.checkNotNull(
                        (HandlerThread) this.values,
                        "Invalid state: handlerThread should already been initialized.");
            }
            ++this.index;
            result = ((HandlerThread) this.values).getLooper();
        }
        return result;
    }

    @Override
    public String toString() {
        switch (kind){
            case 1:
                return "pos =" + Arrays.toString((double[]) keys) + " period=" + Arrays.toString((float[]) values);

            default:
                return super.toString();
        }
    }
}
