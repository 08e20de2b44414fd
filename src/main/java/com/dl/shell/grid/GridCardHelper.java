/*
 * Chooses which app cards to show in the grid slot identified by a sid, and rotates through them
 * by keeping a per-app shown count in GridPreferences. buildCardList reads the slot's cloud list
 * from AdRepository and returns nothing while canShowCards blocks the slot. Otherwise it filters
 * the list with collectEligibleApps and fills up to the configured card count by rotation, inserts
 * pinned apps at their own positions, tops up with installed launcher apps, then saves counts with
 * markCardsShown. pollSingleCard and hasCardApps filter with filterEligibleApps, which also checks
 * the device SDK level and, for pollSingleCard, locally cached video or gif media. Both filters
 * write fields on the AdData objects held by the repository, and the next call reloads the counts
 * from preferences.
 */
package com.dl.shell.grid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dl.shell.grid.user.ChannelType;
import com.dl.shell.grid.limit.SdkApiLimits;
import com.dl.shell.grid.download.AdData;
import com.dl.shell.grid.download.AdRepository;
import com.dl.shell.grid.download.AppInstallChecker;
import com.fenvevo.emergency.utils.IntentUtils;
import com.dl.shell.grid.view.GridCardView;
import com.dl.shell.grid.report.GridReporter;
import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.download.GifCache;
import com.dl.shell.video.download.VideoDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GridCardHelper {

    /**
     * Initialised once when the class loads, so the array holds the values the three GridLibrary
     * sid fields had at that moment; only isInSidGroupA reads it.
     */
    private static int[] sidGroupA = { GridLibrary.homeDialogSid, GridLibrary.splashSid, GridLibrary.fullscreenSid };
    private static int[] sidGroupB = { GridLibrary.bannerSid };

    /**
     * 构造当前需要展示的宫格卡片列表
     *
     * @param context ： 上下文
     * @param sid     ： 宫格的 sid
     * @return ：需要展示的卡片列表，不为 null
     */
    public static List<GridCardView> buildCardList(Context context, int sid) {
        // The same list object is returned on every early exit, so callers always get a non-null,
        // possibly empty list.
        List<GridCardView> list = new ArrayList<GridCardView>();

        // A sid of 0 returns at once, before the gate check, so it neither reads the repository
        // nor records an install time.
        if (sid == 0) {
            return list;
        }

        // canShowCards also stores the install time on its first call, so this check has a side
        // effect even when it returns false.
        if (!canShowCards(context, sid)) {
            return list;
        }

        // A null or empty cloud list for the sid yields an empty result, and no counts are read or
        // written.
        List<AdData> appList = AdRepository.getInstance().getSidData(sid).getAdDataList();

        if (appList == null || appList.size() == 0) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "宫格带量云端数据缺失");
            }
            return list;
        }

        if (SceneLog.isDebug()) {
            for (int i = 0; i < appList.size(); i++) {
                AdData data = appList.get(i);
                SceneLog.verbose("SDKGrid", "未过滤之前带量应用：" + "pkg:" + data.pkgName + " 是否卡死：" + data.isPinned
                        + " 索引:" + i);
            }
        }

        // Only -1 is mapped to a single card. Every other stored value, including 0, is used as
        // is, and any value other than 1 takes the multi-card branch below.
        int cardCount = GridPreferences.getDatapipeCount(context, sid);
        if (cardCount == -1) {
            cardCount = 1;
        }
        // 展示顺序：1 为顺序展示，其他为未顺序展示
        int showOrder = GridPreferences.getShowType(context, sid);

        // The single-card branch adds at most one card to the result.
        if (cardCount == 1) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "显示一个宫格的处理逻辑执行");
            }
            List<AdData> adDataList;// 应用列表
            List<AdData> launcherList = new ArrayList<AdData>();// 已安装且需要从桌面启动的应用列表
            // 筛选有效的应用并读取已展示次数
            adDataList = collectEligibleApps(context, appList, sid, null, launcherList, cardCount);

            int appSize = adDataList.size();

            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "带量应用大小:" + appSize);
            }
            // 应用数量为0的情况 (从launcherList 列表中取第一个)
            if (appSize == 0) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "带量应用没有，判断带启动应用 launcherList.size:" + launcherList.size());
                }
                // With no eligible uninstalled app, the first installed launcher app is shown
                // instead. Its count is neither changed nor saved, because markCardsShown is not
                // called on this path.
                if (launcherList != null && launcherList.size() > 0) {
                    // 展示一个已经安装且需要从桌面启动的应用
                    AdData data = launcherList.get(0);
                    GridCardView cardView = new GridCardView(context, data);
                    list.add(cardView);
                }
                // 应用数量大于0 的正常逻辑
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "显示一个宫格展示顺序：" + showOrder);
                }
                // Picks the first app, in list order, whose shown count is below its quota. For
                // A(showCount 2, already 2) and B(showCount 1, already 0), B is shown, B becomes 1
                // and both counts are saved. When every app is used up, the last index triggers a
                // reset. For A(2,2) and B(1,1), both become 0, then A is shown and saved as 1.
                for (int i = 0; i < appSize; i++) {
                    AdData data = adDataList.get(i);
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg:" + data.pkgName + " alreadyShowCount:" + data.alreadyShowCount + " showCount:" + data.showCount);
                    }
                    // In this branch the sequential arm and the other arm select the same card:
                    // the first app with quota left, or a reset to the first app.
                    if (showOrder == 1) {
                        // 顺序展示
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", " 顺序展示执行");
                        }
                        // 展示一个元素（没有超过限制的数值）
                        if (data.alreadyShowCount < data.showCount) {
                            // The count is raised in memory first so that markCardsShown, which
                            // saves the whole eligible list, persists the new value.
                            data.alreadyShowCount++;
                            GridCardView cardView = new GridCardView(context, data);
                            list.add(cardView);

                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", "正常轮询，该展示 sid =" + sid + " pkg:" + data.pkgName + " 的应用");
                            }

                            markCardsShown(context, adDataList);
                            break;
                        } else {
                            // 最后一个元素的展示次数已经满了，重新轮询
                            if (i == appSize - 1 && appSize >= 1) {
                                // 如果应用列表展示次数都展示完毕，取出第一个值
                                for (AdData data1 : adDataList) {
                                    data1.alreadyShowCount = 0;
                                }
                                // This point is reached only at the last index, because every
                                // earlier app with quota would already have ended the loop with
                                // break. The reset zeros are persisted together with the first
                                // app's count of 1.
                                AdData data1 = adDataList.get(0);
                                GridCardView cardView = new GridCardView(context, data1);
                                list.add(cardView);
                                data1.alreadyShowCount += 1;
                                if (SceneLog.isDebug()) {
                                    SceneLog.verbose("SDKGrid", " 应用列表展示次数都展示完毕，重新轮询 取第一个元素 ");
                                }
                                // 更新展示的次数
                                markCardsShown(context, adDataList);
                                break;
                            }
                        }
                    } else {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", " 未展示顺序展示执行");
                        }
                        // Any order value other than 1 lands here. The chosen card and the reset
                        // rule are the same as in the sequential arm above.
                        if (data.alreadyShowCount < data.showCount) {
                            // 当前的展示次数小于限制的数量 展示当前的
                            data = adDataList.get(i);
                            GridCardView cardView = new GridCardView(context, data);
                            list.add(cardView);
                            data.alreadyShowCount += 1;
                            // 更新展示的次数
                            markCardsShown(context, adDataList);
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", " 展示满足要求的应用，");
                            }
                            break;
                        } else if (i == appSize - 1) {
                            // 最后一个元素已经展示完了，重新轮询 并且从第一个元素添加
                            for (int k = 0; k < adDataList.size(); k++) {
                                // Every count is zeroed before the first app is shown, so the next
                                // call starts a new rotation from the top of the list.
                                AdData data1 = adDataList.get(k);
                                data1.alreadyShowCount = 0;
                            }
                            AdData data1 = adDataList.get(0);
                            GridCardView cardView = new GridCardView(context, data1);
                            list.add(cardView);
                            data1.alreadyShowCount += 1;
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", " 应用列表展示次数都展示完毕，重新轮询 取第一个元素 ");
                            }
                            // 更新展示的次数
                            markCardsShown(context, adDataList);
                            break;
                        }
                    }
                }
            }
        } else {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "显示多个宫格的处理逻辑执行");
            }
            // 卡死位的应用 key:卡死位的位置 value:卡死位的应用
            Map<Integer, AdData> backgroundApps = new TreeMap<Integer, AdData>(new IntegerComparator());
            List<AdData> appsList;

            List<AdData> show_launch_number = new ArrayList<AdData>();
            // Pinned apps whose original list position is below cardCount go into backgroundApps,
            // keyed by that position and ordered by IntegerComparator. They skip the install and
            // quota checks. Installed apps flagged for launcher display are collected into
            // show_launch_number as filler.
            appsList = collectEligibleApps(context, appList, sid, backgroundApps, show_launch_number, cardCount);

            int apps_number = appsList.size();
            int unfold_number = backgroundApps.size();
            List<GridCardView> temp = new ArrayList<GridCardView>();
            // Rotation is needed only when eligible plus pinned apps exceed the slots. For
            // example, cardCount 4 with 3 eligible and 2 pinned gives 5 > 4, so this branch runs.
            // With 2 eligible and 1 pinned, every app is shown in the else branch.
            if (cardCount < apps_number + unfold_number) {
                // 需要对数据进行轮询
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行 ");
                }
                // Walks the eligible apps in order and collects those with quota left into temp.
                // The sequential arm stops once temp holds cardCount cards. The other arm never
                // stops early, so temp can grow past cardCount and is trimmed further down.
                for (int i = 0; i < appsList.size(); i++) {
                    AdData adData = appsList.get(i);
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行 包名：" + adData.pkgName + " alreadyShowCount:"
                                + adData.alreadyShowCount + " showCount:" + adData.showCount);
                    }

                    if (showOrder == 1) {
                        // 按顺序展示
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  顺序执行");
                        }
                        // Checked before the quota test, so the sequential arm never adds more
                        // than cardCount rotated cards.
                        if (temp.size() == cardCount) {
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  顺序执行 集合数量=宫格数量 结束循环");
                            }
                            break;
                        }
                        if (adData.alreadyShowCount < adData.showCount) {
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  顺序执行 展示次数没有超过设定次数 添加到集合里面");
                            }
                            GridCardView cardView = new GridCardView(context, adData);
                            temp.add(cardView);
                            adData.alreadyShowCount++;
                        } else {
                            // Runs only when the last app has no quota left. If nothing was chosen
                            // in this pass, all counts are reset first. The list is then refilled
                            // from the start until cardCount is reached.
                            if (i == (appsList.size() - 1) && appsList.size() >= 1) {
                                if (SceneLog.isDebug()) {
                                    SceneLog.verbose("SDKGrid", " 顺序展示 应用列表展示次数都展示完毕，重新轮询 ");
                                }
                                // An empty temp at the last index means no app had quota this
                                // pass, which is the only case that restarts the rotation.
                                if (temp.size() == 0) {
                                    if (SceneLog.isDebug()) {
                                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  顺序执行 所有应用展示完毕，重新轮询");
                                    }
                                    for (int j = 0; j < appsList.size(); j++) {
                                        AdData temp2 = appsList.get(j);
                                        temp2.alreadyShowCount = 0; // 重置已展示次数
                                    }
                                }
                                if (temp.size() >= cardCount) {
                                    break;
                                }
                                // containsCardApp compares package names, so an app already picked
                                // in this pass is not added a second time.
                                for (int j = 0; j < appsList.size() && temp.size() != cardCount; j++) {
                                    AdData temp2 = appsList.get(j);
                                    GridCardView cardView = new GridCardView(context, temp2);
                                    if (!containsCardApp(temp, cardView)) {
                                        temp.add(cardView);
                                        temp2.alreadyShowCount++;
                                    }
                                }
                            }
                        }
                    } else {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  未展示顺序执行 ");
                        }
                        // Same quota test as the sequential arm, but without the cardCount stop,
                        // so every app with quota is collected.
                        if (adData.alreadyShowCount < adData.showCount) {
                            // 展示一个元素（没有超过限制的数值）
                            GridCardView cardView = new GridCardView(context, adData);
                            temp.add(cardView);
                            adData.alreadyShowCount += 1;
                            if (SceneLog.isDebug()) {
                                SceneLog.verbose("SDKGrid", " 未展示顺序 展示符合要求的带量");
                            }
                        } else {
                            // 最后一个元素的展示次数已经满了，重新轮询
                            if (i == appsList.size() - 1) {
                                if (SceneLog.isDebug()) {
                                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  未展示顺序执行 展示到最后一个元素  带量元素个数<宫格数量");
                                }
                                // 如果所有应用都展示完毕，重置后重新填充
                                if (temp.size() == 0) {
                                    if (SceneLog.isDebug()) {
                                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 < 带量应用情况执行  未展示顺序执行 所有应用展示完毕，重新轮询");
                                    }
                                    // Same reset-and-refill rule as in the sequential arm, applied
                                    // when the last app is exhausted and temp is still empty.
                                    for (int j = 0; j < appsList.size(); j++) {
                                        AdData temp2 = appsList.get(j);
                                        temp2.alreadyShowCount = 0; // 重置已展示次数
                                    }
                                }
                                // Stops the refill when the pass already produced enough cards.
                                if (temp.size() >= cardCount) {
                                    break;
                                }
                                for (int j = 0; j < appsList.size() && temp.size() != cardCount; j++) {
                                    AdData temp2 = appsList.get(j);
                                    GridCardView cardView = new GridCardView(context, temp2);
                                    if (!containsCardApp(temp, cardView)) {
                                        temp.add(cardView);
                                        temp2.alreadyShowCount++;
                                    }
                                }
                            }
                        }
                    }
                }
                // 轮询过后，对列表进行归位
                if (showOrder == 1) {
                    // 顺序展示
                    if (apps_number >= cardCount && temp.size() < cardCount) {// 数据只有完全轮询过才有可能
                        // 归位
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", " 顺序展示 展示次数已满，但是集合<宫格数量 需要把展示完成的数据集归位，");
                        }
                        // Top-up after the pass: with at least cardCount eligible apps but too few
                        // picked, apps missing from temp are appended from the start. Quota is
                        // ignored here. Example: cardCount 3, apps A–D, temp [C] becomes [C, A,
                        // B].
                        for (int i = 0; i < appsList.size() && temp.size() != cardCount; i++) {
                            AdData ad = appsList.get(i);
                            GridCardView cardView = new GridCardView(context, ad);
                            if (!containsCardApp(temp, cardView)) {
                                temp.add(cardView);
                                ad.alreadyShowCount++;
                            }
                        }
                    }
                } else {
                    // 未顺序展示
                    if (apps_number >= cardCount && temp.size() < cardCount) {// 数据只有完全轮询过才有可能
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", " 未展示顺序 展示次数已满，但是集合<宫格数量 需要把展示完成的数据集归位，");
                        }
                        // This arm appends every missing app, not only up to cardCount. The trim
                        // below cuts the extras and takes back their count increments.
                        for (int i = 0; i < appsList.size(); i++) {
                            AdData ad = appsList.get(i);
                            GridCardView cardView = new GridCardView(context, ad);
                            if (!containsCardApp(temp, cardView)) {
                                temp.add(cardView);
                                ad.alreadyShowCount++;
                            }
                        }
                    }
                }
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之前 list集合：" + temp.size());
                }
                // 把卡死位的应用插入到对应位置
                if (unfold_number > 0) {
                    // Each pinned app goes in at its original list index, shifting later cards
                    // right. If that index is past the end, the app is appended instead. Example:
                    // temp [A, B, C] with a pinned app at 1 becomes [A, P, B, C].
                    for (Map.Entry<Integer, AdData> integerPackageMap : backgroundApps.entrySet()) {
                        Map.Entry entry = (Map.Entry) integerPackageMap;
                        int key = (Integer) entry.getKey();
                        AdData adData = (AdData) entry.getValue();
                        GridCardView cardView = new GridCardView(context, adData);
                        if (key > temp.size() - 1) {
                            temp.add(cardView);
                        } else {
                            temp.add(key, cardView);
                        }
                        adData.alreadyShowCount++;
                    }
                }
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之后 list集合：" + temp.size());
                }
                // Cards beyond cardCount are dropped, and their counts are decremented so that
                // only shown cards keep the increment. Example: 5 cards for 4 slots, so the fifth
                // card's count goes back down by one.
                int lis_number = temp.size();
                if (lis_number >= cardCount) {
                    // 大于宫格数量 进行截取
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之后 list集合：" + temp.size() + " 集合>=宫格数量 对数据进行截取");
                    }
                    for (int j = 0; j < lis_number; j++) {
                        GridCardView adData = temp.get(j);
                        if (j <= cardCount - 1) {
                            list.add(adData);
                        } else {
                            // Pinned and launcher apps are not in appsList, so markCardsShown does
                            // not save their in-memory count changes.
                            adData.getAdData().alreadyShowCount--;
                        }
                    }
                    // 更新展示的次数
                    markCardsShown(context, appsList);
                } else {
                    // 小于宫格数量 数据添加展示 判断是否需要带量补偿
                    list.addAll(temp);
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之后 list集合：" + temp.size() + " 集合<宫格数量 判断有没有带量应用 launcherList.size："
                                + show_launch_number.size());
                    }
                    // With fewer cards than slots, installed launcher apps are appended in order
                    // until cardCount is reached. Their raised counts are in memory only, because
                    // only appsList is saved.
                    int show_lanucher_number = show_launch_number.size();
                    if (show_launch_number != null && show_lanucher_number > 0) {
                        for (int k = 0; k < show_lanucher_number; k++) {
                            AdData show_info = show_launch_number.get(k);
                            if (list.size() == cardCount) {
                                if (SceneLog.isDebug()) {
                                    SceneLog.verbose("SDKGrid", "宫格数量=带量应用");
                                }
                                // 直接跳出循环
                                break;
                            } else {
                                GridCardView cardView = new GridCardView(context, show_info);
                                list.add(cardView);
                                show_info.alreadyShowCount += 1;
                            }
                        }
                        markCardsShown(context, appsList);
                    } else {
                        // 更新展示的次数
                        markCardsShown(context, appsList);
                    }
                }
            } else {
                // 所有的数据不需要轮询 所有数据都展示
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况执行 ");
                }
                // No rotation is needed here: every eligible app is shown and its count rises by
                // one.
                for (int i = 0; i < appsList.size(); i++) {
                    AdData adData = appsList.get(i);
                    GridCardView cardView = new GridCardView(context, adData);
                    list.add(cardView);
                    adData.alreadyShowCount++;
                }
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之前 list集合：" + list.size());
                }
                // 把卡死位的应用插入到对应位置
                if (unfold_number > 0) {
                    // Pinned apps are inserted at their original list index as above. If the index
                    // is beyond the current end, the app is appended.
                    for (Map.Entry<Integer, AdData> integerPackageMap : backgroundApps.entrySet()) {
                        Map.Entry entry = (Map.Entry) integerPackageMap;
                        int key = (Integer) entry.getKey();
                        AdData adData = (AdData) entry.getValue();
                        GridCardView cardView = new GridCardView(context, adData);
                        if (key > list.size() - 1) {
                            list.add(cardView);
                        } else {
                            list.add(key, cardView);
                        }
                        adData.alreadyShowCount++;
                    }
                }
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之后 list集合：" + list.size());
                }
                // Pinned insertion can push the list past cardCount. In that case the extra cards'
                // counts are decremented and the result becomes subList(0, cardCount), a view
                // backed by the original ArrayList.
                if (list.size() >= cardCount) {
                    // 大于宫格数量 进行截取
                    if (list.size() == cardCount) {
                        markCardsShown(context, appsList);
                    } else {
                        // The view is taken before the decrement loop, and the loop still reads
                        // the extra cards through the full list.
                        List<GridCardView> appList1 = list.subList(0, cardCount);
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 集合数量>宫格数量 截取数据");
                        }
                        for (int c = cardCount; c < list.size(); c++) {
                            GridCardView cardView = list.get(c);
                            cardView.getAdData().alreadyShowCount -= 1;
                        }
                        markCardsShown(context, appsList);
                        list = appList1;
                    }
                } else {
                    // 小于宫格数量 数据添加展示 判断是否需要带量补偿
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "多宫格 宫格数量 >= 带量应用情况 经过卡死位之后 list集合：" + list.size() + " 还是<宫格数量 判断有没有带量应用 launcherList.size："
                                + show_launch_number.size());
                    }
                    // Both arms add launcher apps in order and stop once cardCount is reached or
                    // the launcher apps run out. The second arm adds all of them because they
                    // cannot overflow.
                    if (show_launch_number != null && show_launch_number.size() > 0) {
                        int show_lanucher_number_size = show_launch_number.size();
                        // Example: 2 cards, 4 slots and 3 launcher apps give 3 + 2 > 4, so only
                        // the first two launcher apps are added.
                        if (show_lanucher_number_size + list.size() > cardCount) {
                            for (int k = 0; k < show_launch_number.size() && list.size() != cardCount; k++) {
                                AdData show_info = show_launch_number.get(k);
                                GridCardView cardView = new GridCardView(context, show_info);
                                list.add(cardView);
                                show_info.alreadyShowCount += 1;
                            }
                        } else {
                            for (int k = 0; k < show_launch_number.size(); k++) {
                                AdData show_info = show_launch_number.get(k);
                                GridCardView cardView = new GridCardView(context, show_info);
                                list.add(cardView);
                                show_info.alreadyShowCount += 1;
                            }
                        }
                    }
                    markCardsShown(context, appsList);
                }
            }
        }
        return list;
    }

    /**
     * 根据安装时间、可展示时间戳和新用户保护时长判断是否可以展示带量
     *
     * @param context ：上下文
     * @param sid     ：宫格对应的 sid
     * @return ：可以展示时返回 true
     */
    private static boolean canShowCards(Context context, int sid) {
        // A negative stored install time is treated as unknown. The current time is stored, so on
        // the first call the elapsed time since install is about zero.
        long installTime = GridPreferences.getInstallTime(context);
        if (installTime < 0) {
            GridPreferences.setInstallTime(context, System.currentTimeMillis());
            installTime = System.currentTimeMillis();
        }

        int newUserProtectTime = GridPreferences.getNewUserProtectTime(context, sid);
        long protectTimeStamp = GridPreferences.getProtectTimestamp(context, sid);
        if (SceneLog.isDebug()) {
            SceneLog.verbose("SDKGrid", "sid:" + sid + " newUserProtectTime:" + newUserProtectTime
                    + " protectTimeStamp:" + AppInstallChecker.formatTime(protectTimeStamp));
        }

        // A positive protect timestamp takes precedence over the new-user hours. Cards show only
        // if the install time is at or before that timestamp.
        if (protectTimeStamp > 0) {
            if (installTime > protectTimeStamp) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " 安装时间在可展示时间之后 不展示带量");
                }
                return false;
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " 安装时间在可展示时间之前 可以展示带量");
                }
                return true;
            }
        } else if (newUserProtectTime > 0) {
            // 新用户保护时长以小时为单位
            long newUserEntTime = newUserProtectTime * 3600000L;
            // The hours are converted to milliseconds, so 24 hours gives 86,400,000 ms. Within
            // that time after install the result is false.
            if (System.currentTimeMillis() - installTime < newUserEntTime) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " 安装时间在新用户保护时间之内 不展示带量");
                }
                return false;
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " 安装时间在可展示时间之外 可以展示带量");
                }
            }
        }
        // Also reached when neither setting is positive, so with no protection configured cards
        // are allowed.
        return true;
    }

    /**
     * 收集可展示的应用列表（排除本应用、已安装应用），处理带量卡死逻辑
     *
     * @param context          上下文
     * @param originalList     原始应用列表
     * @param sid              广告位ID
     * @param backgroundApps   卡死位应用存储Map（可为null，表示不需要处理卡死位）
     * @param launcherList     已安装且需要从桌面启动的应用列表
     * @param cardCount        宫格数量
     * @return 可展示的应用列表
     */
    private static List<AdData> collectEligibleApps(Context context, List<AdData> originalList, int sid,
                                                     Map<Integer, AdData> backgroundApps,
                                                     List<AdData> launcherList, int cardCount) {
        // Returns only uninstalled, non-host apps with a positive stored showCount. It fills
        // backgroundApps and launcherList as side effects and loads each kept app's persisted
        // shown count.
        List<AdData> eligibleList = new ArrayList<AdData>();
        final int size = originalList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            AdData adData = originalList.get(i);

            // The host check runs first, so the host package is never pinned or listed as a
            // launcher app.
            if (context.getPackageName().equals(adData.pkgName)) {// 判断当前带量应用是否是宿主应用
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "带量应用为宿主应用");
                }
                continue;
            }

            // The map key is i, the position in the full original list, counting entries skipped
            // above. Only the first cardCount positions can be pinned, and only when a map is
            // supplied.
            if (adData.isPinned && backgroundApps != null && i < cardCount) {// 判断该应用是否是卡死位应用
                backgroundApps.put(i, adData);
                continue;
            }

            // 是否需要从桌面启动
            boolean showLauncher = GridPreferences.isLauncherShown(context, sid, adData.pkgName);
            if (!IntentUtils.isPackageInstalled(context, adData.pkgName)) {// 应用未安装
                // The stored showCount replaces whatever quota the AdData held. A value of zero or
                // less drops the app for this sid.
                int showCount = GridPreferences.getShowCount(context, sid, adData.pkgName);
                if (showCount <= 0) {// 设置的展示次数为0，不展示当前应用
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg:" + adData.pkgName + " showcount:" + showCount);
                    }
                } else {
                    index++;
                    // Loads the persisted count so that rotation continues across calls. The index
                    // numbers kept apps from 1 in list order.
                    adData.alreadyShowCount = GridPreferences.getAlreadyShowCount(context, sid, adData.pkgName);
                    adData.showCount = showCount;
                    adData.index = index;
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "pkg:" + adData.pkgName + " alreadshowCount:" + adData.alreadyShowCount +
                                " showcount:" + adData.showCount + " index:" + adData.index);
                    }
                    eligibleList.add(adData);
                }
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "应用 " + adData.pkgName + " 已安装");
                }
                // 已安装且需要从桌面启动的应用
                if (showLauncher && launcherList != null) {
                    // An installed app is never eligible. It is kept as filler only when its
                    // launcher flag is set and a list was supplied.
                    launcherList.add(adData);
                }
            }
        }
        return eligibleList;
    }

    /**
     * 保存展示的次数
     *
     * @param context         : 上下文
     * @param eligibleAdDatas ：展示次数需要保存的应用列表
     */
    private static void markCardsShown(Context context, List<AdData> eligibleAdDatas) {
        // Saves the count of every app in the list, not only the shown ones, so resets to 0 are
        // persisted too. Each item is stored under its own sid field rather than a sid passed in.
        for (AdData data : eligibleAdDatas) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "pkg:" + data.pkgName + " alreadshowCount:" + data.alreadyShowCount +
                        " showcount:" + data.showCount);
            }
            GridPreferences.setAlreadyShowCount(context, data.sid, data.pkgName, data.alreadyShowCount);
        }
    }

    /**
     * 判断当前的集合内是否已经存在了该应用
     *
     * @param cards    ：集合
     * @param cardView : 待判断应用
     * @return ：是否存在
     */
    public static boolean containsCardApp(List<GridCardView> cards, GridCardView cardView) {
        // A null or empty list holds no app, so the result is false.
        if (cards == null || cards.size() == 0) {
            return false;
        }

        for (int i = 0, size = cards.size(); i < size; ++i) {
            GridCardView card = cards.get(i);
            // Matches on package name only. A candidate with a null package name never matches, so
            // such cards can be added more than once.
            if ((cardView.getAdData().pkgName != null) && cardView.getAdData().pkgName.equals(card.getAdData().pkgName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 轮询提取单个可展示的卡片（排除本应用、已安装应用），并记录提取的数据的展示次数
     *
     * @param context : 上下文
     * @param sid     : 宫格sid
     * @return 提取的卡片，没有时为 null
     */
    public static GridCardView pollSingleCard(Context context, int sid) {
        GridCardView cardView = null;
        if (sid == 0) {
            return cardView;
        }

        // Same early exits as buildCardList, but without the canShowCards gate.
        List<AdData> appList = AdRepository.getInstance().getSidData(sid).getAdDataList();
        if (appList == null || appList.size() == 0) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "带量云端数据缺失");
            }
            return cardView;
        }

        // Passing true requires that video or gif media, where a URL is set, is already cached
        // locally before the app counts as eligible.
        List<AdData> eligibleAdDatas = filterEligibleApps(context, sid, appList, true);
        if (eligibleAdDatas.isEmpty()) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "all app are installed ");
            }
            return cardView;
        }

        int size = eligibleAdDatas.size();
        // Rotation with a quota of one per app, read straight from preferences. The first app
        // whose stored count is 0 or less is saved as count + 1 and returned. Example: A=1, B=0,
        // C=0 returns B. Once all counts are positive, all are reset to 0 and the first app is
        // saved as 1 and returned.
        for (int i = 0; i < size; i++) {
            AdData adData = eligibleAdDatas.get(i);
            int count = GridPreferences.getAlreadyShowCount(context, sid, adData.pkgName);
            if (count <= 0) {
                GridPreferences.setAlreadyShowCount(context, sid, adData.pkgName, count + 1);
                cardView = new GridCardView(context, adData);
                break;
            } else if (i == (size - 1)) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "All the APP after polling, polling again");
                }

                // Reached only at the last index after every app had a positive count, because any
                // app with a count of 0 or less breaks out of the loop first.
                for (AdData tmpData : eligibleAdDatas) {
                    GridPreferences.setAlreadyShowCount(context, sid, tmpData.pkgName, 0);
                }

                AdData tmpData = eligibleAdDatas.get(0);
                GridPreferences.setAlreadyShowCount(context, sid, tmpData.pkgName, 1);
                cardView = new GridCardView(context, tmpData);
            }
        }
        // Called even when no card was chosen. reportCardShown ignores a null card.
        reportCardShown(cardView);

        return cardView;
    }

    /**
     * 基于当前展示的广告数据进行统计
     * 如果展示的卡片不为空，则上报对应的展示数据
     *
     * @param cardView ：展示卡片
     */
    public static void reportCardShown(GridCardView cardView) {
        if (cardView != null) {
            AdData ad = cardView.getAdData();
            // The card's own context is used for reporting. The last argument is isChannelAllowed
            // for the "card" module, which is false whenever the app is already installed.
            GridReporter.reportGridShow(cardView.getContext(), ad, 1, isChannelAllowed("card", ad.pkgName));
        }
    }

    /**
     * Tells whether the slot has at least one uninstalled, non-host app that meets its SDK limit.
     * Media caching is not required. As a side effect the filter reloads the counts and indexes on
     * the repository's AdData objects.
     */
    public static boolean hasCardApps(Context context, int sid) {
        if (sid == 0) {
            return false;
        }

        // Returns false for sid 0 or for missing cloud data, the same way pollSingleCard does.
        List<AdData> appList = AdRepository.getInstance().getSidData(sid).getAdDataList();
        if (appList == null || appList.size() == 0) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "带量云端数据缺失");
            }
            return false;
        }

        // With isVideoAd false, apps whose video or gif is not cached still count as available.
        List<AdData> eligibleAdDatas = filterEligibleApps(context, sid, appList, false);
        if (eligibleAdDatas.isEmpty()) {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "all app are installed ");
            }
            return false;
        }

        // Reaching this point means at least one app passed every filter.
        return true;
    }


    /**
     * 获取可用的 AdData 列表，过滤宿主应用、已安装应用和SDK版本不满足条件的应用
     *
     * @param context   上下文
     * @param sid       宫格sid
     * @param appList   原数据
     * @param isVideoAd 是否要求视频或gif素材在本地可用
     * @return 有效的 AppList
     */
    public static List<AdData> filterEligibleApps(Context context, int sid, List<AdData> appList, boolean isVideoAd) {
        // The checks run in a fixed order: host package, then installed, then SDK limit, then
        // optional media cache. The first check that fails skips the app.
        List<AdData> eligibleAdDatas = new ArrayList<AdData>();
        final int appListSize = appList.size();
        // index counts only the kept apps, so it numbers them from 1 in list order, independent of
        // i.
        for (int i = 0, index = 0; i < appListSize; i++) {
            AdData adData = appList.get(i);

            if (context.getPackageName().equals(adData.pkgName)) {// 判断当前带量应用是否是宿主应用
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "带量应用为宿主应用");
                }
                continue;
            }

            // Installed apps are always skipped here, unlike collectEligibleApps, which keeps some
            // of them as launcher filler.
            if (IntentUtils.isPackageInstalled(context, adData.pkgName)) {// 应用已安装
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "应用 " + adData.pkgName + " 已安装");
                }
                continue;
            }

            // Applies the per-app minimum SDK level from preferences or from the local defaults.
            if (!isSdkApiAllowed(context, sid, adData)) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", " sdk api does not meet the requirements ");
                }
                continue;
            }

            if (isVideoAd) {
                // A video URL takes priority over a gif URL. An app with neither URL is kept, and
                // its mediaType and paths are not touched.
                if (!TextUtils.isEmpty(adData.videoUrl)) {// 带量为视频类型的数据
                    if (!VideoDownloader.nextTask().isCached(adData.videoUrl)) {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "sid:" + sid + " videoImagepath 不可用，continue");
                        }
                        continue;// 本地不存在该视频时不显示
                    }
                    adData.mediaType = 2;// 设置带量类型 1:gif类型;2:视频类型
                    String videoPath = VideoDownloader.nextTask().getLocalPath(adData.videoUrl);
                    adData.videoPath = videoPath;
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "sid:" + sid + " videoImagepath:" + videoPath);
                    }
                } else if (!TextUtils.isEmpty(adData.gifUrl)) {// 带量为gif类型的数据
                    // The gif must already be downloaded. Its local path and mediaType are then
                    // written onto the shared AdData.
                    if (!GifCache.getInstance().isDownloaded(adData.gifUrl)) {
                        if (SceneLog.isDebug()) {
                            SceneLog.verbose("SDKGrid", "sid:" + sid + " gifImagepath 不可用，continue");
                        }
                        continue;// 本地不存在该gif图片时不显示
                    }
                    String gifImagePath = GifCache.getInstance().getFilePath(adData.gifUrl);
                    adData.gifPath = gifImagePath;
                    adData.mediaType = 1;// 设置带量类型 1:gif类型;2:视频类型
                    if (SceneLog.isDebug()) {
                        SceneLog.verbose("SDKGrid", "sid:" + sid + " gifImagePath:" + gifImagePath);
                    }
                }
            }
            // Kept apps get their persisted shown count, and their index in kept order, written
            // onto the AdData object.
            index++;
            adData.alreadyShowCount = GridPreferences.getAlreadyShowCount(context, sid, adData.pkgName);
            adData.index = index;
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "pkg:" + adData.pkgName + " alreadshowCount:" + adData.alreadyShowCount +
                        " index:" + adData.index);
            }
            eligibleAdDatas.add(adData);
        }
        return eligibleAdDatas;
    }

    /**
     * Returns whether the device SDK level meets the app's minimum. A stored value of -1 means no
     * cloud value, so the local SdkApiLimits table is used. An app absent from that table is
     * allowed.
     */
    private static boolean isSdkApiAllowed(Context context, int sid, AdData adData) {
        int sdkApiLimit = GridPreferences.getSdkApi(context, sid, adData.pkgName);
        if (sdkApiLimit == -1) {
            // With no cloud limit and no local entry, the app is shown regardless of the device
            // SDK level.
            if (!SdkApiLimits.getLimits().containsKey(adData.pkgName)) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg" + adData.pkgName + " 没有在本地默认sdkapi限制,直接添加");
                }
                return true;// 表示没有配置本地sdk限制配置，当前需要添加该应用
            }
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg" + adData.pkgName + " 在本地默认sdkapi限制中，需要判断是否需要展示 " + "限制sdkapi："
                        + SdkApiLimits.getLimits().get(adData.pkgName));
            }
            // Example: a local limit of 21 on a device at SDK 19 fails, so the method falls
            // through to false.
            if (Build.VERSION.SDK_INT >= SdkApiLimits.getLimits().get(adData.pkgName)) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg" + adData.pkgName + " 本地" +
                            " 当前sdkapi：" + Build.VERSION.SDK_INT + " 级别满足展示级别，可以展示");
                }
                return true;
            }
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "sid:" + sid + " pkg" + adData.pkgName + " 本地" +
                        "  当前sdkapi：" + Build.VERSION.SDK_INT + " 级别过低不展示该应用");
            }
        } else {
            if (SceneLog.isDebug()) {
                SceneLog.verbose("SDKGrid", "sid：" + sid + " pkg:" + adData.pkgName +
                        " sdkapi:" + sdkApiLimit);
            }
            // The cloud limit is compared directly. The local table is not consulted once a value
            // other than -1 is stored.
            if (Build.VERSION.SDK_INT >= sdkApiLimit) {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid：" + sid + " pkg:" + adData.pkgName + "云端" +
                            " 当前sdkapi：" + Build.VERSION.SDK_INT + " 级别满足展示级别，可以展示");
                }
                return true;
            } else {
                if (SceneLog.isDebug()) {
                    SceneLog.verbose("SDKGrid", "sid：" + sid + " pkg:" + adData.pkgName + "云端" +
                            " 当前sdkapi：" + Build.VERSION.SDK_INT + " 级别过低不展示该应用");
                }
            }
        }
        // Reached only when one of the minimum-level comparisons above fails.
        return false;
    }

    /**
     * 当前带量数据渠道是否满足条件
     *
     * @param moduleName 模块名称
     * @param pkg        应用包名
     * @return 是否满足条件
     */
    public static boolean isChannelAllowed(String moduleName, String pkg) {
        // An installed package always yields false, whatever the channel. An empty package name
        // skips the install check.
        if (!TextUtils.isEmpty(pkg) && IntentUtils.isPackageInstalled(GridLibrary.getAppContext(), pkg)) {
            // 应用已安装时返回 false
            return false;
        }
        boolean flag;
        ChannelType type = GridLibrary.getUserType();
        // Only the two organic types read a per-module preference, each with its own key string.
        // Every other type is allowed. A null user type would make this switch throw
        // NullPointerException.
        switch (type) {
            case ORGANIC:
                flag = GridPreferences.isShowAd(GridLibrary.getAppContext(), moduleName, "oragin");
                break;

            case ORGANIC_NONE:
                flag = GridPreferences.isShowAd(GridLibrary.getAppContext(), moduleName, "oragin_none");
                break;

            default:
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * 判断宫格带量功能是否开启
     */
    public static boolean isCardFeatureEnabled() {
        // Reads the feature flag from preferences through the application context.
        return GridPreferences.isShowCardLocalDetail(GridLibrary.getAppContext());
    }

    /**
     * Returns true only if sid equals one of the three values captured in sidGroupA when the class
     * loaded.
     */
    public static boolean isInSidGroupA(int sid) {
        boolean isInSidGroupA = false;

        // A linear scan over the three entries that stops at the first match.
        for (int i : sidGroupA) {
            if (i == sid) {
                isInSidGroupA = true;
                break;
            }
        }
        return isInSidGroupA;
    }
}
