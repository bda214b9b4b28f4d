/* Stand-in for Google Play services' Result, written for this project: anything an API call answers with. */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
