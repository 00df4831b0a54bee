/*
 * Binds one row per message group, showing the group's at text as a header and its messages in a
 * nested vertical list. The constructor's title and context are passed unchanged to each nested
 * GroupMessageAdapter, so every message in every group shows the same heading.
 */
package com.example.myapplication.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.MessageGroupBean;

import java.util.List;

/**
 * Groups messages by time; each group binds a nested GroupMessageAdapter.
 */
public class MessageListAdapter extends BaseAdapter<MessageGroupBean> {
    private final Context context;
    public final String title;
    public MessageListAdapter(List<MessageGroupBean> list, Context context,String title) {
        super(list);
        this.context = context;
        this.title = title;
    }

    @Override
    public void createHolder(ViewHolder holder, MessageGroupBean messageGroup, int position) {
        holder.setText(R.id.tv_time, messageGroup.at);
        RecyclerView view = holder.get(R.id.recy_list);
        // A new nested adapter and layout manager are created on each bind, so a recycled row
        // always shows this group's messages.
        GroupMessageAdapter groupMessageAdapter = new GroupMessageAdapter(messageGroup.messages,context,title);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(groupMessageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }
}
