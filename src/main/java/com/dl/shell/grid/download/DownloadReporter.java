package com.dl.shell.grid.download;

/**
 * The channel value the grid's download reports carry (GridConfig.reportChannel).
 */
public class DownloadReporter {
    private static String channel;

    public static void setChannel(String reportChannel) {
        channel = reportChannel;
    }
}
