/*
 * Binds the messages inside one time group. Every row shows the same title that was given to the
 * constructor as its heading, with the message's small_title under it. Tapping a row passes that
 * title and the message body to ArrmentActivity.forward, using the context it was given.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.view.View;

import com.example.myapplication.R;
import com.example.myapplication.activity.ArrmentActivity;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.MessageGroupBean;

import java.util.List;

public class GroupMessageAdapter extends BaseAdapter<MessageGroupBean.MessagesDTO> {
    public Context context;
    /**
     * This is shared by all rows instead of being read from each message.
     */
    public final String title;

    public GroupMessageAdapter(List<MessageGroupBean.MessagesDTO> list, Context context, String title) {
        super(list);
        this.context = context;
        this.title = title;

    }

    @Override
    public void createHolder(ViewHolder holder, MessageGroupBean.MessagesDTO messagesDTO, int position) {
        holder.setText(R.id.tv_main, title);
        holder.setText(R.id.tv_stitle, messagesDTO.small_title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrmentActivity.forward(context, title, messagesDTO.body);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_2;
    }
}
