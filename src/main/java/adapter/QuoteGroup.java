package adapter;

import java.util.List;

/**
 * One expandable group: its title, plus children that stay null until loadChildren fills them.
 */
public final class QuoteGroup {
    public String title;
    public List children;
}
