package app.pelvavo;

import android.content.pm.ApplicationInfo;

import co.touchlab.kermit.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import unnamed.Component;
import unnamed.SwitchInvoker;

public final class Application extends android.app.Application {
    // The component is created on first access.
    public Lazy lazyComponent;

    public Application() {
        // The receiver is set before the Lazy is built, so the initializer already holds the
        // application when it first runs.
        SwitchInvoker initializer = new SwitchInvoker((byte) 6);
        initializer.target = this;
        lazyComponent = LazyKt.lazy(initializer);
    }

    /** Closes the stores; the next use of the component builds a new one. */
    public final void resetComponent() {
        if (lazyComponent.isInitialized()) getComponent().reset();
        SwitchInvoker initializer = new SwitchInvoker((byte) 6);
        initializer.target = this;
        lazyComponent = LazyKt.lazy(initializer);
    }

    public final Component getComponent() {
        return (Component) this.lazyComponent.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Debuggable builds keep the default scope state.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return;
        }

        // Other builds publish the empty instance instead.
        // The shared logger's writers are replaced under its configuration's own lock.
        Logger.Companion.setLogWriters(CollectionsKt.emptyList());
    }
}
