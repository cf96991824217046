/*
 * Static helpers shared across the app, built on the Application passed to setApplication, which
 * must run before any method that reads application or context. initScale stores screen-to-design
 * ratios that the two getters return. StoreLauncher opens a product page 500 ms after being
 * called, trying an app URI scheme first and falling back to a web page. scheduleLocalPushes
 * cancels and re-registers local notifications under fixed ids from 2001, timed from a saved
 * install date. The rest are SharedPreferences wrappers for a review flag, a run counter and that
 * install date, plus version text and a speech-event log sent to Analytics.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import com.a.a.Resources2;

import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspush.PushMessage;
import kr.co.sysavan.sspush.SSLocalPush;
import kr.co.sysavan.talkingiap.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	
	/**
	 * Only NONE and CHRISTMAS have branches in scheduleLocalPushes, so HINAMATSURI and EASTERDAY
	 * register nothing and only log the existing push list.
	 */
	public enum SeasonType { CHRISTMAS, HINAMATSURI, EASTERDAY, NONE };
	
	/**
	 * Wall-clock milliseconds of the previous TTS event, where 0 means none has been seen yet;
	 * sendTtsEvent reads and updates it.
	 */
	public static long lastTtsTime = 0;
	
	private static Application application;
	/**
	 * Base context of the application, stored together with it in setApplication; initScale and
	 * scheduleLocalPushes read resources and services through it.
	 */
	private static Context context;
	
	private static int screenWidth, screenHeight;
	private static float widthScale, heightScale;
	
	/**
	 * Needs setApplication first, because it reads the window service through context; the scales
	 * stay 0 until this runs.
	 */
	public static void initScale(int designWidth, int designHeight) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		
		// Display.getSize exists only above HONEYCOMB_MR1 (API 12), so older devices use the
		// getWidth and getHeight calls instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		// Scale is actual size divided by design size, computed in float: a 1080-pixel-wide screen
		// with designWidth 720 gives 1080 * (1/720f) = 1.5. A design size of 0 gives an infinite
		// scale rather than an exception.
		widthScale = screenWidth * (1 / (float) designWidth);
		heightScale = screenHeight * (1 / (float) designHeight);
	}
	
	public static float getWidthScale() {
		return widthScale;
	}
	
	public static float getHeightScale() {
		return heightScale;
	}
	
	public static void setApplication(Application application) {
		AppUtils.application = application;
		AppUtils.context = application.getBaseContext();
	}
		
	/**
	 * Replaces the configuration locale with AppConfig.language when it is non-null and non-empty;
	 * otherwise the current configuration is applied again unchanged.
	 */
	public static void updateLocale(Context context) {
		Locale tempLocale = null;

		Resources res = context.getResources();
		res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();

		if (AppConfig.language != null && !AppConfig.language.equals(""))
			tempLocale = new Locale(AppConfig.language);
		if (tempLocale != null)
			conf.locale = tempLocale;

		// The display metrics come from the application's base context rather than the context
		// passed in, so setApplication must have run first.
		res.updateConfiguration(conf, application.getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Shows text such as "Ver : tstore-1.0" and hides the view after delay milliseconds; a delay
	 * of 0 or less leaves it visible. The Handler binds to the calling thread's looper, so this
	 * must be called from a looper thread such as the UI thread.
	 */
	public static void showVersionText(final TextView textView, int delay) {
		textView.setText("Ver : " + getStoreName() + "-" + getVersionName());

		Handler handler = new Handler();
		Runnable hideRunnable = new Runnable() {
			public void run() {
				textView.setVisibility(View.GONE);
			}
		};

		if (delay > 0)
			handler.postDelayed(hideRunnable, delay);
	}
	
	/**
	 * Every launcher returns true as soon as the open is scheduled, not when it succeeds, and
	 * returns false without scheduling anything when productId is empty.
	 */
	public static class StoreLauncher {
		//T스토어로 이동
		public static boolean launchTstore(final Context context, final String productId) {
			if (productId.length() > 0) {
				Handler innerHandler = new Handler();
				Runnable innerRunnable = new Runnable() {
					public void run() {
						try {
							// The app URI scheme is tried first; if no activity handles it,
							// ActivityNotFoundException switches to the store's web page instead.
							String uriString = "tstore://PRODUCT_VIEW/" + productId + "/0";
							Intent tstoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
							context.startActivity(tstoreIntent);
						} catch (ActivityNotFoundException e) {
							String storeUri = "http://m.tstore.co.kr/userpoc/mp.jsp?pid=" + productId;
							Intent tstoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
							context.startActivity(tstoreIntent);
						}
					}
				};
				innerHandler.postDelayed(innerRunnable, 500);
				return true;
			}
			return false;
		}

		// 스토어에 맞게 product id를 변환 후 넘겨줍니다.
		public static boolean openStore(Context context, String extraProductNumber, String packageName) {
			// Picks the launcher for AppConfig.storeType, and any store type not listed returns
			// false. For SKTStore every "OA" becomes "00", so "OA12OA" turns into "001200".
			switch (AppConfig.storeType) {
			case GoogleStoreV3:
				return launchGoogleMarket(context, extraProductNumber);
			case SKTStore:
				return launchTstore(context, extraProductNumber.replace("OA", "00"));
			case NStore:
				// NStore and SamsungStore take the app id for their URI scheme from packageName
				// and use extraProductNumber only for the web fallback.
				return launchNStore(context, extraProductNumber, packageName);
			case SamsungStore:
				return launchSamsungApps(context, extraProductNumber, packageName);
			default:
				return false;
			}
		}

		// 구글마켓 실행
		public static boolean launchGoogleMarket(final Context context, final String productId) {
			if (productId.length() > 0) {
				Handler innerHandler = new Handler();
				Runnable innerRunnable = new Runnable() {
					public void run() {
						try {
							Intent storeIntent = new Intent(Intent.ACTION_VIEW);
							storeIntent.setData(Uri.parse("market://details?id=" + productId));
							context.startActivity(storeIntent);
						} catch (ActivityNotFoundException e) {
							String storeUri = "http://market.android.com/details?id=" + productId;
							Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
							context.startActivity(storeIntent);
						}
					}
				};
				innerHandler.postDelayed(innerRunnable, 500);
				return true;
			}
			return false;
		}

		// 삼성앱스 실행
		public static boolean launchSamsungApps(final Context context, final String productId, final String appId) {
			if (productId.length() > 0) {
				Handler innerHandler = new Handler();
				Runnable innerRunnable = new Runnable() {
					public void run() {
						try {
							Intent storeIntent = new Intent(Intent.ACTION_VIEW);
							// The URI scheme uses appId while the emptiness check and the web
							// fallback use productId.
							storeIntent.setData(Uri.parse("samsungapps://ProductDetail/" + appId));
							context.startActivity(storeIntent);
						} catch (ActivityNotFoundException ex) {
							String storeUri = "http://www.samsungapps.com/mercury/topApps/topAppsDetail.as?productId=" + productId;
							Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
							context.startActivity(storeIntent);
						}
					}
				};
				innerHandler.postDelayed(innerRunnable, 500);
				return true;
			}
			return false;
		}

		// N스토어 실행
		public static boolean launchNStore(final Context context, final String productId, final String packageName) {
			if (productId.length() > 0) {
				Handler innerHandler = new Handler();
				Runnable innerRunnable = new Runnable() {
					public void run() {
						try {
							Intent storeIntent = new Intent(Intent.ACTION_VIEW);
							// The app scheme addresses the package name; the web fallback uses the
							// product id.
							storeIntent.setData(Uri.parse("appstore://store?packageName=" + packageName));
							context.startActivity(storeIntent);
						} catch (ActivityNotFoundException e) {
							String storeUri = "http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId=" + productId;
							Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
							context.startActivity(storeIntent);
						}
					}
				};
				innerHandler.postDelayed(innerRunnable, 500);
				return true;
			}
			return false;
		}
	}
	
	public static void scheduleLocalPushes(SeasonType seasonType) {
		Random random = new Random();
		String beforeDate;
		
		// The first scheduling stores the current time as the install date, and later runs reuse
		// that stored date so the day offsets stay fixed.
		boolean isPushSet = isPushSet();
		
		Calendar alarmTime;
		Calendar todayTime = Calendar.getInstance();
		
		if (isPushSet) {
			beforeDate = loadInstallDate();
		} else {
			beforeDate = saveInstallDate();	
		}
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String[] messages;
		// The id advances once per slot whether or not that slot is registered, so each message
		// keeps a fixed id. NONE uses 2001–2003 for the daily pushes and 2004 for the weekly one;
		// CHRISTMAS uses 2001–2003.
		int id = 2001;
		
		if (seasonType == SeasonType.NONE) {
			messages = context.getResources().getStringArray(Resources2.Raws.localpush1);

			// 2001~2004, 4개 메시지 삭제
			for (int i = 0; i < 4; i++) {
				// Cancelling first lets a repeated call replace earlier alarms under the same ids.
				// Four ids are cancelled here so that the weekly push at 2004 is covered too.
				SSLocalPush.cancelPush(application, id + i);
			}
			
			// 2001~2003, 3개까지 알람 등록...
			for (int i = 0; i < 3; i++) {
				Date installDate;
				
				try {
					Calendar installTime = Calendar.getInstance();
					// Slot i fires i+1 days after install, at the start of the install hour
					// shifted by random.nextInt(60)-30, which is -30..29 minutes. An install at
					// 14:20 gives a time between 13:30 and 14:29 on the following days.
					installDate = dateFormat.parse(beforeDate);
					
					installTime.setTime(installDate);
					installTime.add(Calendar.DAY_OF_YEAR, i + 1);
					installTime.set(Calendar.MINUTE, 0);
					installTime.add(Calendar.MINUTE, ((random.nextInt(60) - 30)));
	
					// Only times still in the future are registered. When the app runs on day 3,
					// for example, slots 0 and 1 are skipped but their ids are still used up.
					if (installTime.getTime().compareTo(todayTime.getTime()) > 0) {
						// Reads messages[i] for i = 0..2, so the localpush1 array needs at least
						// three entries.
						SSLocalPush.registerPush(application, id, installTime, messages[i], "");
						Log.d("UTILS", "Def : " + installTime.getTime() + " - " + messages[i]);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
	
				id++;
			}
			
			messages = context.getResources().getStringArray(Resources2.Raws.localpush2);
			// Runs once: seven days from now at 19:00, shifted by -30..29 minutes, with a random
			// entry from localpush2, under id 2004.
			for (int i = 0; i < 1; i++) {
				try {
					String pushMessage;
					Calendar installTime = Calendar.getInstance();
					
					installTime.setTimeInMillis(System.currentTimeMillis());
					installTime.add(Calendar.DAY_OF_YEAR, (7 * (i + 1)));  // 7일 간격
					installTime.set(Calendar.HOUR_OF_DAY, 19);
					installTime.set(Calendar.MINUTE, 0);
					installTime.add(Calendar.MINUTE, ((random.nextInt(60) - 30)));
					
					pushMessage = messages[random.nextInt(messages.length)];
	            
	            	if(installTime.getTime().compareTo(todayTime.getTime()) > 0) {
	            		SSLocalPush.registerPush(application, id, installTime, pushMessage, "");
	            		Log.d("UTILS", "Def : " + installTime.getTime() + " - " + pushMessage);
	            	}           
				} catch (ParseException e) {
					e.printStackTrace();
				}
				id++;
			}
		} else if (seasonType == SeasonType.CHRISTMAS) {
			// Slots 0 and 1 fall on day 1 and day 25 of December in the current year, and slot 2
			// on January 1. All of them are set to 10:00 shifted by -30..29 minutes, and they take
			// seasonalpush entries 0..2 in order.
			messages = context.getResources().getStringArray(Resources2.Raws.seasonalpush);

			// 2001~2003, 3개 메시지 삭제
			for (int i = 0; i < 3; i++) {
				SSLocalPush.cancelPush(application, id + i);
			}
			
			for (int i = 0; i < 3; i++) {
				alarmTime = Calendar.getInstance();

				if (i == 0) {
					alarmTime.setTimeInMillis(System.currentTimeMillis());
					alarmTime.set(Calendar.YEAR, alarmTime.get(Calendar.YEAR));
					alarmTime.set(Calendar.MONTH, Calendar.DECEMBER);
					alarmTime.set(Calendar.DATE, 1);
				} else if (i == 1) {
					alarmTime.setTimeInMillis(System.currentTimeMillis());
					alarmTime.set(Calendar.YEAR, alarmTime.get(Calendar.YEAR));
					alarmTime.set(Calendar.MONTH, Calendar.DECEMBER);
					alarmTime.set(Calendar.DATE, 25);
				} else {
					alarmTime.setTimeInMillis(System.currentTimeMillis());
					
					// When today is January 1, the target stays in the current year, so it
					// registers only if today's randomized 10:00 has not passed yet; on any other
					// day it moves to next year.
					if (alarmTime.get(Calendar.MONTH) == Calendar.JANUARY &&
						alarmTime.get(Calendar.DATE) == 1)
					{
						alarmTime.set(Calendar.YEAR, alarmTime.get(Calendar.YEAR));
					} else {
						alarmTime.set(Calendar.YEAR, (alarmTime.get(Calendar.YEAR) + 1));
					}
									
					alarmTime.set(Calendar.MONTH, Calendar.JANUARY);
					alarmTime.set(Calendar.DATE, 1);
				}

				alarmTime.set(Calendar.HOUR_OF_DAY, 10);
				alarmTime.set(Calendar.MINUTE, 0);
				alarmTime.add(Calendar.MINUTE, (random.nextInt(60) - 30));

				String message = messages[i];

				// After December 25 both December slots are already past, so only the New Year
				// slot gets registered.
				if (alarmTime.getTime().compareTo(todayTime.getTime()) > 0) {
					SSLocalPush.registerPush(application, id, alarmTime, message, "");
					Log.d("UTILS", "Def : " + alarmTime.getTime() + " - " + message);
				}

				id++;
			}
		}

		// Logs every pending push after scheduling, whatever the season type.
		Iterator<PushMessage> messageList = SSLocalPush.getPushList(application).iterator();

        while (messageList.hasNext()) { 
        	Log.i("SSLocalPush", "before " + messageList.next().getData().toString());
        }
	}
	
	public static void setReviewWritten(boolean reviewed) {
		// Uses the "TalkingPref" file, which is separate from AppConfig.prefName where the push
		// flag and install date live. commit writes synchronously.
		SharedPreferences localPref = application.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = localPref.edit();

		editor.putBoolean("write_review", reviewed);
		editor.commit();
	}
	
	public static boolean isReviewWritten() {
		SharedPreferences localPref = application.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
		return localPref.getBoolean("write_review", false);
	}
	
	/**
	 * Reads, increments and writes back. The default is 1, so the first call stores 2, and
	 * getRunCount returns 1 before any call.
	 */
	public static void incrementRunCount() {
		SharedPreferences localPref = application.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
		int runCount = localPref.getInt("run_count", 1);

		runCount++;
		SharedPreferences.Editor editor = localPref.edit();
		editor.putInt("run_count", runCount);
		editor.commit();
	}

	public static int getRunCount() {
		SharedPreferences localPref = application.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
		return localPref.getInt("run_count", 1);
	}
	
	/**
	 * The first call only records the time. Each later call sends the whole seconds since the
	 * previous call and resets the mark: 2500 ms gives stime 2 because of integer division. A
	 * JSONException drops the log silently.
	 */
	public static void sendTtsEvent() {
		long now;
		long sinceLast;
		
		if (lastTtsTime == 0) {
			lastTtsTime = System.currentTimeMillis();
			return;
		} else {
			now = System.currentTimeMillis();
			sinceLast = now - lastTtsTime;
			lastTtsTime = now;
		}
		
		JSONObject logObject = null;
		
		try {
			logObject = new JSONObject();
			logObject.put("event", "tts");
			logObject.put("time", Analytics.getTime());
			logObject.put("stime", sinceLast / 1000);
			Analytics.getInstance().sendLog(logObject.toString());

		} catch (JSONException e) { } 
	}
	
	/**
	 * Decides whether scheduleLocalPushes loads the stored install date or saves a new one. The
	 * flag defaults to false when absent.
	 */
	public static boolean isPushSet() {
		SharedPreferences pref = application.getApplicationContext().getSharedPreferences(AppConfig.prefName, Context.MODE_PRIVATE); 
		return pref.getBoolean("ISSETPUSH", false);
	}
	
	/**
	 * Stores and returns the current time in the same yyyy-MM-dd HH:mm:ss pattern that
	 * scheduleLocalPushes parses, using the default locale and time zone.
	 */
	public static String saveInstallDate() {
		SharedPreferences pref = application.getApplicationContext().getSharedPreferences(AppConfig.prefName, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = pref.edit(); 
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = dateFormat.format(new Date());
		
		editor.putString("INSTALLDATE", date); 
		editor.commit();
		
		return date;
	}
	
	public static String loadInstallDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The current time is formatted first so that it serves as the default when no install
		// date is stored.
		String date = dateFormat.format(new Date());
		
		SharedPreferences pref = application.getApplicationContext().getSharedPreferences(AppConfig.prefName, Context.MODE_PRIVATE); 
		return pref.getString("INSTALLDATE", date);
	}
	
	public static String getStoreName() {
		// The first token found in this order wins. indexOf > 0 matches only when the token
		// appears after the first character, so a prefName that begins with the token falls
		// through to "unknown".
		if(AppConfig.prefName.indexOf("googlemarket") > 0) {
			return "googlemarket";
		} else if(AppConfig.prefName.indexOf("tstore") > 0) {
			return "tstore";
		} else if(AppConfig.prefName.indexOf("ozstore") > 0) {
			return "ozstore";
		} else if(AppConfig.prefName.indexOf("ssapps") > 0) {
			return "ssapps";
		} else if(AppConfig.prefName.indexOf("nstore") > 0) {
			return "nstore";
		} else if(AppConfig.prefName.indexOf("amazon") > 0) {
			return "amazon";
		} else {
			return "unknown";
		}
	}
		
	/**
	 * Returns the versionName from the app's own PackageInfo, or null if the package lookup fails.
	 */
	public static String getVersionName() {
		String versionName = null;
		
		try {
			PackageManager manager = application.getPackageManager();
			PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) { }
		
		return versionName;
	}
}
