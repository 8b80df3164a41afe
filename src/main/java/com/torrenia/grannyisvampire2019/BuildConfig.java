package com.torrenia.grannyisvampire2019;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
