package com.renbefen.holyquran;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
