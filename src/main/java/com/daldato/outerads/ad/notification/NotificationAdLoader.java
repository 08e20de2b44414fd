/*
 * Loads one native ad and turns it into a system notification, as a process-wide singleton. loadAd
 * clears the ready flag and starts the ad request. NativeAdListener then starts the icon and
 * big-image downloads, whose listeners set iconLoaded and imageLoaded and call returnNotification.
 * That method builds only once both flags are set, sets ready again and passes the result to the
 * AdLoadCallback. getCardView builds an in-app card from the same ad data.
 */
package com.daldato.outerads.ad.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.daldato.outerads.ResDrawable;
import com.daldato.outerads.ResId;
import com.daldato.outerads.ResLayout;
import com.daldato.outerads.ad.factory.AdStyle;
import com.daldato.outerads.ad.factory.CardViewFactory;
import com.daldato.outerads.ad.view.BaseCardView;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class NotificationAdLoader {
    static final String TAG = NotificationAdLoader.class.getSimpleName();
    private static NotificationAdLoader instance;
    Context context;
    AdLoadCallback listener;
    Bitmap iconBitmap;
    Bitmap imageBitmap;
    DisplayImageOptions displayOptions;
    /**
     * The image listeners write these flags and returnNotification reads them; volatile makes each
     * write visible to the reading thread.
     */
    volatile boolean imageLoaded;
    volatile boolean iconLoaded;
    private DuNativeAd duNativeAd;
    /**
     * True when no load is in progress. It starts true, and loadAd sets it false until an error or
     * a built notification.
     */
    volatile boolean ready;

    private NotificationAdLoader(Context context, int placementId) {
        ready = true;
        // Images are decoded as RGB_565 and cached on disk only, not in memory.
        displayOptions = (new DisplayImageOptions.Builder())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        this.context = context;
        duNativeAd = new DuNativeAd(this.context, placementId, 1);
    }

    public static NotificationAdLoader getInstance(Context context, int placementId) {
        synchronized (NotificationAdLoader.class) {
            if (instance == null) {
                // Only the application context is kept, and placementId matters only on first
                // creation; later calls get the same instance whatever id they pass.
                instance = new NotificationAdLoader(context.getApplicationContext(), placementId);
            }
        }
        return instance;
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // A load already in progress is reported as error -1 instead of starting a second one.
        if (!ready) {
            listener.onError(-1);
        } else {
            ready = false;
            // Both images of this load are still to come.
            iconLoaded = false;
            imageLoaded = false;
            duNativeAd.setMobulaAdListener(new NativeAdListener(this));
            duNativeAd.load();
        }
    }

    final void returnNotification() {
        LogHelper.d(TAG, "returnNotification isIconComplete : " + iconLoaded + ", isImageComplete : " + imageLoaded);

        // Each image listener calls this method. The first call returns without building, and the
        // call that finds both flags true does the work.
        if (iconLoaded && imageLoaded) {
            Notification notification = new Notification();
            notification.tickerText = duNativeAd.getTitle();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ResLayout.ad_notification);
            remoteViews.setTextViewText(ResId.ad_title, duNativeAd.getTitle());
            remoteViews.setTextViewText(ResId.ad_desc, duNativeAd.getShortDesc());
            if (iconBitmap != null) {
                remoteViews.setImageViewBitmap(ResId.ad_icon, iconBitmap);
            } else {
                Drawable placeholder = context.getResources().getDrawable(ResDrawable.defualt_notification_icon);
                remoteViews.setImageViewBitmap(ResId.ad_icon, ((BitmapDrawable) placeholder).getBitmap());
            }
            boolean isComplete = false;

            // On API 16 and newer, a builder-made notification with an expanded layout replaces
            // the plain one and isComplete becomes true. Older versions keep only the small
            // layout.
            if (Build.VERSION.SDK_INT >= 16) {
                RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), ResLayout.ad_notification_big_image);
                remoteViewsBig.setTextViewText(ResId.ad_title, duNativeAd.getTitle());
                remoteViewsBig.setTextViewText(ResId.ad_dl, duNativeAd.getCallToAction());
                if (iconBitmap != null) {
                    remoteViewsBig.setImageViewBitmap(ResId.ad_icon, iconBitmap);
                } else {
                    Drawable placeholder = context.getResources().getDrawable(ResDrawable.defualt_notification_icon);
                    remoteViewsBig.setImageViewBitmap(ResId.ad_icon, ((BitmapDrawable) placeholder).getBitmap());
                }

                if (imageBitmap != null) {
                    remoteViewsBig.setImageViewBitmap(ResId.ad_image, imageBitmap);
                }

                notification = builder.build();
                LogHelper.d(TAG, "notification.bigContentView = remoteViewsBig");
                notification.bigContentView = remoteViewsBig;
                isComplete = true;
            }
            // Settings from here on apply to whichever notification object was chosen above.
            notification.contentView = remoteViews;
            notification.icon = ResDrawable.ad_notify_small;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.vibrate = new long[]{0, 100, 200, 300};
            // Ready is freed only after building, so loadAd refuses new loads while the images are
            // still downloading.
            ready = true;

            if (listener != null) {
                LogHelper.d(TAG, "mListener.onSuccess(notification1)");
                listener.onSuccess(notification, isComplete);
            }
        }
    }

    public BaseCardView getCardView() {
        NativeAd ad = duNativeAd.getDuAdData();
        // Returns null when the ad holds no data, which NotificationAdActivity treats as no card
        // to show.
        return ad != null ? CardViewFactory.createCard(context, AdStyle.NOTIFICATION, ad) : null;
    }
}
