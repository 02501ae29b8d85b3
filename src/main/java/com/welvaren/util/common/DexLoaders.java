/*
 * Builds DexClassLoader instances for a dex or APK path, with a context-based form that supplies
 * the app's native library directory and class loader.
 */
package com.welvaren.util.common;

import android.content.Context;

import dalvik.system.DexClassLoader;

public class DexLoaders {

    public static DexClassLoader getDexClassLoader(Context context, String dexPath,
                                                    String optimizedDirectory) {
        // Context is read before any check, so a null context throws here instead of returning
        // null.
        return createDexClassLoader(dexPath, optimizedDirectory,
                context.getApplicationInfo().nativeLibraryDir, context.getClassLoader());
    }

    public static DexClassLoader createDexClassLoader(String dexPath, String optimizedDirectory,
                                                       String librarySearchPath,
                                                       ClassLoader parent) {
        // Returns null instead of throwing on an empty path or directory or a missing parent;
        // librarySearchPath is not checked.
        if (StringUtils.isStringEmpty(dexPath) ||
                StringUtils.isStringEmpty(optimizedDirectory) || parent == null) {
            return null;
        }

        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
