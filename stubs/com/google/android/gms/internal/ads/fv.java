// Stand-in for Google Mobile Ads' overlay web-view listener (fv): f(url, code, description, main).
package com.google.android.gms.internal.ads;

public interface fv {
    void f(String url, int code, String description, boolean mainFrame);
}
