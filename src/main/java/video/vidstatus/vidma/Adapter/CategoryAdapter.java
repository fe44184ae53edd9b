/*
 * Shows a vertical list of status categories, each row holding the category title and its own
 * horizontal list of video thumbnails. displayedCategories drives the rows and starts as the same
 * list object as allCategories. TitleFilter, returned by getFilter, later swaps
 * displayedCategories for a filtered list and refreshes the view. Each bind builds a fresh
 * HorizontalVideoAdapter over the category's items, which loads thumbnails with Glide and puts a
 * HorizontalItemClickListener on every thumbnail. A thumbnail click reaches clickListener through
 * the holders' outer-adapter references, so the listener given to the constructor must be a
 * DiscoverItemListener.
 */
package video.vidstatus.vidma.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import video.vidstatus.vidma.Model.StatusCategory;
import video.vidstatus.vidma.Model.StatusItem;
import video.vidstatus.vidma.R;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    /**
     * Unfiltered source list. TitleFilter searches this list, never displayedCategories.
     */
    public ArrayList<StatusCategory> allCategories;
    /**
     * Rows currently shown. getItemCount and onBindViewHolder read it, and
     * TitleFilter.publishResults replaces it.
     */
    public ArrayList<StatusCategory> displayedCategories;
    /**
     * Kept so HorizontalItemClickListener can cast it and reach the fragment. This adapter never
     * calls it itself.
     */
    public CategoryClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder itemHolder = (CategoryViewHolder) holder;

        StatusCategory category = displayedCategories.get(position);


        itemHolder.title.setText(category.getTitle());
       // A new child adapter and a new layout manager are built on every bind, so a recycled row
       // never keeps the previous category's thumbnails.
       HorizontalVideoAdapter horizontalAdapter = new HorizontalVideoAdapter(context,category.items);

        itemHolder.horizontalRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemHolder.horizontalRecyclerView.setAdapter(horizontalAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_layout, parent, false);
        // Replaces the inflated params so each category row spans the full width and is only as
        // tall as its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryViewHolder(view);
    }

    public CategoryAdapter(Context context, ArrayList<StatusCategory> categories, CategoryClickListener clickListener) {
        this.context = context;
        this.allCategories = categories;
        // Both fields hold the same list object until a filter result replaces
        // displayedCategories, so before any filtering a change to one shows in the other.
        this.displayedCategories = categories;
        this.clickListener = clickListener;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new TitleFilter(this);
    }

    @Override
    public int getItemCount() {
        return displayedCategories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView horizontalRecyclerView;
        public TextView title;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            horizontalRecyclerView = itemView.findViewById(R.id.horizontal_recylerview);
            title = itemView.findViewById(R.id.title);

        }
    }

    /**
     * Has no methods. It only carries the object that HorizontalItemClickListener downcasts.
     */
    public interface CategoryClickListener {

    }


    class HorizontalVideoAdapter extends RecyclerView.Adapter {

        /**
         * Outer adapter reference that HorizontalItemClickListener follows to reach clickListener.
         */
        final CategoryAdapter categoryAdapter = CategoryAdapter.this;
        public Context context;
        public ArrayList<StatusItem> videos;

        public HorizontalVideoAdapter(Context context, ArrayList<StatusItem> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            {
                ((ThumbnailViewHolder) holder).setIsRecyclable(false);

            }
            // The holder is marked unrecyclable just above, so it is not reused for another
            // position and the position captured by the click listener stays tied to this view.
            try {

                StatusItem statusItem = videos.get(position);
              ((ThumbnailViewHolder) holder).itemView.setOnClickListener(new HorizontalItemClickListener((ThumbnailViewHolder) holder,videos,position));

                // A null thumbnailUrl throws, the catch below logs it, and no image loads.
                String url =statusItem.thumbnailUrl.trim();

                // Main request for the trimmed thumbnail URL. The chain built below gives it a
                // placeholder request to show first.
                RequestBuilder requestBuilder = Glide.with(context).load(url);
                // The only entry is the bundled loading GIF, which shows while the real thumbnail
                // downloads.
                RequestBuilder[] thumbnails = {Glide.with(context).load(Integer.valueOf(R.drawable.loadinggif))};
                // Chain the thumbnail requests, last one first
                RequestBuilder previous = null;
                // Walking from the end, each non-null request gets the later one as its own
                // thumbnail. For an array [A, B], B becomes previous, then A.thumbnail(B) runs and
                // previous becomes A, so the main request ends up with A. Null entries are skipped
                // without breaking the chain.
                if (thumbnails.length != 0) {
                    int index = thumbnails.length;
                    while (--index >= 0) {
                        RequestBuilder current = thumbnails[index];
                        if (current == null) {
                            continue;
                        }
                        if (previous != null) {
                            current.thumbnail(previous);
                        }
                        previous = current;
                    }
                }
                requestBuilder.thumbnail(previous);
                requestBuilder.into(((ThumbnailViewHolder) holder).thumbnail);


            } catch (Exception e) {
                // Any failure while binding, such as an out-of-range position, is only printed,
                // and the thumbnail is left as it was.
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with the parent for layout params but not attached. The cast of context
                // that follows requires the adapter's context to be an Activity.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_horizontal, parent, false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int width1 = displayMetrics.widthPixels;
                return new ThumbnailViewHolder(view);

        }

        @Override
        public int getItemCount() {
            return videos.size();
        }


        /**
         * Holds the single image view of one thumbnail. horizontalAdapter is the link that
         * HorizontalItemClickListener follows outward.
         */
        class ThumbnailViewHolder extends RecyclerView.ViewHolder {

            final HorizontalVideoAdapter horizontalAdapter = HorizontalVideoAdapter.this;
            public ImageView thumbnail;

            public ThumbnailViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.video_thumbnail);
            }
        }
    }


}
