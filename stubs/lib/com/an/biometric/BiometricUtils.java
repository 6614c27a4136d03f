/*
 * Stand-in for BiometricUtils of the biometric-auth library (com.an.biometric). No registry here
 * serves that library. This is a plain stand-in for a device: it says that no fingerprint
 * hardware is available, so the app (Activity_LocalLogin) uses its pass code only.
 */
package com.an.biometric;

import android.content.Context;

public final class BiometricUtils {

    private BiometricUtils() {
    }

    /** Whether fingerprint authentication can be used: never, on this device without the hardware. */
    public static boolean isAvailable(Context context) {
        return false;
    }
}
