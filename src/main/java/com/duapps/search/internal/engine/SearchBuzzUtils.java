/*
 * Works out a short country code for localizing search URLs from the phone's mobile operator, and
 * reads the search app id from the manifest meta-data. getCountryCode takes the three-digit mobile
 * country code (MCC) from the SIM operator, or from the network operator if the SIM gives none,
 * and maps it through mccToCountry. For MCCs listed in mccMncToCountry, the digits after the MCC
 * (the MNC) decide the country instead. The result is lowercased and kept only if it is in
 * supportedCountries, and a kept result is cached in a static field for later calls.
 * localizeSearchUrl uses that code to add a country subdomain to Yahoo search URLs.
 */
package com.duapps.search.internal.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;

import java.util.HashMap;
import java.util.Locale;

public class SearchBuzzUtils {

    /**
     * Lowercase two-letter codes; getCountryCode lowercases the mapped code before checking it
     * against this list, so any other country yields an empty result.
     */
    public static final String[] supportedCountries = new String[] { "br", "de", "es", "id", "in",
            "my", "mx", "ph", "th", "vn" };

    /**
     * Empty until getCountryCode finds a supported country, and then shared by every later call in
     * the process; only a value that passes isSupportedCountry is ever returned from it.
     */
    private static String cachedCountryCode = "";

    /**
     * Maps a three-digit MCC string to an uppercase two-letter country code, and several MCCs can
     * map to the same country. Filled once by the static block below.
     */
    public static HashMap<String, String> mccToCountry = new HashMap<String, String>();

    /**
     * MCC to (MNC to country) for MCCs that the MCC alone can't resolve; filled in the static
     * block below.
     */
    public static HashMap<String, HashMap<String, String>> mccMncToCountry;

    static {
        // Only entries whose country is also in supportedCountries can ever produce a non-empty
        // result from getCountryCode; the rest end up as the empty string.
        mccToCountry.put("412", "AF");
        mccToCountry.put("276", "AL");
        mccToCountry.put("603", "DZ");
        mccToCountry.put("544", "AS");
        mccToCountry.put("213", "AD");
        mccToCountry.put("631", "AO");
        mccToCountry.put("365", "AI");
        mccToCountry.put("344", "AG");
        mccToCountry.put("722", "AR");
        mccToCountry.put("283", "AM");
        mccToCountry.put("363", "AW");
        mccToCountry.put("505", "AU");
        mccToCountry.put("232", "AT");
        mccToCountry.put("400", "AZ");
        mccToCountry.put("364", "BS");
        mccToCountry.put("426", "BH");
        mccToCountry.put("470", "BD");
        mccToCountry.put("342", "BB");
        mccToCountry.put("257", "BY");
        mccToCountry.put("206", "BE");
        mccToCountry.put("702", "BZ");
        mccToCountry.put("616", "BJ");
        mccToCountry.put("350", "BM");
        mccToCountry.put("402", "BT");
        mccToCountry.put("736", "BO");
        mccToCountry.put("218", "BA");
        mccToCountry.put("652", "BW");
        mccToCountry.put("724", "BR");
        mccToCountry.put("348", "VG");
        mccToCountry.put("528", "BN");
        mccToCountry.put("284", "BG");
        mccToCountry.put("613", "BF");
        mccToCountry.put("642", "BI");
        mccToCountry.put("456", "KH");
        mccToCountry.put("624", "CM");
        mccToCountry.put("302", "CA");
        mccToCountry.put("625", "CV");
        mccToCountry.put("346", "KY");
        mccToCountry.put("623", "CF");
        mccToCountry.put("622", "TD");
        mccToCountry.put("730", "CL");
        mccToCountry.put("460", "CN");
        mccToCountry.put("461", "CN");
        mccToCountry.put("732", "CO");
        mccToCountry.put("654", "KM");
        mccToCountry.put("629", "CG");
        mccToCountry.put("548", "CK");
        mccToCountry.put("712", "CR");
        mccToCountry.put("612", "CI");
        mccToCountry.put("219", "HR");
        mccToCountry.put("368", "CU");
        mccToCountry.put("280", "CY");
        mccToCountry.put("230", "CZ");
        mccToCountry.put("630", "CD");
        mccToCountry.put("238", "DK");
        mccToCountry.put("638", "DJ");
        mccToCountry.put("366", "DM");
        mccToCountry.put("370", "DO");
        mccToCountry.put("514", "TL");
        mccToCountry.put("740", "EC");
        mccToCountry.put("602", "EG");
        mccToCountry.put("706", "SV");
        mccToCountry.put("627", "GQ");
        mccToCountry.put("657", "ER");
        mccToCountry.put("248", "EE");
        mccToCountry.put("636", "ET");
        mccToCountry.put("288", "FO");
        mccToCountry.put("542", "FJ");
        mccToCountry.put("244", "FI");
        mccToCountry.put("208", "FR");
        mccToCountry.put("742", "GF");
        mccToCountry.put("547", "PF");
        mccToCountry.put("628", "GA");
        mccToCountry.put("607", "GM");
        mccToCountry.put("282", "GE");
        mccToCountry.put("262", "DE");
        mccToCountry.put("620", "GH");
        mccToCountry.put("266", "GI");
        mccToCountry.put("202", "GR");
        mccToCountry.put("290", "GL");
        mccToCountry.put("352", "GD");
        mccToCountry.put("535", "GU");
        mccToCountry.put("704", "GT");
        mccToCountry.put("611", "GN");
        mccToCountry.put("632", "GW");
        mccToCountry.put("738", "GY");
        mccToCountry.put("372", "HT");
        mccToCountry.put("708", "HN");
        mccToCountry.put("454", "HK");
        mccToCountry.put("216", "HU");
        mccToCountry.put("274", "IS");
        mccToCountry.put("404", "IN");
        mccToCountry.put("405", "IN");
        mccToCountry.put("406", "IN");
        mccToCountry.put("510", "ID");
        mccToCountry.put("432", "IR");
        mccToCountry.put("418", "IQ");
        mccToCountry.put("272", "IE");
        mccToCountry.put("425", "IL");
        mccToCountry.put("222", "IT");
        mccToCountry.put("338", "JM");
        mccToCountry.put("441", "JP");
        mccToCountry.put("440", "JP");
        mccToCountry.put("416", "JO");
        mccToCountry.put("401", "KZ");
        mccToCountry.put("639", "KE");
        mccToCountry.put("545", "KI");
        mccToCountry.put("467", "KP");
        mccToCountry.put("450", "KR");
        mccToCountry.put("419", "KW");
        mccToCountry.put("437", "KG");
        mccToCountry.put("457", "LA");
        mccToCountry.put("247", "LV");
        mccToCountry.put("415", "LB");
        mccToCountry.put("651", "LS");
        mccToCountry.put("618", "LR");
        mccToCountry.put("606", "LY");
        mccToCountry.put("295", "LI");
        mccToCountry.put("246", "LT");
        mccToCountry.put("270", "LU");
        mccToCountry.put("455", "MO");
        mccToCountry.put("294", "MK");
        mccToCountry.put("646", "MG");
        mccToCountry.put("650", "MW");
        mccToCountry.put("502", "MY");
        mccToCountry.put("472", "MV");
        mccToCountry.put("610", "ML");
        mccToCountry.put("278", "MT");
        mccToCountry.put("551", "MH");
        mccToCountry.put("609", "MR");
        mccToCountry.put("617", "MU");
        mccToCountry.put("334", "MX");
        mccToCountry.put("550", "FM");
        mccToCountry.put("259", "MD");
        mccToCountry.put("212", "MC");
        mccToCountry.put("428", "MN");
        mccToCountry.put("297", "ME");
        mccToCountry.put("354", "MS");
        mccToCountry.put("604", "MA");
        mccToCountry.put("643", "MZ");
        mccToCountry.put("414", "MM");
        mccToCountry.put("649", "NA");
        mccToCountry.put("536", "NR");
        mccToCountry.put("429", "NP");
        mccToCountry.put("204", "NL");
        mccToCountry.put("546", "NC");
        mccToCountry.put("530", "NZ");
        mccToCountry.put("710", "NI");
        mccToCountry.put("614", "NE");
        mccToCountry.put("621", "NG");
        mccToCountry.put("555", "NU");
        mccToCountry.put("534", "MP");
        mccToCountry.put("242", "NO");
        mccToCountry.put("422", "OM");
        mccToCountry.put("410", "PK");
        mccToCountry.put("552", "PW");
        mccToCountry.put("425", "PS");
        mccToCountry.put("714", "PA");
        mccToCountry.put("537", "PG");
        mccToCountry.put("744", "PY");
        mccToCountry.put("716", "PE");
        mccToCountry.put("515", "PH");
        mccToCountry.put("260", "PL");
        mccToCountry.put("268", "PT");
        mccToCountry.put("330", "PR");
        mccToCountry.put("427", "QA");
        mccToCountry.put("647", "RE");
        mccToCountry.put("226", "RO");
        mccToCountry.put("250", "RU");
        mccToCountry.put("635", "RW");
        mccToCountry.put("356", "KN");
        mccToCountry.put("358", "LC");
        mccToCountry.put("308", "PM");
        mccToCountry.put("360", "VC");
        mccToCountry.put("549", "WS");
        mccToCountry.put("292", "SM");
        mccToCountry.put("626", "ST");
        mccToCountry.put("420", "SA");
        mccToCountry.put("608", "SN");
        mccToCountry.put("220", "RS");
        mccToCountry.put("633", "SC");
        mccToCountry.put("619", "SL");
        mccToCountry.put("525", "SG");
        mccToCountry.put("231", "SK");
        mccToCountry.put("293", "SI");
        mccToCountry.put("540", "SB");
        mccToCountry.put("637", "SO");
        mccToCountry.put("655", "ZA");
        mccToCountry.put("214", "ES");
        mccToCountry.put("413", "LK");
        mccToCountry.put("634", "SD");
        mccToCountry.put("746", "SR");
        mccToCountry.put("653", "SZ");
        mccToCountry.put("240", "SE");
        mccToCountry.put("228", "CH");
        mccToCountry.put("417", "SY");
        mccToCountry.put("466", "TW");
        mccToCountry.put("436", "TJ");
        mccToCountry.put("640", "TZ");
        mccToCountry.put("520", "TH");
        mccToCountry.put("615", "TG");
        mccToCountry.put("539", "TO");
        mccToCountry.put("374", "TT");
        mccToCountry.put("605", "TN");
        mccToCountry.put("286", "TR");
        mccToCountry.put("438", "TM");
        mccToCountry.put("376", "TC");
        mccToCountry.put("641", "UG");
        mccToCountry.put("255", "UA");
        mccToCountry.put("424", "AE");
        mccToCountry.put("430", "AE");
        mccToCountry.put("431", "AE");
        mccToCountry.put("235", "GB");
        mccToCountry.put("234", "GB");
        mccToCountry.put("310", "US");
        mccToCountry.put("311", "US");
        mccToCountry.put("312", "US");
        mccToCountry.put("313", "US");
        mccToCountry.put("314", "US");
        mccToCountry.put("315", "US");
        mccToCountry.put("316", "US");
        mccToCountry.put("332", "VI");
        mccToCountry.put("748", "UY");
        mccToCountry.put("434", "UZ");
        mccToCountry.put("541", "VU");
        mccToCountry.put("225", "VA");
        mccToCountry.put("734", "VE");
        mccToCountry.put("452", "VN");
        mccToCountry.put("543", "WF");
        mccToCountry.put("421", "YE");
        mccToCountry.put("645", "ZM");
        mccToCountry.put("648", "ZW");

        // For any MCC that has an entry here, getCountryCode ignores whatever mccToCountry holds
        // for it and resolves through the MNC map alone.
        mccMncToCountry = new HashMap<String, HashMap<String, String>>();
        HashMap<String, String> mnc;

        // MNC keys are matched against the whole remainder of the operator string after the MCC,
        // so these two-digit keys match only two-digit MNCs. Example: operator "42505" splits into
        // "425" and "05" and gives "PS".
        mnc = new HashMap<String, String>();
        mnc.put("05", "PS");
        mnc.put("06", "PS");
        mnc.put("01", "IL");
        mnc.put("02", "IL");
        mnc.put("03", "IL");
        mnc.put("77", "IL");
        mccMncToCountry.put("425", mnc);
    }

    /**
     * Returns null if the package is not found or the manifest has no meta-data at all.
     */
    public static String getAppId(Context context) {
        // A missing "search_buzz_appid" key also leaves this null, because Bundle.getString
        // returns null for an absent key.
        String appId = null;
        try {
            final PackageManager pm = context.getPackageManager();
            final ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                appId = ai.metaData.getString("search_buzz_appid");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appId;
    }

    /**
     * Returns a supported lowercase country code, the special value "malaysia" for "my", or ""
     * when nothing usable is found; it never returns null.
     */
    public static String getCountryCode(Context context) {
        String countryCode = "";
        // The cache is used only when it holds a supported code; otherwise the operator lookup is
        // repeated on every call.
        if (!TextUtils.isEmpty(cachedCountryCode) && isSupportedCountry(cachedCountryCode)) {
            return cachedCountryCode;
        }

        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator, the MCC followed by the MNC, is preferred. The current network
        // operator is the fallback when no SIM operator is reported.
        String networkOperator = manager.getSimOperator();

        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = manager.getNetworkOperator();
        }
        // At least three characters are required so that the MCC substring can't throw.
        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
            String mccCode = networkOperator.substring(0, 3);
            // An MCC not in the map gives null here, which the isEmpty check below handles as "not
            // found".
            countryCode = mccToCountry.get(mccCode);
            // some MCC codes are shared by several countries and must be distinguished with the
            // network code (MNC), so these are kept in a separate map
            if (mccMncToCountry.containsKey(mccCode)) {
                // This can also give null, or "" when the operator string has only three
                // characters. Example: "42501" gives "IL", which is then lowercased to "il", fails
                // the supported check and returns "".
                countryCode = getCountryFromOperator(networkOperator);
            }
        }

        if (!TextUtils.isEmpty(countryCode)) {
            // Locale.US keeps the lowercasing independent of the device language, so the
            // comparison with the lowercase supportedCountries entries is stable.
            countryCode = countryCode.toLowerCase(Locale.US);

            if (isSupportedCountry(countryCode)) {
                // Malaysia is the one case where the returned value is not the two-letter code.
                // Example: operator "50212" gives "MY", then "my", and finally "malaysia", which
                // is both cached and returned.
                if (countryCode.equals("my")) {
                    countryCode = "malaysia";
                }
                cachedCountryCode = countryCode;
            } else {
                countryCode = "";
            }
        } else {
            // The log line records whether the lookup produced null (MCC or MNC unknown) rather
            // than an empty string.
            LogHelper.d("SearchBuzzUtils",
                    "countryCode == null : " + (countryCode == null));
            countryCode = "";
        }
        return countryCode;
    }

    private static String getCountryFromOperator(String operator) {
        String countryCode = "";
        // Requires more than the three MCC digits so that the MNC substring is non-empty;
        // otherwise it returns "".
        if (!TextUtils.isEmpty(operator) && operator.length() > 3) {
            String mccCode = operator.substring(0, 3);
            String mncCode = operator.substring(3);
            HashMap<String, String> mnc = mccMncToCountry.get(mccCode);
            if (mnc != null) {
                countryCode = mnc.get(mncCode);
            }
        }
        return countryCode;
    }

    /**
     * Exact, case-sensitive match against supportedCountries, so callers must lowercase first.
     */
    private static boolean isSupportedCountry(String countryCode) {
        boolean supported = false;
        for (String temp : supportedCountries) {
            if (temp.equals(countryCode)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public static String localizeSearchUrl(Context context, String raw) {
        if (!TextUtils.isEmpty(raw) && raw.startsWith("https://search.yahoo.com")
                && !TextUtils.isEmpty(SearchBuzzUtils.getCountryCode(context))) {
            return raw.replace("https://",
                    "https://" + SearchBuzzUtils.getCountryCode(context) + ".");
        }
        return raw;
    }

}
