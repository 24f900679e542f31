/*
 * Keeps an editable list of image paths for an upload grid and shows them followed by one extra
 * add tile. The item count is the image count plus one, and the last position always belongs to
 * the add tile. Each mutator changes mImages and then triggers a redraw. A tap or long press on an
 * image reports its position, and a tap on the add tile calls onAdd, each through an optional
 * listener.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.utils.ImageLoader;
import com.sellatro.compositetaxi.R;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter
{
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_ADD = 1;

    private List<String> mImages;

    private Context mContext;

    private OnAddClickListener mOnAddClickListener;

    private onLongClickListener mLongClickListener;

    private OnClickListener mOnClickListener;

    /**
     * When false, the add tile stays in the item count but is drawn as GONE.
     */
    private boolean showAdd = true;

    public void setAddVisibility(boolean show)
    {
        showAdd = show;
        notifyDataSetChanged();
    }

    public ImgAdapter(Context context)
    {
        this.mContext = context;
        mImages = new ArrayList<>();
    }

    /**
     * Position must be an image index; List.set throws for any index outside the list.
     */
    public void changeImage(String path, int position)
    {
        mImages.set(position, path);
        notifyDataSetChanged();
    }

    public void addImage(String path)
    {
        // New images go to the front, so existing ones shift by one. For example, [a, b] becomes
        // [new, a, b].
        mImages.add(0, path);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and an empty list clears the grid, leaving only the add tile.
     */
    public void pullImage(List<String> paths)
    {
        if(paths == null)
            return;

        mImages.clear();
        notifyDataSetChanged();
        mImages.addAll(paths);
        notifyItemRangeInserted(0, paths.size());
    }

    public void removeImage(int position)
    {
        // Position must be an image index, not the add tile's.
        mImages.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notify call.
     */
    public List<String> getImages()
    {
        return mImages;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With 2 images the count is 3, so positions 0 and 1 are images and position 2 is the add
        // tile. With no images, position 0 is the add tile.
        return position == getItemCount() - 1 ? VIEW_TYPE_ADD : VIEW_TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch(viewType)
        {
            case VIEW_TYPE_IMAGE:
                return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.img_upload_image, parent, false));
            case VIEW_TYPE_ADD:
                return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.img_upload_add, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch(getItemViewType(position))
        {
            case VIEW_TYPE_IMAGE:
                onBindImageViewHolder((ImageViewHolder) holder, position);
                break;
            case VIEW_TYPE_ADD:
                onBindAddViewHolder((AddViewHolder) holder, position);
        }
    }

    private void onBindImageViewHolder(ImageViewHolder holder, int position)
    {
        ImageLoader.load(mContext, holder.mImage, mImages.get(position));
        // The position is captured at bind time. Each mutator redraws the list, so holders are
        // rebound with current positions.
        holder.mImage.setOnClickListener((v) -> {
            if(mOnClickListener != null)
                mOnClickListener.onClick(position);
        });
        holder.mImage.setOnLongClickListener((v) -> {
            if(mLongClickListener != null)
                mLongClickListener.onLongClick(position);
            // Returning true consumes the long press, so the click handler does not also fire.
            return true;
        });
    }

    private void onBindAddViewHolder(AddViewHolder holder, int position)
    {
        // The add tile's position equals the image count, so it shows only while showAdd is true
        // and there are fewer than two images. With one image it sits at position 1 and is
        // visible; with two it sits at position 2 and is hidden.
        holder.mContainer.setVisibility(showAdd && position < 2 ? View.VISIBLE : View.GONE);
        holder.mContainer.setOnClickListener((view) -> {
            if(mOnAddClickListener != null)
                mOnAddClickListener.onAdd();
        });
    }

    @Override
    public int getItemCount()
    {
        // The extra slot is the add tile, which is counted even when it is hidden.
        return mImages.size() + 1;
    }

    /**
     * Counts only the images, without the add tile.
     */
    public int getImageCount()
    {
        return mImages.size();
    }

    class AddViewHolder extends BaseViewHolder
    {
        @BindView(R.id.danger_upload_add)
        ImageView mAdd;
        @BindView(R.id.danger_upload_add_container)
        View mContainer;

        AddViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    class ImageViewHolder extends BaseViewHolder
    {
        @BindView(R.id.danger_upload_image)
        ImageView mImage;

        ImageViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Receives the position of the long-pressed image.
     */
    public interface onLongClickListener
    {
        void onLongClick(int position);
    }

    public interface OnAddClickListener
    {
        void onAdd();
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener)
    {
        this.mOnAddClickListener = addClickListener;
    }

    public void setLongClickListener(onLongClickListener longClickListener)
    {
        mLongClickListener = longClickListener;
    }

    public interface OnClickListener
    {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        mOnClickListener = onClickListener;
    }
}
