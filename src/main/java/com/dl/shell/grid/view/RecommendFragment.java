/*
 * Shows the detail page for one recommended app, built from an AdData and a list position passed
 * through the fragment arguments. Once the view exists, bindData picks exactly one media mode:
 * video first, then GIF, then a static cover image. Video or GIF is chosen only if its URL is set,
 * the mode is enabled for the ad's sid, and the file is cached or the current connection is
 * allowed; bindData then fills the text views. The chosen mode is kept in mediaType, and onClick
 * uses it to decide which stats to report before opening the installed app or a store or web link.
 * openMarketOrFallback and openUrl are the shared launch path for every mode.
 */
package com.dl.shell.grid.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.shell.grid.GridCardHelper;
import com.dl.shell.grid.GridPreferences;
import com.dl.shell.grid.report.GridReporter;
import com.dl.shell.grid.report.ReportSender;
import com.dl.shell.grid.image.ImageLoaderHolder;
import com.dl.shell.grid.download.AdData;
import com.fenvevo.emergency.utils.IntentUtils;
import com.dl.shell.scenerydispatcher.log.ImageLoaderProvider;
import com.dl.shell.scenerydispatcher.log.ReferrerHelper;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.VideoNetworkUtil;
import com.dl.shell.video.download.GifCache;
import com.dl.shell.video.download.VideoDownloader;
import com.dl.shell.video.gif.GifViewWithController;
import com.dl.shell.video.report.GifStatsReporter;
import com.dl.shell.video.report.VideoStatsReporter;
import com.dl.shell.video.video.VideoViewWithController;
import com.tools.clean.memorybooster.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The fragment is its own click listener for both the download button and the media container, and
 * onClick tells the two apart by reference.
 */
public class RecommendFragment extends Fragment implements View.OnClickListener{
    private AdData adData;
    /**
     * Position from the arguments, or -1 when the key is absent. It is passed to every report and
     * appended to entry names such as DEntry3.
     */
    private int index;
    private int adType;

    /**
     * These are the values mediaType can hold; bindData picks one and onClick branches on it.
     */
    private static final int MEDIA_TYPE_PICURE = 0;
    private static final int MEDIA_TYPE_VIDEO = 1;
    private static final int MEDIA_TYPE_GIF = 2;

    private TextView descView;
    private View rootView;

    private TextView providedView;

    private CommonTextView tipView;
    private ImageView adFlagView;


    private View videoLayout;
    private ImageLoader imageLoader;
    /**
     * This field is package-private so that CoverImageListener can put the loaded bitmap into it.
     */
    ImageView bigImage;
    private VideoViewWithController videoView;
    private GifViewWithController gifView;
    private CommonTextView downloadButton;
    /**
     * The picture value is only a default; bindData overwrites it through playVideo, playGif or
     * showCoverImage.
     */
    private int mediaType = MEDIA_TYPE_PICURE;

    /**
     * Whether the detail channel is allowed for the ad's package. It is computed once in bindData,
     * controls whether the ad flag is visible, and is forwarded to both media views and to every
     * report.
     */
    private boolean detailEnabled;

    /**
     * The ad and the position are stored in the arguments bundle so they survive fragment
     * re-creation; onCreate reads them back under the same keys.
     */
    public static RecommendFragment newInstance(AdData adData, int index) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("addata", adData);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            adData = bundle.getParcelable("addata");
            index = bundle.getInt("index", -1);
            adType = adData.sid;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // returns the view and lets the fragment machinery attach it.
        rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
        this.descView = (TextView) rootView.findViewById(R.id.tv_decs);
        this.downloadButton = (CommonTextView) rootView.findViewById(R.id.btn_download);
        this.providedView = (TextView) rootView.findViewById(R.id.tv_provided);
        this.tipView = (CommonTextView) rootView.findViewById(R.id.tv_tip);
        this.bigImage = (ImageView) rootView.findViewById(R.id.iv_big_image);
        this.videoView = (VideoViewWithController) rootView.findViewById(R.id.video_view);
        // Both media views receive the ad and the position before bindData decides which of them,
        // if any, becomes visible.
        this.videoView.setAdDate(adData, index);
        this.gifView = (GifViewWithController) rootView.findViewById(R.id.gif_view);
        this.gifView.setAdDate(adData, index);
        this.videoLayout = rootView.findViewById(R.id.video_layout);
        this.adFlagView = (ImageView) rootView.findViewById(R.id.iv_ad_flag);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so every view field assigned there
        // already exists when bindData runs.
        bindData();
    }


    private void bindData() {
        // Without ad data the page keeps its layout defaults, and no report is sent and no click
        // listener is attached.
        if (adData == null) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "带量详情页获取到广告数据为空");
            }
            return ;
        }
        // This value must be computed before the media choice, because playVideo, playGif and
        // showCoverImage all read detailEnabled.
        detailEnabled = GridCardHelper.isChannelAllowed("detail", adData.pkgName);
        // Video is tried first and needs a non-empty URL, video enabled for this sid, and either a
        // cached file or a current network that appears in the configured download networks. For
        // example, with no cached video, a configuration of 'wifi' and the device on mobile data,
        // control falls through to the GIF test.
        if (!TextUtils.isEmpty(adData.videoUrl)
                && VideoNetworkUtil.isGridVideoShown(getActivity(), adData.sid)
                && (VideoDownloader.nextTask().isCached(adData.videoUrl)
                || isNetworkAllowed(VideoNetworkUtil.getGridVideoDownloadNet(getActivity(), adData.sid)))) {
            playVideo();
        } else if (!TextUtils.isEmpty(adData.gifUrl)
                && VideoNetworkUtil.isGridGifShown(getActivity(), adData.sid)
                && (GifCache.getInstance().isDownloaded(adData.gifUrl)
                || isNetworkAllowed(VideoNetworkUtil.getGridGifDownloadNet(getActivity(), adData.sid)))) {
            playGif();
        } else {
            // The cover image is the fallback whenever neither video nor GIF qualifies.
            showCoverImage();
        }

        descView.setText(Html.fromHtml(adData.description));
        if (detailEnabled) {
            adFlagView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE is used rather than GONE, so the flag keeps its space in the layout.
            adFlagView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(adData.tip)) {
            tipView.setText(Html.fromHtml(adData.tip));
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(adData.provider)) {
            providedView.setText(adData.provider);
            providedView.setVisibility(View.VISIBLE);
        } else {
            providedView.setVisibility(View.INVISIBLE);
        }
        // When no button text is set, the button keeps the label from the layout.
        if (!TextUtils.isEmpty(adData.buttonText)) {
            downloadButton.setText(adData.buttonText);
        }
        downloadButton.setFontTypeFromAssets("fonts/Roboto-Medium.ttf");
        downloadButton.setOnClickListener(this);
    }

    /**
     * The video show is reported twice, once as a summary and once in detail, with the literal 2
     * used by every detailed report here and defaultBitmap as the starting display case. Playback
     * starts before the cover URL is handed over.
     */
    private void playVideo() {
        mediaType = MEDIA_TYPE_VIDEO;
        bigImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        VideoStatsReporter.reportVideoShow(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id,
                index, "video", adData.videoDuration);
        VideoStatsReporter.reportVideoShowDetailed(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                index, "video", false, "defaultBitmap", adData.videoDuration, detailEnabled);
        gifView.setVisibility(View.GONE);
        // Making the media container clickable sends taps on the video to onClick's video branch.
        videoLayout.setOnClickListener(this);
        videoView.setVideoUrl(adData.videoUrl, detailEnabled);
        videoView.startPlayback();
        if (!TextUtils.isEmpty(adData.imageUrl)) {
            videoView.setVideoCover(adData.imageUrl);
        }
    }

    /**
     * This mirrors playVideo, but the GIF size is reported instead of a duration, and the repeat
     * count and cover are set before the GIF URL.
     */
    private void playGif() {
        mediaType = MEDIA_TYPE_GIF;
        bigImage.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);

        GifStatsReporter.reportGifShow(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id,
                index, adData.gifSize);
        GifStatsReporter.reportGifShowDetailed(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                index, "gif", false, "defaultBitmap", adData.gifSize, detailEnabled);
        videoLayout.setOnClickListener(this);
        // The number of repeats comes from per-sid configuration.
        gifView.setCount(VideoNetworkUtil.getGridGifRepeatCount(getActivity(), adData.sid));
        if (!TextUtils.isEmpty(adData.imageUrl)) {
            gifView.setCoverUrl(adData.imageUrl);
        }
        gifView.setGifUrl(adData.gifUrl, detailEnabled);
    }

    private void showCoverImage() {
        mediaType = MEDIA_TYPE_PICURE;
        bigImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        // Clearing the listener means only the download button reaches onClick in picture mode,
        // even though onClick would also accept videoLayout.
        videoLayout.setOnClickListener(null);
        // Preset ads show a bundled drawable and send the simpler detail report, while cloud ads
        // load imageUrl asynchronously.
        if (adData.isPreset) {//先检查是否为预置
            GridReporter.reportDetailShow(getActivity(), adData.pkgName, adData.sid, index, 0L, detailEnabled);
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "预置 recommend 页展示--");
            }
            bigImage.setImageResource(adData.presetImageRes);
            if (adData.adFlagRes != 0) {//是否有AD样式
                SceneLog.verbose("SDKGrid", "预置 设置AD样式，显示宿主");
                // A non-zero adFlagRes replaces the flag icon; zero keeps the default icon from
                // the layout.
                adFlagView.setImageResource(adData.adFlagRes);
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "预置 没有设置AD样式，显示默认");
                }
            }
        } else {//显示图片
            imageLoader = ImageLoaderProvider.getImageLoader(getActivity());
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "云端 recommend 页展示--显示默认图片");
            }
            GridReporter.reportDetailShowAd(getActivity(), adData, 2, index, adData.imageSize, detailEnabled);
            // Loading is asynchronous, and CoverImageListener sets the bitmap only on success. On
            // failure, bigImage keeps whatever it already showed.
            imageLoader.loadImage(adData.imageUrl, ImageLoaderHolder.getDisplayOptions(), new CoverImageListener(this));
        }
    }

    /**
     * Takes a '|'-separated list of network names and compares each one exactly with
     * getNetworkType. With no usable connection ('unknown') the result is false even when the list
     * is empty. For example, 'wifi|mobile' on mobile data returns true, while 'wifi' on mobile
     * data returns false.
     */
    private boolean isNetworkAllowed(String netWorks) {
        String currentNets = getNetworkType();
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "下载网络:" + netWorks + " " + "当前网络:" + currentNets);
        }
        if (currentNets.equals("unknown")) {
            return false;
        }
        if (TextUtils.isEmpty(netWorks)) {//没有设置任何网络,不做限制，不管是哪个状态都放过
            return true;
        }
        // The pipe is escaped because split takes a regex. The comparison is exact and
        // case-sensitive, so 'WiFi' does not match 'wifi'.
        String allowNets[] = netWorks.split("\\|");
        for (String network : allowNets) {
            if (currentNets.equals(network)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the active, connected network to 'wifi' or 'mobile'. Any other network type, or no
     * connection at all, yields 'unknown'. It needs the fragment to be attached, because it reads
     * the system service through getActivity().
     */
    public String getNetworkType() {
        ConnectivityManager manager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            int netType = network.getType();
            return netType == ConnectivityManager.TYPE_WIFI ? "wifi" : netType == ConnectivityManager.TYPE_MOBILE ? "mobile" : "unknown";
        } else {
            return "unknown";
        }
    }

    @Override
    public void onClick(View v) {
        // Both the button and the media container share this handler, and clicks from any other
        // view are ignored.
        if (v == downloadButton || v == videoLayout) {
            // In picture mode, a preset ad goes to a store URL built from its package name. A
            // cloud ad first saves and reports the click, then uses downloadUrl unless that is
            // 'usedefault'.
            if (mediaType == MEDIA_TYPE_PICURE) {
                if (adData.isPreset) {
                    GridReporter.reportDetailClick(getActivity(), adData.pkgName, adData.sid, index, adData.imageSize, detailEnabled);
                    if (IntentUtils.isPackageInstalled(getActivity(), adData.pkgName)) {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "local Goto installed App: " + adData.pkgName);
                        }
                        IntentUtils.startMainActivity(getActivity(), adData.pkgName);
                    } else {
                        // The referrer is generated for the entry name DEntry plus the position,
                        // for example DEntry3 at position 3, and appended to the store details
                        // URL.
                        String referrer = ReferrerHelper.getReferrer(getActivity(), "DEntry" + index, "a");
                        String m_url = "https://play.google.com/store/apps/details?id=" + adData.pkgName + "&referrer=" + referrer;
                        openMarketOrFallback(getActivity(), m_url, "DEntry" + index);
                    }
                } else {
                    // The click is saved with an empty media type and display case, which marks it
                    // as a picture click. The boolean records whether an image URL was present.
                    GridPreferences.saveRecommendClick(getActivity(), adData, index, "", "", System.currentTimeMillis(), !TextUtils.isEmpty(adData.imageUrl), adData.imageSize, detailEnabled);
                    GridReporter.reportDetailClickAd(getActivity(), adData, 2, index, adData.imageSize, detailEnabled);
                    if (IntentUtils.isPackageInstalled(getActivity(), adData.pkgName)) {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "clound Goto installed App: " + adData.pkgName);
                        }
                        IntentUtils.startMainActivity(getActivity(), adData.pkgName);
                    } else {
                        if ("usedefault".equals(adData.downloadUrl)) {
                            String referrer = ReferrerHelper.getReferrer(getActivity(), "DEntry" + index, "a");
                            String m_url = "https://play.google.com/store/apps/details?id=" + adData.pkgName + "&referrer=" + referrer;
                            openMarketOrFallback(getActivity(), m_url, "DEntry" + index);
                        } else {
                            openMarketOrFallback(getActivity(), adData.downloadUrl, "DEntry" + index);
                        }
                    }
                }
            } else if (mediaType == MEDIA_TYPE_VIDEO) {
                // The display case reported by the video view selects the label sent with the
                // click: 0 maps to defaultBitmap, 1 to netBitmap and 2 to video. Any other value
                // sends no report and opens nothing.
                int displayCase = videoView.getDisplayCase();
                switch (displayCase) {
                    case 0:
                        VideoStatsReporter.reportVideoClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "video", "defaultBitmap", adData.videoDuration, detailEnabled);
                        handleMediaClick("video", "defaultBitmap", adData.videoDuration);
                        break;
                    case 1:
                        VideoStatsReporter.reportVideoClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "video", "netBitmap", adData.videoDuration, detailEnabled);
                        handleMediaClick("video", "netBitmap", adData.videoDuration);
                        break;
                    case 2:
                        VideoStatsReporter.reportVideoClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "video", "video", adData.videoDuration, detailEnabled);
                        handleMediaClick("video", "video", adData.videoDuration);
                        break;
                }
            } else if (mediaType == MEDIA_TYPE_GIF) {
                // The GIF branch uses the same mapping as the video branch, with 'gif' as the
                // label for case 2 and the GIF size in place of the duration.
                int displayCase = gifView.getDisplayCase();
                switch (displayCase) {
                    case 0:
                        GifStatsReporter.reportGifClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "gif", "defaultBitmap", adData.gifSize, detailEnabled);
                        handleMediaClick("gif", "defaultBitmap", adData.gifSize);
                        break;
                    case 1:
                        GifStatsReporter.reportGifClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "gif", "netBitmap", adData.gifSize, detailEnabled);
                        handleMediaClick("gif", "netBitmap", adData.gifSize);
                        break;
                    case 2:
                        GifStatsReporter.reportGifClick(getActivity(), adData.pkgName, adData.sid, adData.logId, adData.id, 2,
                                index, "gif", "gif", adData.gifSize, detailEnabled);
                        handleMediaClick("gif", "gif", adData.gifSize);
                        break;
                }
            }
        }
    }

    /**
     * This is the shared launch path for video and GIF clicks after onClick has reported them. An
     * installed package is opened directly, without saving the click. Otherwise the click is saved
     * and the store or download URL is opened under GIFEntry plus the position or VEntry plus the
     * position, for example VEntry0 for the first position.
     */
    private void handleMediaClick(String mType, String displayCase, long streamTimeOrSize) {
        if (IntentUtils.isPackageInstalled(getActivity(), adData.pkgName)) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "Goto installed App: " + adData.pkgName);
            }
            IntentUtils.startMainActivity(getActivity(), adData.pkgName);
        } else {
            String android_url = "";
            String entryName = "gif".equals(mType) ? "GIFEntry" + index : "VEntry" + index;
            // streamTimeOrSize is the video duration or the GIF size passed in by onClick, and the
            // image-present flag is always true on this path.
            GridPreferences.saveRecommendClick(getActivity(), adData, index, mType, displayCase, System.currentTimeMillis(),
                    true, streamTimeOrSize, detailEnabled);
            if ("usedefault".equals(adData.downloadUrl)) {
                String referrer = ReferrerHelper.getReferrer(getActivity(), entryName, "a");
                android_url = "https://play.google.com/store/apps/details?id=" + adData.pkgName + "&referrer=" + referrer;
                openMarketOrFallback(getActivity(), android_url, entryName);
            } else {
                openMarketOrFallback(getActivity(), adData.downloadUrl, entryName);
            }
        }
    }

    /**
     * An empty URL only sends a report and opens nothing. If the com.android.vending package is
     * installed, the intent targets it explicitly. Both an exception while starting it and the
     * absence of that package lead to openUrl.
     */
    private void openMarketOrFallback(Context context, String url, String entryName) {
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "Google Market Url: " + url);
        }
        if (TextUtils.isEmpty(url)) {
            ReportSender.reportTct(context, adData.pkgName, adData.sid, adData.logId, adData.id, entryName, adData.isPreset);
        } else if (IntentUtils.isPackageInstalled(context, "com.android.vending")) {
            try {
                // The report is sent before startActivity, so it is recorded even when the launch
                // throws; in that case openUrl then sends its own browser report.
                ReportSender.reportTctp(context, adData.pkgName, adData.sid, adData.logId, adData.id, entryName, adData.isPreset);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (Exception ex) {
                openUrl(context, url);
            }
        } else {
            openUrl(context, url);
        }
    }

    /**
     * Opens default browser
     *
     * @param url Url which you want to open in browser app.
     */
    protected void openUrl(Context context, String url) {
        // A null context or a URL that fails the validity check opens nothing and sends no report.
        if (context != null && ReferrerHelper.isValidUrl(url)) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "to browser url :" + url);
            }
            // The browser report always uses DEntry plus the position and false as its last
            // argument, whatever entry name or preset flag the caller used.
            ReportSender.reportTctb(context, adData.pkgName, adData.sid, adData.logId, adData.id, "DEntry" + index, false);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PackageManager packageManager = context.getPackageManager();
            final ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // When no activity resolves the intent, nothing is started.
            if (resolveInfo != null) {
                if ("android".equals(resolveInfo.activityInfo.packageName)) {
                    // If we can not find default web browser, we will launch other web browser.
                    List<ResolveInfo> appList = packageManager.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    ResolveInfo resolveInfo1 = appList.get(0);// Pick first web browser app.
                    intent.setPackage(resolveInfo1.activityInfo.packageName);
                }
                context.startActivity(intent);
            }
        }
    }
}
