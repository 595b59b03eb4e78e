package display;

/** A view that the word-search frame timer (DelayedTask) redraws: SelbeFenView. */
public interface Repaintable {
}
