// Stand-in for androidx.webkit's WebViewFeatureInternal (R8-renamed t): a = WEB_MESSAGE_ARRAY_BUFFER,
// d = MULTI_PROFILE; b() = supported (never, here); a() = the unsupported-operation exception.
package androidx.webkit.internal;

public final class t_2 {
    /** One feature: b() = whether the running WebView supports it. */
    public static final class Feature {
        public boolean b() {
            return false;
        }
    }

    public static final Feature a = new Feature();
    public static final Feature d = new Feature();

    public static UnsupportedOperationException a() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
