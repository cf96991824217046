/*
 * Draws a bitmap held in an ImageManager cache entry, with the entry keyed by a resource id or
 * file path and given a Loader that decodes it. With loadWithTarget, getBitmap may return null and
 * start a background load, registering this drawable for onBitmapLoaded, which first measures it
 * and then invalidates it. Without it, getBitmap decodes on the calling thread when the bitmap is
 * absent. Each drawable holds one reference on its entry until release. Intrinsic sizes stay -1
 * until a bitmap is measured.
 */
package kr.co.sysavan.halib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.LogHelper;

public class ImageDrawable extends Drawable {
	protected ImageManager manager;
	public ImageManager.CacheEntry entry;
	/**
	 * Passed as the force flag of releaseEntry, so when true the bitmap is recycled once no
	 * references remain.
	 */
	protected boolean cacheable = false;
	protected boolean loadWithTarget = false;

	protected Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG
			| Paint.ANTI_ALIAS_FLAG);

	protected boolean released = false;

	private int density = DisplayMetrics.DENSITY_DEFAULT;
	private Rect sourceRect = null;
	private final Rect destRect = new Rect();

	/**
	 * Raw and density-scaled bitmap sizes; -1 means no bitmap has been measured yet.
	 */
	private int bitmapWidth = -1;
	private int bitmapHeight = -1;
	private int scaledWidth = -1;
	private int scaledHeight = -1;
	private int sourceWidth = -1;
	private int sourceHeight = -1;

	Rect scratchRect = new Rect();
	Matrix matrix = new Matrix();

	public ImageDrawable(ImageManager manager, ImageManager.CacheEntry entry, boolean loadWithTarget,
			boolean cacheable) {
		this.manager = manager;
		this.entry = entry;
		this.loadWithTarget = loadWithTarget;
		this.cacheable = cacheable;
	}

	public static ImageDrawable fromResource(final ImageManager manager, final Resources resources,
			final int resourceId, boolean loadWithTarget, boolean cacheable) {

		ImageManager.CacheEntry entry = manager.getOrCreateEntry("@res:" + resourceId,
				new ImageManager.Loader() {
					@Override
					public Bitmap decode(ImageManager.CacheEntry entry, BackgroundTask<Long, Long, Long> task) {
						LogHelper.debug("SSImageDrawable", "LoadFromResource " + resourceId);
						return BitmapFactory.decodeResource(resources, resourceId);
					}
				});

		ImageDrawable drawable = new ImageDrawable(manager, entry, loadWithTarget, cacheable);

		// setDensity measures the bitmap when one is available and updateBounds measures again;
		// with loadWithTarget either call may only start the background load.
		drawable.setDensity(resources.getDisplayMetrics().densityDpi);
		drawable.updateBounds();

		return drawable;
	}

	public static ImageDrawable fromResourceSampled(final ImageManager manager,
			final Resources resources, final int resourceId, boolean loadWithTarget,
			boolean cacheable, final int sampleSize, boolean boundsUpdateDeferred) {
		return fromResourceWithSuffix(manager, resources, resourceId, loadWithTarget, cacheable,
				sampleSize, boundsUpdateDeferred, "#" + sampleSize);
	}

	public static ImageDrawable fromResourceWithSuffix(final ImageManager manager,
			final Resources resources, final int resourceId, boolean loadWithTarget,
			boolean cacheable, final int sampleSize, boolean boundsUpdateDeferred, String suffix) {
		// suffix is part of the cache key, so decodes with different options need different suffixes
		// to avoid sharing one bitmap.
		ImageManager.CacheEntry entry = manager.getOrCreateEntry("@res:" + resourceId + suffix,
				new ImageManager.Loader() {
					@Override
					public Bitmap decode(ImageManager.CacheEntry entry, BackgroundTask<Long, Long, Long> task) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inDither = true;
						// A 16 KB scratch buffer for the decoder; an inSampleSize of 4 decodes a
						// quarter of the width and height.
						options.inTempStorage = new byte[16 * 1024];
						options.inSampleSize = sampleSize;
						return BitmapFactory.decodeResource(resources, resourceId, options);
					}
				});
		ImageDrawable drawable = new ImageDrawable(manager, entry, loadWithTarget, cacheable);
		// Deferring skips getBitmap, so no decode or load starts here and the sizes stay -1 until
		// onBitmapLoaded or updateBounds measures a bitmap.
		if (boundsUpdateDeferred) {
			drawable.bitmapWidth = -1;
			drawable.bitmapHeight = -1;
			drawable.scaledWidth = -1;
			drawable.scaledHeight = -1;
		} else {
			drawable.updateBounds();
		}

		return drawable;
	}

	public static ImageDrawable fromFile(final ImageManager manager, final String path,
			boolean loadWithTarget, boolean cacheable) {
		ImageManager.CacheEntry entry = manager.getOrCreateEntry("@file:" + path,
				new ImageManager.Loader() {
					@Override
					public Bitmap decode(ImageManager.CacheEntry entry, BackgroundTask<Long, Long, Long> task) {
						Bitmap bm = BitmapFactory.decodeFile(path);
						if (bm == null) {
							// A failed decode still stores a 1x1 fully transparent bitmap, so
							// later lookups find a live bitmap instead of decoding the file again.
							bm = createPlaceholderBitmap();
						}
						return bm;
					}
				});
		ImageDrawable drawable = new ImageDrawable(manager, entry, loadWithTarget, cacheable);
		drawable.updateBounds();
		return drawable;
	}

	private static Bitmap createPlaceholderBitmap() {
		Bitmap bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bm.setPixel(0, 0, 0);
		return bm;
	}

	public final Bitmap getBitmap() {
		if (released)
			return null;
		// acquireBitmap returns null while a load is pending; loadBitmap may return null when
		// decoding yields nothing or the entry's references reached zero.
		if (loadWithTarget)
			return manager.acquireBitmap(entry, this);
		else
			return manager.loadBitmap(entry, null);
	}

	public void setDensity(int density) {
		if (density == 0) {
			// 0 is replaced by the default density of 160, so the scaled sizes stay defined.
			density = DisplayMetrics.DENSITY_DEFAULT;
		}

		this.density = density;
		Bitmap bitmap = getBitmap();
		if (bitmap != null) {
			updateBounds();
		}
	}

	public void onBitmapLoaded(Bitmap bm, boolean recalculateBounds) {
		if (recalculateBounds) {
			// The manager calls this with true inside the background task right after decoding and
			// with false when the task completes, so the sizes are set before the redraw.
			updateBounds();
		} else {
			LogHelper.debug("image", "invalidateSelf() " + entry.toString());
			invalidateSelf();
		}
	}

	public void release() {
		if (released)
			throw new IllegalStateException("Already released");
		released = true;
		setCallback(null);
		manager.releaseEntry(entry, cacheable);
	}

	public void updateBounds() {
		Bitmap bitmap = getBitmap();
		if (bitmap == null) {
			bitmapWidth = bitmapHeight = scaledWidth = scaledHeight = -1;
		} else {
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
			scaledWidth = bitmap.getScaledWidth(density);
			scaledHeight = bitmap.getScaledHeight(density);
		}

	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null) {
			copyBounds(destRect);
			Rect srcRect = sourceRect;
			if (sourceWidth != -1 && sourceRect != null) {
				// Maps a rectangle given in sourceWidth by sourceHeight coordinates onto the
				// bitmap actually decoded: a 100-wide source drawn from a 50-wide sampled bitmap
				// gives a scale of 0.5, so left 20 becomes 10.
				float scaleW = (float) bitmapWidth / sourceWidth;
				float scaleH = (float) bitmapHeight / sourceHeight;
				scratchRect.set((int) (sourceRect.left * scaleW), (int) (sourceRect.top * scaleH),
						(int) (sourceRect.right * scaleW), (int) (sourceRect.bottom * scaleH));
				srcRect = scratchRect;
			}
			// With a null source rectangle the whole bitmap is stretched to the drawable's bounds.
			canvas.drawBitmap(bitmap, srcRect, destRect, paint);
		}

	}

	@Override
	protected void finalize() throws Throwable {
		// Drops the entry reference if the owner never released it.
		if (!released)
			release();
		super.finalize();
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations();
	}

	@Override
	public int getIntrinsicHeight() {
		return scaledHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return scaledWidth;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		paint.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		paint.setFilterBitmap(filter);
	}
}
