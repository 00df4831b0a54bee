// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), which no registry serves: one tab of
// the vertical list, a checkable cell showing its title in the title's checked or normal colour.
// Without an adapter background the checked tab is white on the list's own background.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout implements Checkable {

    private final TextView titleView;
    private final TabTitle title;
    private final int background;
    private boolean checked;

    public TabView(Context context, TabTitle title, int background) {
        super(context);
        this.title = title;
        this.background = background;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        titleView.setPadding(padding, 0, padding, 0);
        if (title != null) {
            titleView.setText(title.content);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        }
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (background != 0) {
            setBackgroundResource(background);
        }
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        if (title != null) {
            titleView.setTextColor(checked ? title.selectedColor : title.normalColor);
        }
        if (background == 0) {
            setBackgroundColor(checked ? 0xFFFFFFFF : 0x00000000);
        }
    }

    /** The text of a tab: content, colours (checked, normal) and size in sp. */
    public static class TabTitle {
        private String content = "";
        private int selectedColor = 0xFF333333;
        private int normalColor = 0xFF999999;
        private int textSize = 16;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                title.selectedColor = selectedColor;
                title.normalColor = normalColor;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    /** A tab's badge; only used as a type here (adapters return null). */
    public static class TabBadge {
    }

    /** A tab's icon; only used as a type here (adapters return null). */
    public static class TabIcon {
    }
}
