package com.example.myapplication.adapter;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.NotifyBean;

import java.util.List;

/**
 * Adapter over NotifyBean rows using item_noticy; createHolder binds nothing, so each row shows
 * only what the layout itself holds.
 */
public class NoiftyAdapter extends BaseAdapter<NotifyBean> {

    /**
     * Kept from the constructor but never read in this class.
     */
    private final String type;

    public OnClickListener mOnMusicClickListener;

    public void setOnMusicClickListener(OnClickListener mOnMusicClickListener) {
        this.mOnMusicClickListener = mOnMusicClickListener;
    }

    public NoiftyAdapter(List<NotifyBean> list, String type) {
        super(list);
        this.type = type;
    }

    @Override
    public void createHolder(ViewHolder holder, NotifyBean notifyBean, int pos) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_noticy;
    }

    public interface OnClickListener {

        void onClicked(String url);
    }
}
