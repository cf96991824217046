/*
 * Turns the stored purchase list into PurchaseRecord objects for callers of PurchaseSource, such
 * as the store's purchase sync. Each getRecords call reads the preferences again and keeps
 * nothing, so records saved between calls appear on the next call.
 */
package kr.co.sysavan.ssiap.billing;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.ssiap.CacheManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the purchases kept in the app's private preferences: PREF_NAME holds, under KEY_RECORDS,
 * a JSON array of objects with "data" and "signature". Nothing stored means nothing owned.
 */
public class PurchaseManager implements PurchaseSource {
    public static final String PREF_NAME = "ssiap_purchases";
    public static final String KEY_RECORDS = "records";

    private final Context context;

    public PurchaseManager(Context context) {
        this.context = context;
    }

    @Override
    public List<CacheManager.PurchaseRecord> getRecords() {
        List<CacheManager.PurchaseRecord> records = new ArrayList<CacheManager.PurchaseRecord>();
        // A missing key reads as "[]", so an app with nothing stored gets an empty list rather
        // than an error.
        String stored = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_RECORDS, "[]");
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                records.add(new CacheManager.PurchaseRecord(obj.getString("data"), obj.getString("signature")));
            }
        } catch (JSONException e) {
            // The try spans the whole loop, so a malformed array, or an entry lacking "data" or
            // "signature", ends parsing there: records parsed before it are still returned and
            // later ones are dropped.
            Log.e("PurchaseManager", "Stored purchases unreadable", e);
        }
        return records;
    }
}
