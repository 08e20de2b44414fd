package com.fenvevo.emergency.model;

import android.text.TextUtils;

import com.fenvevo.emergency.parser.ContentParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The update the config announces: the new package, its APK's URL, whether to replace, and the text per language. */
public class ParsedContent {
    private String pkg;
    private String url;
    private boolean replace;
    private final Map<String, String> items = new LinkedHashMap<String, String>();

    public static ParsedContent parse(String content) {
        return ContentParser.parse(content);
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addItem(String lang, String msg) {
        items.put(lang, msg);
    }

    /** The download's key: the APK's URL, so a new URL is a new download. */
    public String getId() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return pkg;
    }

    public boolean isUpdateEnabled() {
        return replace;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(url);
    }

    /** The text for the current locale ("pt_BR", else "pt"), else the English one, else the first. */
    public String getContent() {
        Locale locale = Locale.getDefault();
        String[] keys = {locale.toString(), locale.getLanguage(), "en"};
        for (String key : keys) {
            if (items.containsKey(key)) {
                return items.get(key);
            }
        }
        return items.isEmpty() ? null : items.values().iterator().next();
    }

}
