package com.duapps.ad.mopub;

import com.duapps.ad.AdError;

/**
 * mopub code config
 *
 */
public class MoPubConfig {
    public static final AdError INVALID_ADUNIT_ERROR = new AdError(MoPubConfig.INVALID_ADUNIT_CODE, "invalid ad unitid error");
    /**
     * show mopub request error code
     */
    public static final int INVALID_ADUNIT_CODE = 4000;
    public static final int MOPUB_EXCEPTION_CODE = 4001;

    /**
     * Negative local codes stay apart from the 4000-range codes and the HTTP-style SUCCESS_CODE.
     */
    public static final int CODE_JSON_EX = -101;
    public static final int CODE_URL_EX = -102;

    public static final int SUCCESS_CODE = 200;

    /**
     * message code for report event or impression.
     */
    public static final int MSG_REPORT_DATA = 1000;
    public static final int MSG_FETCH_MOPUB_DATA = 1001;

}
