/*
 * Inflates the team description layout, looks up its ranking, captain, coach and description
 * views, and hides each of them. The public fields let the owner fill in text and show the views
 * later; they are null until onCreateView runs.
 */
package com.melberia.bangladeshcricket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;

public class FragmentTeamDescription extends Fragment {

    public TextView[] labelRanking;
    /**
     * Ids in Test, ODI, T20 order; labelRanking[i] holds the view for LABEL_RANKING_ID[i], and
     * LABEL_CAPTAIN_ID follows the same order for labelCaptain.
     */
    final int[] LABEL_RANKING_ID = {R.id.labelTestRanking, R.id.labelOdiRanking, R.id.labelT20Ranking};
    public TextView[] labelCaptain;
    final int[] LABEL_CAPTAIN_ID = {R.id.labelTestCaptain, R.id.labelOdiCaptain, R.id.labelT20Captain};
    public TextView labelCoach;
    public TextView labelDescription;
    public FrameLayout holderDescription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_team_description, container, false);
        labelRanking = new TextView[3];
        // The loop bound 3 has to match the length of both id arrays and of the view arrays.
        for(int i=0;i<3;i++){
            labelRanking[i] = (TextView)root.findViewById(LABEL_RANKING_ID[i]);
            labelRanking[i].setVisibility(View.GONE);
        }
        labelCaptain = new TextView[3];
        for(int i=0;i<3;i++){
            labelCaptain[i] = (TextView)root.findViewById(LABEL_CAPTAIN_ID[i]);
            labelCaptain[i].setVisibility(View.GONE);
        }
        labelCoach = (TextView)root.findViewById(R.id.labelCoach);
        labelCoach.setVisibility(View.GONE);
        labelDescription = (TextView)root.findViewById(R.id.labelDescription);
        labelDescription.setVisibility(View.GONE);
        holderDescription = (FrameLayout)root.findViewById(R.id.holderDescription);
        holderDescription.setVisibility(View.GONE);
        return root;
    }
}
