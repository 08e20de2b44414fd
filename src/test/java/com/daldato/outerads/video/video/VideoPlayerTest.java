package com.daldato.outerads.video.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid views' video player, given a local file. (The GIF player decodes with Movie, which
 * Robolectric does not decode.)
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theVideoPlaysMutedOnceItsSurfaceIsThere() throws Exception {
        File file = new File(host.getCacheDir(), "ad.mp4");
        Files.write(file.toPath(), new byte[1024]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoViewWithController player = new VideoViewWithController(host);
        host.setContentView(player);
        player.setVideoUrl(file.getPath());
        player.startPlayback();
        assertEquals(View.INVISIBLE, player.playPauseButton.getVisibility());

        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(player.videoView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.videoView.player.isPlaying());
        assertEquals(3000, player.seekBar.getMax());
        assertEquals(View.INVISIBLE, player.coverView.getVisibility());
        assertTrue(player.muteButton.isSelected());
    }
}
