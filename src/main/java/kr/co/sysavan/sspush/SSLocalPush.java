/*
 * Schedules, cancels and lists local pushes. registerPush writes the push's JSON to preferences
 * and then sets an alarm whose broadcast carries the id and message to LocalPushReceiver;
 * cancelPush undoes both; getPushList reads back what the preferences hold. The id is both the
 * preferences key and the PendingIntent request code, which is how cancelPush finds the same
 * alarm.
 */
package kr.co.sysavan.sspush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local pushes: each one is kept in the app's private preferences under its id and set with
 * AlarmManager at its time; LocalPushReceiver posts its message as a notification when it fires.
 */
public class SSLocalPush {
    static final String PREF_NAME = "sslocalpush";
    static final String EXTRA_ID = "id";
    static final String EXTRA_MESSAGE = "message";

    public static void registerPush(Context ctx, int id, Calendar time, String message, String extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            data.put("time", time.getTimeInMillis());
            data.put("message", message);
            data.put("extra", extra);
        } catch (JSONException e) {
            Log.e("SSLocalPush", "", e);
            return;
        }
        // commit writes synchronously, so the record is saved before the alarm is set; registering
        // an id again overwrites its record.
        prefs(ctx).edit().putString(String.valueOf(id), data.toString()).commit();

        Intent intent = new Intent(ctx, LocalPushReceiver.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_MESSAGE, message);
        // With the id as request code and FLAG_UPDATE_CURRENT, registering the same id again
        // reuses the PendingIntent with the new extras, and AlarmManager replaces the earlier
        // alarm for it.
        alarmManager(ctx).set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                PendingIntent.getBroadcast(ctx, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public static void cancelPush(Context ctx, int id) {
        // Intent matching ignores extras, so this bare intent finds the registered one;
        // FLAG_NO_CREATE yields null instead of creating one when nothing matches.
        PendingIntent pending = PendingIntent.getBroadcast(ctx, id, new Intent(ctx, LocalPushReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            alarmManager(ctx).cancel(pending);
            pending.cancel();
        }
        // The record is removed whether or not an alarm was found.
        prefs(ctx).edit().remove(String.valueOf(id)).commit();
    }

    public static List<PushMessage> getPushList(Context ctx) {
        List<PushMessage> list = new ArrayList<PushMessage>();
        // getAll returns a map, so the list follows no id or time order; entries that are not
        // valid JSON are logged and skipped.
        for (Map.Entry<String, ?> entry : prefs(ctx).getAll().entrySet()) {
            try {
                list.add(new PushMessage(new JSONObject((String) entry.getValue())));
            } catch (JSONException e) {
                Log.e("SSLocalPush", "Unreadable push " + entry.getKey(), e);
            }
        }
        return list;
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static AlarmManager alarmManager(Context ctx) {
        return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    }
}
