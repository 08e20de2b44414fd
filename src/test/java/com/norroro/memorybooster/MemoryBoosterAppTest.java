package com.norroro.memorybooster;

import android.os.Looper;

import com.ixtafen.timing.AppRunTimeManager;
import com.ixtafen.timing.TimeStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoosterAppTest {

    @Test
    public void runTimeGrowsWhileTheAppRunsAndIsStored() {
        assertSame(RuntimeEnvironment.getApplication(), MemoryBoosterApp.getInstance());
        AppRunTimeManager clock = AppRunTimeManager.getInstance();
        long before = clock.getAppRunTime();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

        long after = clock.getAppRunTime();
        assertEquals(before + Duration.ofMinutes(5).toMillis(), after);
        assertEquals(after, TimeStorage.getAppUsedTime());
    }
}
