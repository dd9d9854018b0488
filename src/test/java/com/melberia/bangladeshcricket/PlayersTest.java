/*
 * Tests the Players page and the player profile screen against TestServer. A tap on a squad row
 * posts the player's id to the converter URL; depending on the reply, the app either starts
 * ActivityRankingDetails with the converted id and the name, or shows a toast. The profile screen
 * is then tested on its own: it fetches playerStats and fills its labels. Each test puts its feed
 * bodies in place before the step that triggers the request.
 */
package com.melberia.bangladeshcricket;

import static com.melberia.bangladeshcricket.TestServer.volleyThreads;
import static com.melberia.bangladeshcricket.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private static final String CONVERTER_URL = "api.example/Cricket/apis/v1/YahooToCricAPI.php";
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Page 3 is the Players page, whose title MainActivityTest checks; the list is returned once
     * its view exists.
     */
    private static ListView openPlayers() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        waitUntil(() -> activity.findViewById(R.id.listTeamPlayers) != null);
        return activity.findViewById(R.id.listTeamPlayers);
    }

    @Test
    public void tapOnAPlayerConvertsHisIdAndOpensHisProfile() throws Exception {
        server.bodies.put(CONVERTER_URL, "{\"status\":\"1\",\"content\":[{\"yahooID\":\"8903\","
                + "\"cricapiID\":\"629063\",\"playerName\":\"Najmul Hossain Shanto\"}]}");
        ListView list = openPlayers();
        // A null view at position 0 clicks the first squad row; the converter body above answers
        // for yahoo id 8903, which is the id the test expects that row to post.
        list.performItemClick(null, 0, 0);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals. getNextStartedActivity removes what it returns, so the
        // intent cannot be fetched a second time.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ActivityRankingDetails.class.getName(), started[0].getComponent().getClassName());
        assertEquals("629063", started[0].getStringExtra(ActivityRankingDetails.KEY_PERSION_ID));
        assertEquals("Najmul Hossain Shanto", started[0].getStringExtra(ActivityRankingDetails.KEY_PLAYER_NAME));
        // Recorded requests have the form "METHOD url body", so this checks both the POST to the
        // converter and the form value yahoo=8903 in its body.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST http://" + CONVERTER_URL) && r.contains("yahoo=8903")));
    }

    @Test
    public void emptyBrokenAndFailedConversionsShowTheirToasts() throws Exception {
        ListView list = openPlayers();
        // Each case pairs a converter body with the toast it must produce: an empty content array,
        // a body that is not JSON, and null, meaning no body, so TestServer answers 404.
        String[][] cases = {{"{\"content\":[]}", "No data available!"}, {"oops", "Data parsing error!"},
                {null, "Data loading error!"}};
        for (String[] c : cases) {
            if (c[0] == null) {
                server.bodies.remove(CONVERTER_URL);
            } else {
                server.bodies.put(CONVERTER_URL, c[0]);
            }
            // Row 1 is clicked again in each round on the same list; each round waits for its own
            // toast text, so the previous round's different toast cannot satisfy it.
            list.performItemClick(null, 1, 1);
            waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void profileFillsEveryRowLeavesAMissingFormatEmptyReportsItsLifecycleAndStopsItsThreads() throws Exception {
        // Batting has full Test figures but only Mat for ODIs, and bowling has only listA; the
        // assertions below expect the missing formats to leave their labels empty.
        server.bodies.put("cricapi.com/api/playerStats", "{\"born\":\"May 9, 1987\",\"currentAge\":\"39 years\","
                + "\"majorTeams\":\"Bangladesh\",\"playingRole\":\"Batter\",\"battingStyle\":\"Right-hand bat\","
                + "\"bowlingStyle\":\"None\",\"profile\":\"Keeps wicket.\",\"imageURL\":\"http://img.example/p.jpg\","
                + "\"data\":{\"batting\":{\"tests\":{\"Mat\":\"88\",\"Runs\":\"5676\",\"HS\":\"219\",\"Ave\":\"37.8\","
                + "\"SR\":\"47.9\",\"50\":\"27\",\"100\":\"11\"},\"ODIs\":{\"Mat\":\"271\"}},"
                + "\"bowling\":{\"listA\":{\"Mat\":\"9\",\"Wkts\":\"2\",\"BBI\":\"2/10\",\"Ave\":\"30.5\",\"Econ\":\"5.1\","
                + "\"SR\":\"36.0\",\"5w\":\"0\"}}}}");
        // The extras are filled directly, as a tap on a player would fill them, so the profile
        // screen is tested without the list or the converter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRankingDetails.class)
                .putExtra(ActivityRankingDetails.KEY_PERSION_ID, "56029")
                .putExtra(ActivityRankingDetails.KEY_PLAYER_NAME, "Mushfiqur Rahim");
        // The count of Volley network threads is taken before the screen exists, so the last step
        // can wait for the screen's own dispatchers to end.
        long threads = volleyThreads();
        ActivityController<ActivityRankingDetails> controller = Robolectric.buildActivity(ActivityRankingDetails.class, intent).setup();
        ActivityRankingDetails activity = controller.get();
        // The description is set from the stats reply, so once it shows, the labels have been
        // filled.
        waitUntil(() -> text(activity, R.id.labelPlayerDesc).equals("Keeps wicket."));
        // The stats request must be the first one recorded in this test; the trailing & shows that
        // more query values follow pid.
        assertTrue(server.requests.get(0).startsWith("GET http://cricapi.com/api/playerStats?pid=56029&"));
        assertEquals("Mushfiqur Rahim", activity.getSupportActionBar().getTitle());
        assertEquals("May 9, 1987 39 years Bangladesh Batter Right-hand bat None", text(activity, R.id.labelBorn) + " "
                + text(activity, R.id.labelAge) + " " + text(activity, R.id.labelMajorTeams) + " "
                + text(activity, R.id.labelPlayingRole) + " " + text(activity, R.id.labelBattingStyle) + " "
                + text(activity, R.id.labelBowlingStyle));
        int[] testBatting = {R.id.labelTestMat, R.id.labelTestRuns, R.id.labelTestHS, R.id.labelTestAve,
                R.id.labelTestSR, R.id.labelTest50, R.id.labelTest100};
        // The listA bowling values land in labels named after batting columns, in body order. For
        // example, Runsb gets Wkts "2", HSb gets BBI "2/10", and 100b gets 5w "0".
        int[] listABowling = {R.id.labelListMatb, R.id.labelListRunsb, R.id.labelListHSb, R.id.labelListAveb,
                R.id.labelListSRb, R.id.labelList50b, R.id.labelList100b};
        StringBuilder row = new StringBuilder();
        for (int id : testBatting) {
            row.append(text(activity, id)).append(' ');
        }
        for (int id : listABowling) {
            row.append(text(activity, id)).append(' ');
        }
        // Each label is followed by a space, hence the trailing space after the last value "0".
        assertEquals("88 5676 219 37.8 47.9 27 11 9 2 2/10 30.5 5.1 36.0 0 ", row.toString());
        assertEquals("271", text(activity, R.id.labelOdiMat));
        // The body has no T20I batting and no Test bowling, so both labels must stay empty and
        // their concatenation is "".
        assertEquals("", text(activity, R.id.labelT20IMat) + text(activity, R.id.labelTestMatb));

        // setup's resume already produced one screen view, and this second resume produces
        // another; the stub Tracker logs each hit as its type plus the screen name, so two such
        // log lines are expected.
        controller.pause().resume();
        assertEquals(2, ShadowLog.getLogsForTag("Tracker").stream()
                .filter(log -> log.msg.equals("screenview: Player Profile Screen")).count());
        // The toolbar's home item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        controller.stop().destroy();
        // The stub Batch logs each lifecycle call by name, so this fixes their order and shows
        // that onNewIntent was never called.
        assertEquals("[onStart, onStop, onDestroy]", ShadowLog.getLogsForTag("Batch").stream()
                .map(log -> log.msg).collect(Collectors.toList()).toString());
        // All Volley network threads started by this screen must stop after destroy, bringing the
        // count back to at most its earlier value.
        waitUntil(() -> volleyThreads() <= threads);
    }

    private static String text(ActivityRankingDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
