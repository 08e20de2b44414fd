package com.duapps.ad.mopub.model;

import com.duapps.ad.entity.AdData;

import org.json.JSONArray;

/**
 * A MoPub native ad with its trackers.
 */
public class MPData extends AdData {
    public String adUnitId;
    public String clickTrackerUrl;
    public JSONArray impressionTrackerUrl;
}
