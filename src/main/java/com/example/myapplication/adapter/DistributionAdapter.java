/*
 * Binds order cards for orders that are in delivery, with product and cost lines in nested lists,
 * rider details and dial buttons. The card's own order_type decides whether the address and rider
 * sections are shown, and a finish-time row appears only once a delivery-complete time exists.
 * sonType decides whether the action bar appears and which label it shows. bigType picks which
 * time or seat rows are shown. Taps on the action bar and the cancel button pass the order id to
 * the registered OnClickListener.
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
import com.example.myapplication.utils.ToastUtils;

import java.util.List;

public class DistributionAdapter extends BaseAdapter<Orderinfobean> {
    public final Context context;
    public final String bigType;
    public final String sonType;
    /**
     * The action-bar tap checks this for null, but the cancel handler calls it directly, so it has
     * to be set before rows can be tapped.
     */
    public OnClickListener mOnMusicClickListener;
    /**
     * Replaced on every bind, so it only holds the products of the row bound most recently.
     */
    public List<Orderinfobean.OrderProductDTO> orderProductDTOS;

    public void setOnMusicClickListener(OnClickListener onMusicClickListener) {
        mOnMusicClickListener = onMusicClickListener;
    }

    public DistributionAdapter(List<Orderinfobean> list, Context context, String sonType, String bigType) {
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
        RecyclerView view = holder.itemView.findViewById(R.id.recy_list);
        orderProductDTOS = item.order_product;
        CommidtyAdapter commidtyAdapter = new CommidtyAdapter(orderProductDTOS);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(commidtyAdapter);
        holder.setText(R.id.order_money, item.order_total_price);
        // item.user must be non-null, because nickname is read without a check.
        holder.setText(R.id.tv_name, item.user.nickname);
        holder.setText(R.id.tv_yuji, item.actual_income);
        holder.setText(R.id.tv_order_type, item.order_type_zh);
        // Both branches write the rider fields, so a recycled card never keeps the previous
        // order's rider.
        if (item.rider_info != null) {
            holder.setText(R.id.tv_rider_name, item.rider_info.name);
            holder.setText(R.id.tv_rider_phone, item.rider_info.mobile);
        } else {
            holder.setText(R.id.tv_rider_name, "暂无骑手");
            holder.setText(R.id.tv_rider_phone, "");
        }
        holder.setText(R.id.tv_order, item.id + "");
        holder.setText(R.id.product_price, item.product_price);
        // An empty total blanks the field, so a recycled view keeps no earlier total.
        if (!TextUtils.isEmpty(item.total_price)) {
            holder.setText(R.id.total_price, item.total_price);
        } else {
            holder.setText(R.id.total_price, "");
        }
        holder.get(R.id.tv_rider_gophone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rider_info is checked again at tap time; with no rider a toast is shown and the
                // dialer is not opened.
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
        RelativeLayout rl_address = holder.get(R.id.rl_address);
        RelativeLayout rider_info = holder.get(R.id.rider_info);
        // 1 shows both the address and rider sections; 2 and 3 hide both; any other value changes
        // neither view.
        if (item.order_type == 1) {
            rl_address.setVisibility(View.VISIBLE);
            rider_info.setVisibility(View.VISIBLE);

        } else if (item.order_type == 2) {
            rl_address.setVisibility(View.GONE);
            rider_info.setVisibility(View.GONE);

        } else if (item.order_type == 3) {
            rl_address.setVisibility(View.GONE);
            rider_info.setVisibility(View.GONE);
        }


        // The finish row and its time are shown only when order_rider_pei_song_ok is non-empty,
        // and hidden otherwise, so a recycled card loses an earlier time.
        if (!TextUtils.isEmpty(item.order_rider_pei_song_ok)) {
            holder.hidden(R.id.rl_finfish, View.VISIBLE);
            holder.setText(R.id.yv_endtiem, item.order_rider_pei_song_ok);
        } else {
            holder.hidden(R.id.rl_finfish, View.GONE);
        }
        // A fresh ShopCostAdapter is built on each bind; nested scrolling is off so this inner
        // list does not scroll by itself inside the card.
        RecyclerView rcy_cost = holder.get(R.id.recy_cost);
        rcy_cost.setLayoutManager(new LinearLayoutManager(context));
        rcy_cost.setAdapter(new ShopCostAdapter(item.cost));
        rcy_cost.setNestedScrollingEnabled(false);

        holder.get(R.id.user_go_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.default_mobile));
                context.startActivity(intent);
            }
        });

        // The action bar is shown only when sonType is "3"; null or empty hides it, so this check
        // is null-safe, unlike the later bigType check.
        if (!TextUtils.isEmpty(sonType)) {
            if (sonType.equals("3")) {
                holder.hidden(R.id.ll_type, View.VISIBLE);
                // is_help_platform 0 shows the label for asking the platform to prepare the food;
                // any other value shows the label saying the request has already been made.
                if (item.is_help_platform == 0) {
                    holder.setText(R.id.tv_out_order, "请求平台出餐");
                } else {
                    holder.setText(R.id.tv_out_order, "已请求平台出餐");

                }
            } else {
                holder.hidden(R.id.ll_type, View.GONE);

            }
        } else {
            holder.hidden(R.id.ll_type, View.GONE);

        }

        // The whole bar is the tap target, and it fires only while is_help_platform is 0, so an
        // order that already has a request cannot send it again.
        holder.get(R.id.ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.is_help_platform == 0 && mOnMusicClickListener != null) {
                    mOnMusicClickListener.onClickedaccept(String.valueOf(item.id));
                }
            }
        });
        holder.get(R.id.tv_canle_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMusicClickListener.onClickedresumer(String.valueOf(item.id));
            }
        });
        // "2" shows only the pickup time; "3" shows date and time joined by four spaces plus the
        // seat; anything else hides both rows.
        if (bigType.equals("2")) {
            holder.setText(R.id.ziqu_time, item.to_at);
            holder.hidden(R.id.rl_time, View.VISIBLE);
            holder.setText(R.id.tv_type, "自取时间");
        } else if (bigType.equals("3")) {
            holder.setText(R.id.ziqu_time, item.to_ymd + "    " + item.to_at);
            holder.hidden(R.id.rl_time, View.VISIBLE);
            holder.setText(R.id.tv_type, "到店时间");
            // item.seat must be non-null when bigType is "3"; seat "A1" with number 4 becomes
            // "A1(4)".
            holder.setText(R.id.tv_seat, item.seat.title + "(" + item.seat.number + ")");
            holder.hidden(R.id.rl_seat, View.VISIBLE);

        } else {
            holder.hidden(R.id.rl_seat, View.GONE);
            holder.hidden(R.id.rl_time, View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distribution;
    }

    /**
     * onClickedaccept is fired by the action bar and onClickedresumer by the cancel button, each
     * with the order id as a String.
     */
    public interface OnClickListener {
        void onClickedaccept(String id);

        void onClickedresumer(String id);
    }
}
