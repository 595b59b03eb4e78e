package adapter;

/** The word-book screen that hosts a CategoryAdapter (WordBookActivity implements it). */
public interface WordBookContext {
}
