/*
 * Lists transport categories. A tap on one of four named categories stores its name in
 * Common.commonTitle and Common.subtitle and opens TransportCategory without an ad. Any other row
 * stores its position in num and shows SubCategoryTransport's static interstitial if it has
 * loaded. Otherwise Open runs at once. When the ad is dismissed, Open runs from onAdClosed, sets
 * Common.subtitle from row num and starts PhrasebookActivity. The ad and its request are static
 * fields of SubCategoryTransport, so they may be null, and each bind replaces the ad's listener
 * with one that calls this adapter's Open.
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
import com.quamedex.mygermanassistant.Common.Common;
import com.quamedex.mygermanassistant.PhrasebookActivity;
import com.quamedex.mygermanassistant.R;
import com.quamedex.mygermanassistant.SubCategoryTransport;
import com.quamedex.mygermanassistant.TransportCategory;
import com.quamedex.mygermanassistant.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapterTransport extends RecyclerView.Adapter<CategoryAdapterTransport.ViewHolder>{

    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<>();
    private Context context;
    private Typeface tf;

    public CategoryAdapterTransport(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf ){
        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @NonNull
    @Override
    public CategoryAdapterTransport.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryAdapterTransport.ViewHolder holder, final int position) {

        // The shared ad may not exist yet, so the listener is attached only when it does; it
        // reloads the ad with SubCategoryTransport's stored request, so a later tap can show one
        // again.
        if (SubCategoryTransport.mInterstitialAd != null) {

            SubCategoryTransport.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Load the next interstitial.
                    SubCategoryTransport.mInterstitialAd.loadAd(SubCategoryTransport.adRequest);
                    Open();
                }
            });
        }

        final CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        holder.categoryName.setTypeface(tf);
        holder.icon.setImageResource(category.getImage_icon() );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored because Open reads the row from num rather than a parameter, including
                // when it runs from onAdClosed.
                num = position;

                // Matched by exact, case-sensitive name. For example, "With Train" sets both
                // commonTitle and subtitle to "With Train" and opens TransportCategory, while
                // "with train" would take the ad path.
                if(category.getCategory_name().equals("With Car") || category.getCategory_name().equals("With Train") || category.getCategory_name().equals("With Plane") || category.getCategory_name().equals("Boat Trip") ){

                    Common.commonTitle = category.getCategory_name();
                    Common.subtitle = category.getCategory_name();

                    Intent intent = new Intent(context, TransportCategory.class);
                    context.startActivity(intent);

                }else {

                    // With no ad object, or one not yet loaded, the phrasebook opens at once
                    // rather than waiting for an ad.
                    if (SubCategoryTransport.mInterstitialAd != null) {
                        if (SubCategoryTransport.mInterstitialAd.isLoaded()) {
                            SubCategoryTransport.mInterstitialAd.show();
                        } else {
                            Open();
                        }
                    } else {
                        Open();
                    }
                }

            }
        });

    }

    /**
     * Position of the last tapped non-transport row; it starts at 0.
     */
    int num = 0;
    @Override
    public int getItemCount() {
        return arrayListCategory.size();
    }

    /**
     * Sets only Common.subtitle, leaving Common.title and Common.commonTitle unchanged.
     */
    public void Open(){
        CategoryTransport category = arrayListCategory.get(num);

            Common.subtitle = category.getCategory_name();

            Intent intent = new Intent(context, PhrasebookActivity.class);
            context.startActivity(intent);


    }

    //inner class
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName ;
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.category_name);
            icon = itemView.findViewById(R.id.img);

            // onBindViewHolder sets another click listener on the same itemView, which replaces
            // this one after each bind, so taps on a bound row go through the bind listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position in the adapter.
                    int position = getAdapterPosition();

                    final CategoryTransport category = arrayListCategory.get(position);

                    if(category.getCategory_name().equals("With Car") || category.getCategory_name().equals("With Train") || category.getCategory_name().equals("With Plane") || category.getCategory_name().equals("Boat Trip") ){

                        Common.commonTitle = category.getCategory_name();
                        Common.subtitle = category.getCategory_name();

                        Intent intent = new Intent(context, TransportCategory.class);
                        context.startActivity(intent);

                    }else {
                        Common.subtitle = category.getCategory_name();

                        Intent intent = new Intent(context, PhrasebookActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

}
