/*
 * Shows withdrawal records, one row each, with the creation time, the amount prefixed with a minus
 * sign, and the record's status text.
 */
package com.example.myapplication.adapter;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.WithDrawRecordBean;

import java.util.List;

public class WithDrawAdapter extends BaseAdapter<WithDrawRecordBean> {
    public WithDrawAdapter(List<WithDrawRecordBean> list) {
        super(list);
    }

    @Override
    public void createHolder(ViewHolder holder, WithDrawRecordBean withDrawRecordBean, int pos) {
        holder.setText(R.id.tv_time,withDrawRecordBean.getCreated_at());
        // Plain concatenation, so a number of 50 shows as -50 whatever format the record holds.
        holder.setText(R.id.tv_money,"-"+withDrawRecordBean.getNumber());
        holder.setText(R.id.tv_pay_type,withDrawRecordBean.getStatus_zh());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wiehdrawrecord;
    }
}
