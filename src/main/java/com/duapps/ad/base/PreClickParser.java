package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.entity.AdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders ads so that those whose links were already parsed (preClick > 0) come first; the order
 * is otherwise kept.
 */
public class PreClickParser {
    public static List<AdData> sortListByResult(Context context, List<AdData> list) {
        List<AdData> parsed = new ArrayList<AdData>();
        List<AdData> rest = new ArrayList<AdData>();
        for (AdData data : list) {
            (data.preClick > 0 ? parsed : rest).add(data);
        }
        parsed.addAll(rest);
        return parsed;
    }
}
