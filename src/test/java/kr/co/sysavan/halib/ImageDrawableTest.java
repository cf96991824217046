/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of ImageDrawable and the
 * ImageManager cache behind it. Entries are shared by key and counted by reference, bitmaps load
 * at once or on the manager's executor, and memory is reclaimed by age, by reference or against a
 * budget. JUnit makes a new test instance per test, so each test has its own manager, while
 * EXECUTOR is shared. In these tests usedBytes grows by width times height per bitmap: 100 for
 * 10x10, 1 for the 1x1 placeholder.
 */
package kr.co.sysavan.halib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kr.co.sysavan.sspatcher.BackgroundTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDrawableTest {
    private static final int ICON = android.R.drawable.ic_dialog_info; // 32x32 at 160 dpi
    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    private final ImageManager manager = new ImageManager();

    /** An entry whose loader makes a size x size bitmap, loaded, with refs references. */
    private ImageManager.CacheEntry loadedEntry(String key, final int size, int refs, long lastAccess) {
        // Each getOrCreateEntry call with the same key returns the same entry and adds a
        // reference, so refs calls give refs references; loadBitmap with a null task decodes at
        // once, and lastAccessTime is written last so the test sets the age the recycling code
        // sees.
        ImageManager.CacheEntry entry = null;
        for (int i = 0; i < refs; i++) {
            entry = manager.getOrCreateEntry(key, new ImageManager.Loader() {
                @Override
                public Bitmap decode(ImageManager.CacheEntry e, BackgroundTask<Long, Long, Long> task) {
                    return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                }
            });
        }
        manager.loadBitmap(entry, null);
        entry.lastAccessTime = lastAccess;
        return entry;
    }

    @Test
    public void resourceDrawablesShareOneEntryScaleAndDraw() {
        ImageDrawable first = ImageDrawable.fromResource(manager, res, ICON, false, false);
        ImageDrawable second = ImageDrawable.fromResource(manager, res, ICON, false, false);
        // Two drawables of one resource with the same flags share one entry, counted twice, and so
        // one bitmap.
        assertSame(first.entry, second.entry);
        assertEquals(2, first.entry.refCount);
        assertSame(first.getBitmap(), second.getBitmap());
        assertEquals(32, first.getIntrinsicWidth());
        first.setDensity(320);
        // Intrinsic size scales by target density: 32 pixels at 160 dpi reports 32 * 320 / 160 =
        // 64 at 320 dpi.
        assertEquals(64, first.getIntrinsicWidth());
        assertEquals(64, first.getIntrinsicHeight());

        Bitmap target = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        first.setBounds(0, 0, 32, 32);
        first.draw(new Canvas(target));
        // Bounds equal to the bitmap's size draw it unscaled, so the target's pixels match the
        // bitmap exactly.
        assertTrue(target.sameAs(first.getBitmap()));
    }

    @Test
    public void sampledDrawableIsSmallerAndDefersItsBounds() {
        ImageDrawable full = ImageDrawable.fromResource(manager, res, ICON, false, false);
        ImageDrawable sampled = ImageDrawable.fromResourceSampled(manager, res, ICON, false, false, 2, true);
        // Sample size 2 halves each side, 32 to 16, and with the last argument true the size is
        // not known until updateBounds, so the width reads -1 before it.
        assertEquals(-1, sampled.getIntrinsicWidth());
        sampled.updateBounds();
        assertEquals(16, sampled.getIntrinsicWidth());
        assertEquals(16, sampled.getBitmap().getHeight());

        ImageDrawable suffixed = ImageDrawable.fromResourceWithSuffix(manager, res, ICON, false, false, 1, false, "@1");
        // A suffix gives the same resource its own entry; sample size 1 keeps the full 32 pixels,
        // and the full drawable is unchanged by the sampled one.
        assertNotSame(sampled.entry, suffixed.entry);
        assertEquals(32, suffixed.getIntrinsicWidth());
        assertEquals(32, full.getBitmap().getWidth());
    }

    @Test
    public void fileDrawableDecodesOrFallsBackToPlaceholder() throws Exception {
        File file = File.createTempFile("image", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageDrawable decoded = ImageDrawable.fromFile(manager, file.getPath(), false, false);
        assertEquals(5, decoded.getBitmap().getWidth());
        assertEquals(3, decoded.getBitmap().getHeight());

        ImageDrawable missing = ImageDrawable.fromFile(manager, file.getPath() + ".missing", false, false);
        // A path that cannot be decoded yields a 1x1 placeholder rather than null or an exception.
        assertEquals(1, missing.getBitmap().getWidth());
        assertEquals(1, missing.getIntrinsicHeight());
    }

    @Test
    public void targetLoadRunsOnTheExecutorThenSizesAndInvalidates() throws Exception {
        final String[] loadThread = new String[1];
        ImageManager.CacheEntry entry = manager.getOrCreateEntry("target", new ImageManager.Loader() {
            @Override
            public Bitmap decode(ImageManager.CacheEntry e, BackgroundTask<Long, Long, Long> task) {
                loadThread[0] = Thread.currentThread().getName();
                return Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
            }
        });
        // The third argument true makes the load asynchronous, which is why getBitmap is still
        // null right after.
        ImageDrawable drawable = new ImageDrawable(manager, entry, true, false);
        final int[] invalidated = new int[1];
        // A Drawable holds its callback weakly, so the test keeps it in a local until its end.
        Drawable.Callback callback = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated[0]++;
            }
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        drawable.setCallback(callback);

        assertNull(drawable.getBitmap());
        // The executor runs its tasks in order, so this one ends after the load.
        final CountDownLatch loaded = new CountDownLatch(1);
        ImageManager.EXECUTOR.execute(new Runnable() {
            public void run() {
                loaded.countDown();
            }
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        // The decode ran on the executor's thread, named SSImageManager, and the size is visible
        // before the main looper runs.
        assertEquals("SSImageManager", loadThread[0]);
        assertEquals(20, drawable.getIntrinsicWidth());
        assertEquals(0, invalidated[0]);

        ShadowLooper.idleMainLooper();
        // Invalidation is posted to the main thread, so it happens only when the main looper runs;
        // by then the entry's load task is cleared and the callback is still attached.
        assertEquals(1, invalidated[0]);
        assertNull(entry.loadTask);
        assertEquals(10, drawable.getBitmap().getHeight());
        assertSame(callback, drawable.getCallback());
    }

    @Test
    public void releaseOnlyOnceAndCacheableLastReleaseRecycles() {
        ImageDrawable kept = ImageDrawable.fromResource(manager, res, ICON, false, false);
        Bitmap keptBitmap = kept.getBitmap();
        // Release drops the drawable's bitmap and reference; without the cacheable flag the bitmap
        // survives at zero references, and a second release throws.
        kept.release();
        assertNull(kept.getBitmap());
        assertEquals(0, kept.entry.refCount);
        assertFalse(keptBitmap.isRecycled());
        try {
            kept.release();
            fail("second release");
        } catch (IllegalStateException expected) {
        }

        ImageDrawable cacheable = ImageDrawable.fromFile(manager, "/no/such.png", false, true);
        Bitmap placeholder = cacheable.getBitmap();
        int usedBefore = manager.usedBytes.get();
        // The last release of a cacheable entry recycles its bitmap, here the 1x1 placeholder, and
        // subtracts its 1 from usedBytes.
        cacheable.release();
        assertTrue(placeholder.isRecycled());
        assertEquals(usedBefore - 1, manager.usedBytes.get());
    }

    @Test
    public void recycleOldestTakesEntriesBelowTheWeightedMean() {
        long now = System.currentTimeMillis();
        ImageManager.CacheEntry a = loadedEntry("a", 10, 1, now - 1000);
        ImageManager.CacheEntry b = loadedEntry("b", 10, 3, now);
        ImageManager.CacheEntry c = loadedEntry("c", 10, 1, now - 400);
        // The mean is now - 280; 80% of the way to it from now - 1000 is now - 424: only a is older.
        assertEquals(1, manager.recycleOldest());
        // Recycling clears the bitmap but keeps the entry under its key, and usedBytes falls from
        // 300 to 200.
        assertNull(a.bitmap);
        assertTrue(manager.cache.containsKey("a"));
        assertEquals(200, manager.usedBytes.get());
        assertTrue(b.bitmap != null && c.bitmap != null);
    }

    @Test
    public void recycleNonReferencedAndRecycleAll2() {
        ImageManager.CacheEntry unreferenced = loadedEntry("unreferenced", 10, 1, 1000);
        manager.releaseEntry(unreferenced, false);
        ImageManager.CacheEntry referenced = loadedEntry("referenced", 10, 1, 1000);
        // unreferenced ends loaded with no references, referenced keeps one, and empty was never
        // loaded and has none.
        manager.releaseEntry(manager.getOrCreateEntry("empty", null), false);

        // Only the loaded entry with no references is removed; the never-loaded one stays, and
        // referenced bitmaps are untouched.
        assertEquals(1, manager.recycleNonReferenced());
        assertFalse(manager.cache.containsKey("unreferenced"));
        assertTrue(manager.cache.containsKey("empty"));
        assertTrue(referenced.bitmap != null);

        // recycleAll2 recycles the remaining bitmap but keeps its entry, drops the empty entry,
        // and counts only the one bitmap.
        assertEquals(1, manager.recycleAll2());
        assertNull(referenced.bitmap);
        assertTrue(manager.cache.containsKey("referenced"));
        assertFalse(manager.cache.containsKey("empty"));
        assertEquals(0, manager.usedBytes.get());
    }

    @Test
    public void loadBitmapOverBudgetEvictsFirst() {
        manager.maxBytes = 150;
        ImageManager.CacheEntry old = loadedEntry("old", 10, 1, 1000);
        ImageManager.CacheEntry recent = loadedEntry("recent", 10, 1, 2000);
        // The budget is checked before a load, not after: the second load takes usage from 100 to
        // 200, past 150, without eviction.
        assertEquals(200, manager.usedBytes.get());

        // Dropping the oldest leaves 100 of 150, so nothing else is evicted.
        ImageManager.CacheEntry next = loadedEntry("next", 5, 1, 3000);
        assertNull(old.bitmap);
        assertTrue(recent.bitmap != null && next.bitmap != null);
        assertEquals(125, manager.usedBytes.get());
    }
}
