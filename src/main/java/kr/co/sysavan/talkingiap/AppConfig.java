package kr.co.sysavan.talkingiap;

import kr.co.sysavan.ssiap.CacheManager;

/** The app's build settings. */
public class AppConfig {
    /** The UI language code; empty keeps the device locale. */
    public static String language = "";

    /** The store this build is sold in. */
    public static CacheManager.StoreType storeType = CacheManager.StoreType.GoogleStoreV3;

    /** The app's preferences name; the store's word follows its first character. */
    public static String prefName = "talkingiap_googlemarket";
}
