// Stand-in for the WebView support-library boundary interface of a profile (webkit 1.9+).
package org.chromium.support_lib_boundary;

public interface ProfileBoundaryInterface {
    String getName();
}
