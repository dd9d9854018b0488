/*
 * Shows a single news story from the SportsNews object carried whole in the intent: Picasso loads
 * its image, and its title, date and text go straight into the layout's labels.
 */
package com.melberia.bangladeshcricket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberia.bangladeshcricket.model.SportsNews;
import com.squareup.picasso.Picasso;

/**
 * Shows one news story, passed whole as the NEWS_TAG extra.
 */
public class ActivitySportsNews extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra arrives as a Serializable copy of the story, so this screen needs no fetch of
        // its own.
        SportsNews sportsNews = (SportsNews) getIntent().getSerializableExtra("NEWS_TAG");
        // Picasso loads the image asynchronously into the ImageView; the text labels below are
        // filled without waiting for it.
        Picasso.with(getApplicationContext()).load(sportsNews.getImage()).into((ImageView) findViewById(R.id.ivNewsImage));
        ((TextView) findViewById(R.id.labelNewsTitle)).setText(sportsNews.getTitle());
        ((TextView) findViewById(R.id.labelNewsDate)).setText(sportsNews.getNewsDate());
        ((TextView) findViewById(R.id.labelNewsDetails)).setText(sportsNews.getDetails());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
