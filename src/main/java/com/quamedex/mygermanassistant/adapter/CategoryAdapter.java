/*
 * Shows each category as a row with its name in the given typeface and its icon. A tap opens a
 * screen chosen by the row's position. The tapped position is stored in num, and Open reads it
 * from there. Open runs either at once or, for position 11 with a loaded interstitial, from
 * onAdClosed after the ad is dismissed. Before starting the activity, Open sets Common.title, and
 * in some cases Common.subtitle.
 */
package com.quamedex.mygermanassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.PhrasebookActivity;
import com.quamedex.mygermanassistant.R;
import com.quamedex.mygermanassistant.SubCategory;
import com.quamedex.mygermanassistant.SubCategoryTransport;
import com.quamedex.mygermanassistant.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>{

    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;
    /**
     * Replaced on every bind, so the click handler and the ad listener act on the ad created by
     * the most recent bind.
     */
    InterstitialAd mInterstitialAd;

    public CategoryAdapter(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf ){
        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryAdapter.ViewHolder holder, final int position) {

        // A new interstitial is built and requested each time a row is bound, not once per
        // adapter.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // When a shown ad is dismissed, another load is requested and Open runs with the num
        // stored by the click, so the screen opens after the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(adRequest);
                Open();
            }
        });

        final CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        holder.categoryName.setTypeface(tf);
        holder.icon.setImageResource(category.getImage_icon() );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because Open takes no argument and may run later, from
                // onAdClosed.
                num = position;

                // Only position 11 can show an ad; if none has finished loading, the screen opens
                // at once instead of waiting.
                if(position == 11){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Open();
                    }
                } else {
                    Open();
                }

            }
        });

    }

    /**
     * Position of the last tapped row; it starts at 0, so calling Open before any tap uses row 0.
     */
    int num = 0;
    @Override
    public int getItemCount() {
        return arrayListCategory.size();
    }

    /**
     * Picks the activity from num. For example, num 3 sets the title, clears the subtitle and
     * opens SubCategoryTransport, while num 5 sets only the title and leaves Common.subtitle
     * unchanged before opening SubCategory.
     */
    public void Open(){
        CategoryTransport category = arrayListCategory.get(num);

        if(num==11){
            Common.title = category.getCategory_name();
            Common.subtitle = "";

            Intent intent = new Intent(context, PhrasebookActivity.class);
            context.startActivity(intent);

        } else if(num==3) {
            Common.title = category.getCategory_name();
            Common.subtitle = "";

            Intent intent = new Intent(context, SubCategoryTransport.class);
            context.startActivity(intent);



        }else{
            Common.title = category.getCategory_name();

            Intent intent = new Intent(context, SubCategory.class);
            context.startActivity(intent);
        }
    }

    //inner class
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName ;
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.category_name);
            icon = itemView.findViewById(R.id.img);

        }
    }
}
