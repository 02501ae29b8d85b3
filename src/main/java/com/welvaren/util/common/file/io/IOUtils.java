/*
 * Closes any Closeable without letting a checked IOException escape; runtime exceptions from close
 * still propagate to the caller.
 */
package com.welvaren.util.common.file.io;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes quietly: a null stream is skipped and an IOException is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
