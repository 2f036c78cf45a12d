package com.rentevo.magictable.global;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
