/*
 * Renders pending orders as one card per Orderinfobean. Each card has two nested RecyclerViews,
 * CommidtyAdapter for its products and ShopCostAdapter for its cost lines, and both are rebuilt on
 * every bind. Accept and refuse buttons pass the order id as a String to the listener set through
 * setOnMusicClickListener. A call button opens the dialer with the order's mobile number. The
 * bigType string given at construction decides whether the pickup time, arrival time and seat rows
 * appear.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.Orderinfobean;

import java.util.List;

public class WaitingAdapter extends BaseAdapter<Orderinfobean> {

    private final Context context;
    public final String bigType;
    public OnClickListener mOnMusicClickListener;


    public void setOnMusicClickListener(OnClickListener mOnMusicClickListener) {
        this.mOnMusicClickListener = mOnMusicClickListener;
    }

    /**
     * Overwritten on every bind, so it holds the products of whichever row was bound last, not of
     * any particular row.
     */
    public List<Orderinfobean.OrderProductDTO> orderProductDTOS;


    public WaitingAdapter(List<Orderinfobean> list, Context context, String bigType) {
        super(list);
        this.context = context;
        this.bigType = bigType;
    }

    @Override
    public void createHolder(ViewHolder holder, Orderinfobean orderinfobean, int pos) {
        holder.setText(R.id.tv_creattime, orderinfobean.created_at);
        holder.setText(R.id.tv_phone, orderinfobean.default_mobile);
        holder.setText(R.id.tv_address, orderinfobean.user_address);
        holder.setText(R.id.tv_name, orderinfobean.user.nickname);
        holder.setText(R.id.tv_remaker, TextUtils.isEmpty(orderinfobean.user_remark) ? "无" : orderinfobean.user_remark);
        holder.setText(R.id.tv_order_type, orderinfobean.order_type_zh);

        RecyclerView recyList = holder.itemView.findViewById(R.id.recy_list);
        orderProductDTOS = orderinfobean.order_product;
        // A new adapter and layout manager on each bind replace those of a recycled row, so no row
        // shows another order's products.
        CommidtyAdapter commidtyAdapter = new CommidtyAdapter(orderProductDTOS);
        recyList.setLayoutManager(new LinearLayoutManager(context));
        recyList.setAdapter(commidtyAdapter);

        // Concatenating with an empty string turns the numeric id into text.
        holder.setText(R.id.tv_order, "" + orderinfobean.id);

        holder.setText(R.id.order_money, orderinfobean.order_total_price);
        holder.setText(R.id.kouchu, "-￥" + orderinfobean.you_hui);
        holder.setText(R.id.tv_yuji, orderinfobean.actual_income);
        holder.setText(R.id.product_price, orderinfobean.product_price);
        // An empty total_price blanks the field, so a recycled row never shows an earlier
        // order's total.
        if (!TextUtils.isEmpty(orderinfobean.total_price)) {
            holder.setText(R.id.total_price, orderinfobean.total_price);
        } else {
            holder.setText(R.id.total_price, "");
        }
        holder.get(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成功
                mOnMusicClickListener.onClickedaccept(String.valueOf(orderinfobean.id));
            }
        });
        holder.get(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 失败
                mOnMusicClickListener.onClickedresumer(String.valueOf(orderinfobean.id));
            }
        });

        RelativeLayout rAddress = holder.get(R.id.rl_address);
        // Only order_type 1 (delivery) shows the address block and types 2 and 3 hide it. Any
        // other value leaves the visibility the recycled view already had.
        if (orderinfobean.order_type == 1) {

            //外卖订单
            rAddress.setVisibility(View.VISIBLE);


        } else if (orderinfobean.order_type == 2) {
            //自取

            rAddress.setVisibility(View.GONE);
        } else if (orderinfobean.order_type == 3) {
            ///// 堂食
            rAddress.setVisibility(View.GONE);
        }


        /**
         * cost
         */

        RecyclerView recyCost = holder.get(R.id.recy_cost);
        recyCost.setLayoutManager(new LinearLayoutManager(context));
        ShopCostAdapter shopCostAdapter = new ShopCostAdapter(orderinfobean.cost);
        recyCost.setAdapter(shopCostAdapter);
        // Nested scrolling is turned off so the cost list does not scroll on its own inside the
        // order card.
        recyCost.setNestedScrollingEnabled(false);
        holder.get(R.id.user_go_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderinfobean.default_mobile));
                context.startActivity(intent);
            }
        });



        // bigType "2" (pickup) shows the time row only and leaves rl_seat as it was. "3" (dine-in)
        // shows the date plus time and the seat as title(number), so a seat titled A with number 4
        // reads A(4). Anything else hides both rows. bigType must be non-null.
        if(bigType.equals("2")){

            holder.setText(R.id.ziqu_time,orderinfobean.to_at);
            holder.hidden(R.id.rl_time,View.VISIBLE);
            holder.setText(R.id.tv_type,"自取时间");
        }else if(bigType.equals("3")){


            holder.setText(R.id.ziqu_time,orderinfobean.to_ymd+"    "+orderinfobean.to_at);
            holder.hidden(R.id.rl_time,View.VISIBLE);
            holder.setText(R.id.tv_type,"到店时间");

            holder.setText(R.id.tv_seat,orderinfobean.seat.title+"("+orderinfobean.seat.number+")");
            holder.hidden(R.id.rl_seat,View.VISIBLE);
        }else{
            holder.hidden(R.id.rl_seat,View.GONE);
            holder.hidden(R.id.rl_time,View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_waitting;
    }

    public interface OnClickListener {

        void onClickedaccept(String id);

        void onClickedresumer(String id);
    }
}
