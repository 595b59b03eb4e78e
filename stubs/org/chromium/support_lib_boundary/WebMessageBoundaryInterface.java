// Stand-in for the WebView support-library boundary interface WebMessageBoundaryInterface as of
// androidx.webkit 1.6+ (the 1.4.0 jar on the class path lacks getMessagePayload): a superset of it.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
