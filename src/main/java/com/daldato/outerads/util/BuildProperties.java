/*
 * Loads the system build.prop file from the root directory into a Properties table on each
 * create() call, and answers key lookups with a default supplied by the caller. A failure while
 * loading is logged and leaves the table empty. A failure to open the file is not caught here, so
 * create() throws IOException.
 */
package com.daldato.outerads.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();

        // Read from the /system/build.prop file
        FileInputStream input = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(input);
        } catch (IOException e) {
            if (Logger.enabled) {
                Logger.errorWithException("BuildProperties", "Load BuildProperties Exception: ", e);
            }
        } finally {
            input.close();
        }
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildProperties create() throws IOException {
        return new BuildProperties();
    }

}
