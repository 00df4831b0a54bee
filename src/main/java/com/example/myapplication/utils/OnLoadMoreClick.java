/*
 * Callback interface that receives the refresh layout when more content should be loaded.
 */
package com.example.myapplication.utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreClick
{
    void showmore(RefreshLayout refreshlayout);
}
