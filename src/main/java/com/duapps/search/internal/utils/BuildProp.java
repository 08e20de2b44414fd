/*
 * Loads the system partition's build.prop into a Properties snapshot and answers key lookups from
 * it; each load() rereads the file, and a read failure reaches the caller as IOException.
 */
package com.duapps.search.internal.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 对应Android系统分区下的build.prop文件信息
 *
 */
public class BuildProp {
    private final Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream is = new FileInputStream(file);
        props.load(is);
        is.close();
    }

    public String getProperty(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }
}
