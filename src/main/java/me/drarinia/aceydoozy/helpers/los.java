package me.drarinia.aceydoozy.helpers;

/**
 * Hands out one string kept in the app's native library, which is not part of this project.
 */
public class los {
    static {
        // Runs once when the class is first used; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public static native String getStringFromNative();
}
