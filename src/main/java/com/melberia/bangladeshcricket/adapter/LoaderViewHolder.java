/*
 * Keeps a reference to the loader row's progress bar, looked up once when the row's view is made.
 */
package com.melberia.bangladeshcricket.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.melberia.bangladeshcricket.R;

/**
 * The loader row that LoadingMoreAdapter puts after the items.
 */
public class LoaderViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    public LoaderViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }
}
