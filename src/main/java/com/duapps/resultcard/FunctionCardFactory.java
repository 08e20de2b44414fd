/*
 * Builds the function cards for a page. It reads the ordered slots from CardRegistry, makes a card
 * for each known name and keeps those whose canShow returns true. The result keeps slot order, and
 * names other than the three known keys are skipped.
 */
package com.duapps.resultcard;

import java.util.ArrayList;
import java.util.List;

import com.duapps.utils.DebugLog;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.resultcard.card.CommonRecommendCard;
import com.duapps.resultcard.card.MainRecommendCard;

public class FunctionCardFactory {
    public static List<BaseCard> createCards(PageType pageType, String scene) {
        // 处理功能卡片
        List<CardPosition> positions = CardRegistry.getFunctionCardPositions(pageType);
        List<BaseCard> cards = new ArrayList<BaseCard>();
        for (CardPosition position : positions) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("ResultCard",
                        "卡片 " + position.name + ",配置位置 " + position.position);
            }
            BaseCard card = createCard(position.name, position.position, pageType, scene);
            if (card == null) {
                continue;
            }

            // canShow runs once per card here and may have side effects; AdUnlockCard's version
            // loads a cached ad and reports failures.
            if (card.canShow(pageType)) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Matches against the CardType keys; a null name matches none and yields null.
     */
    private static BaseCard createCard(String position, int cardPosition, PageType pageType, String scene) {
        // 主流推荐
        if (CardType.MAIN_RECOMMEND.key.equals(position)) {
            return new MainRecommendCard(pageType, scene);
        }

        // 常驻推荐
        if (CardType.COMMON_RECOMMEND.key.equals(position)) {
            return new CommonRecommendCard(pageType, scene);
        }

        // add unlock card
        if (CardType.ADUNLOCK.key.equals(position)) {
            return new AdUnlockCard(pageType, scene);
        }

        return null;
    }
}
