/*
 * Stand-in (stubs/) for Google Play services' ConnectionResult: the error code of a failed
 * connection. Play services can't run here.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * Has no getErrorCode or hasResolution, unlike Play services.
     */
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
