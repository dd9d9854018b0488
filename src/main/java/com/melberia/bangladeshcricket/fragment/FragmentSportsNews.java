/*
 * Shows a paged list of news items in a RecyclerView. Pages are requested by POSTing a page index,
 * and the first page is cached in shared preferences so it can be shown when loading fails.
 * onAttach builds the adapter and the queue and routes taps: items of type "ad" open their dev
 * URL, and all other items open the news screen with the item as an extra. loadSportsNews fetches
 * page 0 only while nothing has loaded, and the scroll listener's onLoadMore asks for currentIndex
 * + 1. A page that parses replaces the list (page 0) or is appended to it (later pages); if page 0
 * fails to parse or load, the cached copy is shown if one exists.
 */
package com.melberia.bangladeshcricket.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melberia.bangladeshcricket.ActivitySportsNews;
import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.adapter.RecyclerViewScrollListener;
import com.melberia.bangladeshcricket.adapter.SportsNewsAdapter;
import com.melberia.bangladeshcricket.dataapi.SportsNewsApi;
import com.melberia.bangladeshcricket.model.SportsNews;
import com.melberia.bangladeshcricket.volley.CustomStringRequest;

import java.util.HashMap;

public class FragmentSportsNews extends Fragment {

    /**
     * Preferences key that holds the raw JSON of the last first page that parsed, stored in the
     * file named by PREF_NAME.
     */
    private static final String KEY = "NEWS";
    private static final String PREF_NAME = "BCV2_APP";
    /**
     * True once any page, or the cached first page, has been shown; onCreateView resets it so
     * loadSportsNews fetches page 0 again.
     */
    private boolean loaded = false;

    private RecyclerView listSportsNews;
    private SportsNewsAdapter sportsNewsAdapter;
    private RequestQueue requestQueue;

    private int currentIndex;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        sportsNewsAdapter = new SportsNewsAdapter(getContext(),R.layout.sports_news_item);
        requestQueue = Volley.newRequestQueue(getContext());
        sportsNewsAdapter.setOnItemClickListener(new SportsNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SportsNews item, int position) {
                Log.d("Live","item clicked");
                // Ad rows pass getDevUrl to a view intent. Other rows put the item itself into the
                // intent, which compiles only because SportsNews is Parcelable or Serializable.
                if (item.getType().equalsIgnoreCase("ad")){
                    Uri uri = Uri.parse(item.getDevUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), ActivitySportsNews.class);
                    intent.putExtra("NEWS_TAG",item);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        // Requests still in flight are cancelled, so no reply reaches a fragment without a context.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view clears the flag, so the next loadSportsNews call fetches page 0 again even
        // though the adapter kept its old items.
        loaded = false;
        return inflater.inflate(R.layout.fragment_sports_news,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("CRICKETLIVE","sports news view created");
        // currentIndex is the last page loaded; scrolling to the end asks for the one after it.
        currentIndex = 0;
        listSportsNews = (RecyclerView)view.findViewById(R.id.listSportsNews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listSportsNews.setLayoutManager(layoutManager);
        listSportsNews.setHasFixedSize(true);
        listSportsNews.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onLoadMore() {
                // Shows the loading row before asking for the next page; only the handlers that
                // put items into the list hide it again.
                sportsNewsAdapter.showLoading(true);
                sendRequest(currentIndex + 1);
            }
        });
        listSportsNews.setAdapter(sportsNewsAdapter);
        // The loading row stays visible until page 0 or the cached page arrives. This method sends
        // no request itself, so loadSportsNews must be called to fill the list.
        sportsNewsAdapter.showLoading(true);
    }

    public void loadSportsNews(){
        if(!loaded) sendRequest(0);
    }

    private void sendRequest(final int index){
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        String url_sports_news_api = "http://news.example/cricket/news.json";
        HashMap<String,String> params = new HashMap<String,String>();
        // The page number goes in the "index" parameter; 0 is the first page.
        params.put("index",String.valueOf(index));
        CustomStringRequest sportsNewsRequest = new CustomStringRequest(Request.Method.POST, url_sports_news_api, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(getResources().getString(R.string.app_name),"news: "+s);
                Gson gson = new GsonBuilder().create();
                try {
                    SportsNewsApi sportsNewsApi = gson.fromJson(s,SportsNewsApi.class);
                    // A reply that fails to parse throws before this line, so for page 0 the
                    // loading row is hidden by the cache fallback instead.
                    sportsNewsAdapter.showLoading(false);
                    // The first page replaces the list, as the cache fallbacks below do, and a
                    // later page is added to it.
                    if(index == 0) sportsNewsAdapter.setItemList(sportsNewsApi.getContents());
                    else sportsNewsAdapter.addItemList(sportsNewsApi.getContents());
                    // Updated only after a page parses, so a failed page is asked for again. For
                    // example, with currentIndex 2 a failed page 3 leaves it at 2, and the next
                    // load-more asks for 3 again.
                    currentIndex = index;
                    Log.d("paisi","paisi"+sportsNewsApi.getContents().size());
                    // Cache the first page so it can be shown when loading fails
                    if(index == 0) saveToSharedPref(s);
                    loaded = true;
                }catch (Exception e){
                    e.printStackTrace();
                    Log.d("paisi",String.valueOf(e.getLocalizedMessage()));
                    // Only page 0 falls back to the cache; when a later page fails, the list stays
                    // as it is.
                    if(index == 0) {
                        String newsStr = loadFromSharedPref();
                        if (newsStr != null) {
                            SportsNewsApi sportsNewsApi = gson.fromJson(newsStr,SportsNewsApi.class);
                            sportsNewsAdapter.showLoading(false);
                            sportsNewsAdapter.setItemList(sportsNewsApi.getContents());
                            loaded = true;
                        }
                    }
                }finally {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(getResources().getString(R.string.app_name),"news: "+volleyError.toString());
                // Same cache fallback as the parse-error path, followed by closing the dialog.
                if(index == 0) {
                    String newsStr = loadFromSharedPref();
                    if (newsStr != null) {
                        Gson gson = new GsonBuilder().create();
                        SportsNewsApi sportsNewsApi = gson.fromJson(newsStr,SportsNewsApi.class);
                        sportsNewsAdapter.showLoading(false);
                        sportsNewsAdapter.setItemList(sportsNewsApi.getContents());
                        loaded = true;
                    }
                }
                if(progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });

        sportsNewsRequest.setTag(this);
        requestQueue.add(sportsNewsRequest);
        progressDialog.show();
    }

    /**
     * commit writes synchronously and replaces any page cached earlier.
     */
    private void saveToSharedPref(String newsStr){
        SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY,newsStr);
        editor.commit();
    }

    /**
     * Returns null when nothing has been cached yet; callers then show nothing in place of the
     * page.
     */
    private String loadFromSharedPref(){
        SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        return prefs.getString(KEY,null);
    }
}
