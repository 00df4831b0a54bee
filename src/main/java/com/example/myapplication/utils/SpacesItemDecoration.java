/*
 * Adds spacing around RecyclerView items, with the layout chosen by a numeric type code passed to
 * the constructor. RecyclerView calls getItemOffsets for each child, and the switch on mType
 * decides which sides of outRect receive mSpacing. A code that is not listed in the switch leaves
 * outRect unchanged.
 */
package com.example.myapplication.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Only type 777 reads this, as the divisor for the inner side margin, so it must not be zero
     * when that type is used.
     */
    private int mRownumber;

    private int mSpacing;

    /**
     * 标志位 用来区分要实现的功能
     */
    private int mType;



    /**
     *
     * @param rownumber 总的列数
     * @param spacing  边距
     * @param Type 标志位
     */
    public SpacesItemDecoration(int rownumber, int spacing, int Type) {
        mRownumber = rownumber;

        mSpacing = spacing;
        mType = Type;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state)
    {
        switch (mType) {
            // Spacing on the left, right and bottom, with a top margin only for position 0, so
            // each gap between rows is one spacing wide, for example 0 bottom 20 plus 1 top 0.
            case 776:
            {
                //如果这个item是第一个，则添加一个top_item,如果不是则不需要处理
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = mSpacing;
                }

                outRect.right = mSpacing;
                outRect.left = mSpacing;
                outRect.bottom = mSpacing;
                break;
            }
            case 777:
            {
                // Positions 0 and 1 make up the first row, so only they get a top margin.
                if(parent.getChildAdapterPosition(view) ==0||parent.getChildAdapterPosition(view) ==1)
                {
                    outRect.top = mSpacing;
                }
                // Even positions take the left column and odd positions the right. With spacing 20
                // and mRownumber 2, the outer side gets 20 and the inner side 20/2 = 10, so two
                // neighbours meet with a 20 gap. A position of -1 gives -1 under %, so it takes
                // the else branch.
                if(parent.getChildAdapterPosition(view)%2==0)
                {
                    outRect.left = mSpacing;
                    outRect.right = mSpacing/ mRownumber;
                }
                else{
                    outRect.left = mSpacing/ mRownumber;

                    outRect.right = mSpacing;
                }
                outRect.bottom = mSpacing;

                break;
            }
            // Right margin only, with nothing on the other sides.
            case 4169:
            {
                outRect.right = mSpacing;

                break;
            }
            // Top margin for the first item only; all other items get no offset.
            case 5461:
            {
                //如果这个item是第一个，则添加一个top_item,如果不是则不需要处理
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = mSpacing;
                }

                break;
            }
            case 5698:
            {
                outRect.right = mSpacing;
                outRect.top = mSpacing;

                break;
            }
        }
    }
}
