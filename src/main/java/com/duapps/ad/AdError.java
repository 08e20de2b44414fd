package com.duapps.ad;

/**
 * Why an ad request gave no ad: a code and a message.
 */
public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final int TIME_OUT_CODE = 3000;
    public static final int INTERNAL_ERROR_CODE = 2001;
    public static final int UNKNOW_ERROR_CODE = 3001;

    public static final AdError NETWORK_ERROR = new AdError(NETWORK_ERROR_CODE, "Network Error");
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");
    public static final AdError TIME_OUT_ERROR = new AdError(TIME_OUT_CODE, "Time Out");
    public static final AdError INTERNAL_ERROR = new AdError(INTERNAL_ERROR_CODE, "Internal Error");
    public static final AdError UNKNOW_ERROR = new AdError(UNKNOW_ERROR_CODE, "Unknow Error");

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return mErrorCode + ": " + mErrorMessage;
    }
}
