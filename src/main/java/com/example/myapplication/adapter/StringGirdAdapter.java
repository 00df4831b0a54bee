/*
 * Feeds a grid widget with image URLs and shows at most the first three. getView inflates a cell
 * once and keeps a ViewHolder in its tag for reuse. On every call it then tags the delete button
 * with the current position and loads that position's URL with Glide, applying a rounded-corner
 * center-crop. Delete taps report the position to the listener set through
 * setOnMusicClickListener.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.myapplication.R;
import com.example.myapplication.utils.CenterCropRoundCornerTransform;
import com.example.myapplication.utils.SquareCenterImageView;

import java.util.List;

public class StringGirdAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private List<String> mDatas;
    public OnClickListener mOnMusicClickListener;

    public void setOnMusicClickListener(OnClickListener mOnMusicClickListener) {
        this.mOnMusicClickListener = mOnMusicClickListener;
    }

    public StringGirdAdapter(Context context, List<String> mDatas) {
        mContext = context;
        this.mDatas = mDatas;

    }

    @Override
    public int getCount() {

        // Caps the grid at three cells: a list of 5 URLs gives 3, a list of 2 gives 2, and an
        // empty list gives 0, so getView is never called.
        return mDatas.size() >= 3 ? 3 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the URL string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_mu_normal, parent, false);
            holder.imageView = convertView.findViewById(R.id.muc_normal);
            ImageView ivDelete = convertView.findViewById(R.id.ivDelete);

            // Set only when the cell is first created; the position comes from the button's tag,
            // which each getView sets, so a recycled view reports its current position. Calls the
            // listener with no null check, so it must be set before delete is tapped.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnMusicClickListener.onClicked((int) v.getTag());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every call, after both branches, so the tag read by the delete handler matches
        // the position this cell now shows.
        convertView.findViewById(R.id.ivDelete).setTag(position);
        Log.d("===========", mDatas.get(position));
        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(10));
        // Loading into the holder's image view on every call replaces whatever image a recycled
        // cell showed before.
        Glide.with(mContext).load(mDatas.get(position)).apply(options).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    static class ViewHolder {
        SquareCenterImageView imageView;

    }

    /**
     * 九宫格图片点击事件
     */
    public interface OnClickListener {

        void onClicked(int position);
    }
}
