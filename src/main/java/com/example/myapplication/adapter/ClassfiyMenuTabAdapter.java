package com.example.myapplication.adapter;

import com.example.myapplication.bean.ShopCateListBean;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * The vertical category tabs of the goods screen: one tab per category, titled with its name, no
 * badge and no icon.
 */
public class ClassfiyMenuTabAdapter implements TabAdapter {

    private final List<ShopCateListBean> list;

    public ClassfiyMenuTabAdapter(List<ShopCateListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public TabView.TabIcon getIcon(int position) {
        return null;
    }

    @Override
    public TabView.TabTitle getTitle(int position) {
        return new TabView.TabTitle.Builder()
                .setContent(list.get(position).name)
                .setTextColor(0xFFE65100, 0xFF333333)
                .setTextSize(14)
                .build();
    }

    @Override
    public int getBackground(int position) {
        // 0 keeps the tab's own background.
        return 0;
    }
}
