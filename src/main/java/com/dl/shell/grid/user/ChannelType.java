package com.dl.shell.grid.user;

/**
 * How the host app's user came: organic (with or without a referrer) or through a paid channel.
 */
public enum ChannelType {
    ORGANIC, ORGANIC_NONE, NON_ORGANIC
}
