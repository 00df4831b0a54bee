package com.example.myapplication.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.Message2222;

import java.util.List;

/**
 * Groups messages by time; each group binds a nested Message2222Adapter.
 */
public class MessageListAdapter extends BaseAdapter<Message2222> {
    private final Context context;
    public final String string;
    public MessageListAdapter(List<Message2222> list, Context context,String string) {
        super(list);
        this.context = context;
        this.string = string;
    }

    @Override
    public void createHolder(ViewHolder holder, Message2222 message2222, int position) {
        holder.setText(R.id.tv_time, message2222.at);
        // The nested list id comes from a different package's R class, so it must exist in this
        // layout.
        RecyclerView view = holder.get(R.id.recy_list);
        // A new nested adapter and layout manager are created on every bind, including for
        // recycled rows.
        Message2222Adapter message2222Adapter = new Message2222Adapter(message2222.messages,context,string);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(message2222Adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }
}
