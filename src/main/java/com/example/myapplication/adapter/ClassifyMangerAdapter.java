/*
 * Binds category rows for a category management list, each with a name, an optional
 * selected/unselected icon, an edit button and a delete button. The constructor's type value
 * decides whether the icon is shown and which row counts as selected. The edit button opens
 * EditClassifyActivity directly with the row's bean. Delete and whole-row taps are handed to the
 * registered OnClickListener.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.myapplication.R;
import com.example.myapplication.activity.EditClassifyActivity;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.CateListBean;

import java.util.List;

public class ClassifyMangerAdapter extends BaseAdapter<CateListBean> {
    public final Context context;
    /**
     * -1 hides the selection icon on every row; any other value is the selected category id,
     * matched against each item's parsed id (type 7: item "7" gets payment_select, item "8" gets
     * payment_unselect).
     */
    private final int type;

    /**
     * Set this through the setter before any row can be tapped, because the delete and row
     * handlers call it without a null check.
     */
    public OnClickListener mOnMusicClickListener;

    public void setOnMusicClickListener(OnClickListener onMusicClickListener) {
        mOnMusicClickListener = onMusicClickListener;
    }

    public ClassifyMangerAdapter(List<CateListBean> list, Context context, int type) {
        super(list);
        this.context = context;
        this.type = type;
    }

    @Override
    public void createHolder(ViewHolder holder, CateListBean item, int position) {
        holder.setText(R.id.text_name,item.getName());
        ImageView image_alipy = holder.get(R.id.image_alipy);
        if (type ==-1){
            image_alipy.setVisibility(View.GONE);
        }else {
            // Item ids must be integer strings here, since Integer.parseInt throws
            // NumberFormatException on anything else.
            if (type==Integer.parseInt(item.get_id())) {
                image_alipy.setImageResource(R.mipmap.payment_select);
            }else {
                image_alipy.setImageResource(R.mipmap.payment_unselect);
            }
            image_alipy.setVisibility(View.VISIBLE);
        }
        holder.get(R.id.classify_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditClassifyActivity.class);
                // putExtra with an object only compiles because CateListBean is Serializable or
                // Parcelable, so the editor receives a copy of the bean under the "bean" key.
                intent.putExtra("bean", item);
                context.startActivity(intent);
            }
        });

        holder.get(R.id.classify_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMusicClickListener.onClicked(item.get_id());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMusicClickListener.onClickedItem(item.get_id(),item.getName());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_classify_manage;
    }

    /**
     * onClicked gets the id from the delete button; onClickedItem gets the id and name from a tap
     * anywhere on the row.
     */
    public interface OnClickListener {
        void onClicked(String id);
        void onClickedItem(String id,String name);
    }
}
