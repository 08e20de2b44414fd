/*
 * Abstract base for result-page cards, keeping the page and scene each card reports under.
 * Subclasses supply a kind, a show check and a report key, and may override bind, release and
 * unbind. report builds one ds_rcsc event and adds ad-card or ad-unlock fields depending on the
 * card key.
 */
package com.duapps.resultcard.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.resultcard.CardType;
import com.duapps.resultcard.CardViewType;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.ui.CardFactory;
import com.duapps.resultcard.ui.ResultCardAdapter;
import com.duapps.scene.SceneManager2;
import com.duapps.utils.DebugLog;
import com.duapps.utils.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡片抽象基类
 */
public abstract class BaseCard {
    /**
     * Boxed 0 and 1, unboxed when adul_status is written.
     */
    private static final Integer zero = Integer.valueOf(0);
    private static final Integer one = Integer.valueOf(1);

    /** 上下文*/
    protected final Context context;
    /** 卡片所属页面*/
    private PageType page;
    private String scene; // 场景标识
    /** 卡片启用标记 */
    protected boolean enabled = true;

    /**
     * 生成抽象卡片
     *
     * @param page 展示该卡片的page
     * @param scene 场景标识
     */
    public BaseCard(PageType page, String scene) {
        this.page = page;
        this.scene = scene;
        // The context comes from SceneManager2, not from the caller.
        context = SceneManager2.getAppContext();
    }

    /**
     * 判断卡片所属类型
     *
     * @return CardViewType
     */
    public abstract CardViewType getKind();

    /**
     * 判断卡片流程上是否接到展示
     *
     * @param pageType
     * @return 是否可以展示
     */
    public abstract boolean canShow(PageType pageType);

    /**
     * 获取该卡片的key
     *
     * @return 此卡片key, 用于上报
     */
    public abstract String getCardKey();

    /**
     * 绑定卡片对应数据
     *
     * @param activity
     * @param cardView
     * @param adapter 展示卡片的adapter
     * @param position 卡片展示位置
     */
    public void bind(Activity activity, CardFactory cardView, ResultCardAdapter adapter, int position) {
    }

    /**
     * 释放卡片缓存数据
     */
    public void release() {
    }

    public void unbind() {

    }

    /**
     * Only JSONException is caught, so a null page, for example, throws out of report.
     */
    public void report(String action, int pos, AdUnlockFeature... features) {
        try {
            JSONObject json = new JSONObject();
            json.put("card", getCardKey());
            json.put("page", page.getKey());
            json.put("pos", pos);
            json.put("action", action);
            json.put("scene", scene);

            Context ctx = SceneManager2.getAppContext();

            // Any card whose key equals CardType.AD.key is cast to AdCard, so a subclass returning
            // that key must be an AdCard or a ClassCastException follows.
            if (TextUtils.equals(CardType.AD.key, getCardKey())) {
                AdCard adCard = ((AdCard) this);
                json.put("adsrc", adCard.getSourceType());
                json.put("adview", adCard.getCardType());
            }
            // Unlock fields are added only when exactly one feature is passed. Zero or several
            // features leave them out.
            if (TextUtils.equals(CardType.ADUNLOCK.key, getCardKey()) && features != null && features.length == 1) {
                json.put("adul_status", features[0].isUnlocked() ? one.intValue() : zero.intValue());
                json.put("adul_feature", features[0].getKey());
            }
            if (DebugLog.isEnabled())
                DebugLog.log("ResultCard", "Card Report :  " + json.toString());
            ReportSender.getInstance(ctx).report("ds_rcsc", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
