/*
 * Shows one player's profile and career statistics. onCreate reads the player id and name from the
 * launching intent, binds the header views and twelve seven-cell stat rows, loads a banner ad, and
 * then sends one Volley GET for the player's stats. The response is parsed with Gson into
 * PlayerStats, and the listener fills the header fields, six batting rows, six bowling rows and
 * the description text. A non-cancelable progress dialog covers the wait, and either listener
 * dismisses it. The label arrays must be filled by initLabels before the request is sent, because
 * the response listener writes into them by index. onDestroy cancels the tagged request and stops
 * the queue.
 */
package com.melberia.bangladeshcricket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.batch.android.Batch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melberia.bangladeshcricket.application.MyApplication;
import com.melberia.bangladeshcricket.dataapi.model.BattingProfile;
import com.melberia.bangladeshcricket.dataapi.model.BowlingProfile;
import com.melberia.bangladeshcricket.dataapi.model.PlayerStats;
import com.melberia.bangladeshcricket.volley.CustomStringRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Activity that holds the view references, tracker and request queue for a single profile screen.
 * All of them are assigned during onCreate, either directly or through sendRequestForRankApi.
 */
public class ActivityRankingDetails extends AppCompatActivity {

    /**
     * Extra key whose string value becomes the pid query parameter of the stats request.
     */
    public static final String KEY_PERSION_ID = "KEY_PERSION_ID";
    /**
     * Extra key for the name shown as the toolbar title before any data loads.
     */
    public static final String KEY_PLAYER_NAME = "KEY_PLAYER_NAME";
    public static final String KEY_RANK_ID = "KEY_RANK_ID";
    public static final String KEY_TYPE = "KEY_TYPE";

    public static final String KEY_TYPE_PLAYER = "players";
    public static final String KEY_TYPE_TEAM = "teams";
    private TextView labelAge, labelBorn,  labelPlayingRole, labelBattingStyle, labelBowlingStyle,
            labelMajorTeams, labelPlayerDesc;
    private ImageView ivPlayer;
    private String personId, playerName;
    private AdView adView;

    /**
     * Batting rows, one per format. onCreate fills each row with seven cells, and the response
     * listener writes them by position: 0 matches, 1 runs, 2 high score, 3 average, 4 strike rate,
     * 5 fifties, 6 hundreds.
     */
    private TextView[] labelTest, labelOdi, labelT20I, labelClass, labelList, label20;
    /**
     * Bowling rows in the same format order. Their cells are written as 0 matches, 1 wickets, 2
     * best innings figures, 3 average, 4 economy, 5 strike rate, 6 five-wicket hauls.
     */
    private TextView[] labelTestB, labelOdiB, labelT20IB, labelClassB, labelListB, label20B;


    /**
     * Layout ids for the batting rows. The position in each array decides which stat a view
     * receives, so reordering an array moves values between columns. Each array has seven entries
     * to match its TextView[7] row.
     */
    private final int[] LABEL_TEST_ID = {R.id.labelTestMat, R.id.labelTestRuns, R.id.labelTestHS, R.id.labelTestAve, R.id.labelTestSR, R.id.labelTest50, R.id.labelTest100};
    private final int[] LABEL_ODI_ID = {R.id.labelOdiMat, R.id.labelOdiRuns, R.id.labelOdiHS, R.id.labelOdiAve, R.id.labelOdiSR, R.id.labelOdi50, R.id.labelOdi100};
    private final int[] LABEL_T20I_ID = {R.id.labelT20IMat, R.id.labelT20IRuns, R.id.labelT20IHS, R.id.labelT20IAve, R.id.labelT20ISR, R.id.labelT20I50, R.id.labelT20I100};
    private final int[] LABEL_CLASS_ID = {R.id.labelClassMat, R.id.labelClassRuns, R.id.labelClassHS, R.id.labelClassAve, R.id.labelClassSR, R.id.labelClass50, R.id.labelClass100};
    private final int[] LABEL_LIST_ID = {R.id.labelListMat, R.id.labelListRuns, R.id.labelListHS, R.id.labelListAve, R.id.labelListSR, R.id.labelList50, R.id.labelList100};
    private final int[] LABEL_20_ID = {R.id.label20Mat, R.id.label20Runs, R.id.label20HS, R.id.label20Ave, R.id.label20SR, R.id.label2050, R.id.label20100};

    /**
     * Bowling row ids reuse the batting column suffixes, so each cell's stat is set by position,
     * not by the id name. For example, index 1 holds wickets and lands in the view whose id ends
     * in Runsb, and index 6 holds five-wicket hauls in the one ending in 100b.
     */
    private final int[] LABEL_TEST_IDB = {R.id.labelTestMatb, R.id.labelTestRunsb, R.id.labelTestHSb, R.id.labelTestAveb, R.id.labelTestSRb, R.id.labelTest50b, R.id.labelTest100b};
    private final int[] LABEL_ODI_IDB = {R.id.labelOdiMatb, R.id.labelOdiRunsb, R.id.labelOdiHSb, R.id.labelOdiAveb, R.id.labelOdiSRb, R.id.labelOdi50b, R.id.labelOdi100b};
    private final int[] LABEL_T20I_IDB = {R.id.labelT20IMatb, R.id.labelT20IRunsb, R.id.labelT20IHSb, R.id.labelT20IAveb, R.id.labelT20ISRb, R.id.labelT20I50b, R.id.labelT20I100b};
    private final int[] LABEL_CLASS_IDB = {R.id.labelClassMatb, R.id.labelClassRunsb, R.id.labelClassHSb, R.id.labelClassAveb, R.id.labelClassSRb, R.id.labelClass50b, R.id.labelClass100b};
    private final int[] LABEL_LIST_IDB = {R.id.labelListMatb, R.id.labelListRunsb, R.id.labelListHSb, R.id.labelListAveb, R.id.labelListSRb, R.id.labelList50b, R.id.labelList100b};
    private final int[] LABEL_20_IDB = {R.id.label20Matb, R.id.label20Runsb, R.id.label20HSb, R.id.label20Aveb, R.id.label20SRb, R.id.label2050b, R.id.label20100b};

    private Tracker mTracker;
    private RequestQueue requestQueue;

    /**
     * Stats endpoint address, built in onCreate from personId and read when the request object is
     * created.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ranking_details);
        // The application object supplies the analytics tracker used in onResume. The cast
        // requires the running application class to be MyApplication.
        mTracker = ((MyApplication) getApplicationContext()).getTracker();
        Bundle extras = getIntent().getExtras();
        // Without extras, personId and playerName stay null and are used as they are in the
        // address and title below.
        if (extras != null) {
            personId = extras.getString(KEY_PERSION_ID);
            playerName = extras.getString(KEY_PLAYER_NAME);
        }
        // The player id is concatenated directly as the pid query parameter.
        url = "http://cricapi.com/api/playerStats?pid=" + personId + "&apikey=YOUR_API_KEY";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar. The up
        // arrow enabled here is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(playerName);


        ivPlayer = (ImageView) findViewById(R.id.ivPlayer);
        labelBorn = (TextView) findViewById(R.id.labelBorn);
        labelAge = (TextView) findViewById(R.id.labelAge);
        labelPlayingRole = (TextView) findViewById(R.id.labelPlayingRole);
        labelMajorTeams = (TextView) findViewById(R.id.labelMajorTeams);
        labelBattingStyle = (TextView) findViewById(R.id.labelBattingStyle);
        labelBowlingStyle = (TextView) findViewById(R.id.labelBowlingStyle);
        // Each row array is sized to seven, so initLabels reads exactly the seven ids of its
        // matching id array.
        labelTest = new TextView[7];
        initLabels(labelTest, LABEL_TEST_ID);
        labelOdi = new TextView[7];
        initLabels(labelOdi, LABEL_ODI_ID);
        labelT20I = new TextView[7];
        initLabels(labelT20I, LABEL_T20I_ID);
        labelClass = new TextView[7];
        initLabels(labelClass, LABEL_CLASS_ID);
        labelList = new TextView[7];
        initLabels(labelList, LABEL_LIST_ID);
        label20 = new TextView[7];
        initLabels(label20, LABEL_20_ID);
        labelTestB = new TextView[7];
        initLabels(labelTestB, LABEL_TEST_IDB);
        labelOdiB = new TextView[7];
        initLabels(labelOdiB, LABEL_ODI_IDB);
        labelT20IB = new TextView[7];
        initLabels(labelT20IB, LABEL_T20I_IDB);
        labelClassB = new TextView[7];
        initLabels(labelClassB, LABEL_CLASS_IDB);
        labelListB = new TextView[7];
        initLabels(labelListB, LABEL_LIST_IDB);
        label20B = new TextView[7];
        initLabels(label20B, LABEL_20_IDB);
        labelPlayerDesc = (TextView) findViewById(R.id.labelPlayerDesc);
        // The device's ANDROID_ID is registered as a test device on the ad request before the
        // banner loads.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(android_id).build();
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // Sent last so that every label the listener writes to has already been looked up.
        sendRequestForRankApi();

    }

    /**
     * Fills view in place: element i gets the view found for ids[i]. The loop runs to view.length,
     * so ids needs at least as many entries. An id absent from the layout gives null from
     * findViewById, and that null is stored.
     */
    private void initLabels(TextView[] view, int[] ids) {
        for (int index = 0; index < view.length; index++) {
            view[index] = (TextView) findViewById(ids[index]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is consumed, by acting as back. Any other item returns false
        // without reaching super.
        boolean result = false;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Batch receives each lifecycle event of this activity: start and new intent after the
        // platform call, stop and destroy before it.
        Batch.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view hit is sent on every resume, so returning to this screen from another
        // activity counts again.
        mTracker.setScreenName("Player Profile Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    protected void onStop() {
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The stats request is cancelled if still in flight, and the queue's threads are stopped.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Batch.onNewIntent(this, intent);
    }


    /**
     * Builds a GET for the stats url with an empty parameter map, attaches success and error
     * listeners, and queues it. The dialog is shown after queueing. This method runs on the main
     * thread and Volley posts its responses there, so a listener cannot run before show() returns.
     */
    private void sendRequestForRankApi() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the dialog stays until one of the listeners dismisses it.
        progressDialog.setCancelable(false);
        // Empty map: all query data travels in the url itself.
        HashMap<String, String> params = new HashMap<>();
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, url,
                params,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The full raw response body is logged at debug level under the app name
                        // as tag.
                        Log.d(getResources().getString(R.string.app_name), "player stats: " + response);
                        Gson gson = new GsonBuilder().create();
                        // Any exception from parsing, or from a null part of the parsed tree, ends
                        // the update at that point. Labels already set keep their new text, the
                        // rest keep what they had, and the stack trace is printed.
                        try {
                            PlayerStats stats = gson.fromJson(response, PlayerStats.class);
                            // Picasso loads the image asynchronously into ivPlayer. The remaining
                            // labels are set without waiting for it.
                            Picasso.with(getApplicationContext()).load(stats.getImageURL())
                                    .into(ivPlayer);
                            labelBorn.setText(stats.getBorn());
                            labelAge.setText(stats.getCurrentAge());
                            labelMajorTeams.setText(stats.getMajorTeams());
                            labelPlayingRole.setText(stats.getPlayingRole());
                            labelBattingStyle.setText(stats.getBattingStyle());
                            labelBowlingStyle.setText(stats.getBowlingStyle());
                            // getData() and getBatting() are dereferenced directly here. If either
                            // returns null, the resulting exception goes to the catch below and no
                            // stat rows are written.
                            BattingProfile testBatting = stats.getData().getBatting().getTests();
                            // A format with no record comes back null. A freshly constructed
                            // BattingProfile is used in its place, so the row is still set from
                            // that object's getters instead of throwing.
                            if (testBatting == null) {
                                testBatting = new BattingProfile();
                            }
                            // Indexes 0 to 6 here line up with the order of LABEL_TEST_ID; the
                            // same pattern repeats for each format below.
                            labelTest[0].setText(testBatting.getMat());
                            labelTest[1].setText(testBatting.getRuns());
                            labelTest[2].setText(testBatting.getHS());
                            labelTest[3].setText(testBatting.getAve());
                            labelTest[4].setText(testBatting.getSR());
                            labelTest[5].setText(testBatting.getFifty());
                            labelTest[6].setText(testBatting.getHundred());

                            BattingProfile odiBatting = stats.getData().getBatting().getODIs();
                            if (odiBatting == null) {
                                odiBatting = new BattingProfile();
                            }
                            labelOdi[0].setText(odiBatting.getMat());
                            labelOdi[1].setText(odiBatting.getRuns());
                            labelOdi[2].setText(odiBatting.getHS());
                            labelOdi[3].setText(odiBatting.getAve());
                            labelOdi[4].setText(odiBatting.getSR());
                            labelOdi[5].setText(odiBatting.getFifty());
                            labelOdi[6].setText(odiBatting.getHundred());

                            BattingProfile t20Batting = stats.getData().getBatting().getT20Is();
                            if (t20Batting == null) {
                                t20Batting = new BattingProfile();
                            }
                            labelT20I[0].setText(t20Batting.getMat());
                            labelT20I[1].setText(t20Batting.getRuns());
                            labelT20I[2].setText(t20Batting.getHS());
                            labelT20I[3].setText(t20Batting.getAve());
                            labelT20I[4].setText(t20Batting.getSR());
                            labelT20I[5].setText(t20Batting.getFifty());
                            labelT20I[6].setText(t20Batting.getHundred());

                            BattingProfile classBatting = stats.getData().getBatting().getFirstClass();
                            if (classBatting == null) {
                                classBatting = new BattingProfile();
                            }
                            labelClass[0].setText(classBatting.getMat());
                            labelClass[1].setText(classBatting.getRuns());
                            labelClass[2].setText(classBatting.getHS());
                            labelClass[3].setText(classBatting.getAve());
                            labelClass[4].setText(classBatting.getSR());
                            labelClass[5].setText(classBatting.getFifty());
                            labelClass[6].setText(classBatting.getHundred());

                            BattingProfile listBatting = stats.getData().getBatting().getListA();
                            if (listBatting == null) {
                                listBatting = new BattingProfile();
                            }
                            labelList[0].setText(listBatting.getMat());
                            labelList[1].setText(listBatting.getRuns());
                            labelList[2].setText(listBatting.getHS());
                            labelList[3].setText(listBatting.getAve());
                            labelList[4].setText(listBatting.getSR());
                            labelList[5].setText(listBatting.getFifty());
                            labelList[6].setText(listBatting.getHundred());

                            BattingProfile t20Batting20 = stats.getData().getBatting().getTwenty20();
                            if (t20Batting20 == null) {
                                t20Batting20 = new BattingProfile();
                            }
                            label20[0].setText(t20Batting20.getMat());
                            label20[1].setText(t20Batting20.getRuns());
                            label20[2].setText(t20Batting20.getHS());
                            label20[3].setText(t20Batting20.getAve());
                            label20[4].setText(t20Batting20.getSR());
                            label20[5].setText(t20Batting20.getFifty());
                            label20[6].setText(t20Batting20.getHundred());


                            // Bowling rows use the same null fallback with a fresh BowlingProfile.
                            // Each is written in the bowling index order, so for example getEcon
                            // goes to index 4 and getFiveW to index 6.
                            BowlingProfile testBball = stats.getData().getBowling().getTests();
                            if (testBball == null) {
                                testBball = new BowlingProfile();
                            }
                            labelTestB[0].setText(testBball.getMat());
                            labelTestB[1].setText(testBball.getWkts());
                            labelTestB[2].setText(testBball.getBBI());
                            labelTestB[3].setText(testBball.getAve());
                            labelTestB[4].setText(testBball.getEcon());
                            labelTestB[5].setText(testBball.getSR());
                            labelTestB[6].setText(testBball.getFiveW());

                            BowlingProfile odiBball = stats.getData().getBowling().getODIs();
                            if (odiBball == null) {
                                odiBball = new BowlingProfile();
                            }
                            labelOdiB[0].setText(odiBball.getMat());
                            labelOdiB[1].setText(odiBball.getWkts());
                            labelOdiB[2].setText(odiBball.getBBI());
                            labelOdiB[3].setText(odiBball.getAve());
                            labelOdiB[4].setText(odiBball.getEcon());
                            labelOdiB[5].setText(odiBball.getSR());
                            labelOdiB[6].setText(odiBball.getFiveW());

                            BowlingProfile t20IBball = stats.getData().getBowling().getT20Is();
                            if (t20IBball == null) {
                                t20IBball = new BowlingProfile();
                            }
                            labelT20IB[0].setText(t20IBball.getMat());
                            labelT20IB[1].setText(t20IBball.getWkts());
                            labelT20IB[2].setText(t20IBball.getBBI());
                            labelT20IB[3].setText(t20IBball.getAve());
                            labelT20IB[4].setText(t20IBball.getEcon());
                            labelT20IB[5].setText(t20IBball.getSR());
                            labelT20IB[6].setText(t20IBball.getFiveW());

                            BowlingProfile classBball = stats.getData().getBowling().getFirstClass();
                            if (classBball == null) {
                                classBball = new BowlingProfile();
                            }
                            labelClassB[0].setText(classBball.getMat());
                            labelClassB[1].setText(classBball.getWkts());
                            labelClassB[2].setText(classBball.getBBI());
                            labelClassB[3].setText(classBball.getAve());
                            labelClassB[4].setText(classBball.getEcon());
                            labelClassB[5].setText(classBball.getSR());
                            labelClassB[6].setText(classBball.getFiveW());

                            BowlingProfile listBball = stats.getData().getBowling().getListA();
                            if (listBball == null) {
                                listBball = new BowlingProfile();
                            }
                            labelListB[0].setText(listBball.getMat());
                            labelListB[1].setText(listBball.getWkts());
                            labelListB[2].setText(listBball.getBBI());
                            labelListB[3].setText(listBball.getAve());
                            labelListB[4].setText(listBball.getEcon());
                            labelListB[5].setText(listBball.getSR());
                            labelListB[6].setText(listBball.getFiveW());

                            BowlingProfile t20Bball = stats.getData().getBowling().getTwenty20();
                            if (t20Bball == null) {
                                t20Bball = new BowlingProfile();
                            }
                            label20B[0].setText(t20Bball.getMat());
                            label20B[1].setText(t20Bball.getWkts());
                            label20B[2].setText(t20Bball.getBBI());
                            label20B[3].setText(t20Bball.getAve());
                            label20B[4].setText(t20Bball.getEcon());
                            label20B[5].setText(t20Bball.getSR());
                            label20B[6].setText(t20Bball.getFiveW());

                            // Set last, so a failure in any stats row above leaves the description
                            // unchanged.
                            labelPlayerDesc.setText(stats.getProfile());


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // The finally block dismisses the dialog whether the update finished
                            // or threw.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged and the dialog dismissed. The labels keep the text they
                // had from the layout.
                Log.d(getResources().getString(R.string.app_name), "player stats " + error.toString());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
        // A new queue is created on every call and stopped in onDestroy. The application context
        // keeps the queue from holding this activity.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The activity itself is the tag, which is what cancelAll(this) in onDestroy matches
        // against.
        customStringRequest.setTag(this);
        requestQueue.add(customStringRequest);
        progressDialog.show();

    }


}
