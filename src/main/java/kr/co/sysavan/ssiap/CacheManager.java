package kr.co.sysavan.ssiap;

import java.util.HashMap;

/**
 * The app's shared in-memory store of values by key, such as the purchases synced by the store.
 */
public class CacheManager {
    public enum StoreType { GoogleStoreV3, SKTStore, NStore, SamsungStore }

    /** One purchase as the store reported it: its data and the store's signature of that data. */
    public static class PurchaseRecord {
        public String data;
        public String signature;

        public PurchaseRecord(String data, String signature) {
            this.data = data;
            this.signature = signature;
        }
    }

    private static CacheManager instance;

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
