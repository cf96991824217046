/*
 * Tests MoviePlayer against Robolectric's ShadowMediaPlayer, using a SurfaceView shown in a
 * StoreImpl_Main activity. The tests create and destroy the surface by calling the holder's
 * callbacks by hand. prepareRawResource succeeds only while the surface exists. The first
 * video-size report starts playback, an error reaches both listeners, and release can be called
 * twice. A source that fails to open ends the old player and leaves a new idle one.
 */
package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.a.a.Resources2;

import java.io.IOException;

import kr.co.sysavan.ssiap.StoreImpl_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerTest {
    private DataSource intro;
    private MoviePlayer player;
    private ShadowSurfaceView.FakeSurfaceHolder holder;

    @Before
    public void showSurfaceInTheStore() throws Exception {
        StoreImpl_Main activity = Robolectric.buildActivity(StoreImpl_Main.class).setup().get();
        SurfaceView surfaceView = new SurfaceView(activity);
        activity.setContentView(surfaceView);
        // The raw video is opened only to learn its start offset in the package.
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(Resources2.Images.intro_360x640);
        // Each open gives a new descriptor: the video is known by its place in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        // The shadow then sees the player's data source as exactly this key, so the registered
        // media info applies.
        intro = DataSource.toDataSource("raw@" + afd.getStartOffset());
        // A duration of 1000 ms with a preparation delay of 0, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(intro, new ShadowMediaPlayer.MediaInfo(1000, 0));
        afd.close();
        player = new MoviePlayer(activity.getApplication(), surfaceView);
        // The fake holder lists the callbacks MoviePlayer registered, which surface() calls
        // directly.
        holder = shadowOf(surfaceView).getFakeSurfaceHolder();
    }

    private void surface(boolean created) {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) callback.surfaceCreated(holder);
            else callback.surfaceDestroyed(holder);
        }
    }

    private MediaPlayer mediaPlayer() {
        // Reads MoviePlayer's private player so the test can inspect its state through the shadow.
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    @Test
    public void playsTheRawVideoOnceTheSurfaceExists() {
        // No surface exists yet, so preparing fails.
        assertFalse(player.prepareRawResource(Resources2.Images.intro_360x640));

        surface(true);
        // Slot 0 counts completions and slot 1 counts errors. An array lets the anonymous
        // listeners update the counts.
        final int[] events = new int[2];
        player.setCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                events[0]++;
            }
        });
        player.setErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                events[1]++;
                return true;
            }
        });
        assertTrue(player.prepareRawResource(Resources2.Images.intro_360x640));
        MediaPlayer mediaPlayer = mediaPlayer();
        ShadowMediaPlayer shadow = shadowOf(mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());

        // Playback starts when the first video size is reported.
        MediaPlayer.OnVideoSizeChangedListener sizeListener =
                ReflectionHelpers.getField(mediaPlayer, "mOnVideoSizeChangedListener");
        sizeListener.onVideoSizeChanged(mediaPlayer, 360, 640);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // A single error reaches the error listener once and the completion listener once.
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(1, events[1]);
        assertEquals(1, events[0]);

        // As on a device, a call on an ended player throws.
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.release();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        // With EMULATE on, calls on an ended player throw, so this second release shows that
        // MoviePlayer makes none.
        player.release();
        surface(false);
        // Once the surface is destroyed, preparing fails again.
        assertFalse(player.prepareRawResource(Resources2.Images.intro_360x640));
    }

    @Test
    public void anUnreadableVideoFailsAndThePreviousPlayerIsReleased() {
        surface(true);
        assertTrue(player.prepareRawResource(Resources2.Images.intro_360x640));
        MediaPlayer first = mediaPlayer();

        // Any later attempt to set this data source now throws an IOException.
        ShadowMediaPlayer.addException(intro, new IOException("unreadable"));
        assertFalse(player.prepareRawResource(Resources2.Images.intro_360x640));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The field now holds a different player, left idle by the failed load.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(mediaPlayer()).getState());
    }
}
