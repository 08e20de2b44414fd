package com.daldato.lazyswipe;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;
import com.daldato.lazyswipe.ui.FloatHelperManager;

import java.lang.reflect.Field;

/**
 * The swipe singletons are started once per JVM, with the first test's Application, while
 * Robolectric gives every test a new Application and window manager. Each swipe test points them
 * at its own, with nothing shown, as a new process would have them.
 */
public final class SwipeTestSupport {
    private SwipeTestSupport() {
    }

    public static void rebind(Application app) {
        SwipeManager swipe = SwipeManager.getInstance();
        set(swipe, "mContext", app);
        FullScreenWindowManager windows = swipe.mController;
        windows.context = app;
        windows.windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        windows.mainLayout = null;
        windows.viewShowing = false;
        set(windows, "triggerViewShown", false);
        set(windows, "leftTriggerView", null);
        FloatHelperManager helper = FloatHelperManager.getInstance(app);
        for (String field : new String[]{"helperView", "windowManager", "layoutParams", "container", "visibleFrame"}) {
            set(helper, field, null);
        }
        set(helper, "shown", false);
        set(helper, "context", app);
        SwipeCoopServiceMgr coop = SwipeCoopServiceMgr.getInstance();
        set(coop, "context", app);
        set(coop, "refreshReceiver", null);
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
