// Stand-in for GMS common's Api.AnyClient (as R8 left it: a top-level name with '$').
package com.google.android.gms.common.api;

public interface Api$AnyClient {
}
