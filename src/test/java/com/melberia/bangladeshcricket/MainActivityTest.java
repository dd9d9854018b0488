/*
 * Tests MainActivity's launch screen under Robolectric against TestServer. Before each test, the
 * current-matches feed is set to an array of one match and the activity is built through setup.
 * Each test then drives the ViewPager and uses waitUntil for content that only appears after
 * network replies or page creation are processed on the main looper.
 */
package com.melberia.bangladeshcricket;

import static com.melberia.bangladeshcricket.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The URL has no scheme or query because TestServer looks bodies up by the request URI's host
     * plus path.
     */
    static final String MATCHES_URL = "mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json";
    /**
     * start wraps this single match in brackets, so the feed body is a JSON array of one, which is
     * why the live list is expected to reach a count of exactly 1.
     */
    static final String MATCH = "{\"matchId\":\"7\",\"srs\":\"Asia Cup\",\"datapath\":\"http://feed.example/m/7/\","
            + "\"header\":{\"mnum\":\"2nd ODI\",\"vcity\":\"Dhaka\",\"status\":\"BAN need 40 runs\"},"
            + "\"miniscore\":{\"batteamscore\":\"210/4\",\"bowlteamscore\":\"249/8\",\"overs\":\"41.2\"},"
            + "\"batTeam\":{\"sName\":\"BAN\"},\"bowlTeam\":{\"sName\":\"SL\"}}";
    @Rule
    public final TestServer server = new TestServer();
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        // The body is put before the activity is built so that it is present for the app's first
        // request; a request arriving earlier would get a 404 from TestServer.
        server.bodies.put(MATCHES_URL, "[" + MATCH + "]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewPager);
    }

    @Test
    public void startShowsToolbarFourPagesAndTheLiveList() throws Exception {
        assertNotNull(activity.getSupportActionBar());
        // The adapter must expose four pages, and index 3 must be titled "Players"; the players
        // test below and PlayersTest both select page 3 on that basis.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Players", pager.getAdapter().getPageTitle(3));
        ListView list = activity.findViewById(R.id.listSportsLive);
        // No assertion follows because waitUntil is the check: it fails with "timed out" if the
        // list never holds one row within 500 rounds of 20 ms looper idling plus a 20 ms sleep.
        waitUntil(() -> list.getCount() == 1);
    }

    @Test
    public void teamPageShowsTheFactsFromResources() throws Exception {
        // Passing false jumps straight to page 2 without scrolling, and the label is looked up
        // only after waitUntil sees it, since the page's views exist only once the looper has run.
        pager.setCurrentItem(2, false);
        waitUntil(() -> activity.findViewById(R.id.labelCoach) != null);
        TextView coach = activity.findViewById(R.id.labelCoach);
        assertEquals(View.VISIBLE, coach.getVisibility());
        assertEquals(activity.getString(R.string.team_coach), coach.getText().toString());
        TextView odiCaptain = activity.findViewById(R.id.labelOdiCaptain);
        // Index 1 of the team_captains array is the value expected in the ODI captain label.
        assertEquals(activity.getResources().getStringArray(R.array.team_captains)[1], odiCaptain.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.holderDescription).getVisibility());
    }

    @Test
    public void playersPageListsTheSquad() throws Exception {
        pager.setCurrentItem(3, false);
        waitUntil(() -> activity.findViewById(R.id.listTeamPlayers) != null);
        ListView list = activity.findViewById(R.id.listTeamPlayers);
        assertEquals(5, list.getCount());
        // getCount counts adapter items, but child views exist only after layout, so the test
        // waits for a child before reading the first row's text.
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("Najmul Hossain Shanto", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
