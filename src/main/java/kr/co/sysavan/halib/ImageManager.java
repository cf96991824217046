/*
 * Keeps a reference-counted cache of decoded bitmaps keyed by string. Callers get an entry from
 * getOrCreateEntry, which counts one reference, fetch its bitmap through loadBitmap on the calling
 * thread or acquireBitmap on the shared executor, and return the reference with releaseEntry.
 * Decoding goes through the entry's Loader, and eviction runs in three stages when the pixel
 * budget is exceeded. The manager's monitor guards the map and each entry's monitor guards its
 * fields; the listener map has its own lock, never taken before the entry lock.
 */
package kr.co.sysavan.halib;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.LogHelper;
import kr.co.sysavan.sspatcher.TaskExecutor;

public class ImageManager {
	public static final TaskExecutor EXECUTOR = new TaskExecutor("SSImageManager");

	static {
		EXECUTOR.setLogLevel(Log.DEBUG);
	}

	private static ImageManager instance;

	public interface Loader {
		public Bitmap decode(CacheEntry entry, BackgroundTask<Long, Long, Long> task);
	}

	public static class CacheEntry {
		public Loader loader;
		public Bitmap bitmap = null;
		public BackgroundTask<Long, Long, Long> loadTask = null;
		/**
		 * Weak keys let a drawable be collected without unregistering; only the keys matter.
		 */
		public WeakHashMap<ImageDrawable, Object> listeners = new WeakHashMap<ImageDrawable, Object>();
		public String key;
		public int refCount;
		public long lastAccessTime;

		public Object tag = null;

		public CacheEntry(String key, Loader loader) {
			this.key = key;
			// The creating caller holds the first reference.
			this.refCount = 1;
			this.lastAccessTime = System.currentTimeMillis();
			this.loader = loader;
		}

		public void touch() {
			lastAccessTime = System.currentTimeMillis();
		}

		public void cancelAndRecycle() {
			synchronized (this) {
				if (loadTask != null && loadTask.getStatus() != BackgroundTask.Status.FINISHED) {
					LogHelper.debug("SSImageManager", "Task Canceled! " + key + " " + loadTask.getStatus());
					loadTask.cancel(true);
				}
				loadTask = null;
				// usedBytes is left unchanged here; recycleEntry subtracts the pixels before
				// calling this.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = null;
			}
		}

		@Override
		protected void finalize() throws Throwable {
			synchronized (this) {
				cancelAndRecycle();
			}
			super.finalize();
		}

		@Override
		public String toString() {
			return String.format(Locale.US, "[%s] ref:%d", key, refCount);
		}
	}

	HashMap<String, CacheEntry> cache = new HashMap<String, CacheEntry>();
	/**
	 * Counted in pixels (width times height), so the budget is 5,242,880 pixels.
	 */
	int maxBytes = 1024 * 1024 * 5;
	AtomicInteger usedBytes = new AtomicInteger(0);
	Handler handler = null;

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public ImageManager() {
		// A Handler binds to the Looper of the thread that runs this constructor.
		handler = new Handler();

	}

	public Bitmap acquireBitmap(final CacheEntry entry, final ImageDrawable target) {
		synchronized (entry) {
			// A live bitmap is returned at once, and its access time, which recycleOldest reads,
			// is refreshed.
			if (entry.bitmap != null && !entry.bitmap.isRecycled()) {
				entry.touch();
				return entry.bitmap;
			} else {
				Bitmap oldBitmap = entry.bitmap;
				// The drawable stays registered after the load, so it is told again whenever this
				// entry reloads.
				if (target != null) {
					synchronized (entry.listeners) {
						entry.listeners.put(target, null);
					}
				}

				if (oldBitmap == null || oldBitmap.isRecycled()) {
					// Only one load task runs per entry; later callers just join as listeners and
					// get null.
					if (entry.loadTask == null) {
						entry.loadTask = new BackgroundTask<Long, Long, Long>() {
							@Override
							protected Long doInBackground(Long... params) {
								LogHelper.debug("SSImageManager", "loadBitmap key=" + entry.key
										+ " is loading on thread");
								Bitmap newBitmap = loadBitmap(entry, this);

								// onLoad되었음을 알린다.
								Set<ImageDrawable> tmpList;
								synchronized (entry.listeners) {
									// The listeners are copied so that callbacks run without
									// holding the listener lock.
									tmpList = new HashSet<ImageDrawable>(entry.listeners.keySet());
								}
								for (ImageDrawable listener : tmpList) {
									listener.onBitmapLoaded(newBitmap, true);
								}
								tmpList.clear();
								return null;
							}

							@Override
							protected void onPostExecute(Long result) {
								super.onPostExecute(result);
								synchronized (entry) {
									// loadTask가 완료되면 null을 해준다.
									entry.loadTask = null;

									// invalidate를 알려주자.
									Set<ImageDrawable> tmpList;
									synchronized (entry.listeners) {
										tmpList = new HashSet<ImageDrawable>(
												entry.listeners.keySet());
									}
									for (ImageDrawable listener : tmpList) {
										LogHelper.debug("SSImageManager", "onloadedBitmap " + entry.key);
										listener.onBitmapLoaded(entry.bitmap, false);
									}
									tmpList.clear();
								}
							}
						};
						entry.loadTask.executeOnExecutor(EXECUTOR);
					}
					oldBitmap = null;
				}

				return oldBitmap;
			}
		}
	}

	public Bitmap loadBitmap(CacheEntry entry, BackgroundTask<Long, Long, Long> task) {
		// 용량체크.

		if (usedBytes.get() >= maxBytes) {
			// 캐시 정리
			synchronized (this) {
				if (recycleOldest() == 0 || usedBytes.get() >= maxBytes) {
					if (recycleNonReferenced() == 0 || usedBytes.get() >= maxBytes) {
						recycleAll2();
					}
				}
			}
		}

		Bitmap bm = null;
		Bitmap newBitmap = null;
		boolean loadSuccess = false;
		// At most two decode attempts; the second follows only a failed first attempt and another
		// round of eviction.
		for (int i = 0; i < 2; ++i) {
			synchronized (entry) {
				bm = entry.bitmap;
				entry.touch();
				// Another thread may already have decoded the bitmap, so it is reused instead of
				// decoded again.
				if (bm != null && !bm.isRecycled()) {
					return bm;
				}
				// 이미지가 로딩 중 reference	count가 0이 되었다면 entry는 날아간 것.
				if (entry.refCount == 0)
					return null;
			}

			String errMsg = "Unknown error";
			Throwable error = null;
			try {
				// Decoding runs outside the entry lock so that other threads can read the entry
				// meanwhile.
				newBitmap = entry.loader.decode(entry, task);
				// A loader that returns null without throwing still counts as a success, so no
				// retry follows.
				loadSuccess = true;
			} catch (OutOfMemoryError e) {
				errMsg = "OutofMemory";
				error = e;
				newBitmap = null;
			} catch (Exception e) {
				error = e;
				newBitmap = null;
			}
			if (!loadSuccess) {
				LogHelper.error("SSImageManager", errMsg, error);
			}
			bm = newBitmap;
			// load가 완료되면 새로운 bitmap을 넣어준다.
			synchronized (entry) {
				entry.bitmap = newBitmap;
				// 사용중인 pixel정보를 업데이트한다.
				if (entry.bitmap != null)
					usedBytes.addAndGet(entry.bitmap.getWidth() * entry.bitmap.getHeight());
				// The entry was fully released during decoding, so the fresh bitmap is recycled
				// and its pixels are subtracted at once.
				if (entry.refCount == 0 && bm != null) {
					// 이미지가 로딩 중 reference	count가 0이 되었다면 즉시
					// recycle해준다.
					recycleEntry(entry);
					break;
				}
			}

			if (loadSuccess) {

				break;
			}
			// OutofMemory겠지?
			// 다시 시도해보자.

			// 용량체크. (실패했을 시에만 코드를 거친다)
			synchronized (this) {
				// After a failure the stages escalate only on how many entries were recycled, not
				// on the budget.
				if (recycleOldest() == 0) {
					if (recycleNonReferenced() == 0) {
						recycleAll2();
					}
				}
			}
		}
		return bm;
	}

	public CacheEntry getOrCreateEntry(String key, Loader loader) {
		synchronized (this) {
			CacheEntry entry = cache.get(key);
			if (entry != null) {
				synchronized (entry) {
					// Callers with the same key share one bitmap, and the newest loader replaces
					// the old one for later decodes.
					entry.refCount++;
					entry.touch();
					entry.loader = loader;
				}
			} else {
				LogHelper.debug("SSBitmapCacheManager", "Alloc :" + key);
				entry = new CacheEntry(key, loader);

				cache.put(key, entry);
			}
			return entry;
		}
	}

	protected void recycleEntry(CacheEntry entry) {
		synchronized (entry) {
			if (entry.bitmap != null && !entry.bitmap.isRecycled()) {
				usedBytes.addAndGet(-entry.bitmap.getWidth() * entry.bitmap.getHeight());
				entry.bitmap.recycle();
			}
			entry.cancelAndRecycle();
		}
	}

	public void releaseEntry(CacheEntry entry, boolean force) {
		synchronized (entry) {
			entry.refCount--;
			// Without force, the bitmap stays cached at zero references until an eviction removes
			// it.
			if (force && entry.refCount == 0) {
				recycleEntry(entry);
			}
		}
	}

	// 모든 이미지를 지워버린다.
	public int recycleAll2() {
		// Recycles every live bitmap, referenced or not; referenced entries stay in the map and
		// reload on their next access, while unreferenced ones are removed.
		ArrayList<String> nullEntries = new ArrayList<String>();
		int cnt = 0;
		synchronized (this) {
			for (Map.Entry<String, CacheEntry> mapEntry : cache.entrySet()) {
				CacheEntry entry = mapEntry.getValue();
				synchronized (entry) {
					if (entry.bitmap != null && !entry.bitmap.isRecycled()) {
						recycleEntry(entry);
						cnt++;
					}
					if (entry.refCount == 0) {
						nullEntries.add(mapEntry.getKey());
					}
				}
			}
			// null entries.
			for (String key : nullEntries) {
				cache.remove(key);
			}
		}
		LogHelper.debug("SSImageManager", "recycleAll() - recycled cnt =" + cnt + " usedPixel=" + usedBytes);
		return cnt;
	}

	public int recycleNonReferenced() {
		ArrayList<String> nullEntries = new ArrayList<String>();
		int cnt = 0;
		synchronized (this) {
			for (Map.Entry<String, CacheEntry> mapEntry : cache.entrySet()) {
				CacheEntry entry = mapEntry.getValue();
				synchronized (entry) {
					// Unreferenced entries holding a bitmap object are dropped even if it was
					// already recycled; entries without a bitmap stay in the map.
					if (entry.bitmap != null && entry.refCount == 0) {
						if (!entry.bitmap.isRecycled()) {
							recycleEntry(entry);
							cnt++;
						}
						nullEntries.add(mapEntry.getKey());
					}
				}
			}
			// null entries.
			for (String key : nullEntries) {
				cache.remove(key);
			}
		}
		LogHelper.debug("SSImageManager", "recycleNonRef() - recycled cnt =" + cnt + " usedPixel=" + usedBytes);
		return cnt;
	}

	public int recycleOldest() {
		final ArrayList<String> recycledEntries = new ArrayList<String>();
		int cnt = 0;
		synchronized (this) {
			// 1. 참조 횟수로 가중한 평균 접근 시각을 구한다.
			long avg = 0;
			long votes = 0;
			long oldest = Long.MAX_VALUE;
			for (Map.Entry<String, CacheEntry> mapEntry : cache.entrySet()) {
				CacheEntry entry = mapEntry.getValue();
				synchronized (entry) {
					// Only referenced entries with a live bitmap vote, each weighted by its
					// reference count.
					if (entry.bitmap != null && entry.refCount > 0 && !entry.bitmap.isRecycled()) {
						votes += entry.refCount;
						avg += entry.lastAccessTime * entry.refCount;
						oldest = Math.min(oldest, entry.lastAccessTime);
					}
				}
			}
			if (votes > 0) {
				// The threshold is 80% of the way from the oldest access time to the reference-weighted
				// mean. A at 1000 with 1 ref and B at 2000 with 3 refs give 7000/4 = 1750, so the
				// threshold is 1000 + 600 = 1600 and A is recycled.
				avg = oldest + (avg / votes - oldest) * 8 / 10;

				// 2. 평균값보다 작은 것들을 지운다.
				for (Map.Entry<String, CacheEntry> mapEntry : cache.entrySet()) {
					CacheEntry entry = mapEntry.getValue();
					synchronized (entry) {
						// This pass tests every entry, including unreferenced ones and those
						// without bitmaps, and removes none from the map; cnt counts each entry
						// below the threshold whether or not it freed pixels.
						if (entry.lastAccessTime < avg) {
							recycleEntry(entry);
							cnt++;
						}
					}
				}
			}
		}

		LogHelper.debug("SSImageManager", "recycleOlds() - recycled cnt =" + cnt + " usedPixel=" + usedBytes);

		return cnt;
	}

	@Override
	protected void finalize() throws Throwable {
		recycleAll2();
		super.finalize();
	}

}
