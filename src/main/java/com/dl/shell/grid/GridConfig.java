/*
 * Holds the settings a host passes to GridLibrary.init: app key, debug flag, placement sids,
 * report channel, user type provider and context. isValid decides whether they are enough to
 * start.
 */
package com.dl.shell.grid;

import android.content.Context;

import com.dl.shell.grid.user.UserTypeProvider;
import com.dl.shell.scenerydispatcher.log.SceneLog;

public class GridConfig {
    public String appKey = "a";
    public boolean debug = false;
    public int gridSid = 0;
    public int gridSid2 = 0;
    public int gridSid3 = 0;
    public int bannerSid = 0;
    public int fullscreenSid = 0;
    public int splashSid = 0;
    public int scrollSid = 0;

    /**
     *悬浮框占位ID
     */
    public int homeDialogSid = 0;

    /**
     * 贴片sid
     */
    public int pasterSid = 0;

    /**
     * 上报时的渠道值
     */
    public String reportChannel = "test";

    /**
     * Required by isValid. Without it, isValid throws IllegalStateException when debug is true and
     * returns false otherwise.
     */
    public UserTypeProvider userTypeProvider;

    public final Context context;
    
    /**
     * The context must be non-null for isValid to pass. GridLibrary keeps only its application
     * context.
     */
    public GridConfig(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    /**
     * Returns true only when context and userTypeProvider are both non-null. A zero sid only
     * produces an error log in debug mode and never changes the result.
     */
    public boolean isValid() {
        boolean result = false;
        if(context != null) {
            if(gridSid==0 && this.debug) {
                SceneLog.error("SDKGrid", "宫格带量位 sid为空");
            }
            if(gridSid2 == 0 && this.debug) {
                SceneLog.error("SDKGrid", "宫格带量位2 sid为空");
            }
            if(bannerSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "bannerSid sid为空");
            }
            if(fullscreenSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "fullscreenSid sid为空");
            }
            if(splashSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "splashSceenSid sid为空");
            }
            if(scrollSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "scrollSid 横幅 sid为空");
            }
            if(homeDialogSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "homeDialogSid  sid为空");
            }
            if(pasterSid == 0 && this.debug) {
                SceneLog.error("SDKGrid", "pasterSid  sid为空");
            }
            if(userTypeProvider == null) {
                if(this.debug) {
                    throw new IllegalStateException("用户类型接口未实现");
                }
            } else {
                result = true;
            }
        }
        return result;
    }

}
