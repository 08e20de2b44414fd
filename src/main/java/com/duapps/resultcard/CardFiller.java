/*
 * Inserts ad cards into a caller-owned card list at the slots the registry gives for a page type.
 * fillCards loads the day's shown counts and the number of usable ads. It then walks the slots in
 * ascending order and asks ResultCardManager whether an ad may go in each. On yes it inserts an
 * AdCard and updates the counters; on no it sends a failure report. The counters are instance
 * state shared by fillCards and insertCard.
 */
package com.duapps.resultcard;

import android.content.Context;

import com.duapps.utils.DebugLog;
import com.duapps.resultcard.card.AdCard;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.resultcard.ui.ResultCardManager;
import com.duapps.scene.SceneManager2;

import java.util.Collections;
import java.util.List;

/**
 * 填充卡片，生成广告卡片，插入到卡片队列中
 */
public class CardFiller {
    List<BaseCard> targetList;

    private int shownTotal;
    private int typeShownTotal;
    private int validAdCount;
    private static final boolean debugEnabled = DebugLog.isEnabled();

    public CardFiller(List<BaseCard> targetList) {
        if (targetList == null) {
            throw new IllegalArgumentException("Null target list is not allowed!");
        }
        this.targetList = targetList;
    }

    /**
     * 根据后台配置的广告位置生成广告卡片，如果不能生成则不生成。 注意：本方法会改变targetList列表内容
     *
     * @param pageType 结果页类型
     */
    public List<BaseCard> fillCards(PageType pageType, String scene) {
        Context sContext = SceneManager2.getAppContext();
        shownTotal = CardPrefs.getTotalShown(sContext);
        typeShownTotal = CardPrefs.getAdShown(sContext, pageType.getKey());
        validAdCount = ResultCardManager.fetchAdCount(sContext, pageType.getShownCount());
        if (DebugLog.isEnabled()) {
            DebugLog.debug("ResultCard", "有效广告:" + validAdCount);
        }

        List<CardPosition> positions = CardRegistry.getAdCardPositions(pageType);
        Collections.sort(positions);
        // Ascending order matters because each insert shifts later cards. Slots 0 and 2 on [A,B,C]
        // give [ad,A,B,C], then [ad,A,ad,B,C], so each later slot counts the ads inserted before
        // it.
        while (!positions.isEmpty()) {
            CardPosition cp = positions.remove(0);
            if (cp.position < 0) {
                cp.position = 0;
            }

            if (debugEnabled) {
                DebugLog.debug("ResultCard", "广告卡片位置 : " + cp.position);
            }
            CardFailReportBuilder builder = new CardFailReportBuilder();
            builder.setPageType(pageType).setPosition(cp.position);
            // canCreateCard receives the builder; after a false result, build() throws unless a
            // positive error code has been set on it.
            if (ResultCardManager.canCreateCard(sContext, pageType, typeShownTotal, shownTotal, validAdCount, builder)) {
                AdCard adCard = new AdCard(pageType, scene);
                insertCard(adCard, cp.position);
            } else {
                CardFailReport report = builder.build();
                report.reportFailure("ds_rccrf", scene);
            }
        }
        return targetList;
    }

    private void insertCard(AdCard adCard, int position) {
        // A position past the end puts the ad at the end. With 3 cards and position 5 it lands at
        // index 3.
        if (position > targetList.size()) {
            position = targetList.size();
        }

        if (position < 0) {
            position = 0;
        }

        targetList.add(position, adCard);

        // 显示计数循环叠加
        shownTotal++;
        typeShownTotal++;
        validAdCount--;
    }

}
