package com.lorrafen.spider.solitaire;

/**
 * The build's constants, as Android's build generates them (written by hand here: the Maven build makes no
 * BuildConfig). This is a release build: the manifest is not debuggable.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
