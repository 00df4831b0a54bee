/*
 * Lists payout accounts with a single highlighted position. setDefSelect records the position and
 * rebinds every row, and createHolder compares each row's position to it to draw the chosen or
 * unchosen background and icon. Row taps only report the position and account to the
 * OnItemListener. The highlight moves only when setDefSelect is called.
 */
package com.example.myapplication.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.AccountBean;

import java.util.List;

public class WithdrawTypechooseAdapter extends BaseAdapter<AccountBean> {
    /**
     * -1 matches no position, so no row is highlighted until setDefSelect is called.
     */
    private int defItem=-1;
    private OnItemListener onItemListener;
    public WithdrawTypechooseAdapter(List<AccountBean> list) {
        super(list);
    }

    public void setDefSelect(int pos){
        defItem=pos;
        notifyDataSetChanged();
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void createHolder(ViewHolder holder, AccountBean accountBean, int pos) {
        RelativeLayout rlBack = holder.get(R.id.rl_back);
        if(defItem==pos){
           rlBack.setBackgroundResource(R.drawable.shape_fafa_12);
            holder.setPic(R.id.iv_choose,R.drawable.icon_with_choose);
        }else{
           rlBack.setBackgroundResource(R.color.white);
            holder.setPic(R.id.iv_choose,R.drawable.icon_with_nochoose);
        }
        // Only "alipay" and "bank" set the type icon, and any other type leaves whatever image the
        // recycled view held. getType must not return null.
        if(accountBean.getType().equals("alipay")){
            holder.setPic(R.id.iv_type,R.drawable.icon_withtype_alipay);
        }else if(accountBean.getType().equals("bank")){
            holder.setPic(R.id.iv_type, R.drawable.icon_withtype_card);
        }
        holder.setText(R.id.tv_name,accountBean.getName());
        holder.setText(R.id.tv_card,accountBean.getNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onClick(pos,accountBean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_withdrawtype;
    }

    public interface OnItemListener{
        void onClick(int pos ,AccountBean accountBean);
    }

}
