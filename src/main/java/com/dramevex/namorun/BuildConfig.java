package com.dramevex.namorun;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
