/*
 * Lists picture paths as image cells followed by one trailing add cell. getItemCount is the path
 * count plus one, and getItemViewType marks only the last position as the add cell, so every
 * position below the size maps straight into mImages. Each mutator edits mImages and then
 * refreshes the list. Image taps, long presses and add taps go to three separate optional
 * listeners, which receive only the position.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.ImageLoader;
import com.sellatro.safelytaxi.R;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_IMAGE = 0;

    private static final int VIEW_TYPE_ADD = 1;

    private Context mContext;

    private List<String> mImages;

    private OnAddClickListener mOnAddClickListener;

    private OnClickListener mOnClickListener;

    private onLongClickListener mLongClickListener;

    /**
     * When false, the add cell still counts as an item but is hidden; setAddVisibility refreshes
     * the rows so the change shows at once.
     */
    private boolean showAdd = true;

    public ImgAdapter(Context context) {
        mContext = context;
        mImages = new ArrayList<>();
    }

    public void setAddVisibility(boolean show) {
        showAdd = show;
        notifyDataSetChanged();
    }

    /**
     * Replaces the path at index; index must be below getImageCount, or List.set throws.
     */
    public void changeImage(String path, int index) {
        mImages.set(index, path);
        notifyDataSetChanged();
    }

    public void addImage(String path) {
        // New paths go to the front: with paths [a, b], adding c gives [c, a, b], and every
        // existing position shifts up by one.
        mImages.add(0, path);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current images stay; otherwise the contents are replaced by
     * the list's paths.
     */
    public void pullImage(List<String> list) {
        if (list == null) {
            return;
        }
        mImages.clear();
        notifyDataSetChanged();
        mImages.addAll(list);
        notifyItemRangeInserted(0, list.size());
    }

    public void removeImage(int index) {
        mImages.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it skip the refresh calls that the mutators
     * above make.
     */
    public List<String> getImages() {
        return mImages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                return new ImageViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.img_upload_image,
                                 parent,
                                 false));
            case VIEW_TYPE_ADD:
                return new AddViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.img_upload_add,
                                 parent,
                                 false));
            // getItemViewType only yields the two constants, so this branch is not reached.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_IMAGE:
                onBindImageViewHolder((ImageViewHolder) holder, position);
                break;
            case VIEW_TYPE_ADD:
                onBindAddViewHolder((AddViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void onBindImageViewHolder(ImageViewHolder holder, int position) {
        ImageLoader.load(mContext, holder.mImage, mImages.get(position));
        holder.mImage.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // The position is the one from bind time; because image cells come first, it
                // equals the index in mImages.
                mOnClickListener.onClick(position);
            }
        });
        holder.mImage.setOnLongClickListener(view -> {
            if (mLongClickListener != null) {
                mLongClickListener.onLongClick(position);
            }
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            return true;
        });
    }

    private void onBindAddViewHolder(AddViewHolder holder, int position) {
        // The add item sits after the images, so it only shows while fewer than two images are present
        holder.mContainer.setVisibility(showAdd && (position < 2) ? View.VISIBLE : View.GONE);
        holder.mContainer.setOnClickListener(v -> {
            if (mOnAddClickListener != null) {
                mOnAddClickListener.onAdd();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With two images the count is 3, so position 2 is the add cell and positions 0 and 1 are
        // images; with no images, position 0 is the add cell.
        return position == (getItemCount() - 1) ? VIEW_TYPE_ADD : VIEW_TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        return mImages.size() + 1;
    }

    /**
     * Unlike getItemCount, this leaves out the add cell.
     */
    public int getImageCount() {
        return mImages.size();
    }

    public void setLongClickListener(onLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mOnAddClickListener = onAddClickListener;
    }

    public interface onLongClickListener {

        void onLongClick(int position);

    }

    public interface OnClickListener {

        void onClick(int position);

    }

    public interface OnAddClickListener {

        void onAdd();

    }

    class ImageViewHolder extends BaseViewHolder {

        @BindView(R.id.danger_upload_image) ImageView mImage;

        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AddViewHolder extends BaseViewHolder {

        @BindView(R.id.danger_upload_add_container) View mContainer;

        @BindView(R.id.danger_upload_add) ImageView mAdd;

        AddViewHolder(View itemView) {
            super(itemView);
        }
    }

}
