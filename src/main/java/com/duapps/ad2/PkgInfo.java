/*
 * Builds a PkgInfo from a JSON string, filling pid, package name, label, version code and name,
 * placement id and optional signatures. It returns null for empty input, a JSON error, an empty
 * package name or an empty placement id.
 */
package com.duapps.ad2;

import android.content.pm.Signature;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkgInfo {
	public int mPid;
	public String mPckageName;
	public Signature[] mSignatures;
	public String mPlacementId;
	public String mLabel;
	public int mVesionCode;
	public String mVersioName;

	public static PkgInfo toJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		PkgInfo pkg = new PkgInfo();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// getInt and getString throw when "pid" or "pkg" is missing or of the wrong type; the
			// catch then yields null.
			pkg.mPid = jsonObject.getInt("pid");
			pkg.mPckageName = jsonObject.getString("pkg");
			if (!TextUtils.isEmpty(pkg.mPckageName)) {
				pkg.mLabel = jsonObject.optString("lb", "N");
				pkg.mVesionCode = jsonObject.optInt("vc", 0);
				pkg.mVersioName = jsonObject.optString("vn", "N");
				// A missing "fbid" stays null and fails the check below, so the method returns
				// null.
				pkg.mPlacementId = jsonObject.optString("fbid", null);
				if (!TextUtils.isEmpty(pkg.mPlacementId)) {
					JSONArray jsonArray = jsonObject.optJSONArray("sign");
					// A missing or empty "sign" array leaves mSignatures null, but the object is
					// still returned.
					if (null != jsonArray && jsonArray.length() > 0) {
						Signature[] signArray = new Signature[jsonArray.length()];

						for (int i = 0; i < jsonArray.length(); i++) {
							// Each array entry is passed as a hex-encoded string to the
							// Signature(String) constructor.
							signArray[i] = new Signature(jsonArray.getString(i)
									.toString());
						}
						pkg.mSignatures = signArray;
					}
					return pkg;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}




}
