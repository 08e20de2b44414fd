package com.duapps.ad.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the ad server's list: page number, page size, total, and the ads.
 */
public class AdModel {
    public List<AdData> list = new ArrayList<AdData>();
    public int pn;
    public int ps;
    public int total;
}
