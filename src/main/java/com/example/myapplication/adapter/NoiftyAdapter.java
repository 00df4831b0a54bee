/*
 * Binds each NotifyBean to a row of the notice list and forwards taps outward by id. BaseAdapter
 * supplies the list and calls createHolder for each row it binds. The caller registers an
 * OnClickListener through setOnMusicClickListener, and each row click turns the bean's numeric id
 * into a String before invoking it.
 */
package com.example.myapplication.adapter;

import android.view.View;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.NotifyBean;

import java.util.List;

/**
 * Adapter over NotifyBean rows using item_noticy: title, content and time; a tap hands the notice's
 * id to the listener.
 */
public class NoiftyAdapter extends BaseAdapter<NotifyBean> {

    private final String type;

    public OnClickListener mOnMusicClickListener;

    /**
     * Must be called before any row is tapped, because the click handler in createHolder calls
     * this listener without a null check.
     */
    public void setOnMusicClickListener(OnClickListener mOnMusicClickListener) {
        this.mOnMusicClickListener = mOnMusicClickListener;
    }

    public NoiftyAdapter(List<NotifyBean> list, String type) {
        super(list);
        this.type = type;
    }

    @Override
    public void createHolder(ViewHolder holder, NotifyBean notifyBean, int pos) {
        holder.setText(R.id.tv_title, notifyBean.title);
        holder.setText(R.id.tv_content, notifyBean.content);
        holder.setText(R.id.tv_time, notifyBean.created_at);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMusicClickListener.onClicked(String.valueOf(notifyBean.id));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_noticy;
    }

    public interface OnClickListener {

        void onClicked(String id);
    }
}
