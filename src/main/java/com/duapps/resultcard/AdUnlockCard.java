/*
 * Result-page card that either offers to unlock the auto-kill feature through an ad or, once that
 * feature is unlocked, acts as an on/off switch for it. canShow runs first. While the feature is
 * locked, it caches a native ad, or reports a failure when there is no network or no ad. bind then
 * shows either the button or the switch, wires the clicks and reports a show event. A click on the
 * locked card opens the unlock dialog with the cached ad. The switch state lives in
 * autoKillEnabled and is saved through AdUnlockManager on every toggle.
 */
package com.duapps.resultcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.adunlock.AdUnlockDialog;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.utils.DebugLog;
import com.duapps.utils.NetworkUtil;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.resultcard.ui.AdUnlockCardView;
import com.duapps.resultcard.ui.CardFactory;
import com.duapps.resultcard.ui.ResultCardAdapter;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.StringRes;

public class AdUnlockCard extends BaseCard {

    private AdUnlockCardView cardView;
    private NativeAd nativeAd;
    private Dialog dialog;
    private Activity activity;

    /**
     * Initial snapshot of the feature state; bind reads both values again so the card reflects
     * changes made after construction.
     */
    boolean autoKillApp = AdUnlockFeature.AUTO_KILL_APP.isUnlocked();
    boolean autoKillEnabled = AdUnlockFeature.AUTO_KILL_APP.isEnabled();
    /**
     * Feature passed to every report; only canShow assigns it, so it is still null if a report
     * runs before canShow.
     */
    AdUnlockFeature unlockType;

    public AdUnlockCard(PageType pageType, String scene) {
        super(pageType, scene);
    }

    @Override
    public CardViewType getKind() {
        return CardViewType.ADUNLOCK;
    }

    @Override
    public boolean canShow(PageType pageType) {
        Context sContext = SceneManager2.getAppContext();
        boolean canShow = true;

        // Once the feature is unlocked the card shows without any network or ad check, because
        // bind turns it into a plain switch.
        if (AdUnlockFeature.AUTO_KILL_APP.isUnlocked()) {
            unlockType = AdUnlockFeature.AUTO_KILL_APP;
        } else {
            // Locked path: the card shows only with a cached ad to back the unlock dialog. Error
            // code 1 means no connection and 2 means an empty ad pool; either is reported to
            // AdUnlockManager with the card source.
            unlockType = AdUnlockManager.pickLockedFeature();
            int errorCode = 0;
            String reason = null;

            if (!NetworkUtil.isConnected(sContext)) {
                canShow = false;
                reason = "无网";
                errorCode = 1;
            } else {
                // The page type's limit count sizes the ad pool; the ad taken from its cache here
                // is the one showUnlockDialog later hands to the dialog.
                DuNativeAd duNativeAd = new DuNativeAd(sContext, pageType.getLimitCount());
                if (duNativeAd.getTotal() <= 0) {
                    canShow = false;
                    reason = "无广告";
                    errorCode = 2;
                } else {
                    nativeAd = duNativeAd.getCacheAd();
                }
            }

            if (!canShow) {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("AdUnlock", "Unlock卡片展示失败, reason:" + reason);
                }
                AdUnlockManager.reportShowFailure(sContext, "card", errorCode);
            }
            return canShow;
        }

        // 有缓存广告才展示卡片

        return canShow;
    }

    @Override
    public String getCardKey() {
        return CardType.ADUNLOCK.key;
    }

    @Override
    public void bind(Activity activity, final CardFactory holder, ResultCardAdapter adapter, final int position) {
        super.bind(activity, holder, adapter, position);
        // Re-read on every bind so a recycled view shows the current unlock and enable state.
        autoKillApp = AdUnlockFeature.AUTO_KILL_APP.isUnlocked();
        autoKillEnabled = AdUnlockFeature.AUTO_KILL_APP.isEnabled();
        cardView = (AdUnlockCardView) holder;
        this.activity = activity;

        // Unlocked: the switch replaces the action button; locked: the reverse.
        if (autoKillApp) {
            cardView.actionButton.setVisibility(View.GONE);
            cardView.switchButton.setVisibility(View.VISIBLE);
        } else {
            cardView.actionButton.setVisibility(View.VISIBLE);
            cardView.switchButton.setVisibility(View.GONE);
        }

        // Tapping the card body opens the unlock dialog while locked, or toggles the feature the
        // same way the switch does while unlocked; both cases send a click report.
        cardView.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoKillApp) {
                    reportClick(position);
                } else {
                    // The new value is computed once, saved and drawn before the field flips, so
                    // store, drawable and field agree. Example: enabled true saves false, shows
                    // the off drawable, and the field becomes false.
                    boolean newEnabled = !autoKillEnabled;
                    AdUnlockManager.setEnabled(SceneManager2.getAppContext(), AdUnlockFeature.AUTO_KILL_APP, newEnabled);
                    updateSwitchBackground(newEnabled);

                    autoKillEnabled = !autoKillEnabled;
                    report("cl", position, unlockType);
                }
            }
        });

        cardView.switchButton.setOnClickListener(clickListener);
        updateSwitchBackground(autoKillEnabled);

        // Clearing the inherited flag stops later binds from reporting the show event again until
        // the flag is set back.
        if (enabled) {
            enabled = false;
            report("sh", position, unlockType);
        }
    }

    /**
     * Switch handler: the same toggle as the unlocked card body, but it sends no click report.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean newEnabled = !autoKillEnabled;
            AdUnlockManager.setEnabled(SceneManager2.getAppContext(), AdUnlockFeature.AUTO_KILL_APP, newEnabled);
            updateSwitchBackground(newEnabled);

            autoKillEnabled = !autoKillEnabled;
        }
    };

    private void reportClick(int position) {
        report("cl", position, unlockType);
        showUnlockDialog();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Needs bind to have set cardView first.
     */
    private void updateSwitchBackground(boolean enable) {
        if (enable) {
            cardView.switchButton.setBackgroundResource(DrawableRes.ds_adunlock_card_switch_on);
        } else {
            cardView.switchButton.setBackgroundResource(DrawableRes.ds_adunlock_card_switch_off);
        }
    }

    private void showUnlockDialog() {
        // A dialog already on screen is not stacked with a second one.
        if (dialog == null || !dialog.isShowing()) {
            final NativeAd ad = nativeAd;
            if (ad == null) {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("AdUnlock", "没有有效广告，跳转来自");
                }
                return;
            }

            // The dismiss listener releases this ad and clears nativeAd, so a later reopen
            // finds no cached ad.
            dialog = new AdUnlockDialog(activity, ad, AdUnlockFeature.AUTO_KILL_APP, "card");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ad.unregisterView();
                    ad.destroy();
                    // Cleared only if the field still holds this ad, so an ad cached by a later
                    // canShow call is kept.
                    if (nativeAd == ad) {
                        nativeAd = null;
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // The dialog is dismissed and the title reset only when the feature is unlocked at unbind
        // time and a dialog exists; dismissing runs the listener that frees the ad.
        if (AdUnlockFeature.AUTO_KILL_APP.isUnlocked()) {
            if (dialog != null) {
                dialog.dismiss();
                cardView.titleView.setText(StringRes.adunlock_card_title);
            }
        }
    }
}
