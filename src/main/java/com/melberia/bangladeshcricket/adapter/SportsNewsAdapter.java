/*
 * Drives a paged RecyclerView of news items on top of LoadingMoreAdapter, which adds the trailing
 * loader row. Each item row loads a picture with Picasso and shows a title and date. Rows whose
 * type is "ad" show only the ad image. Taps on a row's details area go to the OnItemClickListener
 * set by the caller.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberia.bangladeshcricket.R;
import com.melberia.bangladeshcricket.model.SportsNews;
import com.squareup.picasso.Picasso;

public class SportsNewsAdapter extends LoadingMoreAdapter<SportsNews> {
    private OnItemClickListener onItemClickListener;

    public SportsNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public long getYourItemId(int position) {
        // Row ids come from the news item's id; the base class asks for ids only on item rows.
        return Long.valueOf(itemList.get(position).getId());
    }

    @Override
    public RecyclerView.ViewHolder getYourItemViewHolder(ViewGroup parent) {
        // Inflates the layout id given to the constructor, so one adapter can serve different row
        // layouts.
        return new SportsNewsViewHolder(layoutInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void bindYourViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class sends only item rows here, and the check keeps any other holder type from
        // being cast.
        if (holder instanceof SportsNewsViewHolder) {
            SportsNewsViewHolder viewHolder = (SportsNewsViewHolder) holder;
            SportsNews sportsNews = itemList.get(position);
            // The comparison ignores case, so "AD" also counts as an ad; getType must not return
            // null.
            boolean adType = sportsNews.getType().equalsIgnoreCase("ad");
            // Ad rows load the flash URL and other rows the news image; fit() scales the picture
            // to the ImageView's size.
            Picasso.with(context)
                    .load(adType?sportsNews.getFlashUrl():sportsNews.getImage())
                    .fit()
                    .into(viewHolder.ivNewsImage);
            // Visibility is set both ways because a recycled row may switch between an ad and a
            // news item.
            if (adType==false) {
                viewHolder.labelNewsTitle.setVisibility(View.VISIBLE);
                viewHolder.labelNewsDate.setVisibility(View.VISIBLE);
                viewHolder.labelNewsTitle.setText(sportsNews.getTitle());
                viewHolder.labelNewsDate.setText(sportsNews.getNewsDate());
            } else {
                viewHolder.labelNewsTitle.setVisibility(View.GONE);
                viewHolder.labelNewsDate.setVisibility(View.GONE);
            }
            // Rebinds the click handler on each bind so it reports this row's current position.
            viewHolder.bind(onItemClickListener, position);
        }
    }

    /**
     * Must be called before any row is tapped, because the row's click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, SportsNews sportsNews, int position);
    }
    public class SportsNewsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout holderNewsDetails;
        TextView labelNewsTitle, labelNewsDate;
        ImageView ivNewsImage;

        public SportsNewsViewHolder(View itemView) {
            super(itemView);
            ivNewsImage = (ImageView) itemView.findViewById(R.id.ivNewsIamge);
            labelNewsTitle = (TextView) itemView.findViewById(R.id.labelNewsTitle);
            labelNewsDate = (TextView) itemView.findViewById(R.id.labelNewsDate);
            holderNewsDetails = (RelativeLayout) itemView.findViewById(R.id.holderNewsDetails);
        }
        /**
         * The item is read from itemList at tap time using the position captured here. The row's
         * root view is reported rather than the tapped layout.
         */
        public void bind(final OnItemClickListener onItemClickListener, final int position) {
            holderNewsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemView, itemList.get(position), position);
                }
            });
        }
    }


}
