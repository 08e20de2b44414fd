/*
 * Turns GPS on or off through framework classes looked up by reflection at run time, and returns
 * false instead of throwing when they cannot be found or invoked. One shared instance caches the
 * framework object and the resolved method, and each cached value is reused once a lookup
 * succeeds. isGpsMethodAvailable resolves only the method, while setGpsEnabled resolves both and
 * then invokes the method.
 */
package com.daldato.lazyswipe.util;

import java.lang.reflect.Method;

public class DxGpsCaller {

    private Object mFmObject;
    private Method mGpsMethod;
    private static DxGpsCaller instance = new DxGpsCaller();

    private DxGpsCaller() {
    }

    public static DxGpsCaller getInstance() {
        return instance;
    }

    public boolean isGpsMethodAvailable() {
        try {
            if (mGpsMethod == null) {
                Class smClass = Class.forName("android.app.IDXFrameworkManager");
                mGpsMethod = smClass.getMethod("changeGpsStatus", Boolean.TYPE);

            }
        } catch (Exception e) {
            DuSwipeLog.debug("DxSDKCaller", "can not get the class "
                    + "IDXFrameworkManager ");
            return false;
        }
        return true;
    }

    public boolean setGpsEnabled(boolean enabled) {

        try {
            if (mFmObject == null) {
                Class smClass = Class.forName("android.app.DXFrameworkManagerNative");
                Method getDefaultMethod = smClass.getMethod("getDefault");
                // getDefault is static, so the class passed as the receiver is ignored; the
                // returned object is the target of every later call.
                mFmObject = getDefaultMethod.invoke(smClass);
            }

            if (mGpsMethod == null) {
                Class smClass = Class.forName("android.app.IDXFrameworkManager");
                mGpsMethod = smClass.getMethod("changeGpsStatus", new Class<?>[]{boolean.class});
            }
            mGpsMethod.invoke(mFmObject, enabled);
            DuSwipeLog.debug("DxSDKCaller", "set GPS status " + enabled);
        } catch (Exception e) {
            DuSwipeLog.debug("DxSDKCaller", "can not get the class "
                    + "DXFrameworkManagerNative or IDXFrameworkManager ");
            return false;
        }

        return true;
    }
}
