package action;

/** Stand-in for a library UI action posted through DelayedSetupTask case 25. */
public interface UiAction {
    void perform();
}
