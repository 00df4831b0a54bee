/*
 * Builds a bottom sheet entirely in code: a rounded panel holding a title, a 1px line and a list
 * of the items, and a separate rounded cancel button below it. The window is transparent, full
 * width and as tall as its content. The setters change views that already exist, so they take
 * effect whether they are called before or after show(). Item taps go to the OnOperItemClickL
 * listener, and cancel dismisses the sheet.
 */
package com.example.myapplication.utils.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen with a title, the given items and a cancel button. The
 * options (title, cancel button, highlighted item, listener) can be set before or after show().
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Item text, highlighted item, title and divider colors.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECT_COLOR = Color.parseColor("#3F86FF");
    private static final int TITLE_COLOR = Color.parseColor("#999999");
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");

    private final String[] items;
    private final float density;
    private final TextView titleView;
    private final View titleLine;
    private final TextView cancelView;
    private final ItemAdapter adapter;
    /**
     * -1 matches no position, since positions start at 0, so no item is highlighted until
     * NormalSelect is called.
     */
    private int normalSelect = -1;
    private OnOperItemClickL onOperItemClickL;

    /**
     * animateView is the view a sheet may animate behind it; this sheet does not use it.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
        // Kept for dp(), which converts every size in this class.
        density = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Sets 10dp margins at the sides and bottom around both panels, and none on top, since the
        // sheet sits at the bottom of the screen.
        root.setPadding(dp(10), 0, dp(10), dp(10));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect());

        titleView = new TextView(context);
        titleView.setText("请选择");
        titleView.setTextColor(TITLE_COLOR);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(10), dp(12), dp(10), dp(12));
        panel.addView(titleView);
        titleLine = new View(context);
        titleLine.setBackgroundColor(LINE_COLOR);
        // A 1px line under the title; isTitleShow hides or shows it together with the title.
        panel.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(LINE_COLOR));
        listView.setDividerHeight(1);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        // The listener is read when the tap happens, so one set after construction still receives
        // taps. A tap does not close the sheet; that is up to the listener.
        listView.setOnItemClickListener((parent, view, position, id) ->
                onOperItemClickL.onOperItemClick(parent, view, position, id));
        panel.addView(listView);
        root.addView(panel);

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(TEXT_COLOR);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelView.setGravity(Gravity.CENTER);
        // The cancel button gets its own rounded background, so it shows as a card separate from
        // the panel above.
        cancelView.setBackground(roundRect());
        cancelView.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        root.addView(cancelView, cancelParams);

        setContentView(root);
        Window window = getWindow();
        // A transparent window background lets the rounded corners of both panels show against the
        // screen behind.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void titleTextSize_SP(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Highlights the item at position.
     */
    public void NormalSelect(int position) {
        normalSelect = position;
        // Redraws the rows so the new color shows at once; a position outside the items, such as
        // -1, highlights nothing.
        adapter.notifyDataSetChanged();
    }

    public void isCancelShow(boolean show) {
        cancelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (value * density + 0.5f);
    }

    /**
     * Returns a new drawable on each call, since the panel and the cancel button each need their
     * own.
     */
    private GradientDrawable roundRect() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from the array given at construction, which this class never
            // changes.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its fixed styling, so only a new row gets it. Text and color
            // are set every time, because a recycled row may have shown another item or the old
            // highlight.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setMinHeight(dp(48));
            }
            textView.setText(items[position]);
            textView.setTextColor(position == normalSelect ? SELECT_COLOR : TEXT_COLOR);
            return textView;
        }
    }
}
