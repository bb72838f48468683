package com.rensanor.basemodule;

/**
 * Written by hand: the Gradle build of the base module generated this class.
 */
public final class BuildConfig {
    public static final boolean Is_Debug = true;
}
