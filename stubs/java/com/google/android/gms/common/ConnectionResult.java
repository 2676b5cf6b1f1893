/*
 * Stand-in for Google Play services (not served here): the reason a GoogleApiClient could not
 * connect. The stand-in client connects without a server, so none is ever handed out.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
