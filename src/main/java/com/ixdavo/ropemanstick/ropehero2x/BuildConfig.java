package com.ixdavo.ropemanstick.ropehero2x;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
