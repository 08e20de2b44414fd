/*
 * Coordinates the copies of this SDK installed across apps on the device. It finds every service
 * that answers the pivot action, locates the PresageProvider declared in each package, and reads
 * or writes that provider's rows through ResolverWrapper. The reads (build number, API key, data
 * opt-in, version string) are used to pick which service should run and to list keys and versions.
 * The writes push the advertising id, profig settings and merged API keys to every provider, or
 * delete its cached profig. Each package is handled in its own try block, so one package that is
 * missing or fails is logged and skipped while the loop goes on.
 */
package io.presage.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import io.presage.PresageService;
import io.presage.Profig;
import io.presage.finder.model.IpTracker;
import io.presage.model.profig.CacheProfig;
import io.presage.provider.PresageProvider;
import io.presage.provider.ResolverWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceHelper {
    public static final String TAG = ServiceHelper.class.getSimpleName();

    /**
     * Chooses one pivot service among all installed apps, or returns null. A package counts only
     * if its provider reports a build number, the build is at least 100, and it stores a non-empty
     * numeric API key other than 0 for its own package. Qualifying services are grouped by build,
     * and the data opt-in group is preferred over the plain one. Example: A has build 120 with
     * opt-in and B has build 130 without it; the opt-in map holds only 120, so A wins over B's
     * higher build. Ties within a build go to the alphabetically first package name.
     */
    public static ServiceInfo findBestService(Context context) {
        if (context == null) {
            return null;
        }
        if (context.getContentResolver() == null) {
            return null;
        }

        ServiceInfo bestSrvInfo = null;
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos == null) {
            return null;
        }

        // Services whose provider reports data opt-in equal to 1, keyed by SDK build.
        Map<Integer, List<ServiceInfo>> sdkToServices = new HashMap<Integer, List<ServiceInfo>>();
        // Every service with a valid key, opted in or not, keyed by build; this is the fallback
        // when no service has opted in.
        Map<Integer, List<ServiceInfo>> sdkToServicesNoOptin = new HashMap<Integer, List<ServiceInfo>>();

        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        for (ResolveInfo resolveInfo: resolveInfos) {
            try {
                // A package without PresageProvider yields null here, so reading
                // provider.authority throws and the outer catch logs and skips that package.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName, PackageManager.GET_PROVIDERS);
                ProviderInfo provider = findPresageProvider(pInfo);

                int sdkBuild = -1;

                // Each provider query is retried once with the same arguments when the first
                // attempt returns a null cursor.
                Cursor sdkCursor = resolver.query(
                        PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                        null,
                        null,
                        null,
                        null);

                if (sdkCursor == null) {
                    sdkCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                            null,
                            null,
                            null,
                            null);
                }

                if (sdkCursor != null) {
                    // moveToLast reads only the final row, so if a table holds several rows the
                    // latest one decides.
                    if (sdkCursor.moveToLast()) {
                        sdkBuild = sdkCursor.getInt(sdkCursor.getColumnIndex("sdkbuild"));
                    }
                    sdkCursor.close();
                }

                // A value of -1 means no cursor or no rows, and the package is dropped.
                if (sdkBuild == -1) {
                    Logger.warn(TAG, "can not get sdk build version");
                    continue;
                }

                String apikey = null;
                // Providers with a build below 100 are never asked for a key, so apikey stays null
                // and those packages are always skipped by the check below.
                if (sdkBuild >= 100) {
                    String[] projection = {"apikey"};
                    // The selection restricts the key table to the row stored for the provider's
                    // own package.
                    String selection = "package = \"" + provider.packageName + "\"";
                    Cursor keyCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                            projection,
                            selection,
                            null,
                            null);

                    if (keyCursor == null) {
                        keyCursor = resolver.query(
                                PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                                projection,
                                selection,
                                null,
                                null);
                    }

                    if (keyCursor != null) {
                        if (keyCursor.moveToLast()) {
                            apikey = keyCursor.getString(keyCursor.getColumnIndex("apikey"));
                        }
                        keyCursor.close();
                    }
                }

                if (apikey == null || apikey.isEmpty()) {
                    continue;
                }

                try {
                    // Keys must parse as integers. A non-numeric key throws and is skipped, and a
                    // key of 0 is also skipped.
                    if (Integer.parseInt(apikey) == 0) {
                        Logger.warn(TAG, "api key is 0");
                        continue;
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "invalid api key");
                    continue;
                }

                // If the opt-in table is missing or empty, the value defaults to 0, so the service
                // lands only in the no-opt-in map.
                int dataOptin = 0;
                Cursor dataOptinCursor = resolver.query(
                        PresageProvider.getUri(PresageProvider.UriType.DATA_OPTIN_ABOVE_V_2_1, provider.authority),
                        null,
                        null,
                        null,
                        null);

                if (dataOptinCursor == null) {
                    dataOptinCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.DATA_OPTIN_ABOVE_V_2_1, provider.authority),
                            null,
                            null,
                            null,
                            null);
                }

                if (dataOptinCursor != null) {
                    if (dataOptinCursor.moveToLast()) {
                        dataOptin = dataOptinCursor.getInt(dataOptinCursor.getColumnIndex("v"));
                    }
                    dataOptinCursor.close();
                }

                if (dataOptin == 1) {
                    // there is api and data optin
                    if (!sdkToServices.containsKey(sdkBuild)) {
                        sdkToServices.put(sdkBuild, new ArrayList<ServiceInfo>());
                    }
                    sdkToServices.get(sdkBuild).add(resolveInfo.serviceInfo);
                }
                // there is at least api
                if (!sdkToServicesNoOptin.containsKey(sdkBuild)) {
                    sdkToServicesNoOptin.put(sdkBuild, new ArrayList<ServiceInfo>());
                }
                sdkToServicesNoOptin.get(sdkBuild).add(resolveInfo.serviceInfo);
            } catch (Exception e) {
                Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
            }
        }
        if (sdkToServices.isEmpty()) {
            if (sdkToServicesNoOptin.isEmpty()) {
                Logger.debug(TAG, "no app is with apikey :(");
                return null;
            } else {
                Logger.debug(TAG, "none data optin");
                // Collections.max takes the highest build number among the keys, and that build's
                // list is then reduced to one service.
                bestSrvInfo = selectFirstService(sdkToServicesNoOptin.get(Collections.max(sdkToServicesNoOptin.keySet())));
            }
        } else {
            bestSrvInfo = selectFirstService(sdkToServices.get(Collections.max(sdkToServices.keySet())));
        }
        return bestSrvInfo;
    }

    /**
     * Sorts the given list in place by package name and returns its first element, giving a
     * deterministic pick among services with equal build. Callers in this class only pass lists
     * that got at least one entry when they were created, so get(0) does not meet an empty list
     * here.
     */
    public static ServiceInfo selectFirstService(List<ServiceInfo> services) {
        if (services == null) {
            return null;
        }
        Collections.sort(services, new Comparator<ServiceInfo>() {
            @Override
            public int compare(ServiceInfo serviceInfo, ServiceInfo serviceInfo2) {
                return serviceInfo.packageName.compareTo(serviceInfo2.packageName);
            }
        });
        return services.get(0);
    }

    /**
     * Resolves all services on the device that handle the given action. On a RuntimeException from
     * the package manager it returns null, and every caller treats null as nothing to do.
     */
    public static List<ResolveInfo> queryServices(Context context, String pivotAction) {
        try {
            Intent srv = new Intent(pivotAction);
            PackageManager mgr = context.getPackageManager();
            List<ResolveInfo> resolveInfos = mgr.queryIntentServices(srv, 0);
            return resolveInfos;
        } catch (RuntimeException e) {
            Logger.error(TAG, "can not query presage service", e);
        }
        return null;
    }

    /**
     * Returns the application's manifest meta-data, or a new empty Bundle when the package is not
     * found or declares none, so the result is never null.
     */
    public static Bundle getAppMetaData(Context context, String packageName) {
        Bundle bundle = new Bundle();
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                bundle = ai.metaData;
            }
        } catch (Exception e) {
            // fall back to an empty bundle
        }

        return bundle;
    }

    /**
     * Finds the running PresageService among all running services, matched by its fully qualified
     * class name. With zero matches it returns null, and with one match it returns that one. With
     * several, it asks findBestService for the preferred component, stops every other running copy
     * and returns the preferred one. If no best service can be chosen, none are stopped and null
     * is returned. If the best service is not among the running ones, all of them are stopped and
     * null is returned.
     */
    public static ActivityManager.RunningServiceInfo findRunningService(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> presageServices = new ArrayList<ActivityManager.RunningServiceInfo>();
        // Integer.MAX_VALUE asks for every running service without a limit.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo rsi : runningServices) {
            if (PresageService.class.getName().equals(rsi.service.getClassName())) {
                presageServices.add(rsi);
            }
        }
        ActivityManager.RunningServiceInfo runningService = null;
        if (presageServices.size() == 0) {
            return runningService;
        }
        if (presageServices.size() == 1) {
            runningService = presageServices.get(0);
            return runningService;
        }
        Logger.debug(TAG, "there are more than one running service -> not good");
        ServiceInfo serviceInfo = findBestService(context);
        if (null == serviceInfo) {
            return runningService;
        }
        ComponentName bestService = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        for (ActivityManager.RunningServiceInfo serviceToStop : presageServices) {
            // ComponentName equality compares both package and class, so copies of the same class
            // in other packages are told apart.
            if (!serviceToStop.service.equals(bestService)) {
                Intent i = new Intent();
                i.setComponent(serviceToStop.service);
                context.stopService(i);
            } else {
                runningService = serviceToStop;
            }
        }
        return runningService;
    }

    /**
     * Reads every row of the calling app's own API key table and returns the keys as an array. The
     * caller's own package key is moved to index 0. Example: rows for pkgA, self and pkgB give the
     * order [self, pkgA, pkgB]. Rows with a null package are skipped, and a missing cursor yields
     * an empty array rather than null.
     */
    public static String[] listApiKeys(Context context) {
        if (context == null) {
            return null;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        List<String> keyList = new ArrayList<String>();

        Cursor cursor = resolver.query(PresageProvider.getUri(PresageProvider.UriType.APIKEY, PresageProvider.getAuthority(context)), null, null, null, null);
        if (cursor == null) {
            cursor = resolver.query(PresageProvider.getUri(PresageProvider.UriType.APIKEY, PresageProvider.getAuthority(context)), null, null, null, null);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String pkg = cursor.getString(cursor.getColumnIndex("package"));
                String apikey = cursor.getString(cursor.getColumnIndex("apikey"));
                if (pkg == null) {
                    continue;
                }

                if (context.getPackageName() == null) {
                    continue;
                }

                if (context.getPackageName().equals(pkg)) {
                    // Inserting at index 0 keeps the caller's key first even when it is read after
                    // other rows.
                    keyList.add(0, apikey);
                } else {
                    keyList.add(apikey);
                }
            }

            cursor.close();
        }

        return keyList.toArray(new String[keyList.size()]);
    }


    /**
     * Returns the SDK version string reported by each pivot service, one slot per resolved service
     * in resolve order. A slot stays null when its package fails or its provider has no rows.
     */
    public static String[] getSdkVersions(Context context) {
        if (context == null) {
            return null;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos == null) {
            return null;
        }
        String[] sdkVersions = new String[resolveInfos.size()];

        int i = 0;
        for (ResolveInfo resolveInfo: resolveInfos) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName, PackageManager.GET_PROVIDERS);
                ProviderInfo provider = findPresageProvider(pInfo);
                Cursor sdkVersionCursor = resolver.query(
                        PresageProvider.getUri(PresageProvider.UriType.SDK_VERSION, provider.authority),
                        null,
                        null,
                        null,
                        null);

                if (sdkVersionCursor == null) {
                    sdkVersionCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.SDK_VERSION, provider.authority),
                            null,
                            null,
                            null,
                            null);
                }

                String sdkVersion = null;
                if (sdkVersionCursor != null) {
                    if (sdkVersionCursor.moveToLast()) {
                        sdkVersion = sdkVersionCursor.getString(sdkVersionCursor.getColumnIndex("sdkversion"));
                    }
                    sdkVersionCursor.close();
                }

                // Moves the calling app's version to slot 0 by swapping with whatever is already
                // there. Example: versions a, b, s for packages A, B and self give [a, b] after
                // two passes, and at i=2 the swap yields [s, b, a].
                if (pInfo.packageName.equals(context.getPackageName()) && i != 0) {
                    // put running version to the front
                    String toSwap = sdkVersions[0];
                    sdkVersions[0] = sdkVersion;
                    sdkVersions[i] = toSwap;
                } else {
                    sdkVersions[i] = sdkVersion;
                }
            } catch (Exception e) {
                Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
            }
            i++;
        }
        return sdkVersions;
    }

    /**
     * Scans the package's declared providers, which are present only when the PackageInfo was
     * fetched with GET_PROVIDERS, and returns the one whose class is PresageProvider. It returns
     * null when the package declares no provider with that class.
     */
    public static ProviderInfo findPresageProvider(PackageInfo pInfo) {
        ProviderInfo[] providerInfos = pInfo.providers;
        if (providerInfos != null) {
            for (ProviderInfo pi : providerInfos) {
                if (pi.name.equals(PresageProvider.class.getCanonicalName())) {
                    return pi;
                }
            }
        }
        return null;
    }

    /**
     * Writes the advertising id as a k/v row into the AAID table of every installed SDK provider.
     * A package that fails is logged and the others are still updated.
     */
    public static void pushAaid(Context context, String aaid) {
        if (context == null) {
            return;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos == null) {
            return;
        }
        for (ResolveInfo resolveInfo: resolveInfos) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName,
                        PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
                ProviderInfo provider = findPresageProvider(pInfo);
                ContentValues v = new ContentValues();
                v.put("k", "aaid");
                v.put("v", aaid);
                resolver.update(
                        PresageProvider.getUri(PresageProvider.UriType.AAID, provider.authority),
                        v,
                        null,
                        null);
            } catch (Exception e) {
                Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
            }
        }
    }

    /**
     * For each installed SDK, finds its API key and, if one of the given cached profigs has the
     * same key, writes that profig's settings into the SDK's provider. The key comes from the
     * provider for builds 100 and up, and from the "presage_key" manifest meta-data for older
     * builds. The values written are the key, the data opt-in, the ads timeout (only when
     * positive), the raw profig string, and launch and ads opt-in flags. Only the first matching
     * profig is applied per package.
     */
    public static void updateProfig(Context context, List<CacheProfig> cacheProfigs, String rawstring) {
        if (context == null) {
            return;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos == null) {
            return;
        }

        for (ResolveInfo resolveInfo: resolveInfos) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName,
                        PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
                ProviderInfo provider = findPresageProvider(pInfo);

                int sdkBuild = -1;

                Cursor sdkCursor = resolver.query(
                        PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                        null,
                        null,
                        null,
                        null);

                if (sdkCursor == null) {
                    sdkCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                            null,
                            null,
                            null,
                            null);
                }

                if (sdkCursor != null) {
                    if (sdkCursor.moveToLast()) {
                        sdkBuild = sdkCursor.getInt(sdkCursor.getColumnIndex("sdkbuild"));
                    }
                    sdkCursor.close();
                }

                if (sdkBuild == -1) {
                    Logger.warn(TAG, "can not get sdk build version");
                    continue;
                }

                String apikey = null;
                if (sdkBuild >= 100) {
                    String[] projection = {"apikey"};
                    String selection = "package = \"" + provider.packageName + "\"";
                    Cursor keyCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                            projection,
                            selection,
                            null,
                            null);

                    if (keyCursor == null) {
                        keyCursor = resolver.query(
                                PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                                projection,
                                selection,
                                null,
                                null);
                    }

                    if (keyCursor != null) {
                        if (keyCursor.moveToLast()) {
                            apikey = keyCursor.getString(keyCursor.getColumnIndex("apikey"));
                        }
                        keyCursor.close();
                    }
                } else {
                    // Older builds keep the key in the manifest meta-data. toString turns a
                    // numeric meta-data value into text so it compares with the profig's string
                    // key.
                    Bundle bdl = getAppMetaData(context, resolveInfo.serviceInfo.packageName);
                    if (null != bdl) {
                        Object apiObject = bdl.get("presage_key");
                        if (null != apiObject) {
                            apikey = apiObject.toString();
                        }
                    }
                }

                if (apikey == null || apikey.isEmpty()) {
                    continue;
                }

                // Only one profig is written per package because of the break below, so duplicate
                // keys in cacheProfigs after the first match are ignored.
                for (CacheProfig cacheProfig : cacheProfigs) {
                    if (cacheProfig.getApiKey().equals(apikey)) {
                        ContentValues v = new ContentValues();
                        v.put("k", "apikey");
                        v.put("v", cacheProfig.getApiKey());
                        resolver.update(
                                PresageProvider.getUri(PresageProvider.UriType.MY_PROFIG_APIKEY, provider.authority),
                                v,
                                null,
                                null);

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("k", "data_optin_v21");
                        contentValues.put("v", cacheProfig.isDataOptin());
                        resolver.update(
                                PresageProvider.getUri(PresageProvider.UriType.DATA_OPTIN_ABOVE_V_2_1, provider.authority),
                                contentValues,
                                null,
                                null);

                        // The timeout row is written only for a positive value, so a provider
                        // keeps its previous timeout when the profig sends none or zero.
                        if (cacheProfig.getAdsTimeout() != null && cacheProfig.getAdsTimeout().getValue() > 0) {
                            ContentValues adsTimeout = new ContentValues();
                            adsTimeout.put("k", "ads_timeout");
                            adsTimeout.put("v", cacheProfig.getAdsTimeout().getValue());
                            resolver.update(
                                    PresageProvider.getUri(PresageProvider.UriType.ADS_TIMEOUT, provider.authority),
                                    adsTimeout,
                                    null,
                                    null);

                        }

                        ContentValues profig = new ContentValues();
                        profig.put("k", "raw_string");
                        profig.put("v", rawstring);
                        resolver.update(
                                PresageProvider.getUri(PresageProvider.UriType.PROFIG_JSON, provider.authority),
                                profig,
                                null,
                                null);

                        // The launch and ads opt-in flags are derived from whether the profig's
                        // optin list contains "launch" or "ads" respectively.
                        boolean le_optin = cacheProfig.getOptins().contains("launch");
                        ContentValues leoptin = new ContentValues();
                        leoptin.put("k", "launch_optin");
                        leoptin.put("v", le_optin);
                        resolver.update(
                                PresageProvider.getUri(PresageProvider.UriType.LAUNCH_OPTIN, provider.authority),
                                leoptin,
                                null,
                                null);
                        boolean ads_optin = cacheProfig.getOptins().contains("ads");
                        ContentValues adsoptin = new ContentValues();
                        adsoptin.put("k", "ads_optin");
                        adsoptin.put("v", ads_optin);
                        resolver.update(
                                PresageProvider.getUri(PresageProvider.UriType.ADS_OPTIN, provider.authority),
                                adsoptin,
                                null,
                                null);
                        break;
                    }
                }

            } catch (Exception e) {
                Logger.error(TAG, "error in updateCacheProfig", e);
            }
        }
    }

    /**
     * Deletes the cached profig in every installed SDK's provider, then removes the local
     * "presage" preferences whose keys start with "CS" or "timing". The preferences are cleared
     * even when no pivot service resolves.
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos != null) {
            for (ResolveInfo resolveInfo: resolveInfos) {
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName,
                            PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
                    ProviderInfo provider = findPresageProvider(pInfo);
                    if (provider != null) {
                        Uri profigUri = PresageProvider.getUri(PresageProvider.UriType.PROFIG, provider.authority);
                        if (profigUri != null) {
                            resolver.delete(
                                    profigUri,
                                    null,
                                    null);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
                }
            }
        }

        SharedPreferences preferences = context.getSharedPreferences("presage", Context.MODE_PRIVATE);
        if (null != preferences) {
            Map<String, ?> all = preferences.getAll();
            if (null != all) {
                SharedPreferences.Editor editor = preferences.edit();
                // Removals are queued on one editor while iterating over the snapshot from getAll,
                // so the map being iterated is not changed during the loop.
                for (Map.Entry<String, ?> saved : all.entrySet()) {
                    String key = saved.getKey();
                    if (null != key) {
                        if (key.startsWith("CS") || key.startsWith("timing")) {
                            editor.remove(key);
                        }
                    }
                }
                // commit writes the removals synchronously, so they are on disk before the method
                // returns.
                editor.commit();
            }
        }
    }

    /**
     * Accepts the IP tracker data only when the bundle's "package" value matches the calling app's
     * package, ignoring case. In that case it stores a new IpTracker built from the bundle's
     * timestamp and type on the profig. It returns true unless the tracker type is
     * "No_Connection", and returns false for any null argument or a package mismatch.
     */
    public static boolean checkIpTracker(Context context, Profig profig, Bundle appMetaData) {

        if (context == null || profig == null || appMetaData == null) {
            return false;
        }

        String packageName = context.getPackageName();
        String pkg = appMetaData.getString("package");

        if (pkg == null) {
            return false;
        }

        if (!pkg.equalsIgnoreCase(packageName)) {
            return false;
        }

        // Bundle.getLong returns 0 when the key is absent, so a missing timestamp becomes 0 rather
        // than failing.
        long timeStamp = appMetaData.getLong("ipTrackerTimestamp");
        String status = appMetaData.getString("ipTrackerType");

        IpTracker ipTracker = new IpTracker(timeStamp, status);
        profig.setIpTracker(ipTracker);

        return !ipTracker.getType().equals("No_Connection");
    }

    /**
     * Merges the API keys known to every installed SDK into one map by package, and drops packages
     * that no longer resolve. It then writes the full map into each provider whose build is 100 or
     * more. For builds 100 and up, all rows of each provider's key table are collected. For older
     * builds, the manifest key is added and stamped with the current time. Finally, for each of
     * those providers, if its own merged key differs from the key its profig was stored under,
     * that cached profig is deleted.
     */
    public static void syncApiKeys(Context context) {
        if (context == null) {
            return;
        }
        ResolverWrapper resolver = new ResolverWrapper(context.getContentResolver());
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            if (packageManager == null) {
                return;
            }
        } catch (Exception e) {
            Logger.error(TAG, "the PackageManager is not found or is dead", e);
            return;
        }
        Logger.debug(TAG, "sync api key");
        List<ResolveInfo> resolveInfos = queryServices(context, "io.presage.PresageService.PIVOT");
        if (resolveInfos == null) {
            return;
        }

        // Resolve infos whose provider reports a build of 100 or more; only these receive the
        // merged keys later.
        List<ResolveInfo> sdkAbove11 = new ArrayList<ResolveInfo>();
        // Merged keys by package name; each entry keeps the key with the newest update time seen.
        Map<String, ApiKeyEntry> apis = new HashMap<String, ApiKeyEntry>();

        for (ResolveInfo resolveInfo: resolveInfos) {
            try {
                PackageInfo pInfo = packageManager.getPackageInfo(resolveInfo.serviceInfo.packageName, PackageManager.GET_PROVIDERS);
                ProviderInfo provider = findPresageProvider(pInfo);
                int sdkBuild = -1;

                Cursor sdkCursor = resolver.query(
                        PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                        null,
                        null,
                        null,
                        null);

                if (sdkCursor == null) {
                    sdkCursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.SDK_BUILD, provider.authority),
                            null,
                            null,
                            null,
                            null);
                }

                if (sdkCursor != null) {
                    if (sdkCursor.moveToLast()) {
                        sdkBuild = sdkCursor.getInt(sdkCursor.getColumnIndex("sdkbuild"));
                    }
                    sdkCursor.close();
                }

                if (sdkBuild == -1) {
                    Logger.warn(TAG, "can not get sdk build version");
                    continue;
                }

                if (sdkBuild >= 100) {
                    sdkAbove11.add(resolveInfo);
                    Cursor cursor = resolver.query(
                            PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                            null,
                            null,
                            null,
                            null);

                    if (cursor == null) {
                        cursor = resolver.query(
                                PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority),
                                null,
                                null,
                                null,
                                null);
                    }

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            ApiKeyEntry tmp = new ApiKeyEntry();
                            String pkg = cursor.getString(cursor.getColumnIndex("package"));
                            tmp.apiKey = cursor.getString(cursor.getColumnIndex("apikey"));
                            tmp.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                            // For duplicate packages across providers, the row with the larger
                            // update_time wins. Example: pkgX seen with times 10 then 20 keeps the
                            // 20 entry, and a later row with 15 is ignored.
                            if (!apis.containsKey(pkg)) {
                                apis.put(pkg, tmp);
                            } else {
                                ApiKeyEntry holder = apis.get(pkg);
                                if (tmp.updateTime > holder.updateTime) {
                                    apis.put(pkg, tmp);
                                }
                            }
                        }
                        cursor.close();
                    }
                } else {
                    String packageName = resolveInfo.serviceInfo.packageName;
                    Bundle bdl = getAppMetaData(context, packageName);
                    if (null != bdl) {
                        Object apiObject = bdl.get("presage_key");
                        String apikey = null;
                        if (null != apiObject) {
                            apikey = apiObject.toString();
                        }
                        if (apikey != null && !apikey.isEmpty()){
                            ApiKeyEntry api = new ApiKeyEntry();
                            api.apiKey = apikey;
                            // Stamping with the current time makes this manifest key win over
                            // provider rows recorded earlier for the same package.
                            api.updateTime = System.currentTimeMillis();
                            apis.put(packageName, api);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
            }
        }

        if (apis == null || apis.isEmpty()) {
            return;
        }

        // API key cleaning
        Iterator<Map.Entry<String, ApiKeyEntry>> it = apis.entrySet().iterator();
        // Drops any merged entry whose package is not among the resolved pivot services, so keys
        // of uninstalled apps are not written back.
        while (it.hasNext()) {
            Map.Entry<String, ApiKeyEntry> next = it.next();
            boolean alreadyUninstalled = true;
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (null == resolveInfo.serviceInfo) {
                    continue;
                } else if (next.getKey().equals(resolveInfo.serviceInfo.packageName)) {
                    alreadyUninstalled = false;
                    break;
                }
            }
            if (alreadyUninstalled) {
                Logger.debug(TAG, next.getKey() + " already uninstalled");
                it.remove();
            }
        }

        // store new keys
        for (ResolveInfo resolveInfo : sdkAbove11) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(resolveInfo.serviceInfo.packageName, PackageManager.GET_PROVIDERS);
                ProviderInfo provider = findPresageProvider(pInfo);
                Uri apikeyUri = PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority);
                if (apikeyUri == null) {
                    apikeyUri = PresageProvider.getUri(PresageProvider.UriType.APIKEY, provider.authority);
                }
                if (apikeyUri == null) {
                    continue;
                }
                // Every provider receives every merged entry, so after this loop all providers
                // with build 100 and up hold the same package-to-key set.
                for (Map.Entry<String, ApiKeyEntry> apiEntry : apis.entrySet()) {
                    ContentValues element = new ContentValues();
                    element.put("package", apiEntry.getKey());
                    element.put("apikey", apiEntry.getValue().apiKey);
                    element.put("update_time", apiEntry.getValue().updateTime);
                    resolver.update(
                            apikeyUri,
                            element,
                            null,
                            null);
                }
                // This looks up the provider's own package in the merged map to compare against
                // the key its stored profig belongs to.
                ApiKeyEntry savedKey = apis.get(resolveInfo.serviceInfo.packageName);
                if (savedKey != null) {
                    String remoteApi = savedKey.apiKey;
                    if (remoteApi != null) {
                        // If the api key changed, remove the old profig
                        Uri myApiUri = PresageProvider.getUri(PresageProvider.UriType.MY_PROFIG_APIKEY, provider.authority);
                        if (myApiUri == null) {
                            myApiUri = PresageProvider.getUri(PresageProvider.UriType.MY_PROFIG_APIKEY, provider.authority);
                        }
                        if (myApiUri == null) {
                            continue;
                        }
                        Cursor cursor = resolver.query(myApiUri, null, null, null, null);
                        String localApi = null;
                        if (cursor != null) {
                            if (cursor.moveToLast()) {
                                localApi = cursor.getString(cursor.getColumnIndex("v"));
                            }
                            cursor.close();
                        }
                        // When no profig key is stored yet, localApi is null and nothing is
                        // deleted. Only a real change clears the profig, so it is fetched again
                        // under the new key.
                        if (localApi != null && !remoteApi.equals(localApi)) {
                            Logger.info(TAG, "api key is changed");
                            resolver.delete(
                                    PresageProvider.getUri(PresageProvider.UriType.PROFIG,
                                            provider.authority),
                                    null,
                                    null);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "the package name (" + resolveInfo.serviceInfo.packageName + ") is not found or is dead", e);
            }
        }
    }

    /**
     * Holds one package's API key together with the update time used to decide which of several
     * copies of that key is newest.
     */
    private static class ApiKeyEntry {
        String apiKey;
        long updateTime;
    }
}
