/*
 * Robolectric tests that run the live page, the match details screen and the ad banner against a
 * TestServer rule that answers requests with bodies keyed by URL. Each test fills server.bodies,
 * starts an activity, then polls with waitUntil until the UI reflects the reply. The server can
 * also hold its replies behind a lock and records each request, so a test can leave the screen
 * while a fetch is still pending.
 */
package com.melberia.bangladeshcricket;

import static com.melberia.bangladeshcricket.MainActivityTest.MATCH;
import static com.melberia.bangladeshcricket.MainActivityTest.MATCHES_URL;
import static com.melberia.bangladeshcricket.TestServer.volleyThreads;
import static com.melberia.bangladeshcricket.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchTest {
    /**
     * Bodies are keyed by host and path without the scheme, as the scorecard key further down
     * shows.
     */
    private static final String AD_URL = "api.example/Cricket/apis/v1/ad.json";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void serveOneMatch() {
        server.bodies.put(MATCHES_URL, "[" + MATCH + "]");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void liveRowShowsTheMatchAndATapOpensItsDetails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listSportsLive);
        // The list fills from a background reply, so the test waits for its one row rather than
        // checking at once.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Asia Cup", text(row, R.id.labelSeriesName));
        assertEquals("2nd ODI at Dhaka", text(row, R.id.labelSportsTime));
        assertEquals("SL 249/8", text(row, R.id.labelBowlTeamName) + " " + text(row, R.id.labelBowlTeamScore));
        assertEquals("BAN 210/4 (41.2ov)", text(row, R.id.labelBatTeamName) + " "
                + text(row, R.id.labelBatTeamScore) + " " + text(row, R.id.labelBatTeamOver));
        assertEquals("BAN need 40 runs", text(row, R.id.labelMatchStatus));

        // A tap must open the details screen with the match's datapath and id, which are the two
        // extras ActivityMatchDetails reads.
        list.performItemClick(row, 0, 0);
        Intent intent = nextStarted();
        assertEquals(ActivityMatchDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://feed.example/m/7/", intent.getStringExtra("MATCH_DATAPATH_TAG"));
        assertEquals("7", intent.getStringExtra("MATCH_ID_TAG"));
    }

    @Test
    public void leavingWhileTheListLoadsNeitherCrashesNorLeavesItsThreads() throws Exception {
        // Counts Volley threads before the activity exists, so the test can see that destroying it
        // stops the queue's threads again.
        long before = volleyThreads();
        // Holding the lock keeps the server from answering, so the request is still in flight when
        // the activity is destroyed.
        server.hold.lock();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        while (server.requests.isEmpty()) {
            Thread.sleep(10);
        }
        app.pause().stop().destroy();
        server.hold.unlock();
        // The thread count must drop back to the earlier level once the queue has been stopped.
        waitUntil(() -> volleyThreads() <= before);
        // A reply handed to the detached fragment would throw here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshFetchesAgainAndAnEmptyBodyKeepsTheList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listSportsLive);
        waitUntil(() -> list.getCount() == 1);
        // An empty body must leave the one row in place; the closed progress dialog shows that the
        // refresh has finished.
        server.bodies.put(MATCHES_URL, "");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getCount());
        server.bodies.put(MATCHES_URL, "[" + MATCH + "," + MATCH + "]");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        waitUntil(() -> list.getCount() == 2);
    }

    @Test
    public void adBannerOpensItsLinkOnlyWhenStatusIs1() throws Exception {
        server.bodies.put(AD_URL, "{\"status\":\"0\",\"ad_url\":\"http://shop.example/\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = activity.findViewById(R.id.ivAdIamge);
        // Two requests are expected at start-up, one for the matches feed and one for the ad.
        waitUntil(() -> server.requests.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The ad reply may arrive after the dialog closes, so the test gives it time before the
        // extra looper turn below.
        Thread.sleep(300);
        waitUntil(() -> true); // one more turn of the main looper delivers the ad reply
        // With status 0, a tap on the banner must start nothing.
        banner.performClick();
        assertNull(nextStarted());

        server.bodies.put(AD_URL, "{\"status\":\"1\",\"ad_banner\":\"http://img.example/b.png\",\"ad_url\":\"http://shop.example/\"}");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        Intent[] started = new Intent[1];
        // The banner is tapped until the refreshed ad with status 1 is in place; the tap must then
        // start a VIEW intent for ad_url.
        waitUntil(() -> banner.performClick() && (started[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("http://shop.example/", started[0].getDataString());
    }

    @Test
    public void detailsScreenShowsTheSummaryAndEachInningsPresent() throws Exception {
        // Only innings1 and innings2 are present, so labels 1 and 2 show lines such as SL 249/8
        // (50.0ov) and label 3 stays GONE.
        server.bodies.put("feed.example/m/7/scorecard.json", "{\"summary\":{\"status\":\"BAN need 40 runs\"},"
                + "\"innings1\":{\"team\":\"SL\",\"score\":\"249/8\",\"overs\":\"50.0\"},"
                + "\"innings2\":{\"team\":\"BAN\",\"score\":\"210/4\",\"overs\":\"41.2\"}}");
        Activity details = startDetails();
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.labelSummary).equals("BAN need 40 runs"));
        assertEquals("SL 249/8 (50.0ov)", text(details.getWindow().getDecorView(), R.id.labelInnings1));
        assertEquals("BAN 210/4 (41.2ov)", text(details.getWindow().getDecorView(), R.id.labelInnings2));
        assertEquals(View.VISIBLE, details.findViewById(R.id.labelInnings2).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.labelInnings3).getVisibility());
    }

    @Test
    public void detailsThatFailToLoadCloseTheDialogAndShowNothing() throws Exception {
        // No body is set for the scorecard here, so the details request fails to load. The error
        // path must still close the dialog, while the summary stays empty and the innings labels
        // stay hidden.
        Activity details = startDetails();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(details.getWindow().getDecorView(), R.id.labelSummary));
        assertEquals(View.GONE, details.findViewById(R.id.labelInnings1).getVisibility());
    }

    /**
     * Starts the details screen directly with a datapath ending in a slash and the id 7, as a tap
     * on the live row would.
     */
    private static Activity startDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMatchDetails.class)
                .putExtra("MATCH_DATAPATH_TAG", "http://feed.example/m/7/").putExtra("MATCH_ID_TAG", "7");
        return Robolectric.buildActivity(ActivityMatchDetails.class, intent).setup().get();
    }
}
