/*
 * Callback whose single int argument carries the value chosen in the picker.
 */
package callback;

/** Receives the value picked in a colour picker dialog. */
public interface OptionListener {
    void onOptionSelected(int value);
}
