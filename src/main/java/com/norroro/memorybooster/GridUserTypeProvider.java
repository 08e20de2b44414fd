package com.norroro.memorybooster;

import com.dl.shell.grid.user.ChannelType;
import com.dl.shell.grid.user.UserTypeProvider;

/**
 * Tells the cross-promotion grid how the user came: organic unless a promotion channel is stored
 * (GlobalConfig).
 */
class GridUserTypeProvider implements UserTypeProvider {
    @Override
    public ChannelType getUserType() {
        return GlobalConfig.isOrganUser() ? ChannelType.ORGANIC : ChannelType.NON_ORGANIC;
    }
}
