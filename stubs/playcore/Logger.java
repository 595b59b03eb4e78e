// Stand-in for Play Core's internal logger (R8-renamed): tag-prefixed, printf-style messages.
package playcore;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String fmt, Object[] args) {
        String text = args.length > 0 ? String.format(Locale.US, fmt, args) : fmt;
        return tag + " : " + text;
    }

    public void b(String fmt, Object... args) {
        Log.i("PlayCore", format(tag, fmt, args));
    }

    public void c(String fmt, Object... args) {
        Log.e("PlayCore", format(tag, fmt, args));
    }

    public void d(String fmt, Object... args) {
        Log.d("PlayCore", format(tag, fmt, args));
    }

    public void e(String fmt, Object... args) {
        Log.w("PlayCore", format(tag, fmt, args));
    }

    public void f(String fmt, Object... args) {
        Log.w("PlayCore", format(tag, fmt, args));
    }
}
