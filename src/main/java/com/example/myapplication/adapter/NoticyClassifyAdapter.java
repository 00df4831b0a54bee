/*
 * Renders notice categories and opens the message list for a category when its row is tapped. Each
 * row shows the category's cover, title and subtitle, plus a count badge toggled by is_mark. The
 * click builds an Intent to MessageListActivity that carries the category id as a String extra
 * under "id".
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.activity.MessageListActivity;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.NotifyTypeBean;

import java.util.List;

public class NoticyClassifyAdapter extends BaseAdapter<NotifyTypeBean> {

    /**
     * Held for the row click, which both builds the Intent and starts MessageListActivity from
     * this context.
     */
    private final Context context;

    public NoticyClassifyAdapter(List<NotifyTypeBean> list, Context context) {
        super(list);
        this.context = context;
    }

    @Override
    public void createHolder(ViewHolder holder, NotifyTypeBean notifyTypeBean, int pos) {
        // Looked up before the branch below because the badge's visibility is set in both cases.
        // Setting it both ways stops a recycled row from keeping the previous category's badge.
        TextView textNum = holder.get(R.id.text_num);
        holder.setPic(R.id.img_type, notifyTypeBean.cover);
        holder.setText(R.id.tv_title,notifyTypeBean.title);
        holder.setText(R.id.son_title,notifyTypeBean.son_title);
        // The count badge shows only when is_mark is 1 (unread notices), as on the type's tab.
        if(notifyTypeBean.getIs_mark()==1){
            textNum.setVisibility(View.VISIBLE);
        }else{
            textNum.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageListActivity.class);
                intent.putExtra("id",String.valueOf(notifyTypeBean.id));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_classify;
    }
}
