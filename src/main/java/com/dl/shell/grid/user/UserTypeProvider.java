package com.dl.shell.grid.user;

/**
 * Handed to GridConfig by the host app: tells the grid how its user came.
 */
public interface UserTypeProvider {
    ChannelType getUserType();
}
