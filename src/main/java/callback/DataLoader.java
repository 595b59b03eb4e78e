/*
 * Parameterless notification; implementers reload or redraw their list whenever refreshList() is
 * called.
 */
package callback;

/**
 * No-argument "the list's content changed, redraw it" callback (also named data./listener./loader.DataLoader
 * and OnWordScanListener at some call sites): search results arrived, a letter index is ready, the
 * sessions or GRE rows were reloaded.
 */
public interface DataLoader {
    void refreshList();
}
