/* Stand-in for Google Play services' Status, written for this project: success or failure of a call. */
package com.google.android.gms.common.api;

public final class Status implements Result {

    public static final Status SUCCESS = new Status(0);
    public static final Status FAILURE = new Status(13);

    private final int statusCode;

    /** 0 means success, anything else a failure. */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + (isSuccess() ? ", SUCCESS}" : ", FAILURE}");
    }
}
