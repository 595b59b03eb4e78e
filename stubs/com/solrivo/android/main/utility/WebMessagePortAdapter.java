// Stand-in for androidx.webkit's WebMessagePortImpl (R8-merged into the app's utility package):
// port = the boundary port; shared = the class's static marker.
package com.solrivo.android.main.utility;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class WebMessagePortAdapter {
    public static final Object shared = new Object();
    public WebMessagePortBoundaryInterface port;
}
