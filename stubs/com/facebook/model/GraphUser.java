/* Stand-in for the Facebook Android SDK 3.x (a sign-in service, not rebuilt; see README). */
package com.facebook.model;

public interface GraphUser extends GraphObject {
    String getId();

    String getName();
}
