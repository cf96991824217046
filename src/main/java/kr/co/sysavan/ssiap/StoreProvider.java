package kr.co.sysavan.ssiap;

import android.content.Context;

import kr.co.sysavan.ssiap.billing.PurchaseSource;

/**
 * What the app asks of its store: which store class serves it, its type, its purchases and their
 * sync into the cache.
 */
public interface StoreProvider {
    Class<?> resolveStoreClass(Context context);

    CacheManager.StoreType getStoreType();

    PurchaseSource createPurchaseManager(Context context);

    void syncPurchases(Context context);
}
