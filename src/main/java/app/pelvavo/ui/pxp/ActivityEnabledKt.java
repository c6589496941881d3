/*
 * Reads and toggles the enabled state of this package's Activity component through PackageManager.
 */
package app.pelvavo.ui.pxp;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ActivityEnabledKt {
    /** This package's pxp Activity, named so that this file builds before the activity does. */
    private static final String ACTIVITY = "app.pelvavo.ui.pxp.Activity";

    public static final boolean isPxpActivityEnabled(Context $this$isPxpActivityEnabled) {
        PackageManager packageManager = $this$isPxpActivityEnabled.getPackageManager();
        ComponentName componentName = new ComponentName($this$isPxpActivityEnabled, ACTIVITY);
        // Only an explicit ENABLED setting (1) returns true. The default state (0) returns false
        // even if the manifest enables the component.
        return packageManager.getComponentEnabledSetting(componentName) == 1;
    }

    public static final void setPxpActivityEnabled(Context $this$setPxpActivityEnabled, boolean enabled) {
        PackageManager packageManager = $this$setPxpActivityEnabled.getPackageManager();
        ComponentName componentName = new ComponentName($this$setPxpActivityEnabled, ACTIVITY);
        // false maps to DISABLED (2) and true to ENABLED (1). Flag 1 is DONT_KILL_APP, so the
        // change does not kill the app.
        packageManager.setComponentEnabledSetting(componentName, true ^ enabled ? 2 : 1, 1);
    }
}
