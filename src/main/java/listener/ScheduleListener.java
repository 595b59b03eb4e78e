/*
 * A single callback taking the chosen item's position in the list.
 */
package listener;

/** Receives the index picked in a single-choice dialog (the auto-backup schedule). */
public interface ScheduleListener {
    void onScheduleSelected(int index);
}
