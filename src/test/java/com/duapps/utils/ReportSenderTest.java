package com.duapps.utils;

import com.daldato.dxservice.core.StatsClient;
import com.norroro.memorybooster.MemoryBoosterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReportSenderTest {

    /** SceneManager3 adds an event after send(5) and counts on it waiting for a later send. */
    @Test
    public void addedEventsWaitForTheNextSend() {
        MemoryBoosterApp app = MemoryBoosterApp.getInstance();
        StatsClient stats = StatsClient.getInstance(app);
        ReportSender sender = ReportSender.getInstance(app);
        int before = stats.getEvents().size();

        sender.add("ds_snosh", "mem");
        sender.send(5);
        sender.add("ds_senosh", "mem");

        List<StatsClient.Event> events = stats.getEvents();
        assertEquals(before + 1, events.size());
        assertEquals("ds_snosh=mem", events.get(before).toString());

        sender.flush(2);
        assertEquals("ds_senosh=mem", stats.getEvents().get(before + 1).toString());
    }
}
