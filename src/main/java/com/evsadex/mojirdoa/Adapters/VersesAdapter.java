/*
 * Shows a list of Verse rows in a RecyclerView, highlights one selected row, and draws a closing
 * row without number or translation that has an extra bottom margin. For the tavassol and
 * joshankabir tables the closing row is the second-to-last by count, the shown numbers are id
 * minus one, and both texts get a repeated suffix read from SharedManager. selectedPos styles each
 * row as it is bound. setSelectedItem and deSelectedItem restyle the holders remembered in mMap
 * directly, without rebinding. Taps on a card reach OnClickVerses unless they are on the closing
 * row.
 */
package com.evsadex.mojirdoa.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evsadex.mojirdoa.Entities.Verse;
import com.evsadex.mojirdoa.Others.AppConfig;
import com.evsadex.mojirdoa.Others.SharedManager;
import com.evsadex.mojirdoa.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.ItemRow> {

    private static String TAG = VersesAdapter.class.getSimpleName();

    /**
     * Receives the adapter position of a tapped row; it may be null, which onClick checks before
     * calling it.
     */
    private OnClickVerses mListener;

    private ArrayList<Verse> mVerses = new ArrayList<>();

    /**
     * Count supplied by the caller, not the list size, and used only to find the closing row: with
     * 10 it is position 9, or position 8 for the tavassol and joshankabir tables.
     */
    private int mCountVerses = 0;

    private Context mContext;

    /**
     * -1 means nothing is highlighted, because no bound position equals it.
     */
    public int selectedPos = -1;

    /**
     * Maps each position to the holder last bound there; entries are only overwritten here, so one
     * reused holder can sit under several keys.
     */
    public HashMap<Integer, ItemRow> mMap;

    /**
     * Compared case-insensitively with the two AppConfig table names to choose numbering, suffixes
     * and where the closing row falls.
     */
    private String mTblname = "";

    private SharedManager sharedManager;

    /**
     * Pixel size of the bottom margin, read once from the dimension resource and applied by
     * setMarginBottom.
     */
    private int margin = 0;

    /**
     * The list is kept as given, and one SharedManager is created here for the repeated-text
     * suffixes.
     */
    public VersesAdapter(ArrayList<Verse> list, Context context, int count_verses, String tblName, OnClickVerses listener) {
        mVerses = list;
        mContext = context;
        mCountVerses = count_verses;
        mTblname = tblName;
        mListener = listener;
        mMap = new HashMap<>();
        sharedManager = new SharedManager(context);
        margin = (int) context.getResources().getDimension(R.dimen.margin_bottom_last_verse);
    }

    @NonNull
    @Override
    public ItemRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a null root the row's own layout parameters are not applied, so onBindViewHolder
        // sets the card's parameters itself each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.verse_row_layout, null, false);

        return new ItemRow(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRow holder, int position) {

        // Recorded so setSelectedItem and deSelectedItem can restyle this row later without
        // rebinding it.
        mMap.put(position, holder);

        // Every colour is set in both branches, so a reused holder never keeps the other state's
        // colours.
        if (position == selectedPos) {
            holder.lSelectedVerse.setVisibility(View.VISIBLE);
            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));
        } else {
            holder.lSelectedVerse.setVisibility(View.GONE);
            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));
        }

        // A recycled holder may have shown the closing row, which hides these and adds a margin.
        holder.lNumber.setVisibility(View.VISIBLE);
        holder.txtFa.setVisibility(View.VISIBLE);
        holder.imgDivider.setVisibility(View.VISIBLE);
        holder.card_verse.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mTblname.equalsIgnoreCase(AppConfig.tbl_tavassol) || mTblname.equalsIgnoreCase(AppConfig.tbl_joshankabir)) {
            if (position != (mCountVerses - 2)) {
                // The shown number is one less than the id, so id 5 shows 4; the Arabic and
                // Persian texts each get "،" plus the stored repeated text.
                String number = String.valueOf(mVerses.get(position).getId() - 1);
                holder.txtNumber.setText(number);
                holder.txtAr.setText(mVerses.get(position).getAr() + "،" + sharedManager.getRepeatedArText());
                holder.txtFa.setText(mVerses.get(position).getFa() + "،" + sharedManager.getRepeatedFaText());
            } else {
                // INVISIBLE keeps the number and translation space so the row keeps its shape,
                // while the divider is removed with GONE.
                holder.lNumber.setVisibility(View.INVISIBLE);
                holder.txtFa.setVisibility(View.INVISIBLE);
                holder.imgDivider.setVisibility(View.GONE);
                holder.txtAr.setText(mVerses.get(position).getAr());
                setMarginBottom(holder);
            }
        } else {
            // With a count of 10, rows 0 to 8 show the id and both texts, and row 9 is drawn as
            // the closing row.
            if (position != (mCountVerses - 1)) {
                String number = String.valueOf(mVerses.get(position).getId());
                holder.txtNumber.setText(number);
                holder.txtAr.setText(mVerses.get(position).getAr());
                holder.txtFa.setText(mVerses.get(position).getFa());
            } else {
                holder.lNumber.setVisibility(View.INVISIBLE);
                holder.txtFa.setVisibility(View.INVISIBLE);
                holder.imgDivider.setVisibility(View.GONE);
                holder.txtAr.setText(mVerses.get(position).getAr());
                setMarginBottom(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, while the closing row follows mCountVerses, so the two
        // can differ.
        return mVerses.size();
    }

    /**
     * selectedPos is stored before anything that can throw, so even if restyling stops early the
     * next bind of that position still highlights it. All remembered holders are first reset to
     * the normal look, then the one at position is given the highlight. Any exception is
     * swallowed.
     */
    public void setSelectedItem(int position) {
        selectedPos = position;

        try {
            for (int i = 0; i < mMap.size(); i++) {
                mMap.get(i).lSelectedVerse.setVisibility(View.GONE);
                mMap.get(i).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));
            }

            mMap.get(position).lSelectedVerse.setVisibility(View.VISIBLE);
            mMap.get(position).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(position).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(position).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(position).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(position).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(position).imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));
        } catch (Exception ignored) {

        }
    }

    /**
     * Only hides the highlight and resets text colours; selectedPos and the divider colour are
     * left as they are, so a later bind of the old position shows the highlight again.
     */
    public void deSelectedItem() {
        for (int i = 0; i < mMap.size(); i++) {
            mMap.get(i).lSelectedVerse.setVisibility(View.GONE);
            mMap.get(i).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            mMap.get(i).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            mMap.get(i).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            mMap.get(i).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            mMap.get(i).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
        }
    }

    /**
     * Replaces the card's layout parameters with full width, wrapped height and the stored bottom
     * margin; onBindViewHolder undoes this for reused holders.
     */
    public void setMarginBottom(ItemRow holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, margin);

        holder.card_verse.setLayoutParams(params);
    }

    /**
     * Inner (non-static) so that onClick can read the adapter's table name, count and listener.
     */
    public class ItemRow extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView card_verse;
        private RelativeLayout lSelectedVerse;
        private LinearLayout lNumber;
        private TextView txtLeft_parantez, txtNumber, txtRight_parantez, txtAr, txtFa;
        private ImageView imgDivider;

        public ItemRow(@NonNull View itemView) {
            super(itemView);

            card_verse = itemView.findViewById(R.id.card_verse_row);

            lSelectedVerse = itemView.findViewById(R.id.lSelectedVerse);

            lNumber = itemView.findViewById(R.id.lNumber_verses_row);

            txtLeft_parantez = itemView.findViewById(R.id.txtLeft_parantez_verses_row);
            txtRight_parantez = itemView.findViewById(R.id.txtRight_parantez_verses_row);

            txtNumber = itemView.findViewById(R.id.txtNumber_verses_row);

            txtAr = itemView.findViewById(R.id.txtAr_verse_row);
            txtFa = itemView.findViewById(R.id.txtFa_verse_row);

            imgDivider = itemView.findViewById(R.id.imgDivider_verses_row);


            // Only the card listens, so taps reach onClick through the card_verse_row case.
            card_verse.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.card_verse_row:
                    // Clicks on the closing row, placed as in onBindViewHolder, are never passed to the
                    // listener.
                    int closing = mTblname.equalsIgnoreCase(AppConfig.tbl_tavassol) || mTblname.equalsIgnoreCase(AppConfig.tbl_joshankabir)
                            ? mCountVerses - 2 : mCountVerses - 1;
                    if (getAdapterPosition() != closing) {
                        if (mListener != null) {
                            mListener.OnClickVerse(getAdapterPosition());
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Implemented by the screen that shows the list; it gets the adapter position of each tap that
     * is passed on.
     */
    public interface OnClickVerses {
        void OnClickVerse(int position);
    }
}
