package ui.menu;

/** An entry of the circular menu: label, icon and action id. */
public final class MenuItem2 {
    /**
     * Stores the label, icon and action id unchanged; MenuItem2 keeps no other state.
     */
    public MenuItem2(String label, int iconRes, int actionId){
        this.iconRes = iconRes;
        this.label = label;
        this.actionId = actionId;
    }

    public final int iconRes;
    public final String label;
    public final int actionId;
}
