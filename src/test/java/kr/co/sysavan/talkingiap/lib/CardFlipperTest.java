/*
 * Runs CardFlipper through repeated flips of a front and a back view inside a FrameLayout, and
 * reads Robolectric's main-looper clock to time each step. After setViews, setCenter and
 * startFlip(true), run() starts the front half of a 500 ms FlipAnimation on the container. When
 * that half ends, the views swap and the back half plays, and the next flip is posted 1000 ms
 * later. setRepeating(false) stops further flips and leaves both views visible.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardFlipperTest {
    @Test
    public void flipsFrontThenBackAndRepeatsUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ImageView front = new ImageView(activity);
        ImageView back = new ImageView(activity);
        container.addView(front);
        container.addView(back);
        activity.setContentView(container);

        CardFlipper flipper = new CardFlipper().getInstance();
        flipper.setViews(container, front, back);
        flipper.setCenter(50, 50);
        // run() starts the first half at once, so the view states and the animation can be checked
        // right away without idling the looper.
        flipper.startFlip(true);
        flipper.run();
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertTrue(container.getAnimation() instanceof FlipAnimation);
        // Each half lasts 500 ms.
        assertEquals(500, container.getAnimation().getDuration());

        // Robolectric runs a view's animation frame by frame, moving the clock on: the front half
        // ends, the back half runs at once, and the next flip waits 1000 ms after it. The clock
        // moves by whole frames, so the wait is checked to within 100 ms.
        Animation frontHalf = container.getAnimation();
        long start = SystemClock.uptimeMillis();
        ShadowLooper.idleMainLooper();
        Animation backHalf = container.getAnimation();
        assertNotSame(frontHalf, backHalf);
        assertTrue(backHalf.hasEnded());
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        // Another 900 ms leaves the back half as the current animation, and a further 200 ms
        // brings a new flip, so the 1000 ms pause is confirmed to within 100 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertSame(backHalf, container.getAnimation());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotSame(backHalf, container.getAnimation());

        // The flip already posted still runs in the next 1000 ms. After that, 5000 ms pass with no
        // new animation.
        flipper.setRepeating(false);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        backHalf = container.getAnimation();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertSame(backHalf, container.getAnimation());
        // After repeating stops, both faces are left visible.
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }
}
