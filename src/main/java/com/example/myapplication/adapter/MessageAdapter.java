/*
 * Binds message rows with a cover image, title, summary, time and an unread dot driven by
 * show_mark. A tap reports the message id and title to OnItemListener, then clears the dot on both
 * the bean and the view. Two helpers measure TextView heights: one for a single line of 14dp text,
 * and one for a view's full wrapped text.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.MessageListBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageListBean> {
    public final Context context;
    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public MessageAdapter(List<MessageListBean> list, Context context) {

        super(list);
        this.context = context;
    }

    @Override
    public void createHolder(ViewHolder holder, MessageListBean messageListBean, int position) {
        holder.setPic(R.id.round_image, messageListBean.cover);
        holder.setText(R.id.tv_title, messageListBean.title);
        View view = holder.get(R.id.is_read);
        // Only show_mark 1 shows the dot; 0 or any other value hides it.
        view.setVisibility(messageListBean.show_mark == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_text, messageListBean.small_title);
        holder.setText(R.id.tv_time, messageListBean.at);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                    // The id is turned into a String; onItemListener must be set before a tap,
                    // since it is called without a null check.
                    onItemListener.onClick(messageListBean.id+"",messageListBean.title);
                    // The mark is hidden and the message kept as read, so a rebind keeps it hidden.
                    messageListBean.show_mark = 0;
                    view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Measures a throwaway TextView at 14dp at tv's measured width, with up to 1000px of height,
     * and returns its height. setLines(1) fixes the line count at one, overriding the earlier
     * setMaxLines(3). tv must already be measured, or the width will be 0.
     */
    public int getShortMeasureHeight(TextView tv) {
        TextView tv1 = new TextView(context);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv1.setMaxLines(3);
        tv1.setLines(1);
        int width = tv.getMeasuredWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        tv1.measure(widthMeasureSpec, heightMeasureSpec);
        return tv1.getMeasuredHeight();
    }

    /**
     * Changes tv's own layout params to WRAP_CONTENT and then re-measures tv at its current width,
     * so the result is its full text height capped at 1000px. tv must have layout params and a
     * measured width.
     */
    public int getLongMeasureHeight(TextView tv) {
        int width = tv.getMeasuredWidth();
        ViewGroup.LayoutParams lp = tv.getLayoutParams();

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        tv.measure(widthMeasureSpec, heightMeasureSpec);
        return tv.getMeasuredHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    public interface OnItemListener {
        void onClick(String stringId,String title);
    }
}
