/*
 * Stand-in for the Play licensing client's LicenseChecker. The real client asks the store's
 * licence server, which can't be had here, and needs the store's public key, which is not made.
 * This one has the members the app calls and always refuses: checkAccess answers dontAllow.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    // The licence server's answer, given at once: this install is not licensed.
    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(0);
    }

    public synchronized void onDestroy() {
    }
}
