package com.dl.shell.scenerydispatcher;

/**
 * The names of the scenes that open a scene dialog (the extra scenery_extra_name of ShellDialogActivity).
 */
public class SceneryRegistry {
    public static final String[] sceneNames = {
            "scenery_battery_sharpdec", "scenery_uninstall", "scenery_memoryusage", "scenery_phonetemperture",
            "scenery_flashlight", "scenery_install", "scenery_netsafe"};
}
