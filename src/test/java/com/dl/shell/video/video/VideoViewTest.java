package com.dl.shell.video.video;

import android.media.MediaPlayer;

import com.daldato.outerads.video.video.VideoSizeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The video view's size change reaches its listener once, with the player's size. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    @Test
    public void aSizeChangeIsHandedToTheListener() {
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        final int[] size = new int[3];
        view.setOnVideoSizeChanged(new VideoSizeCallback() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                size[0]++;
                size[1] = width;
                size[2] = height;
            }
        });
        new VideoSizeAdapter(view).onVideoSizeChanged(null, 320, 240);
        assertEquals(1, size[0]);
        assertEquals(320, size[1]);
        assertEquals(240, size[2]);
        assertEquals(320f, view.videoWidth, 0f);
    }
}
