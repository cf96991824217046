package kr.co.sysavan.talkingiap.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.a.a.Resources2;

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
    @Test
    public void playsTheRawVideoOnceTheSurfaceExists() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceView surfaceView = new SurfaceView(activity);
        activity.setContentView(surfaceView);
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(Resources2.Images.intro_360x640);
        // Each open gives a new descriptor: the video is known by its place in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("raw@" + afd.getStartOffset()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        afd.close();

        MoviePlayer player = new MoviePlayer(activity.getApplication(), surfaceView);
        assertFalse(player.prepareRawResource(Resources2.Images.intro_360x640));

        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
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
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
        ShadowMediaPlayer shadow = shadowOf(mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());

        // Playback starts when the first video size is reported.
        MediaPlayer.OnVideoSizeChangedListener sizeListener =
                ReflectionHelpers.getField(mediaPlayer, "mOnVideoSizeChangedListener");
        sizeListener.onVideoSizeChanged(mediaPlayer, 360, 640);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(1, events[1]);
        assertEquals(1, events[0]);

        player.release();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertFalse(player.prepareRawResource(Resources2.Images.intro_360x640));
    }
}
