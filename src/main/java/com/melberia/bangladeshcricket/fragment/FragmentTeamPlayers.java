/*
 * Lists the players passed in through setListTeamPlayers. When a player is tapped, it POSTs the
 * player's person id to a converter endpoint and then opens the ranking details screen. The
 * adapter and RequestQueue are made in onCreate, so they outlive view re-creation, and onDestroy
 * cancels this fragment's tagged requests and stops the queue. A reply with an empty content list
 * shows a toast; otherwise the first entry's converted id and name are passed to the next screen.
 */
package com.melberia.bangladeshcricket.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melberia.bangladeshcricket.ActivityRankingDetails;
import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.adapter.PlayerAdapter;
import com.melberia.bangladeshcricket.dataapi.apisea.PlayerIdConverterApi;
import com.melberia.bangladeshcricket.dataapi.model.PlayerContent;
import com.melberia.bangladeshcricket.volley.CustomStringRequest;

import java.util.HashMap;
import java.util.List;

public class FragmentTeamPlayers extends Fragment {

    private PlayerAdapter playerAdapter;
    private RequestQueue requestQueue;

    private ListView listTeamPlayers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playerAdapter is null until this runs, so setListTeamPlayers must not be called before
        // onCreate. The same adapter serves every view the fragment creates.
        playerAdapter = new PlayerAdapter(getContext());
        requestQueue = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        // Requests still in flight are cancelled, so no reply reaches a fragment without a context.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_team_players,container,false);
        listTeamPlayers = (ListView)root.findViewById(R.id.listTeamPlayers);
        listTeamPlayers.setAdapter(playerAdapter);
        listTeamPlayers.setOnItemClickListener(itemClickListener);
        return root;
    }

    /**
     * Can be called whether or not the view exists yet, but only after onCreate.
     */
    public void setListTeamPlayers(List<PlayerContent> players){
        playerAdapter.setPlayerList(players);

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's PlayerContent supplies the id for the conversion request; no screen
            // opens until the reply arrives.
            PlayerContent player = (PlayerContent) playerAdapter.getItem(position);
            sendRequest(player);
        }
    };

    // Converts the player's id to the one used by the details screen, then opens it
    private void sendRequest(PlayerContent p){
        String id_converter_url = "http://api.example/Cricket/apis/v1/YahooToCricAPI.php";
        HashMap<String,String> params = new HashMap<>();
        params.put("key","YOUR_API_KEY");
        // The player's person id is sent as a POST parameter along with the key.
        params.put("yahoo",p.getPersonid());
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        // The user cannot close the dialog; only the two callbacks dismiss it.
        progressDialog.setCancelable(false);

        CustomStringRequest playerIDRequest = new CustomStringRequest(Request.Method.POST, id_converter_url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(getResources().getString(R.string.app_name),"id converter: "+s);
                Gson gson = new GsonBuilder().create();
                try {
                    PlayerIdConverterApi playerIdConverterApi = gson.fromJson(s,PlayerIdConverterApi.class);
                    // An empty content list means the id had no match. A missing content list
                    // throws and ends in the catch with the parsing-error toast.
                    if(playerIdConverterApi.getContent().size()==0)
                        Toast.makeText(getContext(),"No data available!",Toast.LENGTH_LONG).show();
                    else{
                        Intent intent = new Intent(getContext(), ActivityRankingDetails.class);
                        // Only the first converted entry is used, even if more than one comes
                        // back.
                        intent.putExtra("KEY_PERSION_ID",playerIdConverterApi.getContent().get(0).getCricapiID());
                        intent.putExtra("KEY_PLAYER_NAME",playerIdConverterApi.getContent().get(0).getPlayerName());
                        startActivity(intent);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(),"Data parsing error!",Toast.LENGTH_LONG).show();
                }finally {
                    // Runs in finally so the dialog closes even when parsing throws.
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the dialog closes and a toast is shown; no screen opens.
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getContext(),"Data loading error!",Toast.LENGTH_LONG).show();
                Log.d(getResources().getString(R.string.app_name),"news: "+volleyError.toString());

            }
        });

        playerIDRequest.setTag(this);
        requestQueue.add(playerIDRequest);
        // Shown after queuing; Volley delivers callbacks on the main thread, so they run after
        // this line.
        progressDialog.show();
    }
}
