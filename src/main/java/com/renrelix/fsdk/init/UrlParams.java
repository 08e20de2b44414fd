package com.renrelix.fsdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.renrelix.fsdk.callmonitor.support.DensityUtil;
import com.renrelix.fsdk.callmonitor.support.DeviceInfo;
import com.renrelix.fsdk.callmonitor.support.RegionUtil;
import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 统计参数组装类
 */
public final class UrlParams {
    /**
     * Built once and never cleared, so values such as the network type stay as they were at the
     * first call.
     */
    private static String cachedParams = null;
    /**
     * Computed when the class is first loaded; if init has not run, the context passed to the id
     * helpers is null.
     */
    public static final String sdkParams = buildDeviceId();

    /**
     * get the parameters of request, built once and cached
     */
    public static String getParams() {
        if (cachedParams == null) {
            Context context = AppContext.getContext();
            // Returns null without caching, so a later call after init can still build the string.
            if (context == null) return null;
            StringBuilder builder = new StringBuilder();

            builder.append("?sid=");
            builder.append(AppContext.getPid());

            builder.append("&ls=");
            builder.append(DeviceInfo.getLs());

            builder.append("&pkg=");
            builder.append(DeviceInfo.getPackageName());

            builder.append("&locale=");

            builder.append(RegionUtil.getLocale());

            builder.append("&h=");
            builder.append(RegionUtil.getScreenHeight(context));

            builder.append("&w=");
            builder.append(RegionUtil.getScreenWidth(context));

            builder.append("&v=");

            builder.append(RegionUtil.getVersionCode(context));

            builder.append("&vn=");
            builder.append(RegionUtil.getVersionName(context));

            builder.append("&sdk=");

            builder.append(RegionUtil.getSdkInt());

            builder.append("&dpi=");

            builder.append(RegionUtil.getDensityDpi(context));

            builder.append("&ntt=");
            builder.append(RegionUtil.getNetworkType(context));

            builder.append("&res=");
            builder.append("999*999");

            builder.append("&ua=");
            builder.append("ua");

            builder.append("&sv=");
            builder.append("2");

            builder.append("&model=");

            builder.append(RegionUtil.getModel());

            builder.append("&vendor=");

            builder.append(RegionUtil.getVendor());

            builder.append("&svn=");

            builder.append("1.2.4.3");

            builder.append("&aid=");
            builder.append(DeviceInfo.getAndroidId());

            cachedParams = builder.toString();
        }
        return cachedParams;
    }

    /**
     * @param value 需要转义的参数
     * @return 转义后的参数
     */
    private static String escapeParam(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Dashes are swapped for underscores because the device id below joins its fields with
        // "-"; for example "a-b%" becomes "a_b%25".
        return value.replaceAll("%", "%25").replaceAll("-", "_");
    }

    /*
     * duid参数组装
    */
    private static String buildDeviceId() {
        Context context = AppContext.getContext();
        String result;
        StringBuilder builder = new StringBuilder();
        // Fields are joined with "-", so each escaped value must not hold a dash of its own.
        builder.append(escapeParam(DensityUtil.getPrimaryId(context))).append("-");
        builder.append(DeviceInfo.getIdVersion()).append("-");
        builder.append(escapeParam(DensityUtil.getSecondaryId(context))).append("-");
        DeviceInfo.getInstance();
        builder.append(escapeParam(DeviceInfo.getDeviceName())).append("-");
        DeviceInfo.getInstance();
        builder.append(escapeParam(DeviceInfo.getHardwareName())).append("-");
        // The country and network codes are not escaped, unlike the other fields.
        builder.append(TelephonyUtils.getMobileCountryCode()).append("-");
        builder.append(TelephonyUtils.getMobileNetworkCode()).append("-");
        builder.append(escapeParam(TelephonyUtils.getPhoneNumber())).append("-");
        builder.append(escapeParam(DeviceInfo.getChannel()));
        builder.append("-whosdk");

        try {
            // The whole joined string is URL-encoded once more on top of the per-field escaping.
            result = URLEncoder.encode(builder.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Android, so this raw fallback is not expected to run.
            result = builder.toString();
        }
        return result;
    }

}
