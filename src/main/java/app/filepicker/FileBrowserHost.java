package app.filepicker;

/** The screen a FileBrowser lives in (FileChooserActivity); it holds the chooser's views. */
public interface FileBrowserHost {
}
