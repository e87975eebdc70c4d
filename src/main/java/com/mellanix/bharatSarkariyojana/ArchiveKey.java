/*
 * Returns the string resource archive_key, looked up through the caller's context on every call,
 * with no caching.
 */
package com.mellanix.bharatSarkariyojana;

import android.content.Context;

/**
 * The password of the bundled database archive, kept as a string resource.
 */
public class ArchiveKey {

    public static String get(Context context) {
        return context.getString(R.string.archive_key);
    }
}
