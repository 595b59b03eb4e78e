// Stand-in for the WebView support-library boundary interface for drag-and-drop data (webkit 1.8+).
package org.chromium.support_lib_boundary;

public interface DropDataContentProviderBoundaryInterface {
}
