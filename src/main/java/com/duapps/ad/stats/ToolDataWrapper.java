package com.duapps.ad.stats;

import com.duapps.ad.base.ParseResult;
import com.duapps.ad.entity.AdData;

/**
 * An ad as the reports see it.
 */
public class ToolDataWrapper {
    public int sid;
    public String stype;
    private final AdData mData;
    private ParseResult mPreResult;

    public ToolDataWrapper(AdData data) {
        mData = data;
        sid = data.sid;
        stype = data.sType;
    }

    public AdData getData() {
        return mData;
    }

    public String getLogId() {
        return mData.logId;
    }

    public String getPkgName() {
        return mData.pkgName;
    }

    public int getPreClick() {
        return mData.preClick;
    }

    public ParseResult getPreResult() {
        return mPreResult;
    }

    public void setPreResult(ParseResult result) {
        mPreResult = result;
    }

    public int getSid() {
        return sid;
    }

    public String getStype() {
        return stype;
    }

    public long getToolDataId() {
        return mData.id;
    }

    /** The ad's link leads straight to Google Play. */
    public boolean isDirectGP() {
        return ToolClickHandler.isPlayUrl(mData.playUrl);
    }
}
