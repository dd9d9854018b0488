/*
 * Shows a cricket points table in a ListView, one row per team with its name, matches played, won,
 * lost and no-result counts, points and run rate. setEntityList stores the rows and triggers a
 * redraw. getView inflates item_point_table or reuses a recycled row, keeping its ViewHolder in
 * the view tag. bindItem writes every column for the team at that position.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.dataapi.bpl.PointTableApi;

import java.util.List;

public class PointTableAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setEntityList is called; getCount treats null as no rows.
     */
    private List<PointTableApi.GroupEntity.TeamsEntity> entityList;

    public PointTableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entityList == null ? 0 : entityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so a list is present whenever this runs.
        return entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow row order rather than a team.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled. The holder is kept as the tag so reused
        // rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_point_table, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindItem((PointTableApi.GroupEntity.TeamsEntity) getItem(position));
        return convertView;
    }

    /**
     * Keeps the list by reference; null empties the table.
     */
    public void setEntityList(List<PointTableApi.GroupEntity.TeamsEntity> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        TextView labelTeamName;
        TextView labelPlayed;  //played
        TextView labelWon;  //won
        TextView labelLoss;  //lost
        TextView labelNoResult;  //noresults
        TextView labelPoints;  //pointsscored
        TextView labelRunRate; //runrate

        ViewHolder(View itemView) {
            labelTeamName = (TextView) itemView.findViewById(R.id.labelTeamName);
            labelPlayed = (TextView) itemView.findViewById(R.id.labelPlayed);
            labelWon = (TextView) itemView.findViewById(R.id.labelWon);
            labelLoss = (TextView) itemView.findViewById(R.id.labelLoss);
            labelNoResult = (TextView) itemView.findViewById(R.id.labelNoResult);
            labelPoints = (TextView) itemView.findViewById(R.id.labelPoints);
            labelRunRate = (TextView) itemView.findViewById(R.id.labelRunRate);
        }

        /**
         * Every column is overwritten on each bind, so recycled rows carry nothing over.
         * String.valueOf turns the counts into text before setText, while the run rate is passed
         * exactly as the getter returns it.
         */
        void bindItem(PointTableApi.GroupEntity.TeamsEntity teamsEntity) {
            labelTeamName.setText(teamsEntity.getTeamName());
            labelPlayed.setText(String.valueOf(teamsEntity.getPlayed()));  //played
            labelWon.setText(String.valueOf(teamsEntity.getWon()));  //won
            labelLoss.setText(String.valueOf(teamsEntity.getLost()));  //lost
            labelNoResult.setText(String.valueOf(teamsEntity.getNoresults()));  //noresults
            labelPoints.setText(String.valueOf(teamsEntity.getPointsscored()));  //pointsscored
            labelRunRate.setText(teamsEntity.getRunrate()); //runrate
        }
    }
}
