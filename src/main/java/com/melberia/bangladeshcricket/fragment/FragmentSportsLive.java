/*
 * Shows a list of current matches fetched as JSON plus a clickable ad banner, and opens a match
 * details screen when a row is tapped. onAttach creates the adapter and a RequestQueue, which last
 * until onDetach cancels the fragment's tagged requests and stops the queue. onViewCreated wires
 * up the list and the ad image and then sends the first load. loadSportsLive repeats that load
 * only while no list has parsed, and the refresh menu item always repeats it. The matches reply
 * replaces the adapter's list and sets sportsLiveLoaded, while the ad reply sets the banner image
 * and adUrl, which the image's click listener reads.
 */
package com.melberia.bangladeshcricket.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melberia.bangladeshcricket.ActivityMatchDetails;
import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.adapter.LiveMatchAdapter;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.CurrentMatch;
import com.melberia.bangladeshcricket.volley.CustomStringRequest;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class FragmentSportsLive extends Fragment {

    /**
     * Created in onAttach, before any view exists, so the same adapter is reused when the view is
     * rebuilt; the matches reply fills it.
     */
    private LiveMatchAdapter sportsLiveAdapter;
    /**
     * A new queue is made on each attach; requests are tagged with this fragment so onDetach can
     * cancel them.
     */
    private RequestQueue requestQueue;
    private ListView listSportsLive;

    private ImageView ivAdImage;

    /**
     * Set to false on attach and to true only when a matches reply parses to a non-null list;
     * loadSportsLive checks it.
     */
    private boolean sportsLiveLoaded;

    /**
     * Link the ad image opens. It stays null until an ad reply with status "1" arrives, so taps
     * before that do nothing.
     */
    private String adUrl = null;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        sportsLiveAdapter = new LiveMatchAdapter(getContext());
        // newRequestQueue starts the queue's own threads; they run until stop is called in
        // onDetach.
        requestQueue = Volley.newRequestQueue(getContext());
        sportsLiveLoaded = false;
    }

    @Override
    public void onDetach() {
        // Requests still in flight are cancelled, so no reply reaches a fragment without a context.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called, and the refresh item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view starts with no ad link, so a tap on the new banner does nothing until the ad
        // reply sets it again.
        adUrl = null;
        return inflater.inflate(R.layout.fragment_sports_live,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("CRICKETLIVE","sports live view created");

        ivAdImage = (ImageView)view.findViewById(R.id.ivAdIamge);
        ivAdImage.setOnClickListener(clickListener);

        listSportsLive = (ListView)view.findViewById(R.id.listSportsLive);
        listSportsLive.setAdapter(sportsLiveAdapter);
        listSportsLive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to CurrentMatch; its datapath and match id are the
                // extras the details screen receives.
                CurrentMatch liveMatch = (CurrentMatch)sportsLiveAdapter.getItem(position);
                Intent intent = new Intent(getContext(),ActivityMatchDetails.class);
                intent.putExtra("MATCH_DATAPATH_TAG",liveMatch.getDatapath());
                intent.putExtra("MATCH_ID_TAG",liveMatch.getMatchId());
                startActivity(intent);
            }
        });
        // Every new view loads again, whatever sportsLiveLoaded says.
        sendRequestForSportsLive();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_frament_live_score,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh id returns true; any other item returns false, meaning it was not
        // handled here.
        boolean result=false;
        switch (item.getItemId()){
            case R.id.refresh:
                sendRequestForSportsLive();
                result = true;
                break;
        }
        return result;
    }

    public void loadSportsLive(){
        // Once a list has been shown, later calls send nothing; a failed or unparseable reply
        // leaves the flag false, so the next call tries again.
        if(!sportsLiveLoaded)
            sendRequestForSportsLive();
    }

    /**
     * Queues the matches request and the ad request together. Only the matches callbacks dismiss
     * the dialog, so a slow or failed ad never blocks the screen. Every call builds a new dialog;
     * the fragment's RequestQueue sends both.
     */
    private void sendRequestForSportsLive(){
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        // The user cannot close the dialog; only the matches callbacks dismiss it.
        progressDialog.setCancelable(false);

        String url_sports_live_api = "http://mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json";
        // The GET sends no parameters; the map is empty.
        HashMap<String,String> params = new HashMap<String,String>();
        CustomStringRequest sportsLiveRequest = new CustomStringRequest(Request.Method.GET, url_sports_live_api, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(getResources().getString(R.string.app_name),"live: "+s);
                Gson gson = new GsonBuilder().create();
                try {
                    // The TypeToken keeps the element type, so Gson builds CurrentMatch objects
                    // instead of maps; the body must be a top-level JSON array.
                    Type listType = new TypeToken<List<CurrentMatch>>(){}.getType();
                    List<CurrentMatch> sportsLiveList = gson.fromJson(s,listType);
                    // Gson returns null for an empty body; in that case the old list and the
                    // loaded flag stay as they were.
                    if(sportsLiveList!=null) {
                        sportsLiveAdapter.setSportsLiveList(sportsLiveList);
                        sportsLiveLoaded = true;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // The dismiss is in finally, so the dialog closes whether parsing succeeds or
                    // throws.
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.d(getResources().getString(R.string.app_name),"live: "+volleyError.toString());

            }
        });

        // The ad endpoint is read from a string resource, not a literal URL.
        String url_ad_json = getResources().getString(R.string.ad_json_api);
        CustomStringRequest adJsonRequest = new CustomStringRequest(Request.Method.GET, url_ad_json, new HashMap<String,String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(getResources().getString(R.string.app_name),"live: "+s);
                Gson gson = new GsonBuilder().create();
                try {
                    AdJsonApi adJsonApi = gson.fromJson(s,AdJsonApi.class);
                    // Only a status of "1", compared ignoring case, shows the banner; any other or
                    // missing status leaves the image and adUrl unchanged.
                    if (adJsonApi.getStatus()!=null && adJsonApi.getStatus().equalsIgnoreCase("1")) {
                        // Picasso fetches the banner URL in the background and sets it on
                        // ivAdImage when it arrives.
                        Picasso.with(getContext()).load(adJsonApi.getAd_banner()).into(ivAdImage);
                        adUrl = adJsonApi.getAd_url();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Ad failures are ignored, so the image and adUrl keep whatever they held before.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        // Both requests are tagged with this fragment, so the cancelAll(this) in onDetach drops
        // whichever of them is still pending.
        sportsLiveRequest.setTag(this);
        adJsonRequest.setTag(this);
        requestQueue.add(sportsLiveRequest);
        requestQueue.add(adJsonRequest);
        // The dialog is shown after both requests are queued; Volley delivers callbacks on the
        // main thread, so they run only after this method returns.
        progressDialog.show();
    }

    /**
     * Gson target for the ad reply. The field names match the JSON keys ad_banner, ad_url, msg and
     * status, and Gson sets the fields directly by reflection, without using the setters.
     */
    protected class AdJsonApi{
        private String msg;
        private String ad_banner;
        private String ad_url;
        private String status;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setAd_banner(String ad_banner) {
            this.ad_banner = ad_banner;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public String getAd_banner() {
            return ad_banner;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getStatus() {
            return status;
        }
    }

    // Opens the ad link in a browser once an ad has been loaded
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adUrl!=null){
                Uri uri = Uri.parse(adUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        }
    };
}
