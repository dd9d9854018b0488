/*
 * Binds a list of PlayerContent to ListView rows, one item_player row per entry showing only the
 * name. setPlayerList swaps in a new list and notifies the view; until it is first called, the
 * count is zero.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.dataapi.model.PlayerContent;

import java.util.List;

/**
 * ListView adapter that shows one row per player, with the player's name.
 */
public class PlayerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PlayerContent> playerList;

    public PlayerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before setPlayerList is
        // called.
        return playerList == null ? 0 : playerList.size();
    }

    @Override
    public Object getItem(int position) {
        return playerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning when a new list is set.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and the name is set on every call, so no stale text stays.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_player, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.labelPlayerName)).setText(playerList.get(position).getName());
        return convertView;
    }

    public void setPlayerList(List<PlayerContent> playerList) {
        this.playerList = playerList;
        notifyDataSetChanged();
    }
}
