/*
 * Loads a native library through a fluent builder: each static method creates a new
 * ReLinkerBuilder and forwards to it, so options set with log, recursively or force apply only to
 * the builder that call returns. The nested interfaces give the builder its loader, a store of
 * loaded library names and paths, a log sink, and a success or failure callback.
 */
package com.lanvezo.relinker1;

import android.content.Context;

import java.io.File;

public class ReLinker {

    public static ReLinkerBuilder log(ReLinker.Logger logger) {
        return (new ReLinkerBuilder()).log(logger);
    }

    public static ReLinkerBuilder recursively() {
        return (new ReLinkerBuilder()).recursively();
    }

    public static ReLinkerBuilder force() {
        return (new ReLinkerBuilder()).force();
    }

    public static void loadLibrary(Context ctx, String libName) {
        System.out.println("Relinker LoadLibrary");
        loadLibrary(ctx, libName, (String)null, (ReLinker.Listener)null);
    }

    public static void loadLibrary(Context ctx, String libName, ReLinker.Listener listener) {
        loadLibrary(ctx, libName, (String)null, listener);
    }

    public static void loadLibrary(Context ctx, String libName, String libVersion) {
        loadLibrary(ctx, libName, libVersion, (ReLinker.Listener)null);
    }

    /**
     * Every loadLibrary overload ends here, with null standing for "no version" or "no listener",
     * and each call runs on its own fresh builder with no options set.
     */
    public static void loadLibrary(Context ctx, String libName, String libVersion, ReLinker.Listener listener) {
        (new ReLinkerBuilder()).loadLibrary(ctx, libName, libVersion, listener);
    }

    public interface LibraryLoader {
        void load(Context context, String[] abis, String libraryName, File destination, ReLinkerBuilder builder);
    }

    public interface LibraryStore {
        void markLoaded(String libraryName);

        String[] getLoadedLibraries();

        void markUnloaded(String libraryName);

        String getLibraryPath(String libraryName);

        String getLibraryName(String fileName);
    }

    public interface Logger {
        void log(String message);
    }

    public interface Listener {
        void onSuccess();
        void onFailure(Throwable error);
    }
}
