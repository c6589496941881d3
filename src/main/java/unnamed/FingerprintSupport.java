/*
 * Static helpers over the Android FingerprintManager; the query methods take the manager as a
 * plain Object and cast it, so any other type fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public abstract class FingerprintSupport {
    public static FingerprintManager getFingerprintManager(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint") ? context.getSystemService(FingerprintManager.class) : null;
    }

    public static boolean hasEnrolledFingerprints2(Object fingerprintManager) {
        return ((FingerprintManager) fingerprintManager).hasEnrolledFingerprints();
    }

    public static boolean isHardwareDetected2(Object fingerprintManager) {
        return ((FingerprintManager) fingerprintManager).isHardwareDetected();
    }
}
