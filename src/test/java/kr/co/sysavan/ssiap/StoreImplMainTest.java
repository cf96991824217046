/*
 * Robolectric tests of the app's launcher activity, StoreImpl_Main, and its store methods:
 * resolving the store class from manifest meta-data with GoogleStoreV3 as fallback, reading stored
 * purchases through PurchaseManager, and copying them into CacheManager. Purchases are planted by
 * writing PurchaseManager's preferences directly in the JSON array form it reads, and every test
 * starts from a freshly launched activity.
 */
package kr.co.sysavan.ssiap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import kr.co.sysavan.ssiap.billing.PurchaseManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreImplMainTest {
    private Context app;
    private StoreImpl_Main activity;

    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android's launcher starts the Activity that the manifest declares as MAIN/LAUNCHER.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the launcher is not a StoreImpl_Main, so a wrong manifest fails
        // every test at once; setup drives the activity through create, start and resume.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        activity = (StoreImpl_Main) Robolectric.buildActivity(launcher.asSubclass(StoreImpl_Main.class), launch)
                .setup().get();
    }

    /**
     * Arguments come as data, signature pairs, so the count must be even.
     */
    private void storePurchases(String... dataAndSignatures) throws Exception {
        JSONArray records = new JSONArray();
        for (int i = 0; i < dataAndSignatures.length; i += 2) {
            records.put(new JSONObject().put("data", dataAndSignatures[i]).put("signature", dataAndSignatures[i + 1]));
        }
        app.getSharedPreferences(PurchaseManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PurchaseManager.KEY_RECORDS, records.toString()).commit();
    }

    @Test
    public void launcherActivityIsResumed() {
        assertTrue(activity.isResumed());
    }

    @Test
    public void syncPurchasesCachesEachRecordOrAnEmptyArray() throws Exception {
        activity.syncPurchases(activity);
        // With nothing stored, sync still caches an empty array under googleplay_iab_v3 rather
        // than leaving the key unset.
        assertEquals(0, ((JSONArray) CacheManager.getInstance().get("googleplay_iab_v3")).length());

        storePurchases("{\"productId\":\"a\"}", "sigA", "{\"productId\":\"b\"}", "sigB");
        activity.syncPurchases(activity);
        JSONArray cached = (JSONArray) CacheManager.getInstance().get("googleplay_iab_v3");
        assertEquals(2, cached.length());
        // Each record becomes an object holding INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE, in
        // stored order.
        assertEquals("{\"productId\":\"a\"}", cached.getJSONObject(0).getString("INAPP_PURCHASE_DATA"));
        assertEquals("sigA", cached.getJSONObject(0).getString("INAPP_DATA_SIGNATURE"));
        assertEquals("sigB", cached.getJSONObject(1).getString("INAPP_DATA_SIGNATURE"));
    }

    @Test
    public void storeClassFallsBackToGoogleStoreV3UnlessMetaDataNamesOne() throws Exception {
        assertSame(GoogleStoreV3.class, activity.resolveStoreClass(activity));
        assertEquals(CacheManager.StoreType.GoogleStoreV3, activity.getStoreType());

        Bundle metaData = new Bundle();
        metaData.putString(StoreResolver.META_STORE_CLASS, CacheManager.class.getName());
        // The meta-data goes on the package manager's own record for the app, where
        // StoreResolver's next lookup finds it; CacheManager serves only as a class that loads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertSame(CacheManager.class, activity.resolveStoreClass(activity));

        metaData.putString(StoreResolver.META_STORE_CLASS, "kr.co.sysavan.ssiap.NoSuchStore");
        // An unloadable class name falls back to GoogleStoreV3, just as no name does.
        assertSame(GoogleStoreV3.class, activity.resolveStoreClass(activity));
    }

    @Test
    public void purchaseManagerReadsTheStoredRecords() throws Exception {
        // Each call makes a new PurchaseManager, and getRecords reads preferences every time, so
        // the purchase stored next is seen.
        assertEquals(0, activity.createPurchaseManager(activity).getRecords().size());

        storePurchases("order-1", "sig-1");
        List<CacheManager.PurchaseRecord> records = activity.createPurchaseManager(activity).getRecords();
        assertEquals(1, records.size());
        assertEquals("order-1", records.get(0).data);
        assertEquals("sig-1", records.get(0).signature);
    }
}
