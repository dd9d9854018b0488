/*
 * Lists either team rankings or player rankings using one ListView row layout. The untyped
 * dataList may hold TeamCurrentRanks or PlayerCurrentRanks items. getView reuses rows through a
 * tagged ViewHolder, and bindView picks the fields by the item's runtime type. Team rows show
 * rank, name, match count, points and rating. Player rows show rank, name, average, country and
 * rating, and hide the average line when it is empty.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model.PlayerCurrentRanks;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model.TeamCurrentRanks;

import java.util.List;

public class RankingDataAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * A raw List, so the same adapter can hold both ranking types; only TeamCurrentRanks and
     * PlayerCurrentRanks items get drawn.
     */
    private List dataList;
    private Context context;

    public RankingDataAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached before setDataList.
        return dataList==null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row only when none is recycled and stores its holder in the tag for reuse.
        if (convertView==null){
            convertView = layoutInflater.inflate(R.layout.item_list_rankingdata,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bindView(getItem(i));
        return convertView;
    }

    /**
     * Replaces the list by reference and redraws; the list may mix or switch between team and
     * player items.
     */
    public void setDataList(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    protected class ViewHolder {
        private TextView labelRankId;
        private TextView labelName;
        private TextView labelMatches;
        private TextView labelPoints;
        private TextView labelRating;

        ViewHolder(View itemView) {
            labelRankId = (TextView) itemView.findViewById(R.id.labelRankId);
            labelName = (TextView) itemView.findViewById(R.id.labelName);
            labelMatches = (TextView) itemView.findViewById(R.id.labelMatches);
            labelPoints = (TextView) itemView.findViewById(R.id.labelPoints);
            labelRating = (TextView) itemView.findViewById(R.id.labelRating);
        }

        void bindView(Object item) {
            // Reset first because a player row without an average hides this label, and a recycled
            // view would otherwise keep it hidden for a team row.
            labelMatches.setVisibility(View.VISIBLE);
            // An item of any other type leaves all labels as the recycled row had them.
            if (item instanceof TeamCurrentRanks) {
                TeamCurrentRanks teamCurrentRanks = (TeamCurrentRanks) item;
                // Appending "" turns the rank into a String, so setText shows the number itself.
                labelRankId.setText(teamCurrentRanks.getCurrentRank() + "");
                labelName.setText(teamCurrentRanks.getName());
                labelMatches.setText("Matches: " + teamCurrentRanks.getMatches());
                // Points and rating go to setText as the getters return them, unlike rank and
                // matches, which are built into strings.
                labelPoints.setText(teamCurrentRanks.getCurrentPoints());
                labelRating.setText(teamCurrentRanks.getCurrentRating());
            } else if (item instanceof PlayerCurrentRanks) {
                PlayerCurrentRanks playerCurrentRanks = (PlayerCurrentRanks) item;
                labelRankId.setText(playerCurrentRanks.getCurrentRank() + "");
                labelName.setText(playerCurrentRanks.getName());
                String avg = playerCurrentRanks.getAvg();
                // Example: an average of "45.2" shows "Average: 45.2", while a null or empty
                // average hides the line.
                if (TextUtils.isEmpty(avg)) {
                    labelMatches.setVisibility(View.GONE);
                } else
                    labelMatches.setVisibility(View.VISIBLE);

                labelMatches.setText(TextUtils.isEmpty(playerCurrentRanks.getAvg()) ? "" : "Average: " + playerCurrentRanks.getAvg());
                // For players, the points column holds the country instead.
                labelPoints.setText(playerCurrentRanks.getCountry());
                labelRating.setText(playerCurrentRanks.getCurrentRating() + "");
            }
        }
    }
}
