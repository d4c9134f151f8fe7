/*
 * Stand-in for Google Play services, which no registry here serves: receives a result.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
