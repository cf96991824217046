/*
 * An Activity that also serves as the store provider. It picks a store class, falling back to the
 * Google Play v3 store when resolution returns null, and reports that store type. It builds
 * purchase managers from the application context. Syncing writes every purchase record's signature
 * and data into the shared cache as one JSON array.
 */
package kr.co.sysavan.ssiap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import kr.co.sysavan.ssiap.billing.PurchaseManager;
import kr.co.sysavan.ssiap.billing.PurchaseSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreImpl_Main extends Activity implements StoreProvider {

    // Stores the locally known purchases (data and signature) in the cache under the Google Play IAB v3 key.
    static void sendPurchases(Context context) {
        JSONArray purchases = new JSONArray();
        for (CacheManager.PurchaseRecord pr : new PurchaseManager(context.getApplicationContext()).getRecords()) {
            JSONObject obj = new JSONObject();
            // If building one entry throws, that record is logged and left out, and the loop goes
            // on with the rest.
            try {
                obj.put("INAPP_DATA_SIGNATURE", pr.signature);
                obj.put("INAPP_PURCHASE_DATA", pr.data);
                purchases.put(obj);
            }
            catch (Exception e) {
                Log.e("PurchaseManager", "", e);
            }
        }
        // With no records, an empty array is still written under this key.
        CacheManager.getInstance().put("googleplay_iab_v3", purchases);
    }

    // For StoreProvider

    @Override
    public Class<?> resolveStoreClass(final Context context) {
        Class<?> storeClass = StoreResolver.resolve(context);
        if (storeClass == null) {
            storeClass = GoogleStoreV3.class;
        }
        return storeClass;
    }

    @Override
    public CacheManager.StoreType getStoreType() {
        return CacheManager.StoreType.GoogleStoreV3;
    }

    @Override
    public PurchaseSource createPurchaseManager(Context context) {
        // The manager is built on the application context, as sendPurchases does.
        return new PurchaseManager(context.getApplicationContext());
    }

    @Override
    public void syncPurchases(Context context) {
        sendPurchases(context);
    }

}
