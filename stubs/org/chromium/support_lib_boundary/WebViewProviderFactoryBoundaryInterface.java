// Stand-in for the WebView support-library boundary interface WebViewProviderFactoryBoundaryInterface
// as of androidx.webkit 1.9 (the 1.4.0 jar lacks getDropDataProvider/getProfileStore): a superset.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();

    InvocationHandler getServiceWorkerController();

    InvocationHandler getTracingController();

    InvocationHandler getProxyController();

    InvocationHandler getDropDataProvider();

    InvocationHandler getProfileStore();

    void setSupportLibraryVersion(String version);
}
