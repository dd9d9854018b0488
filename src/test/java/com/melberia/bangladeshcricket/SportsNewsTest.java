/*
 * Tests the News page (page 1) and the story screen against TestServer. news builds a feed body,
 * openNews starts MainActivity on page 1 and waits for a given row count, newsRequests counts
 * POSTs to the news URL, and nextStarted takes the next started intent. Bodies are changed between
 * launches or scrolls to drive the first-page, cache and paging cases.
 */
package com.melberia.bangladeshcricket;

import static com.melberia.bangladeshcricket.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melberia.bangladeshcricket.model.SportsNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SportsNewsTest {
    private static final String NEWS_URL = "news.example/cricket/news.json";
    private static final String STORY = "{\"id\":\"1\",\"type\":\"news\",\"title\":\"Shanto hits 100\","
            + "\"newsDate\":\"16 Dec\",\"details\":\"A fine knock.\",\"image\":\"http://img.example/1.jpg\"}";
    /**
     * An ad item has a flash image and a devUrl but no title; a tap on it should open devUrl.
     */
    private static final String AD = "{\"id\":\"2\",\"type\":\"ad\",\"flashUrl\":\"http://img.example/2.png\","
            + "\"devUrl\":\"http://shop.example/\"}";
    @Rule
    public final TestServer server = new TestServer();

    private static String news(String... items) {
        // For example, news(STORY, AD) gives {"status":"1","contents":[STORY,AD]}.
        return "{\"status\":\"1\",\"contents\":[" + String.join(",", items) + "]}";
    }

    /** Starts the app, selects the News page and waits for the given number of rows. */
    private static RecyclerView openNews(int rows) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView list = activity.findViewById(R.id.listSportsNews);
        // The row count includes one extra row after the items, so two items mean 3 rows; the wait
        // also requires a laid-out child, so view holders can be read.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private long newsRequests() {
        return server.requests.stream().filter(r -> r.startsWith("POST http://" + NEWS_URL)).count();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newsListShowsItemsThenTheLoaderAndATapOpensStoryOrAdLink() throws Exception {
        server.bodies.put(NEWS_URL, news(STORY, AD));
        RecyclerView list = openNews(3);
        // Opening the page must send exactly one POST for the first page.
        assertEquals(1, newsRequests());
        View story = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Shanto hits 100", ((TextView) story.findViewById(R.id.labelNewsTitle)).getText().toString());
        View ad = list.findViewHolderForAdapterPosition(1).itemView;
        // The ad row uses the same layout but hides the title.
        assertEquals(View.GONE, ad.findViewById(R.id.labelNewsTitle).getVisibility());
        // Position 2 is the extra row after the two items, and it has view type 2.
        assertEquals(2, list.getAdapter().getItemViewType(2));

        // Tapping a story must start ActivitySportsNews with the SportsNews object under
        // "NEWS_TAG"; the ad tap below must instead start ACTION_VIEW on its devUrl.
        story.performClick();
        Intent intent = nextStarted();
        assertEquals(ActivitySportsNews.class.getName(), intent.getComponent().getClassName());
        assertEquals("Shanto hits 100", ((SportsNews) intent.getSerializableExtra("NEWS_TAG")).getTitle());
        ad.performClick();
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://shop.example/", intent.getDataString());
    }

    @Test
    public void storyScreenShowsTitleDateAndText() {
        // The extra is built from the same JSON with Gson, so the story screen is tested without
        // the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySportsNews.class)
                .putExtra("NEWS_TAG", new Gson().fromJson(STORY, SportsNews.class));
        Activity activity = Robolectric.buildActivity(ActivitySportsNews.class, intent).setup().get();
        assertEquals("Shanto hits 100", ((TextView) activity.findViewById(R.id.labelNewsTitle)).getText().toString());
        assertEquals("16 Dec", ((TextView) activity.findViewById(R.id.labelNewsDate)).getText().toString());
        assertEquals("A fine knock.", ((TextView) activity.findViewById(R.id.labelNewsDetails)).getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheCachedOne() throws Exception {
        server.bodies.put(NEWS_URL, news(STORY, AD));
        openNews(3);
        server.bodies.put(NEWS_URL, "not json");
        // A new activity whose first page body is not JSON must still show the two items from the
        // first load plus the extra row.
        openNews(3);
        server.bodies.remove(NEWS_URL);
        // With the body removed, TestServer answers 404, and the cached page must still fill the
        // list.
        openNews(3);
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageAndAFailedPageAddsNothing() throws Exception {
        // Six stories give 7 rows, with the extra row last.
        server.bodies.put(NEWS_URL, news(STORY, STORY, STORY, STORY, STORY, STORY));
        RecyclerView list = openNews(7);
        server.bodies.remove(NEWS_URL);
        // Scrolling far down reaches the end and requests the next page, which gets a 404 because
        // the body was removed; the wait also requires the latest dialog to have closed.
        list.scrollBy(0, 5000);
        waitUntil(() -> newsRequests() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The failed page adds no rows, so the count stays 7.
        assertEquals(7, list.getAdapter().getItemCount());
        server.bodies.put(NEWS_URL, news(AD));
        // Scrolling up and back down reaches the end again, which triggers another page request.
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        // The 8 rows are six stories, the ad and the extra row.
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // Each recorded request ends with its body after the last space. The bodies show index 0
        // first, then index 1 for both the failed page and the retry, so a failed page does not
        // advance the index.
        assertEquals("[index=0&, index=1&, index=1&]", server.requests.stream().filter(r -> r.startsWith("POST http://"
                + NEWS_URL)).map(r -> r.substring(r.lastIndexOf(' ') + 1)).collect(Collectors.toList()).toString());
    }
}
