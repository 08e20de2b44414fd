/*
 * Closes the card when a touch lands outside the content view, comparing raw screen coordinates
 * with the content's global visible rect; any action type is checked.
 */
package com.renrelix.fsdk.ad.guide;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {

        final GuideCard card;
        final View contentView;

        OutsideTouchListener(GuideCard card,View contentView) {
            this.card= card;
            this.contentView = contentView;
        }

        public final boolean onTouch(View view, MotionEvent event) {
            // 点击view之外的空白，关闭卡片view
            contentView.getGlobalVisibleRect(card.outRect);
            if(!card.outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                try {
                    card.callback.onClose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning false leaves the event unconsumed here.
            return false;
        }
    };
