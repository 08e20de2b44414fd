/*
 * Static entry points for showing a result page inside a host Activity. showResultPage and
 * createResultPage both check the activity and ensure the SDK is initialized first; showing is
 * posted to the main handler so it runs on a later loop turn, while creating returns a builder.
 * The page lives in a fragment under a fixed tag, which findResultPageFragment looks up and
 * isResultPageShown queries. MetaDataProvider and Style carry page data through Parcels, each
 * reading fields in the order it writes them.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.util.SparseArray;

import com.duapps.resultcard.PageType;
import com.duapps.utils.ActivityHelper;
import com.duapps.utils.DebugLog;
import com.duapps.utils.SdkInitializer;

public class ResultPage {
    /**
     * Cache keyed by int and shared within the package, with an initial capacity of 3.
     */
    static SparseArray<String> showTagCache = new SparseArray<String>(3);
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * posted tasks run on that thread.
     */
    private static Handler mainHandler = new Handler();

    public static void showResultPage(Activity activity) {
        ActivityHelper.checkActivity(activity);
        SdkInitializer.ensureInitialized();
        // Posting defers the work to a later turn of that looper instead of showing the page
        // inside this call.
        mainHandler.post(new ResultPageShowTask(activity));
    }

    static BaseResultPageFragment findResultPageFragment(FragmentManager fm) {
        Fragment candidate = fm.findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG");
        if (candidate == null) {
            // A commit that is still queued would not be found yet; executePendingTransactions
            // returns true only if it ran something, and only then is the lookup repeated.
            if (fm.executePendingTransactions()) {
                candidate = fm.findFragmentByTag("com.duapps.resultcard.ui.ResultPageFragment.TAG");
            }

            if (candidate == null) {
                return null;
            }
        }

        // Any other fragment under this tag is treated as a conflict and throws rather than
        // returning null.
        if (candidate instanceof BaseResultPageFragment) {
            return (BaseResultPageFragment) candidate;
        } else {
            throw new IllegalStateException("you have previously add a fragment with the same tag which named com.duapps.resultcard.ui.ResultPageFragment.TAG");
        }
    }

    public static boolean isResultPageShown(Activity activity) {
        try {
            BaseResultPageFragment fragment = findResultPageFragment(activity.getFragmentManager());
            if (fragment != null) {
                return fragment.hasContent();
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.logError("ResultPage", "catch exception in isResultPageShown, ", e);
            }
        }
        return false;
    }

    public static ResultPageBuilder createResultPage(Activity activity) {
        ActivityHelper.checkActivity(activity);
        SdkInitializer.ensureInitialized();
        return new ResultPageBuilder(activity);
    }


    static boolean isActivityFinished(Activity activity) {
        try {
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone; a
            // NoSuchMethodError is rethrown only with debug logging on and otherwise falls through
            // to isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed() || activity.isFinishing();
            }
        } catch (NoSuchMethodError e) {
            if (DebugLog.isEnabled()) {
                throw new NoSuchMethodError(e.toString());
            }
        }

        return activity.isFinishing();
    }

    public static class MetaDataProvider implements Parcelable {
        String tag;
        PageType metaData;

        public MetaDataProvider(String tag, PageType metaData) {
            this.tag = tag;
            this.metaData = metaData;
        }

        public static final Creator<MetaDataProvider> CREATOR = new ResultPageMetaDataProviderCreator();

        /**
         * Reads in the order writeToParcel writes: tag, PageType name, then shown, limit and click
         * counts. Because the PageType comes from valueOf, the counts are set on the instance it
         * returns rather than on a new object.
         */
        MetaDataProvider(Parcel in) {
            this.tag = in.readString();

            String key = in.readString();
            int shownCount = in.readInt();
            int limitCount = in.readInt();
            int clickCount = in.readInt();
            this.metaData = PageType.valueOf(key);
            this.metaData.setLimitCount(limitCount);
            this.metaData.setShownCount(shownCount);
            this.metaData.setClickCount(clickCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tag);

            dest.writeString(metaData.name());
            dest.writeInt(metaData.getShownCount());
            dest.writeInt(metaData.getLimitCount());
            dest.writeInt(metaData.getClickCount());
        }
    }

    public static class Style implements Parcelable {

        public static final Creator<Style> CREATOR = new ResultPageStyleCreator();
        int backgroundColor;
        int titleColor;
        int contentColor;
        int buttonColor;
        String titleText;
        String buttonText;
        Drawable primaryDrawable;
        Drawable secondaryDrawable;
        int layoutType;
        Drawable cornerDrawable;
        Pair<Drawable, Drawable> drawablePair;
        Bundle extras;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only the colors, texts, layout type and extras are written; the drawables and the
         * drawable pair are not, so they are null on a Style rebuilt from a Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.backgroundColor);
            dest.writeInt(this.titleColor);
            dest.writeInt(this.contentColor);
            dest.writeInt(this.buttonColor);
            dest.writeString(this.titleText);
            dest.writeString(this.buttonText);
            dest.writeInt(this.layoutType);
            dest.writeBundle(extras);
        }

        public Style() {
        }

        /**
         * The read order must match writeToParcel exactly, since a Parcel holds no field names.
         */
        protected Style(Parcel in) {
            this.backgroundColor = in.readInt();
            this.titleColor = in.readInt();
            this.contentColor = in.readInt();
            this.buttonColor = in.readInt();
            this.titleText = in.readString();
            this.buttonText = in.readString();
            this.layoutType = in.readInt();
            this.extras = in.readBundle();
        }
    }
}
