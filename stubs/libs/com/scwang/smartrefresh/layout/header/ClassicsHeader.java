// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header),
// which no registry serves: a view type bound by NoticyListFragment with no calls on it. It has no
// children, so with wrap_content it takes no height.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClassicsHeader extends RelativeLayout {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
