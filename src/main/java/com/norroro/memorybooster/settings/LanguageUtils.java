/*
 * Holds the supported languages as three lists aligned by index: supportedLocales in code, plus
 * country codes and display names loaded lazily from string-array resources. A choice is stored as
 * a country code through LanguagePrefs. getSavedLocale and applySavedLocale turn that code back
 * into a Locale and push it into a Context's resources. initSavedLanguage reconciles the stored
 * code with these lists and fills the static savedLanguageName that LanguageAdapter uses. All
 * state is static and shared across the process.
 */
package com.norroro.memorybooster.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.tools.clean.memorybooster.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Loaded from resources on first use and indexed by the same position as supportedLocales and
     * the name array.
     */
    private static String[] countryCodes;
    private static String[] languageNameArray;

    /**
     * Twenty locales, where "in" is Java's legacy code for Indonesian.
     */
    public static final Locale[] supportedLocales = new Locale[] {
        new Locale("en"),new Locale("in"),new Locale("de"),new Locale("es"),new Locale("es", "US"),new Locale("fr"),new Locale("it"),
        new Locale("pt", "BR"),new Locale("pt"),new Locale("pl"),new Locale("ru"),new Locale("tr"),
            new Locale("vi"),new Locale("th"),new Locale("ar"),new Locale("ja"),new Locale("ko"),Locale.SIMPLIFIED_CHINESE,Locale.TRADITIONAL_CHINESE,new Locale("hi")};

    public static final int supportedLocaleCount = supportedLocales.length;

    /**
     * Display name of the current choice, set by initSavedLanguage and onItemClick and read by
     * LanguageAdapter.
     */
    public static String savedLanguageName = null;

    private static boolean languageInitialized = false;

    public static String getCountryCode(int position) {
        if(countryCodes == null) {
            countryCodes = MemoryBoosterApp.getInstance().getResources().getStringArray(R.array.languageCountryList);
        }
        // No bounds check is made, so position must be below the resource array's length.
        return countryCodes[position];
    }

    public static String getLanguageName(int position) {
        if(languageNameArray == null) {
            languageNameArray = MemoryBoosterApp.getInstance().getResources().getStringArray(R.array.languageNameList);
        }
        return languageNameArray[position];
    }

    public static List<String> getLanguageNameList() {
        if(languageNameArray == null) {
            languageNameArray = MemoryBoosterApp.getInstance().getResources().getStringArray(R.array.languageNameList);
        }
        // Arrays.asList returns a fixed-size view over the cached array.
        return Arrays.asList(languageNameArray);
    }

    public static boolean isLanguageChanged(Context context) {
        String savedLanguageLocale = LanguagePrefs.getSavedLanguage(context);
        // "Changed" means the stored code differs from the device's default country, and the
        // comparison is case-sensitive, unlike in initSavedLanguage.
        if (!Locale.getDefault().getCountry().equals(savedLanguageLocale)) {
            return true;
        }
        return false;
    }

    public static Locale getSavedLocale(Context context) {
        if(isLanguageChanged(context)) {
            // Finds the stored code among the country codes and returns the locale at the same
            // index.
            for(int i = 0; i < supportedLocaleCount; i++) {
                if(LanguagePrefs.getSavedLanguage(context).equals(getCountryCode(i))) {
                    return supportedLocales[i];
                }
            }
        }

        // If the code equals the device country, or no code matches, the context's current locale
        // is kept.
        Configuration conf = context.getResources().getConfiguration();
        return conf.locale;
    }

    public static void setLocale(Context context,Locale locale) {
        updateLocale(context, locale);
    }

    public static Configuration applySavedLocale(Context context) {
        Locale locale = getSavedLocale(context);
        return updateLocale(context,locale);
    }

    public static Configuration updateLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        // A context without resources yields null, which applySavedLocale passes on to its caller.
        if (res == null) {
            return null;
        }

        Configuration config = res.getConfiguration();
        // Only a different locale leads to a copy and updateConfiguration. An equal one returns
        // the existing configuration untouched.
        if (!locale.equals(config.locale)) {
            config = new Configuration(config);
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return config;
    }

    public static void initSavedLanguage() {
        String language = LanguagePrefs.getSavedLanguage(MemoryBoosterApp.getInstance());
        // First pass: the stored code is matched ignoring case and saved back in the array's own
        // spelling.
        for(int i = 0; i < supportedLocaleCount; i++) {
            if(language.equalsIgnoreCase(getCountryCode(i))) {
                savedLanguageName = getLanguageName(i);
                LanguagePrefs.saveLanguage(MemoryBoosterApp.getInstance(), getCountryCode(i));
                break;
            }
        }
        if(TextUtils.isEmpty(savedLanguageName)) {
            // Second pass, used when no code matched: the device language's display name is
            // compared with the list's names.
            String systemLaguage = Locale.getDefault().getDisplayLanguage();
            for(int i = 0; i < supportedLocaleCount; i++) {
                if(systemLaguage.equalsIgnoreCase(getLanguageName(i))) {
                    savedLanguageName = systemLaguage;
                    LanguagePrefs.saveLanguage(MemoryBoosterApp.getInstance(), getCountryCode(i));
                    languageInitialized = true;
                    break;
                }
            }
            // Last resort: the first listed language and its code become the saved choice.
            if(!languageInitialized) {
                savedLanguageName = getLanguageName(0);
                LanguagePrefs.saveLanguage(MemoryBoosterApp.getInstance(), getCountryCode(0));
                languageInitialized = true;
            }
        }
    }
}
