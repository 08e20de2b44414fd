/*
 * Supplies a map from short category keys to lists of package names. When the pkg list preference
 * is empty it returns a built-in table of six lists keyed 'a' to 'f'; otherwise it parses that
 * preference string into a new map on each call.
 */
package com.daldato.lazyswipe.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppCategories {
    /**
     * Built lazily on the first empty-preference call and then returned as the same shared
     * instance every time, so changes a caller makes to it persist.
     */
    private static HashMap<String, List<String>> categories = null;

    private static void initCategories() {
        categories = new HashMap<>();

        final List<String> browsers = new ArrayList<>();
        browsers.add("com.android.chrome");
        browsers.add("org.mozilla.firefox");
        browsers.add("com.UCMobile.intl");
        browsers.add("com.opera.browser");
        browsers.add("com.baidu.searchbox");
        // Keys are one-character strings; getCategories hands out these lists directly, not
        // copies.
        categories.put(String.valueOf('a'), browsers);

        final List<String> social = new ArrayList<>();
        social.add("com.facebook.katana");
        social.add("com.whatsapp");
        social.add("com.instagram.android");
        social.add("com.skype.raider");
        social.add("com.snapchat.android");
        social.add("com.twitter.android");
        social.add("jp.naver.line.android");
        social.add("com.sgiggle.production");
        social.add("com.google.android.gm");
        social.add("com.facebook.orca");
        social.add("kik.android");
        social.add("com.viber.voip");
        social.add("com.bbm");
        social.add("com.pinterest");
        social.add("org.telegram.messenger");
        social.add("com.vkontakte.android");
        social.add("co.vine.android");
        social.add("com.linkedin.android");
        social.add("com.tencent.mobileqq");
        social.add("com.tencent.mm");
        social.add("com.sina.weibo");
        social.add("com.immomo.momo");
        categories.put(String.valueOf('b'), social);

        final List<String> tool = new ArrayList<>();
        tool.add("com.daldato.optimizer.duplay");
        tool.add("com.daldato.dxbs");
        tool.add("com.estrongs.android.pop");
        tool.add("net.zedge.android");
        categories.put(String.valueOf('c'), tool);

        final List<String> video = new ArrayList<>();
        video.add("com.google.android.youtube");
        video.add("com.netflix.mediaclient");
        video.add("com.hulu.plus");
        video.add("com.mobilemotion.dubsmash");
        video.add("com.youku.phone");
        video.add("com.qiyi.video.market");
        video.add("com.sohu.sohuvideo");
        video.add("com.pplive.androidphone");
        video.add("com.tudou.android");
        categories.put(String.valueOf('d'), video);

        final List<String> music = new ArrayList<>();
        music.add("com.pandora.android");
        music.add("com.spotify.music");
        music.add("com.soundcloud.android");
        music.add("com.beatsmusic.android.client");
        music.add("com.studiosol.palcomp3");
        music.add("com.clearchannel.iheartradio.controller");
        music.add("com.kugou.android");
        music.add("cn.kuwo.player");
        music.add("com.tencent.qqmusic");
        music.add("com.ting.mp3.android");
        music.add("com.netease.cloudmusic");
        categories.put(String.valueOf('e'), music);

        final List<String> shopping = new ArrayList<>();
        shopping.add("com.amazon.mShop.android.shopping");
        shopping.add("com.walmart.android");
        shopping.add("com.ebay.mobile");
        shopping.add("com.flipkart.android");
        shopping.add("com.mercadolibre");
        shopping.add("com.ubercab");
        shopping.add("com.taobao.taobao");
        shopping.add("com.tmall.wireless");
        shopping.add("com.jingdong.app.mall");
        categories.put(String.valueOf('f'), shopping);
    }

    public static HashMap<String, List<String>> getCategories() {
        String pkgList = SwipeSharedPref.getInstance().getPkgList();
        if (TextUtils.isEmpty(pkgList)) {
            if (categories == null) {
                initCategories();
            }
            return categories;
        }

        HashMap<String, List<String>> tmpCategories = new HashMap<>();
        // Expected format is segments separated by ':', each shaped 'key|pkg,pkg'. Example:
        // 'a|p1,p2:b|p3' gives a mapped to [p1, p2] and b mapped to [p3].
        String[] categoryArr = pkgList.split(":");
        if (categoryArr != null) {
            for (String category : categoryArr) {
                String[] tmpCategory = category.split("\\|");
                // Parsing stops at the first malformed segment and returns what was read so far;
                // example: 'a|p1:bad:c|p2' yields only a. A segment like 'a|' also stops it, since
                // split drops the trailing empty part and leaves one element.
                if (tmpCategory == null || tmpCategory.length != 2) {
                    return tmpCategories;
                }
                String key = tmpCategory[0];
                String[] packages = tmpCategory[1].split(",");
                // Arrays.asList gives a fixed-size list backed by the split array; a repeated key
                // replaces the earlier list.
                tmpCategories.put(key, Arrays.asList(packages));
            }
        }
        return tmpCategories;
    }
}
