/*
 * Binds one product line of an order inside the nested product list: name, the render_attr spec
 * text and the quantity, which is turned into a String by concatenating it with an empty string.
 */
package com.example.myapplication.adapter;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.Orderinfobean;

import java.util.List;

public class CommidtyAdapter extends BaseAdapter<Orderinfobean.OrderProductDTO> {

    public CommidtyAdapter(List<Orderinfobean.OrderProductDTO> list ) {
        super(list);

    }

    @Override
    public void createHolder(ViewHolder holder, Orderinfobean.OrderProductDTO item, int position) {
        holder.setText(R.id.name,item.name);
        holder.setText(R.id.guige,item.render_attr);
        holder.setText(R.id.size, item.number+"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_commidty;
    }

}
