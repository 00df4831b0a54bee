/*
 * Backs a pager with fragments from one list and tab titles from a parallel list, and keeps both
 * lists by reference rather than copying them.
 */
package com.example.myapplication.base.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutAdapter  extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private Context mContext;

    public TabLayoutAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mTitleList = titleList;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives an empty title. Otherwise the position must be valid for both
        // lists: for example, three fragments with two titles fails at position 2.
        return mTitleList == null ? "" : mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
