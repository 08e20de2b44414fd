package com.dl.shell.grid.innerpop.config;

/**
 * Settings of the inner pop-up (the home dialog sid's promotion).
 */
public class InnerPopConstants {
    public static String configUrl;
}
