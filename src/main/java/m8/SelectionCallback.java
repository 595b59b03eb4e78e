/*
 * A single callback receiving the chosen item's text as a CharSequence.
 */
package m8;

/** Receives the item chosen in a single-choice dialog when its positive action is pressed. */
public interface SelectionCallback {
    void onSelected(CharSequence value);
}
