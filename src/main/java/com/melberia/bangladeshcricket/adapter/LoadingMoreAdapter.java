/*
 * Serves as the base for paged RecyclerView lists: subclasses supply the item rows, and this
 * adapter appends one loader row with a progress bar after them. getItemCount adds that row only
 * when the list is non-empty, and getItemViewType and getItemId mark the last position as the
 * loader. onCreateViewHolder and onBindViewHolder send loader rows to a built-in holder and all
 * other rows to the abstract getYourItemViewHolder, bindYourViewHolder and getYourItemId hooks.
 * showLoading sets whether the spinner shows the next time the loader row is bound.
 */
package com.melberia.bangladeshcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melberia.bangladeshcricket.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadingMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder accepts only ITEM and LOADER
     * and throws for any other, VIEWTYPE_AD included.
     */
    public final int VIEWTYPE_ITEM = 1;
    public final int VIEWTYPE_LOADER = 2;
    public final int VIEWTYPE_AD = 3;

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<T> itemList;
    /**
     * Row layout given to the constructor, for subclasses to inflate their item rows.
     */
    protected int layoutId;
    /**
     * Starts true, so the loader row shows a spinner until showLoading(false) is called.
     */
    protected boolean showLoader = true;

    public LoadingMoreAdapter(final Context context, int layoutId) {
        if (context == null)
            throw new IllegalArgumentException("Context couldn't be null");
        this.context = context;
        this.layoutId = layoutId;
        layoutInflater = LayoutInflater.from(context);
        itemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEWTYPE_LOADER) {
            View itemView = layoutInflater.inflate(R.layout.loading_more, parent, false);
            viewHolder = new LoaderViewHolder(itemView);
        } else if (viewType == VIEWTYPE_ITEM) {
            viewHolder = getYourItemViewHolder(parent);
        } else
            throw new IllegalArgumentException("Invalid ViewType: " + viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loader rows only toggle the spinner; every other holder is bound by the subclass.
        if (holder instanceof LoaderViewHolder) {
            LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
            if (showLoader)
                loaderViewHolder.progressBar.setVisibility(View.VISIBLE);
            else
                loaderViewHolder.progressBar.setVisibility(View.GONE);
        } else {
            bindYourViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 items give 4 rows, with positions 0 to 2 for items and 3 for the loader. An
        // empty or null list gives 0, so a loader never shows on its own.
        return itemList == null || itemList.size() == 0 ? 0 : (itemList.size() + 1);
    }

    @Override
    public long getItemId(int position) {

        // Only item positions reach getYourItemId, so subclasses are never asked about the
        // loader's index, which is one past the end of their list.
        if (position == 0)
            return getYourItemId(position);
        else if (position == (getItemCount() - 1))
            return -1l;
        else return getYourItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list the last position is always the loader, and every earlier one is
        // an item.
        if (position == 0)
            return VIEWTYPE_ITEM;
        else if (position == (getItemCount() - 1))
            return VIEWTYPE_LOADER;
        else
            return VIEWTYPE_ITEM;
    }

    public abstract RecyclerView.ViewHolder getYourItemViewHolder(ViewGroup parent);

    public abstract void bindYourViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract long getYourItemId(int position);

    /**
     * Only stores the flag; with no notify call here, the loader row changes when it is next
     * bound.
     */
    public void showLoading(boolean showLoader) {
        this.showLoader = showLoader;
    }

    /**
     * Stores the reference and redraws. A null list shows nothing, and addItemList and addItem
     * then need a non-null list set first.
     */
    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must accept additions, and logs the size of the incoming
     * list.
     */
    public void addItemList(List<T> itemList) {
        Log.i("TAG",""+itemList.size());
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        this.itemList.add(item);
        notifyDataSetChanged();
    }

}
