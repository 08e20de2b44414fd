/*
 * Package-manager and intent helpers. They check whether a package is installed, launch a
 * package's main activity, test whether an intent has a handler, and open the installer for an APK
 * file. Activities started here carry FLAG_ACTIVITY_NEW_TASK, which Android requires when the
 * context is not an Activity.
 */
package com.fenvevo.emergency.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.fenvevo.emergency.config.DebugConfig;

import java.io.File;
import java.util.List;

public class IntentUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        // Null or empty names count as not installed, without asking the package manager.
        if(packageName == null  || "".equals(packageName)) 
            return isInstalled;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if(info != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    public static void startMainActivity(Context context, String packageName) {
        // The query has no launcher category, so any ACTION_MAIN activity in the package can
        // match. The first result is started, and nothing happens when there is none.
        Intent resolveIntent = new Intent();  
        resolveIntent.setAction(Intent.ACTION_MAIN);  
        resolveIntent.setPackage(packageName);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        if(apps.size()>0){
            ResolveInfo info =apps.get(0);
            if(DebugConfig.debug){
                Log.e("emergency_new", "startMainAcitivity pkg  info.activityInfo.name="+info.activityInfo.name);
            }
            Intent i= new Intent();
            i.setComponent(new ComponentName(packageName, info.activityInfo.name));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }  
        if(DebugConfig.debug){
            Log.e("emergency_new", "startMainAcitivity pkg  list.size="+apps.size());
        }
    }

    public static boolean canResolveIntent(Context context,Intent intent){
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if(list!=null && list.size()>0){
            return true;
        }
        return false;
    }

    public static void installPackage(Context context, String packageName) {
    	// The argument is passed on as a file path to installApk.
    	installApk(context,packageName);
    }
    public static void installApk(Context context,String sPath){
	int version=Build.VERSION.SDK_INT;
	Intent intent;
	// From API 14, the INSTALL_PACKAGE action with a file URI is tried first. If no activity
	// handles it, or on older versions, a VIEW intent with the APK MIME type is used instead.
	if(version>=14){
		intent = new Intent("android.intent.action.INSTALL_PACKAGE",Uri.fromFile(new File(sPath)));
		if(!canResolveIntent(context, intent)){
			intent= new Intent(Intent.ACTION_VIEW);
		    intent.setDataAndType(Uri.fromFile(new File(sPath)), "application/vnd.android.package-archive");
		}
	}else{
		intent= new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(sPath)), "application/vnd.android.package-archive");
	}
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
	context.startActivity(intent);
    }
}
