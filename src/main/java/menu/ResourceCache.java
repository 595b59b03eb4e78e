/*
 * Shares one static WeakHashMap whose entries drop once their keys become unreachable.
 */
package menu;

import java.util.WeakHashMap;

public abstract class ResourceCache {

    public static final WeakHashMap cache = new WeakHashMap();
}
