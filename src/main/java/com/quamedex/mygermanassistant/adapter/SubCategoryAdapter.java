/*
 * Shows each subcategory name in the given typeface. A tap stores the row's position in num. If
 * SubCategory's static interstitial exists and has loaded, the ad is shown. Otherwise Open runs at
 * once. When the ad is dismissed, onAdClosed reloads it and calls Open. Open copies the name of
 * row num into Common.subtitle and starts PhrasebookActivity.
 */
package com.quamedex.mygermanassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.PhrasebookActivity;
import com.quamedex.mygermanassistant.R;
import com.quamedex.mygermanassistant.SubCategory;
import com.quamedex.mygermanassistant.model.Category;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>{

    private ArrayList<Category> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;


    public SubCategoryAdapter(ArrayList<Category> arrayListCategory, Context context, Typeface tf ){
        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @NonNull
    @Override
    public SubCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The sub-item layout has only a name view, so no icon is looked up or set.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item_sub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubCategoryAdapter.ViewHolder holder, final int position) {

        // The ad lives in SubCategory as a static field and may be null; each bind replaces its
        // listener with one that reloads the ad with SubCategory's request and then calls this
        // adapter's Open.
        if (SubCategory.mInterstitialAd != null) {

            SubCategory.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Load the next interstitial.
                    SubCategory.mInterstitialAd.loadAd(SubCategory.adRequest);
                    Open();
                }
            });
        }

        final Category category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        holder.categoryName.setTypeface(tf);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved because Open takes no argument and may run later, from onAdClosed.
                num = position;

                // A missing or not yet loaded ad opens the phrasebook directly instead of waiting.
                if (SubCategory.mInterstitialAd != null) {
                    if (SubCategory.mInterstitialAd.isLoaded()) {
                        SubCategory.mInterstitialAd.show();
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
     * Position of the last tapped row, read by Open; it starts at 0.
     */
    int num = 0;
    @Override
    public int getItemCount() {
        return arrayListCategory.size();
    }

    /**
     * Example: after a tap on row 2, the name of row 2 becomes Common.subtitle, Common.title is
     * left unchanged, and PhrasebookActivity starts.
     */
    public void Open(){
        Category category = arrayListCategory.get(num);
        Common.subtitle = category.getCategory_name();

        Intent intent = new Intent(context, PhrasebookActivity.class);
        context.startActivity(intent);
    }


    //inner class
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.category_name);
        }
    }
}
