// Stand-in for androidx.webkit's WebViewProviderFactory interface (R8-renamed w).
package androidx.webkit.internal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Unlike androidx.webkit's WebViewProviderFactory, declares no service-worker, tracing or proxy
 * controller getters.
 */
public interface w_2 {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    StaticsBoundaryInterface getStatics();

    String[] b();

    ProfileStoreBoundaryInterface getProfileStore();

    DropDataContentProviderBoundaryInterface getDropDataProvider();
}
