/*
 * Singleton that builds the list of enabled search engines once, when it is created. It reads each
 * engine's off flag and URL from SearchPrefs, in SearchEngineNames order, and decodes its icons
 * from resources. Preference changes made later are not seen until release clears the singleton
 * and getInstance builds a new one. getEngine looks up an engine by name and falls back to the
 * first loaded engine.
 */
package com.duapps.search.internal.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.SearchDrawables;
import com.duapps.search.internal.utils.SearchPrefs;

import java.util.ArrayList;

public class SearchEngineManager {

    private static final String tag = SearchEngineManager.class.getSimpleName();

    private static SearchEngineManager instance;

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold a
     * reference to an Activity.
     */
    public static synchronized SearchEngineManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchEngineManager(context.getApplicationContext());
        }
        return instance;
    }

    private ArrayList<SearchEngine> engines;
    private Context context;

    private SearchEngineManager(Context context) {
        engines = new ArrayList<SearchEngine>();
        this.context = context;
        loadEngines();
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this manager. It is null
     * after release.
     */
    public ArrayList<SearchEngine> getEngines() {
        return engines;
    }

    /**
     * Names match exactly and case-sensitively, and are stored capitalized, for example "Yahoo".
     * An unknown name returns the first enabled engine. If every engine is switched off, the list
     * is empty and the fallback throws IndexOutOfBoundsException.
     */
    public SearchEngine getEngine(String engineName) {
        for (int i = 0; i < engines.size(); i++) {
            SearchEngine engine = engines.get(i);
            if (engine.name.equals(engineName)) {
                return engine;
            }
        }
        return engines.get(0);
    }

    private void loadEngines() {
        String[] engineNames = SearchEngineNames.engineNames;
        for (int i = 0; i < engineNames.length; i++) {
            String name = engineNames[i];
            // The order of engineNames is kept, so "Default" is at index 0 whenever it is enabled.
            if (!SearchPrefs.isOffChannel(context, name)) {
                String url = SearchPrefs.getSearchUrl(context, name);
                LogHelper.d(tag, "default url : " + url);
                ArrayList<Bitmap> icons = loadEngineIcons(name);
                SearchEngine engine = new SearchEngine(name, url, icons.get(0), icons.get(1));
                engines.add(engine);
            }
        }
    }

    /**
     * Always returns exactly two elements, big then small, which loadEngines reads by index. Both
     * elements are null for names other than Yahoo, Bing and Default.
     */
    private ArrayList<Bitmap> loadEngineIcons(String engineName) {
        ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
        Bitmap big = null;
        Bitmap small = null;
        if (engineName.equals("Yahoo")) {
            big = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_yahoo_big);
            small = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_yahoo_small);
        } else if (engineName.equals("Bing")) {
            big = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_bing_big);
            small = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_bing_small);
        } else if (engineName.equals("Default")) {
            big = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_default_big);
            small = BitmapFactory.decodeResource(context.getResources(),
                    SearchDrawables.search_engines_default_small);
        }
        icons.add(big);
        icons.add(small);
        return icons;
    }

    /**
     * Clears the static instance so that the next getInstance rebuilds the list from current
     * preferences. This object's engines list becomes null.
     */
    public void release() {
        engines = null;
        instance = null;
    }
}
