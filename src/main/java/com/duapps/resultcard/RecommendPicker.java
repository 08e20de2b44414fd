/*
 * Chooses which of a fixed set of recommended apps to show, by rotating from a base index to the
 * first package that is not installed, then builds the matching fallback card.
 */
package com.duapps.resultcard;

import android.content.Context;

import com.duapps.utils.PackageUtils;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.StringRes;

/**
 * 负责从推荐APP 列表中根据一定的策略选择一个满足用户需求的APP
 */
public class RecommendPicker {

    /**
     * The order here must match the cases in buildRecommendItem, which map each index to the same
     * package.
     */
    private static String[] recommendPackages = {
            "com.pic.photoeditor",
            "com.pic.mycamera",
            "com.pic.pipcamera"
    };

    /**
     * Pick an uninstalled recommend app index.
     *
     * @return: -1 if no more packages to pick.
     */
    public static int pickUninstalledIndex(Context context) {
        int sBaseIndex = CoolerUtils.getBaseIndex(context);
        int finalIndex = -1;
        // Starts one past the base and wraps. With base 1 and three packages it checks indexes 2,
        // 0, then 1, so the base's own app is tried last; the result is -1 when all three are
        // installed.
        for (int index = 1; index <= recommendPackages.length; index++) {
            if (!PackageUtils.isInstalled(context, recommendPackages[(sBaseIndex + index) % recommendPackages.length])) {
                finalIndex = (sBaseIndex + index) % recommendPackages.length;
                break;
            }
        }
        return finalIndex;
    }

    public static FallbackResultCard buildRecommendItem(int index) {
        FallbackResultCard item = null;
        // Only indexes 0 to 2 are handled; -1 or any other value yields null, so callers must
        // check the pick before using the card.
        switch (index) {
            case 0:
                item = new FallbackResultCard(StringRes.ds_singlepage_recommend_pe_title,
                        StringRes.ds_singlepage_recommend_pe_desc,
                        DrawableRes.ds_singlepage_recommend_pe_icon,
                        "com.pic.photoeditor");
                break;
            case 1:
                item = new FallbackResultCard(StringRes.ds_singlepage_recommend_mc_title,
                        StringRes.ds_singlepage_recommend_mc_desc,
                        DrawableRes.ds_singlepage_recommend_mc_icon,
                        "com.pic.mycamera");
                break;
            case 2:
                item = new FallbackResultCard(StringRes.ds_singlepage_recommend_pc_title,
                        StringRes.ds_singlepage_recommend_pc_desc,
                        DrawableRes.ds_singlepage_recommend_pc_icon,
                        "com.pic.pipcamera");
                break;
        }

        return item;
    }

}
