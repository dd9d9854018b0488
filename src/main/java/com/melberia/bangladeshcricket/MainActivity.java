/*
 * Builds the main screen: a ViewPager over four fragments held as fields, with page titles taken
 * from the pages string array. A fragment lifecycle callback feeds two of them. When the players
 * fragment is created it receives the squad parsed from a raw JSON resource, and once the team
 * fragment's view exists its labels are filled from string resources. Selecting the first or
 * second page asks that fragment to load its data again.
 */
package com.melberia.bangladeshcricket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.melberia.bangladeshcricket.dataapi.model.PlayerContent;
import com.melberia.bangladeshcricket.fragment.FragmentSportsLive;
import com.melberia.bangladeshcricket.fragment.FragmentSportsNews;
import com.melberia.bangladeshcricket.fragment.FragmentTeamDescription;
import com.melberia.bangladeshcricket.fragment.FragmentTeamPlayers;

import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The launcher: four pages (Live, News, Team, Players) in a ViewPager under the Toolbar. It fills
 * the team facts and hands on the squad from the app's resources.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Each page is one instance made with the activity. The lifecycle callbacks and the page
     * listener find them by reference, so these fields must be the same objects the adapter
     * returns.
     */
    private FragmentSportsLive fragmentSportsLive = new FragmentSportsLive();
    private FragmentSportsNews fragmentSportsNews = new FragmentSportsNews();
    private FragmentTeamDescription fragmentTeamDescription = new FragmentTeamDescription();
    private FragmentTeamPlayers fragmentTeamPlayers = new FragmentTeamPlayers();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Passing false limits the callbacks to fragments of this manager and leaves out their
        // child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f == fragmentTeamPlayers) {
                    // The raw file is parsed on the main thread each time the players fragment is
                    // created. It must hold a JSON array of objects with name and personid keys.
                    PlayerContent[] squad = new Gson().fromJson(new InputStreamReader(
                            getResources().openRawResource(R.raw.squad)), PlayerContent[].class);
                    fragmentTeamPlayers.setListTeamPlayers(Arrays.asList(squad));
                }
            }

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // showTeamDescription writes into the fragment's label fields, so it waits until
                // the fragment's view has been created.
                if (f == fragmentTeamDescription) {
                    showTeamDescription();
                }
            }
        }, false);

        // This order fixes the positions as 0 live, 1 news, 2 team and 3 players, which
        // onPageSelected below depends on.
        final Fragment[] pages = {fragmentSportsLive, fragmentSportsNews, fragmentTeamDescription, fragmentTeamPlayers};
        // Titles are read by position, so the array needs at least four entries.
        final String[] titles = getResources().getStringArray(R.array.pages);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the live and news pages reload on selection, and each return to either page
                // fetches again.
                if (position == 0) {
                    fragmentSportsLive.loadSportsLive();
                } else if (position == 1) {
                    fragmentSportsNews.loadSportsNews();
                }
            }
        });
    }

    /**
     * Fills exactly three ranking rows and three captain rows, so both arrays need at least three
     * entries. Every label is made visible, and so is the holder.
     */
    private void showTeamDescription() {
        String[] rankings = getResources().getStringArray(R.array.team_rankings);
        String[] captains = getResources().getStringArray(R.array.team_captains);
        for (int i = 0; i < 3; i++) {
            fragmentTeamDescription.labelRanking[i].setText(rankings[i]);
            fragmentTeamDescription.labelRanking[i].setVisibility(View.VISIBLE);
            fragmentTeamDescription.labelCaptain[i].setText(captains[i]);
            fragmentTeamDescription.labelCaptain[i].setVisibility(View.VISIBLE);
        }
        fragmentTeamDescription.labelCoach.setText(R.string.team_coach);
        fragmentTeamDescription.labelCoach.setVisibility(View.VISIBLE);
        fragmentTeamDescription.labelDescription.setText(R.string.team_description);
        fragmentTeamDescription.labelDescription.setVisibility(View.VISIBLE);
        fragmentTeamDescription.holderDescription.setVisibility(View.VISIBLE);
    }
}
