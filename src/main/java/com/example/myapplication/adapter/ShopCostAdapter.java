/*
 * Lists an order's cost lines as key and value text pairs, one item_cost row per CostDTO, with no
 * click handling. WaitingAdapter builds one of these for each order card's nested cost list.
 */
package com.example.myapplication.adapter;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.Orderinfobean;

import java.util.List;

public class ShopCostAdapter extends BaseAdapter<Orderinfobean.CostDTO> {

    public ShopCostAdapter(List<Orderinfobean.CostDTO> list) {
        super(list);
    }

    @Override
    public void createHolder(ViewHolder holder, Orderinfobean.CostDTO costDTO, int pos) {
        holder.setText(R.id.tv_key,costDTO.key);
        holder.setText(R.id.tv_value,costDTO.value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cost;
    }
}
