/*
 * Binds order cards in which each card nests two lists, one for products through CommidtyAdapter
 * and one for cost lines through ShopCostAdapter. sonType and bigType are fixed per adapter and
 * decide whether the action bar, the time row and the seat row appear. Dial buttons open the phone
 * dialer for the rider or the customer. The two order actions pass the order id as a String to the
 * registered OnClickListener.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.Orderinfobean;
import com.example.myapplication.utils.ToastUtils;

import java.util.List;

/**
 * Order row adapter: sonType and bigType are compared with equals, so neither may be null.
 */
public class DeliveredAdapter extends BaseAdapter<Orderinfobean> {
    public final Context context;
    /**
     * A value of "5" hides the action bar ll_type; no other value is checked.
     */
    public final String sonType;
    /**
     * "2" shows a pickup time, "3" shows a date-and-time row plus a seat row, and anything else
     * hides both rows.
     */
    public final String bigType;
    public OnClickListener mOnMusicClickListener;
    /**
     * Overwritten on every bind, so it only holds the product list of the row bound most recently,
     * not one list per row.
     */
    public List<Orderinfobean.OrderProductDTO> orderProductDTOS;

    public void setOnMusicClickListener(OnClickListener onMusicClickListener) {
        mOnMusicClickListener = onMusicClickListener;
    }

    public DeliveredAdapter(List<Orderinfobean> list, Context context, String sonType, String bigType) {
        super(list);
        this.context = context;
        this.sonType = sonType;
        this.bigType = bigType;
    }

    @Override
    public void createHolder(ViewHolder holder, Orderinfobean item, int position) {
        holder.setText(R.id.tv_creattime, item.created_at);
        holder.setText(R.id.tv_phone, item.default_mobile);
        holder.setText(R.id.tv_address, item.user_address);
        holder.setText(R.id.tv_remaker, TextUtils.isEmpty(item.user_remark)?"无": item.user_remark);
        // Each bind builds a fresh CommidtyAdapter and LinearLayoutManager for this row's
        // products, replacing whatever a recycled view held.
        RecyclerView view = holder.itemView.findViewById(R.id.recy_list);
        orderProductDTOS = item.order_product;
        CommidtyAdapter commidtyAdapter = new CommidtyAdapter(orderProductDTOS);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(commidtyAdapter);
        holder.setText(R.id.order_money, item.order_total_price);
        // item.user must be non-null, because its nickname is read without a check.
        holder.setText(R.id.tv_name, item.user.nickname);
        // The discount gets a minus sign and a yuan sign in front, so you_hui "5" is shown as
        // "-￥5".
        holder.setText(R.id.kouchu, "-￥"+item.you_hui);
        holder.setText(R.id.tv_getcode, item.get_code);
        holder.setText(R.id.tv_yuji, item.actual_income);
        holder.setText(R.id.tv_order_type, item.order_type_zh);
        holder.setText(R.id.product_price, item.product_price);
        // An empty total blanks the field, so a recycled view keeps no earlier total.
        if (!TextUtils.isEmpty(item.total_price)) {
            holder.setText(R.id.total_price, item.total_price);
        } else {
            holder.setText(R.id.total_price, "");
        }


        // Without rider info the rider fields say so, so a recycled row never shows a previous
        // rider.
        if (item.rider_info != null) {
            holder.setText(R.id.tv_rider_name, item.rider_info.name);
            holder.setText(R.id.tv_rider_phone, item.rider_info.mobile);
        } else {
            holder.setText(R.id.tv_rider_name, "暂无骑手");
            holder.setText(R.id.tv_rider_phone, "");
        }
        holder.get(R.id.tv_rider_gophone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rider_info is read again at tap time, so the toast appears for orders that have
                // no rider; ACTION_DIAL only opens the dialer with the number filled in and places
                // no call.
                if (item.rider_info != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + item.rider_info.mobile));
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("暂无骑手接单");
                }

            }
        });
        holder.get(R.id.tv_out_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both actions need mOnMusicClickListener to be set before a tap, since it is
                // called without a null check.
                mOnMusicClickListener.onClickedaccept(String.valueOf(item.id));
            }
        });
        holder.get(R.id.tv_canle_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMusicClickListener.onClickedresumer(String.valueOf(item.id));
            }
        });

        // The cost lines get a new adapter on each bind; turning nested scrolling off stops this
        // inner list from scrolling on its own inside the card.
        RecyclerView rcy_cost = holder.get(R.id.recy_cost);
        rcy_cost.setLayoutManager(new LinearLayoutManager(context));
        rcy_cost.setAdapter(new ShopCostAdapter(item.cost));
        rcy_cost.setNestedScrollingEnabled(false);

        // There is no else branch, so for any other sonType ll_type keeps the visibility it has in
        // the layout.
        if (sonType.equals("5")) {
            holder.hidden(R.id.ll_type, View.GONE);

        }
        holder.get(R.id.user_go_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.default_mobile));
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_order, item.id + "");

        if (bigType.equals("2")) {
            holder.setText(R.id.ziqu_time, item.to_at);
            holder.hidden(R.id.rl_time, View.VISIBLE);
            holder.setText(R.id.tv_type, "自取时间");
        } else if (bigType.equals("3")) {
            // The date and time are joined by four spaces into the single ziqu_time field.
            holder.setText(R.id.ziqu_time, item.to_ymd + "    " + item.to_at);
            holder.hidden(R.id.rl_time, View.VISIBLE);
            holder.setText(R.id.tv_type, "到店时间");
            // item.seat must be non-null whenever bigType is "3"; a seat with title "A1" and
            // number 4 is shown as "A1(4)".
            holder.setText(R.id.tv_seat, item.seat.title + "(" + item.seat.number + ")");
            holder.hidden(R.id.rl_seat, View.VISIBLE);

        } else {
            holder.hidden(R.id.rl_seat, View.GONE);
            holder.hidden(R.id.rl_time, View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_delivered;
    }

    /**
     * onClickedaccept is fired by tv_out_order and onClickedresumer by tv_canle_order, each with
     * the order id.
     */
    public interface OnClickListener {
        void onClickedaccept(String id);

        void onClickedresumer(String id);
    }
}
