package kr.co.sysavan.ssiap.billing;

import java.util.List;

import kr.co.sysavan.ssiap.CacheManager;

/** Gives the purchases known on this device. */
public interface PurchaseSource {
    List<CacheManager.PurchaseRecord> getRecords();
}
