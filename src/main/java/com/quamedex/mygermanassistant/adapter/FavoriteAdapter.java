package com.quamedex.mygermanassistant.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.mygermanassistant.R;
import com.quamedex.mygermanassistant.model.Phrasebook;
import com.quamedex.mygermanassistant.sql.DBSQLiteHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows phrases with a favourite star. Tapping a row plays its sound and expands it. Tapping the
 * star adds the phrase to the database or removes it.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {
    DBSQLiteHandler dbHandler;

    private ArrayList<Phrasebook> arrayListPhrasebook = new ArrayList<>();
    private Context context;
    /**
     * -1 means no row is expanded. Only the row at this index shows llgone.
     */
    private int expandedPosition = -1;
    public MediaPlayer mp;

    public FavoriteAdapter(ArrayList<Phrasebook> arrayListPhrasebook, Context context) {
        this.arrayListPhrasebook = arrayListPhrasebook;
        this.context = context;
        dbHandler = new DBSQLiteHandler(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_phrasebook_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Phrasebook phrasebook = arrayListPhrasebook.get(position);


        holder.englishPhrase.setText(phrasebook.getEnglish_phrase());
        holder.germanPhrase.setText(phrasebook.getGerman_phrase());
        // Star state is re-read from the database on every bind because views are recycled. The
        // tag and the holder's starred flag mirror the icon so the star click can read the current
        // state.
        if (checkFavouriteItem(phrasebook)) {
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_on);
            holder.favorite.setTag("filled");
            holder.starred = true;
        }else{
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_off);
            holder.favorite.setTag("empty");
            holder.starred = false;
        }
        if (position == expandedPosition){
            holder.llgone.setVisibility(View.VISIBLE);
        } else {
            holder.llgone.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The previous player is stopped and released first, so only one sound plays at a
                // time and no player is left holding its resources.
                if(mp != null){
                    mp.stop();
                    mp.reset();
                    mp.release();
                }

                // create returns a player that is already prepared. Both catch blocks only log, so
                // start runs whether prepare succeeds or throws.
                mp = MediaPlayer.create(context, phrasebook.getSound() );

                try {
                    mp.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                mp.start();

                // Collapse the previously expanded item and expand the tapped one
                if (expandedPosition >= 0) {
                    notifyItemChanged(expandedPosition);
                }

                // Notifying both the old and the new index rebinds them, and onBindViewHolder then
                // shows llgone only where position equals expandedPosition.
                expandedPosition = holder.getPosition();
                notifyItemChanged(expandedPosition);

            }
        });
    }

    /**
     * Scans every stored favourite on each call and matches on English text only. Two phrases with
     * the same English text count as one favourite. A null list means none match.
     */
    public boolean checkFavouriteItem(Phrasebook checkItem) {
        boolean check = false;
        ArrayList<Phrasebook> words = dbHandler.getWords();
        if (words != null) {
            for (Phrasebook word : words) {
                if (word.getEnglish_phrase().equals(checkItem.getEnglish_phrase())) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public int getItemCount() {
        return arrayListPhrasebook.size();
    }

    //inner class
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView englishPhrase ;
        TextView germanPhrase ;
        ImageView favorite;
        LinearLayout llgone, llMain, llFavorite ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            englishPhrase = itemView.findViewById(R.id.tvEnglish);
            germanPhrase = itemView.findViewById(R.id.tvGerman);
            favorite = itemView.findViewById(R.id.imgFavorite);
            llgone = itemView.findViewById(R.id.llGone);
            llMain = itemView.findViewById(R.id.llMain);
            llFavorite = itemView.findViewById(R.id.llFavorite);

            llFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A word is added only when the tag reads empty and this holder has not
                    // toggled to starred; otherwise it is removed. Each bind sets starred from the
                    // database, so a recycled view does not carry over the last row's state.
                    if (favorite.getTag().toString().equalsIgnoreCase("empty") && starred == false) {
                        dbHandler.addWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("filled");
                        favorite.setImageResource(android.R.drawable.btn_star_big_on);
                    } else {
                        dbHandler.removeWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("empty");
                        favorite.setImageResource(android.R.drawable.btn_star_big_off);
                    }
                    starred = !starred;
                }
            });

        }

        boolean starred = false;

    }

    /**
     * Replaces the list with a copy of the given items and rebinds every row. expandedPosition is
     * cleared, so no row of the new list opens in place of the one that was expanded.
     */
    public void setFilter(ArrayList<Phrasebook> phrases){
        expandedPosition = -1;
        arrayListPhrasebook = new ArrayList<>();
        arrayListPhrasebook.addAll(phrases);
        notifyDataSetChanged();
    }
}
