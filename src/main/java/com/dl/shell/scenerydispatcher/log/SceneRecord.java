/*
 * Plain data record for scene display bookkeeping: scalar settings and shared totals in public
 * fields, plus two maps keyed by scene name for per-scene show counts and last show times, both
 * starting empty. toString renders it as newline-separated name=value lines, followed by one line
 * per name in SceneryRegistry.sceneNames.
 */
package com.dl.shell.scenerydispatcher.log;

import com.dl.shell.scenerydispatcher.SceneryRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景展示相关的数据记录：包名、优先级、时间戳、展示次数与间隔，以及各场景的展示次数和上次展示时间。
 * 
 */
public class SceneRecord {
    /**
     * 场景的 pkgName。
     */
    public String pkgName;

    /**
     * 场景的优先级。
     */
    public int priority = -1;

    /**
     * 场景当前的时间戳。
     */
    public long timeStamp = 0;

    /**
     * 一般时段的展示次数。
     */
    public int generalShowCount = 0;

    /**
     * 一般时段的展示间隔。
     */
    public long generalShowGap = 0;

    /**
     * 场景配置的场景维护时间。
     */
    public long generalProtectTime = 0;

    /**
     * 场景之间共享，全场景总共展示次数。
     */
    public int totalHaveShowCount = 0;

    /**
     * 场景之间共享，全场景最新展示时间。
     */
    public long totalLatestShowTime = 0;

    /**
     * 各场景已展示的次数。
     */
    public Map<String, Integer> haveShowCounts = new HashMap<String, Integer>();

    /**
     * 各场景上次展示的时间。
     */
    public Map<String, Long> latestShowTimes = new HashMap<String, Long>();

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // A null pkgName is appended as the text null by StringBuilder.
        buffer.append("pkgName=").append(pkgName).append("\n");
        buffer.append("priority=").append(priority).append("\n");
        buffer.append("timeStamp=").append(timeStamp).append("\n");
        buffer.append("generalShowCount=").append(generalShowCount).append("\n");
        buffer.append("generalShowGap=").append(generalShowGap).append("\n");
        buffer.append("generalProtectTime=").append(generalProtectTime).append("\n");
        buffer.append("totalHaveShowCount=").append(totalHaveShowCount).append("\n");
        buffer.append("totalLatestShowTime=").append(totalLatestShowTime).append("\n");

        // Names come from the registry, not the map keys, so map entries under other names are not
        // printed and a registered name with no entry prints null.
        for (String name : SceneryRegistry.sceneNames) {
            // Each scene line reads like sceneName=a; haveShowCount=3; latestShowTime=null.
            buffer.append("sceneName=").append(name);

            Integer integer = haveShowCounts.get(name);
            buffer.append("; haveShowCount=").append((integer == null) ? "null" : integer);

            Long time = latestShowTimes.get(name);
            buffer.append("; latestShowTime=").append((time == null) ? "null" : time);
            buffer.append("\n");
        }

        return buffer.toString();
    }
}
