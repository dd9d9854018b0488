/*
 * Robolectric tests that bind adapters to JSON parsed with Gson and read back the text of each
 * row's labels. The texts helper joins the labels with bars, so one string assertion checks a
 * whole row, empty labels included. The cases cover a ranking list that mixes team and player
 * rows, a points table row, and a live summary row with its click callback.
 */
package com.melberia.bangladeshcricket;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melberia.bangladeshcricket.adapter.LiveMatchRecyclerAdapter;
import com.melberia.bangladeshcricket.adapter.PointTableAdapter;
import com.melberia.bangladeshcricket.adapter.RankingDataAdapter;
import com.melberia.bangladeshcricket.dataapi.LiveMatchApi;
import com.melberia.bangladeshcricket.dataapi.bpl.PointTableApi;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model.PlayerCurrentRanks;
import com.melberia.bangladeshcricket.dataapi.crickbuzzapi.model.TeamCurrentRanks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    private final Gson gson = new Gson();

    /**
     * Puts a bar before each label's text, so labels a and b give |a|b, and an empty label shows
     * as two bars with nothing between them.
     */
    private static String texts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append('|').append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void rankingRowsBindTeamsAndPlayersAndHideAMissingAverage() {
        // The list holds Object because the ranking adapter takes team and player rows together:
        // one team first, then two players.
        List<Object> ranks = new ArrayList<>();
        ranks.add(gson.fromJson("{\"currentRank\":\"9\",\"name\":\"Bangladesh\",\"matches\":\"31\","
                + "\"currentPoints\":\"2544\",\"currentRating\":\"82\"}", TeamCurrentRanks.class));
        // The second player has no avg key, so its average parses as null.
        ranks.addAll(gson.fromJson("[{\"currentRank\":\"1\",\"name\":\"Shakib\",\"avg\":\"38.7\",\"country\":\"BAN\","
                + "\"currentRating\":\"401\"},{\"currentRank\":\"2\",\"name\":\"Mehidy\",\"country\":\"BAN\","
                + "\"currentRating\":\"290\"}]", new TypeToken<List<PlayerCurrentRanks>>() {}.getType()));
        RankingDataAdapter adapter = new RankingDataAdapter(context);
        adapter.setDataList(ranks);
        int[] ids = {R.id.labelRankId, R.id.labelName, R.id.labelMatches, R.id.labelPoints, R.id.labelRating};
        // The team row puts the match count, prefixed Matches:, in labelMatches and its points in
        // labelPoints.
        assertEquals("|9|Bangladesh|Matches: 31|2544|82", texts(adapter.getView(0, null, parent), ids));
        View row = adapter.getView(1, null, parent);
        // A player row reuses the same labels: its average, prefixed Average:, goes in
        // labelMatches and its country goes in labelPoints.
        assertEquals("|1|Shakib|Average: 38.7|BAN|401", texts(row, ids));
        assertEquals(View.VISIBLE, row.findViewById(R.id.labelMatches).getVisibility());
        // Passing the previous row back as convertView checks that a recycled row hides
        // labelMatches when the average is missing, even though the label was visible before.
        row = adapter.getView(2, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.labelMatches).getVisibility());
    }

    @Test
    public void pointTableRowShowsEachCount() {
        // Numeric JSON values such as played 10 end up as plain text in the row, and the run rate
        // keeps its sign.
        PointTableApi table = gson.fromJson("{\"group\":{\"Teams\":[{\"teamName\":\"Dhaka\",\"played\":10,\"won\":7,"
                + "\"lost\":2,\"noresults\":1,\"pointsscored\":15,\"runrate\":\"+1.20\"}]}}", PointTableApi.class);
        PointTableAdapter adapter = new PointTableAdapter(context);
        adapter.setEntityList(table.getGroup().getTeams());
        assertEquals("|Dhaka|10|7|2|1|15|+1.20", texts(adapter.getView(0, null, parent), R.id.labelTeamName,
                R.id.labelPlayed, R.id.labelWon, R.id.labelLoss, R.id.labelNoResult, R.id.labelPoints, R.id.labelRunRate));
    }

    @Test
    public void liveSummaryRowShowsBothTeamsReportsClicksAndEmptiesAMissingScore() {
        LiveMatchApi api = gson.fromJson("{\"items\":[{\"team1\":{\"teamName\":\"BAN\",\"score\":\"312\",\"score1\":\"96/2\"},"
                + "\"team2\":{\"teamName\":\"ZIM\",\"score\":\"228\"}},{\"team1\":{\"teamName\":\"SL\"},"
                + "\"team2\":{\"teamName\":\"IND\"}}]}", LiveMatchApi.class);
        LiveMatchRecyclerAdapter adapter = new LiveMatchRecyclerAdapter(context);
        adapter.setSportsLiveList(api.getItems());
        Object[] clicked = new Object[2];
        // The listener records what it is given, so the test can check the item and position
        // reported by a tap.
        adapter.setOnItemClickListener((v, match, position) -> {
            clicked[0] = match;
            clicked[1] = position;
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        LiveMatchRecyclerAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        // team2 has no score1, so the last label is empty and the string ends in a bar.
        assertEquals("|BAN|312|96/2|ZIM|228|", texts(holder.itemView, R.id.labelTeam1, R.id.labelTeam1Score,
                R.id.labelTeam1Score1, R.id.labelTeam2, R.id.labelTeam2Score, R.id.labelTeam2Score1));
        holder.itemView.performClick();
        assertEquals(api.getItems().get(0), clicked[0]);
        assertEquals(0, clicked[1]);
        // Binding the second match into the same holder checks that the scores from the first are
        // cleared, leaving only the team names.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("|SL|||IND||", texts(holder.itemView, R.id.labelTeam1, R.id.labelTeam1Score,
                R.id.labelTeam1Score1, R.id.labelTeam2, R.id.labelTeam2Score, R.id.labelTeam2Score1));
    }
}
