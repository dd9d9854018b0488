package com.melberia.bangladeshcricket;

import static com.melberia.bangladeshcricket.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String MATCHES = "[{\"matchId\":\"7\",\"srs\":\"Asia Cup\",\"datapath\":\"http://feed.example/m/7/\","
            + "\"header\":{\"mnum\":\"2nd ODI\",\"vcity\":\"Dhaka\",\"status\":\"BAN need 40 runs\"},"
            + "\"miniscore\":{\"batteamscore\":\"210/4\",\"bowlteamscore\":\"249/8\",\"overs\":\"41.2\"},"
            + "\"batTeam\":{\"sName\":\"BAN\"},\"bowlTeam\":{\"sName\":\"SL\"}}]";
    private TestServer server;

    @Before
    public void startServer() throws Exception {
        server = new TestServer();
        server.bodies.put("mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json", MATCHES);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsFourPagesAndTheLiveList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("News", pager.getAdapter().getPageTitle(1));
        ListView list = activity.findViewById(R.id.listSportsLive);
        waitUntil(() -> list.getCount() == 1);
    }
}
