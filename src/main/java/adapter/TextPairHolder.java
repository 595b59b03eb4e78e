/*
 * Plain pair of text views, not a RecyclerView holder; callers fill both.
 */
package adapter;

import android.widget.TextView;

public final class TextPairHolder {
    public TextView firstText;
    public TextView secondText;

    public TextPairHolder() {
    }
}
