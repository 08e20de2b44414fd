package com.duapps.ad.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Several ads shown together: one show event per log id.
 */
public class ReportShow {
    public List<String> logIds = new ArrayList<String>();
    public int sid;
    public String stype;
}
