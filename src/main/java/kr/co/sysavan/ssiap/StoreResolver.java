package kr.co.sysavan.ssiap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Finds the store class that the app's manifest names in its application meta-data.
 */
public class StoreResolver {
    /** The application meta-data key whose value is the store class's full name. */
    public static final String META_STORE_CLASS = "kr.co.sysavan.ssiap.STORE_CLASS";

    /** Returns the named store class, or null when none is named or it does not load. */
    public static Class<?> resolve(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(META_STORE_CLASS);
            if (className == null) {
                return null;
            }
            return Class.forName(className);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (ClassNotFoundException e) {
            Log.e("StoreResolver", "Store class not loaded", e);
            return null;
        }
    }
}
