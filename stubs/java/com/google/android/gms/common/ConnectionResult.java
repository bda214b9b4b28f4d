/* Stand-in for Google Play services' ConnectionResult, written for this project. Connections never
   fail in the stand-in, so none is ever created; it exists for the listener signatures. */
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
