/*
 * Shows a list of bitmaps, each with a delete icon, and sends taps on the image or the icon to one
 * ItemClickListener. The last entry has its delete icon hidden. The cell at position 9, the tenth,
 * is hidden. Both setters assign the same listener field. updateList swaps the list reference and
 * redraws all rows.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alretra.ecoc.R;

import java.util.ArrayList;

public class ReleaseImageAdapter extends RecyclerView.Adapter<ReleaseImageAdapter.NineImageViewHolder> {

    private Context mContext;
    /**
     * Entries may be null; a null entry skips setImageBitmap.
     */
    private ArrayList<Bitmap> mData;
    private ItemClickListener mListener;

    public ReleaseImageAdapter(Context context, ArrayList<Bitmap> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public NineImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_nine_image, parent, false);
        return new NineImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NineImageViewHolder holder, final int position) {
        // Position 9 is hidden with GONE. A recycled GONE view that comes back for a position
        // below 9 is made visible again.
        if (position == 9) {
            holder.itemView.setVisibility(View.GONE);
        } else if (position < 9 && holder.itemView.getVisibility() == View.GONE) {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        Bitmap bitmap = mData.get(position);
        if (bitmap != null) {
            holder.mBitmap.setImageBitmap(bitmap);
        }

        // Only the last entry hides its delete icon. For example, with 4 entries, positions 0 to 2
        // show it and position 3 does not.
        if (position == mData.size() - 1) {
            holder.mDelete.setVisibility(View.GONE);
        } else {
            holder.mDelete.setVisibility(View.VISIBLE);
        }

        // Both listeners use the position captured at bind time and read the bitmap from mData at
        // tap time.
        holder.mBitmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.HintImageClick(position, mData.get(position));
                }
            }
        });

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.DeleteImageClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateList(ArrayList<Bitmap> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    class NineImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mBitmap;
        ImageView mDelete;

        public NineImageViewHolder(View itemView) {
            super(itemView);
            mBitmap = (ImageView) itemView.findViewById(R.id.ic_add_image_hint);
            mDelete = (ImageView) itemView.findViewById(R.id.ic_image_delete);
        }
    }

    /**
     * This setter and setOnDeleteItemClickListener write the same field, so whichever is called
     * last receives both kinds of tap.
     */
    public void setOnHintItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * One listener handles both image taps and delete taps, each given the position and the Bitmap
     * typed as Object.
     */
    public interface ItemClickListener {
        void HintImageClick(int position, Object bean);

        void DeleteImageClick(int position, Object bean);
    }
}
