/*
 * Feeds a RecyclerView with one summary card per LiveMatch, showing both team names and two score
 * lines for each team, and passes taps on a card to an optional listener. The caller supplies the
 * list through setSportsLiveList and may register an OnItemClickListener. onCreateViewHolder
 * inflates a card. onBindViewHolder hands the match at that position, together with the current
 * listener, to the holder's bindView.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.model.LiveMatch;

import java.util.List;

public class LiveMatchRecyclerAdapter extends RecyclerView.Adapter<LiveMatchRecyclerAdapter.ViewHolder>{
    /**
     * Null until set; getItemCount reports 0 then, so onBindViewHolder never indexes it.
     */
    private List<LiveMatch> liveMatchList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; taps are ignored in that case.
     */
    private OnItemClickListener onItemClickListener;
    public LiveMatchRecyclerAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.sports_live_item_summary,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveMatch liveMatch = liveMatchList.get(position);
        // The listener is passed on each bind, so a card picks up whichever listener is current
        // when it is bound.
        holder.bindView(onItemClickListener,position,liveMatch);
    }

    @Override
    public int getItemCount() {
        return liveMatchList == null?0:liveMatchList.size();
    }

    /**
     * Replaces the whole list by reference and redraws every card, since notifyDataSetChanged
     * reports no per-item changes.
     */
    public void setSportsLiveList(List<LiveMatch> liveMatchList) {
        this.liveMatchList = liveMatchList;
        notifyDataSetChanged();
    }

    /**
     * Holders receive the listener only when bound, so a listener set later reaches only cards
     * bound after that, not cards already on screen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the card's root view, the match and its adapter position.
     */
    public interface OnItemClickListener{
        void onClick(View v,LiveMatch match,int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout holderLive;
        TextView labelTeam1Score,labelTeam1Score1;
        TextView labelTeam2Score,labelTeam2Score1;
        TextView labelTeam1,labelTeam2;
        public ViewHolder(View itemView) {
            super(itemView);
            holderLive = (LinearLayout) itemView.findViewById(R.id.holderLive);
            labelTeam1 = (TextView) itemView.findViewById(R.id.labelTeam1);
            labelTeam2 = (TextView) itemView.findViewById(R.id.labelTeam2);
            labelTeam1Score = (TextView) itemView.findViewById(R.id.labelTeam1Score);
            labelTeam2Score = (TextView) itemView.findViewById(R.id.labelTeam2Score);
            labelTeam1Score1 = (TextView) itemView.findViewById(R.id.labelTeam1Score1);
            labelTeam2Score1 = (TextView) itemView.findViewById(R.id.labelTeam2Score1);
        }

        /**
         * Expects getTeam1 and getTeam2 to be non-null; only the scores are checked for null.
         */
        public void bindView(final OnItemClickListener onItemClickListener, final int position, LiveMatch liveMatch) {
            labelTeam1.setText(liveMatch.getTeam1().getTeamName());
            labelTeam2.setText(liveMatch.getTeam2().getTeamName());
            // A null score empties its label, so a recycled view keeps no other match's score.
            if (liveMatch.getTeam1().getScore()!=null){
                labelTeam1Score.setText(liveMatch.getTeam1().getScore());
            }else labelTeam1Score.setText("");
            if (liveMatch.getTeam2().getScore()!=null){
                labelTeam2Score.setText(liveMatch.getTeam2().getScore());
            }else labelTeam2Score.setText("");
            if (liveMatch.getTeam1().getScore1()!=null) {
                labelTeam1Score1.setText(liveMatch.getTeam1().getScore1());
            }else labelTeam1Score1.setText("");
            if (liveMatch.getTeam2().getScore1()!=null){
                labelTeam2Score1.setText(liveMatch.getTeam2().getScore1());
            }else labelTeam2Score1.setText("");
            // A new click handler is set on each bind and replaces the one a recycled card carried
            // for its earlier position.
            holderLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // The match is looked up in the adapter's list at tap time, using the
                        // position captured at bind. The card's root itemView is passed rather
                        // than the tapped layout v.
                        onItemClickListener.onClick(itemView,liveMatchList.get(position),position);
                    }
                }
            });
        }
    }
}
