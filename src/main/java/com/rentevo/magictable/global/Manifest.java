/*
 * Holds the app's C2DM message permission name and the platform network permission-group name as
 * constants.
 */
package com.rentevo.magictable.global;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.rentevo.magictable.global.permission.C2D_MESSAGE";
    }

    public static final class permission_group {
        public static final String NETWORK = "android.permission-group.NETWORK";
    }
}
