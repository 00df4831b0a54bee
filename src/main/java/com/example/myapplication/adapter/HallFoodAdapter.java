/*
 * Binds dining-hall seat rows: the seat title with a fixed suffix, the seat number, and a status
 * badge whose background and text depend on status. The edit button hands the whole ShopSeatBean
 * to the registered listener.
 */
package com.example.myapplication.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.ShopSeatBean;

import java.util.List;

public class HallFoodAdapter extends BaseAdapter<ShopSeatBean> {
    public OnClickListener mOnMusicClickListener;

    public void setOnMusicClickListener(OnClickListener onMusicClickListener) {
        mOnMusicClickListener = onMusicClickListener;
    }
    public HallFoodAdapter(List<ShopSeatBean> list) {
        super(list);
    }

    @Override
    public void createHolder(ViewHolder holder, ShopSeatBean item, int position) {
        TextView tv_status = holder.get(R.id.tv_status);
        holder.setText(R.id.tv_number,item.getTitle()+"#桌位");
        holder.setText(R.id.tv_size,item.getNumber()+"");
        holder.get(R.id.update_seat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap, because it is called without a null
                // check.
                mOnMusicClickListener.onClicked(item);
            }
        });
        // Only 0 counts as unused and gets the grey badge; any other value, such as 2, gets the
        // fac800 badge and the in-use text.
        if (item.status==0){
            tv_status.setBackgroundResource(R.drawable.shape_999999_12);
        }else {
            tv_status.setBackgroundResource(R.drawable.shape_fac800_12);
        }

        holder.setText(R.id.tv_status, item.status==0?"未使用":"使用中");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hall_food_order;
    }

    public interface OnClickListener {
        void onClicked(ShopSeatBean item);
    }

}
