/*
 * Lets ShareActionProvider run under Robolectric on SDK 34 and above, where its package-monitor
 * registration reaches ApplicationPackageManager. This shadow accepts those calls and does nothing
 * with them; isInAndroidSdk is false because the methods are not part of the public SDK.
 */
package com.mellanix.bharatSarkariyojana;

import android.app.ApplicationPackageManager;
import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host gap, not app code: Robolectric 4.18.1 does not implement the package monitor callback that
 * ShareActionProvider registers on SDK 35; here it is accepted and ignored.
 */
@Implements(value = ApplicationPackageManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowPackageMonitorHost extends ShadowApplicationPackageManager {

    /**
     * The empty body makes registration a no-op, so no package change is ever reported to the
     * callback.
     */
    @Implementation
    protected void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {
    }

    /**
     * Kept as a no-op to match registration, since no callback is ever held.
     */
    @Implementation
    protected void unregisterPackageMonitorCallback(IRemoteCallback callback) {
    }
}
