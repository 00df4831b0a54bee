package com.example.myapplication.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: a column of items where the middle row, between two lines, is the selection.
 * offset rows are shown above and below it. When a scroll stops, the wheel settles on the nearest
 * item and reports it to the OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#BBBBBB");
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");
    /**
     * How often, in ms, a scroll is checked for having stopped.
     */
    private static final int CHECK_DELAY = 50;

    private final LinearLayout views;
    /**
     * The items with offset empty rows at each end, so the first and last item can reach the
     * middle row.
     */
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index in the caller's list of the selected item.
     */
    private int selection;
    private int itemHeight;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            int index = Math.round((float) scrollY / itemHeight);
            index = Math.max(0, Math.min(index, items.size() - 2 * offset - 1));
            smoothScrollTo(0, index * itemHeight);
            selection = index;
            onWheelViewListener.onSelected(selection, items.get(selection + offset));
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * The number of rows shown above and below the selected one; set before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Selects the item at position of the list. The wheel scrolls there once it is laid out, so
     * this may come before setItems.
     */
    public void setSeletion(int position) {
        selection = position;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selection * itemHeight);
                refreshItemColors(getScrollY());
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createItemView(item));
        }
        // The wheel shows the selected row and offset rows on each side of it.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = itemHeight * (offset * 2 + 1);
        setLayoutParams(params);
        setBackground(new SelectionLines());
        refreshItemColors(selection * itemHeight);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createItemView(String item) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            itemHeight = textView.getMeasuredHeight();
        }
        return textView;
    }

    /**
     * Draws the row nearest the middle in the selected colour.
     */
    private void refreshItemColors(int scrollY) {
        int position = Math.round((float) scrollY / itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView textView = (TextView) views.getChildAt(i);
            textView.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The scroll may go on as a fling; the task waits until it has stopped.
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Background with the two lines around the middle row; a ScrollView draws its background
     * fixed, so the lines stay in place while the items scroll.
     */
    private class SelectionLines extends Drawable {
        private final Paint paint = new Paint();

        SelectionLines() {
            paint.setColor(LINE_COLOR);
            paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().width();
            canvas.drawLine(0, itemHeight * offset, width, itemHeight * offset, paint);
            canvas.drawLine(0, itemHeight * (offset + 1), width, itemHeight * (offset + 1), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
