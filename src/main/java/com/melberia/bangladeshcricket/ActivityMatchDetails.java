/*
 * Fetches one match's scorecard JSON and shows its status line and up to four innings lines.
 * onCreate takes the toolbar title from the MATCH_ID_TAG extra and builds the request URL from the
 * MATCH_DATAPATH_TAG extra, then sendRequestForMatchDetails queues a Volley GET behind a progress
 * dialog that the user cannot cancel. The reply is parsed with Gson and written into the labels
 * that onCreate looked up. onDestroy then cancels the tagged request and stops the queue that the
 * request method created.
 */
package com.melberia.bangladeshcricket;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melberia.bangladeshcricket.dataapi.LiveMatchDetailsApi;
import com.melberia.bangladeshcricket.model.Innings;
import com.melberia.bangladeshcricket.volley.CustomStringRequest;

import java.util.HashMap;

/**
 * Shows one match's summary and each of its innings, read from the match's scorecard under the
 * MATCH_DATAPATH_TAG extra.
 */
public class ActivityMatchDetails extends AppCompatActivity {

    /**
     * Position i of this table holds the label id for innings i+1. It and labelInnings both have
     * four slots, and the fill loop in onResponse walks the same four positions.
     */
    private final int[] LABEL_INNINGS_ID = {R.id.labelInnings1, R.id.labelInnings2, R.id.labelInnings3, R.id.labelInnings4};
    private TextView labelSummary;
    private TextView[] labelInnings = new TextView[4];
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("MATCH_ID_TAG"));
        labelSummary = (TextView) findViewById(R.id.labelSummary);
        for (int index = 0; index < labelInnings.length; index++) {
            labelInnings[index] = (TextView) findViewById(LABEL_INNINGS_ID[index]);
        }
        // The path is joined by plain concatenation, so the datapath must end with a slash: a
        // datapath ending in m/7/ gives m/7/scorecard.json.
        sendRequestForMatchDetails(getIntent().getStringExtra("MATCH_DATAPATH_TAG") + "scorecard.json");
    }

    @Override
    protected void onDestroy() {
        // The details request is cancelled if still in flight, and the queue's threads are stopped.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves as Back; every other item returns false and gets no
        // handling here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until one of the two listeners
     * below dismisses it.
     */
    private void sendRequestForMatchDetails(String url) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.GET, url,
                new HashMap<String, String>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(getResources().getString(R.string.app_name), "match details: " + response);
                        Gson gson = new GsonBuilder().create();
                        try {
                            LiveMatchDetailsApi details = gson.fromJson(response, LiveMatchDetailsApi.class);
                            // A reply without a summary throws here, and the catch below then
                            // skips every innings line as well.
                            labelSummary.setText(details.getSummary().getStatus());
                            Innings[] innings = {details.getFirstInnings(), details.getSecondInnings(),
                                    details.getThirdInnings(), details.getFourthInnings()};
                            for (int index = 0; index < innings.length; index++) {
                                // A null innings leaves its label untouched, so with two innings
                                // in the reply the third and fourth labels keep their layout
                                // visibility.
                                if (innings[index] != null) {
                                    labelInnings[index].setText(innings[index].getTeam() + " "
                                            + innings[index].getScore() + " (" + innings[index].getOvers() + "ov)");
                                    labelInnings[index].setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs after a successful fill and after a parse failure alike, so a
                            // malformed reply still closes the dialog.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(getResources().getString(R.string.app_name), "match details " + error.toString());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // A new queue is made on each call and kept in the field that onDestroy uses. onCreate
        // always calls this method, so the field is set before onDestroy can run.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Tagging with the activity lets cancelAll(this) in onDestroy find this request.
        customStringRequest.setTag(this);
        requestQueue.add(customStringRequest);
        // Volley delivers replies on the main thread, which is still busy in onCreate here, so no
        // reply can dismiss the dialog before it is shown.
        progressDialog.show();
    }
}
