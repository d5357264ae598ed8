/*
 * Loads the native library by its bare name; the JVM maps that name to the platform's file name
 * before searching the library path.
 */
package com.ixvevio.core.utility;

public final class NativeLibraryHelper
{
    private NativeLibraryHelper() {}

    /**
     * Loads the native data library from java.library.path. Loading again is harmless; throws
     * UnsatisfiedLinkError when the library can't be loaded.
     */
    public static void tryLoadDataLibrary()
    {
        System.loadLibrary("ixveviodata");
    }
}
