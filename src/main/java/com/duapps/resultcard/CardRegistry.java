/*
 * Supplies ordered slot lists for ad cards and function cards per page type. The per-key maps are
 * used when they hold entries, otherwise built-in defaults. Only INNER_MULTI has defaults: an ad
 * at slot 0 and the ad-unlock card at slot 1. Other page types without stored entries get no
 * slots.
 */
package com.duapps.resultcard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.duapps.utils.DebugLog;

/**
 * 卡片位置注册
 */
public class CardRegistry {
    // 广告卡片位置
    private static final Map<String, List<CardPosition>> cloudAdPositions = new HashMap<String, List<CardPosition>>();

    // 功能卡片位置
    private static final Map<String, List<CardPosition>> cloudFunctionPositions = new HashMap<String, List<CardPosition>>();

    // 默认的广告位置
    public static final List<CardPosition> defaultAdPositions = new ArrayList<CardPosition>();

    private static final List<CardPosition> defaultFunctionPositions;


    static {
        defaultAdPositions.add(new CardPosition(0, CardType.AD.key));

        defaultFunctionPositions = new ArrayList<CardPosition>();
        defaultFunctionPositions.add(new CardPosition(1, CardType.ADUNLOCK.key));

    }


    public static List<CardPosition> getAdCardPositions(PageType pageType) {
        List<CardPosition> positions = cloudAdPositions.get(pageType.getKey());

        // A new list is returned so CardFiller can sort it and remove from it without touching the
        // stored list.
        List<CardPosition> outList = new ArrayList<CardPosition>();
        // 使用后台配置，否则使用默认配置
        if (positions == null || positions.isEmpty()) {
            if (DebugLog.isEnabled()) {
                DebugLog.info("ResultCard",
                        "广告卡片云端配置为空，使用本地默认位置");
            }

            // 之后使用默认的配置
            if (pageType == PageType.INNER_MULTI) {
                outList.addAll(defaultAdPositions);
            }
        } else {
            outList.addAll(positions);
        }
        return outList;
    }


    public static List<CardPosition> getFunctionCardPositions(PageType pageType) {
        List<CardPosition> positions = cloudFunctionPositions.get(pageType.getKey());
        if (positions == null || positions.isEmpty()) {
            if (DebugLog.isEnabled()) {
                DebugLog.info("ResultCard",
                        "功能卡片云端配置为空，使用本地默认位置");
            }

            // 之后使用默认的配置
            if (pageType == PageType.INNER_MULTI) {
                // Returns the shared default list itself, not a copy, so callers must not change
                // it.
                return defaultFunctionPositions;
            }
        }

        if (positions == null) {
            return new ArrayList<CardPosition>();
        }

        // 进行精确位置排序
        Collections.sort(positions);
        return positions;
    }


}
