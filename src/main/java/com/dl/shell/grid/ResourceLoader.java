/*
 * Returns the text of a named asset as a single string. Release builds, where the debuggable flag
 * is clear, read it straight from the APK assets. Debuggable builds copy the asset once into a
 * folder named after the package on external storage and read that copy instead. Because an
 * existing non-empty copy is never overwritten, edits made to it take effect on later calls. If
 * the folder cannot be created, the asset is read directly.
 */
package com.dl.shell.grid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ResourceLoader {

    /**
     * Skips the copy when distFile already exists with non-zero length, so a copy is written once
     * and then left alone. An existing but empty file counts as absent and is rewritten. Any
     * failure is printed and swallowed, and the caller is not told.
     */
    private static void copyAsset(Context context, String assetFile, String distFile) {
        InputStream ins = null;
        OutputStream outs = null;
        File file = new File(distFile);
        if (file.exists() && file.length() != 0) {
            //文件已经存在
            return;
        }
        try {
            ins = context.getAssets().open(assetFile);
            outs = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount;
            // InputStream.read returns -1 at end of stream and at least 1 otherwise for a
            // non-empty buffer, so the loop ends exactly at end of input.
            while ((byteCount = ins.read(buffer)) > 0) {
                outs.write(buffer, 0, byteCount);
            }
            outs.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != outs) {
                try {
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lines are joined with no separator and blank lines are dropped; for example "a\n\nb\n"
     * becomes "ab". On a failure the text read so far is returned, which can be "" if the asset
     * could not be opened.
     */
    private static String readAssetText(Context context, String bootstrapJs) {
        StringBuilder content = new StringBuilder();
        InputStream ins = null;
        try {

            ins = context.getAssets().open(bootstrapJs);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
            String text;
            while ((text = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(text)) {
                    content.append(text);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

    /**
     * Same line joining as readAssetText, but reading from a file path. IOExceptions are ignored,
     * so a missing file yields "".
     */
    private static String readFileText(String bootstrapJs) {
        StringBuilder content = new StringBuilder();
        InputStream ins = null;
        try {

            ins = new FileInputStream(bootstrapJs);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
            String text;
            while ((text = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(text)) {
                    content.append(text);
                }
            }

        } catch (IOException e) {
        } finally {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e) {
                }
            }
        }
        return content.toString();
    }

    /**
     * The result is never null, since both read helpers return a StringBuilder's contents.
     */
    public static String loadResource(Context context, String fileName) {
        String scripts = null;
        // Zero after masking means FLAG_DEBUGGABLE is clear, so the debug copy path is skipped
        // entirely.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return readAssetText(context, fileName);
        }
        File sdCard = Environment.getExternalStorageDirectory();
        File debugDir = new File(sdCard, context.getPackageName());
        if (!debugDir.exists()) {
            debugDir.mkdir();
        }
        // Checked again after mkdir: if the folder still does not exist, for example when storage
        // is unavailable, the asset is read directly.
        if (!debugDir.exists()) {
            scripts = readAssetText(context, fileName);
        } else {
            File debugFile = new File(debugDir, fileName);
            // The copy must come before the read: on first use it creates the file that
            // readFileText opens, and after that it returns at once.
            copyAsset(context, fileName, debugFile.getAbsolutePath());
            scripts = readFileText(debugFile.getAbsolutePath());
        }
        return scripts;
    }

}
