/*
 * Lists goods for management in two display modes switched by setEditMode. In normal mode each row
 * shows an on/off-shelf button, and in edit mode it shows a selection checkbox instead. Checkbox
 * taps flip the bean's check flag in place and report the row position. Shelf-button taps and row
 * taps pass the bean itself, all to one OnItemClickListener, which must be set before any row is
 * tapped.
 */
package com.example.myapplication.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.GoodsinfoBean;

import java.util.List;

public class TangshiMangerAdapter extends BaseAdapter<GoodsinfoBean> {

    /**
     * Only NORAL is tested by name: setEditMode takes any int, and every value other than 0 shows
     * the checkbox mode.
     */
    private static final int NORAL = 0;
    private static final int CAOZUO = 1;
    private OnItemClickListener onItemClickListener;
    private int mEditMode = NORAL;

    public TangshiMangerAdapter(List<GoodsinfoBean> list) {
        super(list);
    }

    @Override
    public void createHolder(ViewHolder holder, GoodsinfoBean goods, int pos) {
        ImageView mCheckBox = holder.itemView.findViewById(R.id.is_choose);
        LinearLayout llIsUp = holder.itemView.findViewById(R.id.ll_is_up);
        ImageView ivUp = holder.itemView.findViewById(R.id.iv_isup);
        // The icon is set from the bean's flag on every bind, so the selection lives in the bean
        // rather than the view and survives recycling.
        if (goods.isCheck()) {
            mCheckBox.setImageResource(R.mipmap.payment_select);
        } else {
            mCheckBox.setImageResource(R.mipmap.payment_unselect);
        }
        holder.setText(R.id.shop_name, goods.getName());
        holder.setText(R.id.tv_price, goods.getPrice());
        holder.setPic(R.id.roun_image, goods.getCover());

        // is_up 1 gets the label offering to take the item off the shelf and the unselect
        // background. Any other value gets the label offering to put it on the shelf.
        if (goods.getIs_up() == 1) {
            holder.setText(R.id.tv_isup, "下架商品");
            ivUp.setBackgroundResource(R.mipmap.shop_top);
            llIsUp.setBackgroundResource(R.drawable.shop_bg_unselect);
        } else {
            holder.setText(R.id.tv_isup, "上架商品");
            ivUp.setBackgroundResource(R.mipmap.shop_down);
            llIsUp.setBackgroundResource(R.drawable.button_bg);
        }

        //编辑模式显示CheckBox
        if (mEditMode == NORAL) {
            llIsUp.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.GONE);
        } else {
            llIsUp.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
        }
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bean and the icon together, without a rebind, so the change shows at
                // once. pos is the position captured at bind time.
                if (goods.isCheck()) {
                    goods.setCheck(false);
                    mCheckBox.setImageResource(R.mipmap.payment_unselect);
                } else {
                    goods.setCheck(true);
                    mCheckBox.setImageResource(R.mipmap.payment_select);
                }
                onItemClickListener.onItemClickListener(pos);
            }
        });
        llIsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onUpListener(goods);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onClickListener(goods);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row so each one switches between the shelf button and the checkbox.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_manage;
    }

    public interface OnItemClickListener {

        void onItemClickListener(int pos);

        void onUpListener(GoodsinfoBean goods);

        void onClickListener(GoodsinfoBean goods);
    }
}
