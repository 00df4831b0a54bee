// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry serves: what a
// VerticalTabLayout reads for each tab. Badge and icon may be null (the stand-in shows neither);
// a background of 0 keeps the tab's own.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.TabView;

public interface TabAdapter {

    int getCount();

    TabView.TabBadge getBadge(int position);

    TabView.TabIcon getIcon(int position);

    TabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
