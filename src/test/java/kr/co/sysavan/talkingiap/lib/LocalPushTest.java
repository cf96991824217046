/*
 * Tests AppUtils.scheduleLocalPushes, which saves local pushes through SSLocalPush and sets one
 * AlarmManager alarm for each. Each push carries JSON data with id, message and time. Ids 2001 to
 * 2003 hold the daily or seasonal messages and 2004 the weekly one. Daily times are counted from
 * the INSTALLDATE preference. The tests compare the saved list with the alarm count, and they
 * check times within windows because the schedule is built from the wall clock.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.a.a.Resources2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import kr.co.sysavan.sspush.PushMessage;
import kr.co.sysavan.sspush.SSLocalPush;
import kr.co.sysavan.talkingiap.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppUtils.setApplication(app);
    }

    /** The kept pushes by id. */
    private TreeMap<Integer, JSONObject> kept() throws Exception {
        // A TreeMap sorts by id, so the key set prints in ascending order.
        TreeMap<Integer, JSONObject> pushes = new TreeMap<Integer, JSONObject>();
        for (PushMessage push : SSLocalPush.getPushList(app)) {
            pushes.put(push.getData().getInt("id"), push.getData());
        }
        return pushes;
    }

    private int alarmCount() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void freshInstallSetsThreeDailyPushesAndAWeeklyOne() throws Exception {
        // Taken before scheduling, so every due time is measured from a moment no later than the
        // scheduler's.
        long now = System.currentTimeMillis();
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.NONE);

        String[] daily = app.getResources().getStringArray(Resources2.Raws.localpush1);
        TreeMap<Integer, JSONObject> pushes = kept();
        assertEquals("[2001, 2002, 2003, 2004]", pushes.keySet().toString());
        assertEquals(4, alarmCount());
        for (int i = 0; i < 3; i++) {
            JSONObject push = pushes.get(2001 + i);
            assertEquals(daily[i], push.getString("message"));
            // Push i is due about i + 1 days after install, with 2001 one day out, and may fall
            // between two hours early and one hour late.
            long time = push.getLong("time") - (now + (i + 1) * DAY);
            assertTrue(time > -2 * HOUR && time < HOUR);
        }
        Calendar weekly = Calendar.getInstance();
        weekly.setTimeInMillis(pushes.get(2004).getLong("time"));
        // The weekly push is six to eight days out, between 18:30 and 19:30 local time.
        assertTrue(weekly.getTimeInMillis() - now > 6 * DAY && weekly.getTimeInMillis() - now < 8 * DAY);
        int minuteOfDay = weekly.get(Calendar.HOUR_OF_DAY) * 60 + weekly.get(Calendar.MINUTE);
        assertTrue(minuteOfDay >= 18 * 60 + 30 && minuteOfDay < 19 * 60 + 30);
        assertTrue(app.getResources().getStringArray(Resources2.Raws.localpush2).length > 0);
        // The first run records the install date.
        assertTrue(app.getSharedPreferences(AppConfig.prefName, 0).contains("INSTALLDATE"));

        // A later run cancels the four and sets them again.
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.NONE);
        // Still four pushes and four alarms, so a rerun replaces the set rather than adding to it.
        assertEquals(4, kept().size());
        assertEquals(4, alarmCount());
    }

    @Test
    public void pastTimesAreSkippedButTheirIdsStillAdvance() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Marks the pushes as already set and writes an install date five days back in this text
        // pattern.
        app.getSharedPreferences(AppConfig.prefName, 0).edit().putBoolean("ISSETPUSH", true)
                .putString("INSTALLDATE", format.format(new Date(System.currentTimeMillis() - 5 * DAY))).commit();
        // The daily times fall 4, 3 and 2 days in the past and are dropped. The weekly push keeps
        // its own id, 2004, rather than taking a freed one.
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.NONE);
        assertEquals("[2004]", kept().keySet().toString());
        assertEquals(1, alarmCount());
    }

    @Test
    public void christmasSetsTheSeasonalPushesStillToCome() throws Exception {
        // A weekly push saved beforehand must still be there after the seasonal run.
        SSLocalPush.registerPush(app, 2004, Calendar.getInstance(), "weekly", "");
        long now = System.currentTimeMillis();
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.CHRISTMAS);

        String[] seasonal = app.getResources().getStringArray(Resources2.Raws.seasonalpush);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // On New Year's Day the January 1 push belongs to this year, and on any other day to the
        // next one.
        boolean newYearsDay = today.get(Calendar.MONTH) == Calendar.JANUARY && today.get(Calendar.DATE) == 1;
        int[][] dates = {{year, Calendar.DECEMBER, 1}, {year, Calendar.DECEMBER, 25},
                {newYearsDay ? year : year + 1, Calendar.JANUARY, 1}};
        TreeMap<Integer, JSONObject> pushes = kept();
        for (int i = 0; i < 3; i++) {
            Calendar at = Calendar.getInstance();
            at.set(dates[i][0], dates[i][1], dates[i][2], 10, 0, 0);
            long offset = at.getTimeInMillis() - now;
            JSONObject push = pushes.get(2001 + i);
            // Dates more than half an hour ahead must have their seasonal text at that time, and
            // dates more than half an hour past must be absent. Dates within half an hour either
            // way are not checked, since the two clocks differ a little.
            if (offset > HOUR / 2) {
                assertEquals(seasonal[i], push.getString("message"));
                assertTrue(Math.abs(push.getLong("time") - at.getTimeInMillis()) <= HOUR / 2);
            } else if (offset < -HOUR / 2) {
                assertEquals(null, push);
            }
        }
        assertTrue(pushes.containsKey(2004));

        // Easter changes nothing.
        String before = pushes.toString();
        // The Easter season leaves the saved list exactly as the Christmas run left it.
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.EASTERDAY);
        assertEquals(before, kept().toString());
    }

    @Test
    public void aFiredAlarmPostsItsMessage() throws Exception {
        AppUtils.scheduleLocalPushes(AppUtils.SeasonType.NONE);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Firing the next alarm is expected to deliver push 2001, the first daily text.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Idling runs the delivered broadcast, which posts the notification.
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getResources().getStringArray(Resources2.Raws.localpush1)[0],
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
