// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry serves: a vertical,
// scrolling list of tabs built from a TabAdapter. Tab 0 starts checked without telling the
// listeners; a tap checks that tab and calls onTabSelected, or onTabReselected when it is already
// the checked one.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Lays out one fixed 50dp tab per adapter item in a scrolling column and reads no XML attributes
 * of its own. Unlike the library's VerticalTabLayout, it draws no selection indicator and cannot
 * be bound to a ViewPager.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the tabs with one per adapter item and checks the first. */
    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        selected = -1;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TabView tab = new TabView(getContext(), adapter.getTitle(i), adapter.getBackground(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab, position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (container.getChildCount() > 0) {
            selected = 0;
            ((TabView) container.getChildAt(0)).setChecked(true);
        }
        scrollTo(0, 0);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void onTabClick(TabView tab, int position) {
        if (position == selected) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            ((TabView) container.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
