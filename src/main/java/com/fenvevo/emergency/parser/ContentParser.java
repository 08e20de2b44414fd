/*
 * Turns a JSON string into a ParsedContent. The package name, URL and replace flag come from
 * top-level keys, and each entry of the content array adds one language-to-message item. Null
 * input, a missing content array or any JSON error yields null.
 */
package com.fenvevo.emergency.parser;

import android.util.Log;

import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.config.DebugConfig;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentParser {

    /**
     * 解析Content字符串，转化成ParsedContent对象，其中包括pkg、url、replace，
     * 以及content（各个多语言）。
     */
    public static ParsedContent parse(String content) {
        if (null == content) return null;
        if(DebugConfig.debug){
            Log.e("emergency_new", "try to parseContent   data ="+content);
        }            
        try {
            JSONObject json = new JSONObject(content);
            // optString and optBoolean return an empty string or false when a key is missing,
            // rather than throwing.
            String pkg = json.optString("pkg");
            String url = json.optString("url");
            boolean replace = json.optBoolean("replace");
            JSONArray items  = json.optJSONArray("content");
            if(null==items ) return null;
            
            ParsedContent pc = new ParsedContent();
            pc.setReplace(replace);
            pc.setPkg(pkg);
            pc.setUrl(url);
            if(DebugConfig.debug){
                Log.e("emergency_new", "replace ="+replace+", pkg=" +pkg+", url="+url);
            }
            int numItem =items.length();
            if(numItem>0){
                for(int i=0;i< numItem;i++){
                    JSONObject itemObj = items.getJSONObject(i);
                    // Only the first key of each object is read. For {"en":"Hi","fr":"Salut"},
                    // only en is added and fr is ignored.
                    Iterator it =itemObj.keys();
                    if(it.hasNext()){
                        String lang = (String) it.next();
                        String msg = (String) itemObj.get(lang);
                        pc.addItem(lang, msg);
                    }
                }
            }
            return pc;
        } catch (JSONException e) {
            e.printStackTrace(); 
        }
        return null;
    }

}
