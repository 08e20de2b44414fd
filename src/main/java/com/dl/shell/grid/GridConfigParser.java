/*
 * Parses a JSON config body and writes its values into GridPreferences. parseConfig reads optional
 * sections in turn: globalconfig for shared timing and detail flags; fun, ext and detail for the
 * organic ad switches; then grid, which parseGridConfig handles per sid, including per-package
 * show limits. Every section and field is read with opt methods, so only the JSONObject
 * constructor can throw JSONException. That happens before anything is written, so a malformed
 * body changes nothing.
 */
package com.dl.shell.grid;

import android.content.Context;

import com.dl.shell.grid.download.AppInstallChecker;
import com.dl.shell.scenerydispatcher.log.SceneLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridConfigParser {
	public static void parseConfig(Context context, String body) throws JSONException {
		JSONObject jotop = new JSONObject(body);

		JSONObject globalconfig = jotop.optJSONObject("globalconfig");
		if (globalconfig != null) {

			// protect_time and proid_hours default to 6 when globalconfig lacks them. storeConfig
			// uses proid_hours right after parsing as the pull alarm period in hours.
			int protecttime = globalconfig.optInt("protect_time", 6);
			int proidhours = globalconfig.optInt("proid_hours", 6);
			boolean showLocalDetail = globalconfig.optBoolean("local_detail", true);
			boolean showcardLocalDetail = globalconfig.optBoolean("card_local_detail", false);

			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "proidhours:" + proidhours + " protecttime:" + protecttime + " showLocalDetail:" + showLocalDetail + "showcardLocalDetail:" + showcardLocalDetail);
			}
			GridPreferences.setShowLocalDetail(context, showLocalDetail);
			GridPreferences.setShowCardLocalDetail(context, showcardLocalDetail);
			GridPreferences.setProHours(context, proidhours);
			GridPreferences.setProtectTime(context, protecttime);

			//grid sid 新用户保护期，如果pull下来的值为非默认值，需要对所有sid设置此值
			int commonNewUserProtectTime = globalconfig.optInt("common_new_user_protect_time", 6);
			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "commonNewUserProtectTime:" + commonNewUserProtectTime);
			}
			// 6 counts as the default and is not written, so a pulled 6 cannot replace an earlier
			// non-default value. For example, 12 is written for every entry of getAllSids,
			// including entries still 0 for unset placements.
			if (commonNewUserProtectTime != 6) {
				int[] allsid = GridLibrary.getAllSids();
				for (int sid : allsid) {
					GridPreferences.setNewUserProtectTime(context, sid, commonNewUserProtectTime);
				}
			}

			//grid sid 时间戳
			long commonProtectTimeStamp = globalconfig.optLong("common_protect_timestamp", -1);
			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", " commonProtectTimeStamp:" + AppInstallChecker.formatTime(commonProtectTimeStamp));
			}
			// -1 means the key is absent. Any other value replaces the protect timestamp of every
			// sid, zero entries included.
			if (commonProtectTimeStamp != -1) {
				int[] allsid = GridLibrary.getAllSids();
				for (int sid : allsid) {
					GridPreferences.setProtectTimestamp(context, sid, commonProtectTimeStamp);
				}
			}

		}

		//是否开启 organic 内置推广
		JSONObject func = jotop.optJSONObject("fun");
		if (func != null) {
			boolean fun_organic_ad = func.optBoolean("organic_ad", true);
			boolean fun_organic_none_ad = func.optBoolean("organic_none_ad", true);
			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "fun ORGANIC_AD:" + fun_organic_ad + " ORGANIC_NONE_AD:" + fun_organic_none_ad);
			}
			// The fun, ext and detail sections store their flags under the same keys "oragin" and
			// "oragin_none", scoped by section name. Each flag defaults to true, but an absent
			// section writes nothing and keeps earlier values.
			GridPreferences.setShowAd(context, "fun", "oragin", fun_organic_ad);
			GridPreferences.setShowAd(context, "fun", "oragin_none", fun_organic_none_ad);
		}

		JSONObject ext = jotop.optJSONObject("ext");
		if (ext != null) {
			boolean fun_organic_ad = ext.optBoolean("organic_ad", true);
			boolean fun_organic_none_ad = ext.optBoolean("organic_none_ad", true);
			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "ext ORGANIC_AD:" + fun_organic_ad + " ORGANIC_NONE_AD:" + fun_organic_none_ad);
			}
			GridPreferences.setShowAd(context, "ext", "oragin", fun_organic_ad);
			GridPreferences.setShowAd(context, "ext", "oragin_none", fun_organic_none_ad);
		}

		JSONObject detail = jotop.optJSONObject("detail");
		if (detail != null) {
			boolean fun_organic_ad = detail.optBoolean("organic_ad", true);
			boolean fun_organic_none_ad = detail.optBoolean("organic_none_ad", true);
			if (SceneLog.isDebug()) {
				SceneLog.verbose("SDKGrid", "detail ORGANIC_AD:" + fun_organic_ad + " ORGANIC_NONE_AD:" + fun_organic_none_ad);
			}
			GridPreferences.setShowAd(context, "detail", "oragin", fun_organic_ad);
			GridPreferences.setShowAd(context, "detail", "oragin_none", fun_organic_none_ad);
		}

		JSONArray gridarray = jotop.optJSONArray("grid");
		// A non-empty array is parsed element by element; otherwise grid is read as a single
		// object. An empty array or a missing key gives a null object, which parseGridConfig
		// ignores.
		if (gridarray != null && gridarray.length() > 0) {
			int length = gridarray.length();
			for (int i = 0; i < length; i++) {
				// optJSONObject returns null for elements that are not objects, and
				// parseGridConfig returns early on null.
				JSONObject jsonObject = gridarray.optJSONObject(i);
				parseGridConfig(context, jsonObject);
			}
		} else {
			JSONObject jsonObject = jotop.optJSONObject("grid");
			parseGridConfig(context, jsonObject);
		}
	}

	private static void parseGridConfig(Context context, JSONObject jsongrid) {
		if (jsongrid == null)
			return;
		// A missing sid yields 0, so that entry's settings are stored under sid 0.
		int sid = jsongrid.optInt("sid");
		// grid_count and show_type are always written, so an absent key resets the stored value to
		// -1 or 1.
		int gridcount = jsongrid.optInt("grid_count", -1);
		int showtype = jsongrid.optInt("show_type", 1);
		int newUserProtectTime = jsongrid.optInt("new_user_protect_time", 6);

		//grid sid 新时间戳
		long protecTimeStamp = jsongrid.optLong("protect_timestamp", -1);

		GridPreferences.setShowType(context, sid, showtype);
		if (SceneLog.isDebug()) {
			SceneLog.verbose("SDKGrid", " sid:" + sid + " gridcount:" + gridcount + " showtype:" + showtype + " protecTimeStamp:" + AppInstallChecker.formatTime(protecTimeStamp) + " newUserProtectTime:" + newUserProtectTime + " \n");
		}
		// parseConfig runs this after its global loops, so a non-default per-sid value overrides
		// the common one for this sid.
		if (newUserProtectTime != 6) {
			GridPreferences.setNewUserProtectTime(context, sid, newUserProtectTime);
		}
		GridPreferences.setDatapipeCount(context, sid, gridcount);
		if (protecTimeStamp != -1) {
			GridPreferences.setProtectTimestamp(context, sid, protecTimeStamp);
		}


		JSONArray pkgarray = jsongrid.optJSONArray("pkgdatas");
		if (pkgarray != null) {
			int pkglength = pkgarray.length();
			for (int j = 0; j < pkglength; j++) {
				JSONObject jsonObject = pkgarray.optJSONObject(j);
				if (jsonObject != null) {
					boolean launcher = jsonObject.optBoolean("launcher", false);
					int showtimes = jsonObject.optInt("show_times", 3);
					String pkg = jsonObject.optString("pkg", "");
					// Each listed package gets its limit stored and its already-shown count reset
					// to 0, so every config update restarts counting. show_times defaults to 3,
					// and a missing pkg is stored under an empty name.
					GridPreferences.setShowCount(context, sid, pkg, showtimes);
					GridPreferences.setAlreadyShowCount(context, sid, pkg, 0);
					GridPreferences.setLauncherShown(context, sid, pkg, launcher);
					// sdkapi is stored as -1 when absent.
					int sdkapi = jsonObject.optInt("sdkapi", -1);
					GridPreferences.setSdkApi(context, sid, pkg, sdkapi);
					if (SceneLog.isDebug()) {
						SceneLog.verbose("SDKGrid", "sid = " + sid + " pkg =" + pkg + " showtimes:" + showtimes + " launcher:" + launcher + " sdkapi:" + sdkapi);
					}
				}
			}
		}
	}
}
