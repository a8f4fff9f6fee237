package com.QualeTra.Snapsy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
