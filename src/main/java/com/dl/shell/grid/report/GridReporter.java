/*
 * Turns grid and detail ad events into two reports each: a PastaReporter record under a g_sdk_*
 * key and a ReportSender record tagged "GEntry" or "DEntry" plus the entry number. Each method
 * that reaches a report falls back to GridLibrary's app context when context is null. It encodes
 * the network as 0 when unavailable, 1 on Wi‑Fi and 2 otherwise. Show and click paths also send
 * appStatus, 1 when the ad package is installed. Methods taking AdData only log and return when it
 * is null. The direct-flow variants replace a sid of 0 with -1001 in both reports.
 */
package com.dl.shell.grid.report;

import android.content.Context;
import android.text.TextUtils;

import com.dl.shell.grid.GridCardHelper;
import com.dl.shell.grid.GridLibrary;
import com.dl.shell.grid.download.AdData;
import com.fenvevo.emergency.utils.IntentUtils;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GridReporter {
    /**
     * Passes straight through to the shared PastaReporter instance.
     */
    public static void reportJson(Context context, String key, JSONObject jsonObject) {
        PastaReporter.getInstance(context).reportJson(key, jsonObject);
    }

    public static void reportValue(Context context, String key, String jsonKey, Number value) {
        PastaReporter.getInstance(context).reportValue(key, jsonKey, value);
    }

    /**
     * Sends {"status":status,"msg":msg} under the key g_r_k_f. A JSONException is only printed.
     */
    public static void reportFailure(Context context, int status, String msg) {
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            json.put("msg", msg);
            PastaReporter.getInstance(context).reportJson("g_r_k_f", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always uses gType 2 and isDl false. For sids in group A, isInCache is forced false, so the
     * ReportSender show is always sent. Otherwise a non-empty cacheTag suppresses it; for example,
     * a sid outside group A with cacheTag "c1" yields only the Pasta record.
     */
    public static void reportGridShow(Context context, AdData addata, int entry, boolean periodicAdsStatus) {
        if (addata == null) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "reportGridShow  addata=null return");
            }
        } else {
            if (GridCardHelper.isInSidGroupA(addata.sid)) {
                sendGridShow(context, addata.pkgName, addata.sid, 2, addata.logId, addata.id, entry, false, false, periodicAdsStatus);
            } else {
                sendGridShow(context, addata.pkgName, addata.sid, 2, addata.logId, addata.id, entry, false, !TextUtils.isEmpty(addata.cacheTag), periodicAdsStatus);
            }
        }
    }

    /**
     * The Pasta show record is sent on every call. The ReportSender show, into the "dailiang"
     * stream since isDl is false here, is sent only when isInCache is false.
     */
    private static void sendGridShow(Context context, String adpkg, int sid, int gType, String adFrom, long adId, int entry, boolean isDl, boolean isInCache, boolean periodicAdsStatus) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        int appStatus = 0;
        if (IntentUtils.isPackageInstalled(context, adpkg)) {
            appStatus = 1;
        }
        PastaReporter.getInstance(context).reportShow(adpkg, context.getPackageName(), sid, network, gType, appStatus, entry, periodicAdsStatus);
        if (!isInCache) {
            ReportSender.reportShow(context, adpkg, sid, adFrom, adId, "GEntry" + entry, isDl, 0);
        }
    }

    /**
     * Recorded as a g_sdk_click with k_g_t 1 and adIsInstalled in k_g_a_s. The tctc report goes to
     * the direct-flow stream with logId "directflow" and id -1, and it is skipped when isDouAd is
     * true.
     */
    public static void reportGridInstall(Context context, String adpkg, int sid, int entry, boolean adIsInstalled, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        int appStatus = 0;
        if (IntentUtils.isPackageInstalled(context, adpkg)) {
            appStatus = 1;
        }
        PastaReporter.getInstance(context).reportClick(adpkg, context.getPackageName(), (sid == 0)?-1001:sid, network, 1, appStatus, entry, adIsInstalled);
        if (!isDouAd) {
            ReportSender.reportTctc(context, adpkg, (sid == 0)?-1001:sid, "directflow", -1, "GEntry" + entry, true, 0);
        }
    }

    /**
     * Unlike the show and click paths, the ReportSender thi report is sent before the Pasta
     * install record. No appStatus is computed because reportInstall omits k_i.
     */
    public static void reportGridDirect(Context context, String g_r_s_pkg, int sid, int entry, boolean isDlAppInstalled) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportThi(context, g_r_s_pkg, (sid == 0)?-1001:sid, "directflow", -1, "GEntry" + entry, true, 0);
        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        PastaReporter.getInstance(context).reportInstall(g_r_s_pkg, context.getPackageName(), (sid == 0)?-1001:sid, network, 1, entry, isDlAppInstalled);
    }

    /**
     * The Pasta click is always sent. The tctc report follows the same cache rule as
     * reportGridShow: it is sent when cacheTag is empty or the sid is in group A.
     */
    public static void reportGridClick(Context context, AdData addata, int gType, int entry, boolean periodicAdsStatus) {
        if (addata == null) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "reportGridClick  addata=null return");
            }
        } else {
            if (context == null) {
                context = GridLibrary.getAppContext();
            }
            int network = 0;
            if (ReferrerHelper.isNetworkAvailable(context)) {
                if (ReferrerHelper.isWifi(context)) {
                    network = 1;
                } else {
                    network = 2;
                }
            }
            int appStatus = 0;
            if (IntentUtils.isPackageInstalled(context, addata.pkgName)) {
                appStatus = 1;
            }
            PastaReporter.getInstance(context).reportClick(addata.pkgName, context.getPackageName(), addata.sid, network, gType, appStatus, entry, periodicAdsStatus);
            if (TextUtils.isEmpty(addata.cacheTag) || GridCardHelper.isInSidGroupA(addata.sid)) {
                ReportSender.reportTctc(context, addata.pkgName, addata.sid, addata.logId, addata.id, "GEntry" + entry, false, 0);
            }
        }
    }

    /**
     * The sid is passed as given, with no 0-to-(-1001) remapping. isDl selects both the
     * ReportSender stream and the Pasta k_g_t value, 1 for direct flow and 2 otherwise. isDouAd
     * lands in k_g_a_s.
     */
    public static void reportGridEntry(Context context, String pkg, int sid, String adFrom, long adId, int entry, boolean isDl, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportThi(context, pkg, sid, adFrom, adId, "GEntry" + entry, isDl, 0);
        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        PastaReporter.getInstance(context).reportInstall(pkg, context.getPackageName(), sid, network, isDl ? 1 : 2, entry, isDouAd);
    }

    /**
     * g_t == 1 routes the ReportSender show to the direct-flow stream. g_i becomes the imageId,
     * which is written only on the other stream and only when it is non-zero. adCache becomes
     * k_d_a_s in the g_sdk_r_show record.
     */
    public static void reportDetailShowAd(Context context, AdData addata, int g_t, int entry, long g_i, boolean adCache) {
        if (addata == null) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "reportShow  addata=null return");
            }
        } else {
            if (context == null) {
                context = GridLibrary.getAppContext();
            }
            ReportSender.reportShow(context, addata.pkgName, addata.sid, addata.logId, addata.id, "DEntry" + entry, g_t == 1, g_i);

            int r_n = 0;
            if (ReferrerHelper.isNetworkAvailable(context)) {
                if (ReferrerHelper.isWifi(context)) {
                    r_n = 1;
                } else {
                    r_n = 2;
                }
            }
            int appStatus = 0;
            if (IntentUtils.isPackageInstalled(context, addata.pkgName)) {
                appStatus = 1;
            }
            PastaReporter.getInstance(context).reportRShow(addata.pkgName, context.getPackageName(), addata.sid, r_n, g_t, appStatus, entry, adCache);
        }
    }

    /**
     * The ReportSender show is sent before the Pasta g_sdk_r_show record. That record fixes
     * k_r_p_t to 1 and carries isDouAd as k_d_a_s.
     */
    public static void reportDetailShow(Context context, String adpkg, int sid, int entry, long adId, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportShow(context, adpkg, (sid == 0)?-1001:sid, "directflow", -1, "DEntry" + entry, true, adId);

        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        int appStatus = 0;
        if (IntentUtils.isPackageInstalled(context, adpkg)) {
            appStatus = 1;
        }
        PastaReporter.getInstance(context).reportRShow(adpkg, context.getPackageName(), (sid == 0)?-1001:sid, network, 1, appStatus, entry, isDouAd);
    }

    /**
     * r_pt == 1 selects the direct-flow stream and is also written as k_r_p_t. r_i is passed as
     * imageId.
     */
    public static void reportDetailClickAd(Context context, AdData addata, int r_pt, int entry, long r_i, boolean adCache) {
        if (addata == null) {
            if (SceneLog.isLogEnabled()) {
                SceneLog.debug("SDKGrid", "reportClick  addata=null return");
            }
        } else {
            if (context == null) {
                context = GridLibrary.getAppContext();
            }
            ReportSender.reportTctc(context, addata.pkgName, addata.sid, addata.logId, addata.id, "DEntry" + entry, r_pt == 1, r_i);

            int r_n = 0;
            if (ReferrerHelper.isNetworkAvailable(context)) {
                if (ReferrerHelper.isWifi(context)) {
                    r_n = 1;
                } else {
                    r_n = 2;
                }
            }
            int r_r_s_i = 0;
            if (IntentUtils.isPackageInstalled(context, addata.pkgName)) {
                r_r_s_i = 1;
            }
            PastaReporter.getInstance(context).reportRClick(addata.pkgName, context.getPackageName(), addata.sid, r_n, r_pt, r_r_s_i, entry, adCache);
        }
    }

    /**
     * Direct-flow counterpart of reportDetailClickAd: the sid is remapped from 0 to -1001, logId
     * is "directflow", id is -1 and k_r_p_t is fixed to 1.
     */
    public static void reportDetailClick(Context context, String g_r_s_pkg, int sid, int entry, long r_i, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportTctc(context, g_r_s_pkg, (sid == 0)?-1001:sid, "directflow", -1, "DEntry" + entry, true, r_i);

        int r_n = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                r_n = 1;
            } else {
                r_n = 2;
            }
        }
        int r_r_s_i = 0;
        if (IntentUtils.isPackageInstalled(context, g_r_s_pkg)) {
            r_r_s_i = 1;
        }
        PastaReporter.getInstance(context).reportRClick(g_r_s_pkg, context.getPackageName(), (sid == 0)?-1001:sid, r_n, 1, r_r_s_i, entry, isDouAd);
    }

    /**
     * The Pasta g_sdk_r_install record omits k_i, because reportRInstall passes -1, so no
     * appStatus is gathered.
     */
    public static void reportDetailInstall(Context context, String adpkg, int sid, int entry, long adId, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportThi(context, adpkg, (sid == 0)?-1001:sid, "directflow", -1, "DEntry" + entry, true, adId);

        int network = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                network = 1;
            } else {
                network = 2;
            }
        }
        PastaReporter.getInstance(context).reportRInstall(adpkg, context.getPackageName(), (sid == 0)?-1001:sid, network, 1, entry, isDouAd);
    }

    /**
     * Like reportGridEntry but for the detail page: isDl gives k_r_p_t 1 or 2, and imageId is
     * forwarded to the ReportSender thi report.
     */
    public static void reportDetailEntry(Context context, String pkg, int sid, String adFrom, long adId, int entry, boolean isDl, long imageId, boolean isDouAd) {
        if (context == null) {
            context = GridLibrary.getAppContext();
        }
        ReportSender.reportThi(context, pkg, sid, adFrom, adId, "DEntry" + entry, isDl, imageId);

        int r_n = 0;
        if (ReferrerHelper.isNetworkAvailable(context)) {
            if (ReferrerHelper.isWifi(context)) {
                r_n = 1;
            } else {
                r_n = 2;
            }
        }
        PastaReporter.getInstance(context).reportRInstall(pkg, context.getPackageName(), sid, r_n, isDl ? 1 : 2, entry, isDouAd);
    }
}
