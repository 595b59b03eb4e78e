package kotlin.sequences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's small helpers that R8 outlined into this class (not a Kotlin class). */
public final class t_2 {
    private t_2() {
    }

    /** (from - to) * fraction + base: a linear step between two values. */
    public static float a(float from, float to, float fraction, float base) {
        return (from - to) * fraction + base;
    }

    /** Inflates a layout with the parent's context. */
    public static View d(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Concatenates two strings. */
    public static String g(String a, String b) {
        return a + b;
    }
}
