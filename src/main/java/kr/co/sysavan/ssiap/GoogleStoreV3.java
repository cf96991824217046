package kr.co.sysavan.ssiap;

/**
 * Stand-in for the Google Play billing (IAB v3) store. Billing is not rebuilt in this project:
 * this plain class only gives StoreImpl_Main a store class to fall back on, and it sells nothing.
 */
public class GoogleStoreV3 {
}
