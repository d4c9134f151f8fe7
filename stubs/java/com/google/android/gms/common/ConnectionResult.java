/*
 * Stand-in for Google Play services, which no registry here serves: why a client's connection
 * failed.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
