package com.duapps.ad.offerwall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.PreClickParser;
import com.duapps.ad.base.ToolCacheManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.NativeAdDLWrapper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * 下载广告管理类
 */
public class DownloadAdsManager2 {

    private static final String TAG = "DownloadAdsManager2";

    private static final int DEFAULT_PS = 20;

    int mSID;
    boolean isLoadFinish;

    Context mContext;
    AdsArrivalListener mAdsArrivalListener;

    /**
     * Plain list: loadAds and destroy clear it without locking, and getDLAds returns this live
     * list itself.
     */
    List<NativeAd> mDLAds = new ArrayList<NativeAd>();
    Handler mHandler;

    /**
     * duapp server response result information
     */
    AdModel mAdModel;
    boolean isRefreshing;

    /**
     * duapp server response callback
     */
    ToolboxRestCallback<AdModel> callback = new ToolboxRestCallback<AdModel>() {

		@Override
		public void onStart() {
			isRefreshing = true;
		}

		@Override
		public void onSuccess(int code, final AdModel adModel) {
			// Set before the code and null checks, so a non-200 or empty response still reads as
			// finished.
			isLoadFinish = true;
			isRefreshing = false;

			if (code != 200 || adModel == null) {
				onFail(code, null);
				return;
			}
			if (code == 200) {
				if (adModel != null) {
					mAdModel = adModel;

					// drop ads whose apps are already installed
					List<AdData> adDatasWithType = checkDataInvalid(adModel.list);
					// sort download ads by pre click
					List<AdData> adDatas = PreClickParser.sortListByResult(
							mContext, adDatasWithType);
					// replace the cached ads
					synchronized (mDLAds) {
						// An empty result reports the lack of ads and returns without replacing
						// the list.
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
						mDLAds.clear();
						// Each ad is wrapped so callers get NativeAd objects; getValidCount casts
						// them back.
						NativeAdDLWrapper adWrapper = null;
						for(AdData data:adDatas){
							adWrapper = new NativeAdDLWrapper(mContext, data,null);
							mDLAds.add(adWrapper);
						}
					}
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mAdsArrivalListener != null) {
								LogHelper.d(TAG,
										"Download ads poll data... , size:"
												+ getValidCount());
								mAdsArrivalListener.onAdsArrival(OfferwallChannel.DOWNLOAD);
							}
						}
					});
				}
			}
		}

        @Override
        public void onFail(int arg0, String arg1) {
            // Failure leaves isLoadFinish false and the cached list untouched.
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

    /**
     * duapps download ads receiver
     * @param sid		  SDK self integer ID
     * @param context  	  Android context
     * @param listener	  AdsArrivalListener
     * @param ps  		  Page limit count
     */
    public DownloadAdsManager2(int sid, Context context,
                              AdsArrivalListener listener, int ps) {
        mSID = sid;
        mContext = context;
        mAdsArrivalListener = listener;
        mHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * duapps download ads receiver
     * @param sid		  SDK self integer ID
     * @param context  	  Android context
     * @param listener	  AdsArrivalListener
     */
    public DownloadAdsManager2(int sid, Context context,AdsArrivalListener listener) {
    	this(sid, context, listener, DEFAULT_PS);
    }
    
    /**
     * load download ads from duapps toolbox server in the pn position
     * @param pn   		  The position in the list of the page of pagination
     */
    public void loadAds(int pn) {
        // The list is cleared at once, so it reads empty until the response arrives.
        isLoadFinish = false;
        mDLAds.clear();
        ToolCacheManager
                .getInstance(mContext.getApplicationContext())
                .getNativeOfferWall(mSID, pn, callback, DEFAULT_PS);
    }

    /**
     * Keeps only ads whose package is not installed; a null list throws.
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

    public int getValidCount() {
        synchronized (mDLAds) {
            int result = 0;
            for (NativeAd data : mDLAds) {
                // Holds only because every entry was added as a NativeAdDLWrapper.
                String pkgName = ((NativeAdDLWrapper)data).getAdData().pkgName;
                if (!Utils.isAppInstalled(mContext, pkgName))
                    result++;
            }
            return result;
        }
    }

    /**
     * check whether one duapps download ads loading is finished
     * @return	boolean  result 
     */
    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    /**
     * check whether one duapps download ads loading is loading
     * @return	boolean  result 
     */
    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Callers receive the internal list, which a later loadAds or response will clear and refill.
     */
    public List<NativeAd> getDLAds() {
        return mDLAds;
    }

    /**
     * check if download ads can load more
     * @return	boolean  result
     */
    public boolean canLoadMore() {
        if (null != mAdModel) {
            // Same ceiling division as the other manager: total 25 with ps 20 gives 2 pages.
            int total = mAdModel.total > 0 ? mAdModel.total : 1;
            int ps = mAdModel.ps != 0 ? mAdModel.ps : 1;
            int pageCount = total / ps;
            if (total % ps != 0) {
                pageCount += 1;
            }
            if ((mAdModel.pn + 1) > pageCount) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * destroy duapps download ads object
     */
    public void destroy() {
        mAdsArrivalListener = null;
        mDLAds.clear();
    }
}
