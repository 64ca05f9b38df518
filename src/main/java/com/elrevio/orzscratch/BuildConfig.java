package com.elrevio.orzscratch;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
