/*
 * Fetches one page of download ads through ToolCacheManager and keeps the result in a shared
 * synchronized list. The response callback drops ads whose package is already installed, orders
 * the rest with PreClickParser, replaces the list, then notifies the listener on the main thread.
 * A local broadcast receiver, registered in the constructor, removes ads whose pre-parse failed.
 * getDLAds returns a copy and queues pre-parse ads. Call destroy when finished, since it is the
 * only place the receiver is unregistered.
 */
package com.duapps.ad.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.PreClickParser;
import com.duapps.ad.base.PreParseCacheParser;
import com.duapps.ad.base.ToolCacheManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.stats.StatsReportHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DownloadAdsManager {

    private static final String TAG = "DownloadAdsManager";

    /**
     * Default page size; the loadAds request passes it, not ps.
     */
    private static final int DEFUALT_PS = 10;

    int mSID;
    /**
     * Becomes true only after a successful response that leaves at least one ad, and is reset by
     * loadAds.
     */
    boolean isLoadFinish;

    Context mContext;
    AdsArrivalListener mAdsArrivalListener;
    /**
     * Code that iterates this list locks on it explicitly, because a synchronized list does not
     * lock its iterators itself.
     */
    List<AdData> mDLAds = Collections.synchronizedList(new ArrayList<AdData>());
    Handler mHandler;

    /**
     * Last successful response; canLoadMore reads its total, ps and pn.
     */
    AdModel mAdModel;
    /**
     * Set by onStart and cleared by onSuccess and onFail.
     */
    boolean isRefreshing;

    ToolboxRestCallback<AdModel> callback = new ToolboxRestCallback<AdModel>() {
        @Override
        public void onStart() {
            isRefreshing = true;
        }

        @Override
        public void onSuccess(int arg0, final AdModel adModel) {
            isRefreshing = false;
            // A non-200 code or a null model leaves isLoadFinish false and reports an error.
            if (arg0 != 200 || adModel == null) {
                onFail(arg0, null);
                return;
            }
            if (arg0 == 200) {
                if (adModel != null) {
                    mAdModel = adModel;

                    // drop ads whose apps are already installed
                    List<AdData> adDatasWithType = checkDataInvalid(adModel.list);
                    // sort download ads by pre click
                    List<AdData> adDatas = PreClickParser.sortListByResult(mContext,adDatasWithType);
                    // replace the cached ads
                    synchronized (mDLAds) {
                        // If nothing is left after filtering, a no-ad stat is reported, the
                        // listener gets an error, and isLoadFinish stays false. The list is
                        // already empty because loadAds cleared it.
                        if (adDatas.size() <= 0) {
                            StatsReportHelper.reportNoDLAd(mContext, mSID);
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (mAdsArrivalListener != null) {
                                        mAdsArrivalListener.onAdsError(OfferwallChannel.DOWNLOAD);
                                    }
                                }
                            });
                            return;
                        }
                        // Clearing and refilling inside the same lock means readers never see a
                        // half-replaced list.
                        mDLAds.clear();
                        mDLAds.addAll(adDatas);
                    }
                    isLoadFinish = true;
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (mAdsArrivalListener != null) {
                                // The count is taken when the runnable runs, so an app installed
                                // since filtering is already excluded.
                                LogHelper.d(TAG, "Download ads poll data... , size:" + getValidCount());
                                mAdsArrivalListener.onAdsArrival(OfferwallChannel.DOWNLOAD);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onFail(int arg0, String arg1) {
            isRefreshing = false;
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mAdsArrivalListener != null) {
                        mAdsArrivalListener.onAdsError(OfferwallChannel.DOWNLOAD);
                    }
                }
            });
        }
    };

    public DownloadAdsManager(int sid, Context context, AdsArrivalListener listener) {
        this(sid, context, listener, DEFUALT_PS);
    }

    public DownloadAdsManager(int sid, Context context,
                              AdsArrivalListener listener, int ps) {
        mSID = sid;
        mContext = context;
        mAdsArrivalListener = listener;
        // The handler is bound to the main looper, so every listener callback runs on the UI
        // thread whichever thread delivers the response.
        mHandler = new Handler(Looper.getMainLooper());
        // This registration stays active until destroy unregisters it.
        registerPreparseCacheReceiver();
    }

    public void loadAds(int pn) {
        // Resetting the flag and emptying the list before the request means getDLAds returns
        // nothing until the new response arrives.
        isLoadFinish = false;
        synchronized (mDLAds) {
            mDLAds.clear();
        }
        ToolCacheManager
                .getInstance(mContext.getApplicationContext())
                .getNativeOfferWall(mSID, pn, callback, DEFUALT_PS);
    }

    /**
     * Returns a new list holding only the ads whose package is not installed; the input list is
     * left unchanged.
     */
    final List<AdData> checkDataInvalid(List<AdData> list) {
        List<AdData> result = new ArrayList<>();
        for (AdData data : list) {
            String pkgName = data.pkgName;
            if (!Utils.isAppInstalled(mContext, pkgName))
                result.add(data);
        }
        return result;
    }

    /**
     * Counts the cached ads whose apps are still not installed, checking each one on every call
     * rather than trusting the earlier filtering.
     */
    public int getValidCount(){
        synchronized (mDLAds) {
            int result = 0;
            for (AdData data : mDLAds) {
                String pkgName = data.pkgName;
                if (!Utils.isAppInstalled(mContext, pkgName))
                    result++;
            }
            return result;
        }
    }

    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Returns a fresh list without null entries, so callers cannot change the cache. Ads with
     * preParseCacheType 2 are passed to PreParseCacheParser again on every call.
     */
    public List<AdData> getDLAds() {
        List<AdData> result = new ArrayList<>();
        synchronized (mDLAds) {
			List<AdData> preParseList = new ArrayList<AdData>();
			for(AdData data:mDLAds){
				if(data != null && data.preParseCacheType == 2){
					preParseList.add(data);
				}
				if(data != null){
					result.add(data);
				}
			}
			//add to preparse cache
			if(preParseList.size()>0){
				PreParseCacheParser.getInstance(mContext).pushPreParseList(preParseList);
			}
            return result;
        }
    }

    /*
     * check more
     */
    public boolean canLoadMore() {
        if (null != mAdModel) {
            // A total of zero or less is treated as 1, and a ps of 0 as 1, so the division below
            // cannot fail.
            int total = mAdModel.total > 0 ? mAdModel.total : 1;
            int ps = mAdModel.ps != 0 ? mAdModel.ps : 1;
            int pageCount = total / ps;
            // Rounds up. For example, total 25 and ps 10 give 2, then 3 pages.
            if (total % ps != 0) {
                pageCount += 1;
            }

            // With 3 pages, pn 2 gives 3 > 3, which is false, so the method returns true. pn 3
            // gives 4 > 3 and returns false. A null model, meaning nothing has loaded yet, also
            // returns true.
            if ((mAdModel.pn + 1) > pageCount) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    // drops ads whose pre-parse did not succeed
    private BroadcastReceiver myPreparseCacheReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context mCtx, Intent mIntent) {
			String intentAction = mIntent.getAction();
			if ("action_notify_preparse_cache_result".equals(intentAction)) {
				final long adId = mIntent.getLongExtra("ad_id", -1);
				// A missing result extra defaults to 0, which is treated as a failure.
				final int parseResult = mIntent.getIntExtra("parse_result_type", 0);
				synchronized (mDLAds) {
					if(mDLAds != null && mDLAds.size() > 0){
						Iterator<AdData> iterator = mDLAds.iterator();
						while(iterator.hasNext()){
							AdData data = iterator.next();
							if(data.id == adId){
								if(parseResult != 1){
									// Removing through the iterator avoids a
									// ConcurrentModificationException while the loop is running.
									iterator.remove();
								}
							}
						}
					}
				}
			}
		}
	};
	
	private void registerPreparseCacheReceiver(){
		try {
			IntentFilter filter = new IntentFilter("action_notify_preparse_cache_result");
			// Any exception from registering is swallowed, so the manager still works without
			// pre-parse pruning.
			LocalBroadcastManager.getInstance(mContext).registerReceiver(myPreparseCacheReceiver, filter);
		} catch (Exception e) {
		}
	}
	
	private void unregisterPreparseCacheReceiver(){
		try {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myPreparseCacheReceiver);
		} catch (Exception e) {
		}
	}

    public void destroy() {
        // Clearing the listener turns runnables that are already posted but not yet run into
        // no-ops.
        mAdsArrivalListener = null;
        synchronized (mDLAds) {
            mDLAds.clear();
        }
        unregisterPreparseCacheReceiver();
    }
}
