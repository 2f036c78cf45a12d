/* Stand-in for Google Play services (a sign-in service, not rebuilt; signs in with the device's Google account; see README). */
package com.google.android.gms.appstate;

public class AppStateClient {
}
