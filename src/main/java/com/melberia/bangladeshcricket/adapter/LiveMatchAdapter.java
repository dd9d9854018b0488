/*
 * Fills a ListView or other AdapterView with one row per current match: series name, match number
 * and venue, both teams' short names and scores, overs and match status. A caller passes the list
 * to setSportsLiveList, which stores it and asks the view to redraw. getCount then reports the
 * list's size. getView inflates a new row or reuses a recycled one, finds its ViewHolder through
 * the view tag, and binds the match at that position.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.CurrentMatch;

import java.util.List;

public class LiveMatchAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Null until setSportsLiveList is called; getCount treats null as an empty list.
     */
    private List<CurrentMatch> liveMatchList;
    public LiveMatchAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return liveMatchList == null?0:liveMatchList.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes a list has been set; the view only asks for positions below getCount, which is 0
        // while the list is null.
        return liveMatchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id refers to whatever match sits at that index in
        // the current list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is stored as the tag
        // so that later reuse skips the findViewById lookups.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it to the parent here.
            convertView = layoutInflater.inflate(R.layout.item_live_match,viewGroup,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every label is rewritten on each bind, so a recycled row never keeps text from a
        // previous match.
        holder.bindView(i,(CurrentMatch) getItem(i));
        return convertView;
    }
    /**
     * Keeps the caller's list by reference and redraws; passing null empties the view.
     */
    public void setSportsLiveList(List<CurrentMatch> liveMatchList) {
        this.liveMatchList = liveMatchList;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private TextView labelSportsTime;
        private RelativeLayout holderCurrentMatchItem;
        private TextView labelSeriesName;
        private TextView labelBowlTeamName;
        private TextView labelBowlTeamScore;
        private TextView labelBatTeamName;
        private TextView labelBatTeamScore;
        private TextView labelBatTeamOver;
        private TextView labelMatchStatus;

        public ViewHolder(View itemView) {
            holderCurrentMatchItem = (RelativeLayout) itemView.findViewById(R.id.holderCurrentMatchItem);
            labelSeriesName = (TextView) itemView.findViewById(R.id.labelSeriesName);
            labelSportsTime = (TextView) itemView.findViewById(R.id.labelSportsTime);
            labelBowlTeamName = (TextView) itemView.findViewById(R.id.labelBowlTeamName);
            labelBowlTeamScore = (TextView) itemView.findViewById(R.id.labelBowlTeamScore);
            labelBatTeamName = (TextView) itemView.findViewById(R.id.labelBatTeamName);
            labelBatTeamScore = (TextView) itemView.findViewById(R.id.labelBatTeamScore);
            labelBatTeamOver = (TextView) itemView.findViewById(R.id.labelBatTeamOver);
            labelMatchStatus = (TextView) itemView.findViewById(R.id.labelMatchStatus);
        }
        public void bindView(int position, CurrentMatch item) {
            labelSeriesName.setText(item.getSrs()==null?"":item.getSrs());
            // Example: a header with mnum "2nd ODI" and vcity "Mirpur" gives "2nd ODI at Mirpur".
            // With no header the label reads " at ", because only the two parts fall back to
            // empty.
            String time = (item.getHeader()==null?"":item.getHeader().getMnum())+" at "+(item.getHeader()==null?"":item.getHeader().getVcity());
            labelSportsTime.setText(time);
            CurrentMatch.Team team = item.getBowlTeam();
            labelBowlTeamName.setText(team==null?"":team.getsName());
            // Scores come from the miniscore block, not from the team object, so a team name can
            // appear with an empty score when miniscore is missing.
            labelBowlTeamScore.setText(item.getMiniscore()==null?"":item.getMiniscore().getBowlteamscore());

            team = item.getBatTeam();
            labelBatTeamName.setText(team==null?"":team.getsName());
            labelBatTeamScore.setText(item.getMiniscore()==null?"":item.getMiniscore().getBatteamscore());
            // Example: overs "12.3" shows as "(12.3ov)"; a missing miniscore leaves the label
            // empty, without the brackets.
            labelBatTeamOver.setText(item.getMiniscore()==null?"":"("+item.getMiniscore().getOvers()+"ov)");
            labelMatchStatus.setText(item.getHeader()==null?"":item.getHeader().getStatus());
        }
    }
}
