/*
 * Shows the notification screen: it fetches the notice types once, then feeds that one result to a
 * vertical RecyclerView through NoticyClassifyAdapter and to a ViewPager holding one
 * NoticyListFragment per type, linked to a TabLayout. Each tab gets a custom view whose text_num
 * badge is visible when the type's is_mark equals 1. The shared field selectedTabBadge first points at the
 * first tab's badge and later at whichever tab was selected. The top-right text button sends a
 * mark-read request that hides every type's badge, in the tabs and in the rows, on success, while
 * the id field follows the type of the page on screen.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clent.merchant.R;
import com.example.myapplication.adapter.NoticyClassifyAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.NotifyTypeBean;
import com.example.myapplication.fragment.NoticyListFragment;
import com.example.myapplication.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticyListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.recy_list)
    RecyclerView recy_list;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Id of the notice type whose page is shown. It is set to the first type when the list loads
     * and replaced on every page change.
     */
    public int id;
    public NoticyClassifyAdapter noticyClassifyAdapter;
    ArrayList<String> tabTiltles = new ArrayList<>();
    /**
     * Backing list handed to NoticyClassifyAdapter. It is filled in place, so the adapter keeps
     * seeing the same list object.
     */
    ArrayList<NotifyTypeBean> list = new ArrayList<>();
    /**
     * The type list from the last response. tab() and onPageSelected index it by page position.
     */
    public List<NotifyTypeBean> result;
    /**
     * Badge view of the selected tab. createTabView sets it for position 0, and it changes to the
     * selected tab's badge on each tab selection.
     */
    public TextView selectedTabBadge;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the generated
        // NoticyListActivity_ViewBinding, which looks the views up under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        textTitle.setText("通知");
        // The result is delivered on the main thread, which is busy running this method, so the
        // callback runs only after the adapter below exists and notifyDataSetChanged has a target.
        getNoticeTypeList();
        textRight.setVisibility(View.VISIBLE);

        noticyClassifyAdapter = new NoticyClassifyAdapter(list, this);
        recy_list.setLayoutManager(new LinearLayoutManager(this));
        recy_list.setAdapter(noticyClassifyAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noticy_list;
    }

    public void getNoticeTypeList() {
        demoApiService.getNoticeTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // An empty list changes nothing: there are no tabs and no rows, and no
                        // message is shown.
                        if (response.getResult().size() > 0) {
                            result = response.getResult();
                            id = result.get(0).getId();
                            // tab() reads the result field, so result must be assigned before it
                            // runs.
                            tab();
                            list.addAll(result);
                            noticyClassifyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A response that is not ok shows the server's message; network or parsing
                        // errors reach only the log.
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    @OnClick(R.id.back)
    public void onClickfinish() {
        finish();
    }

    @OnClick(R.id.text_right)
    public void onClick() {
        NoticyAllRead();
    }

    /**
     * Builds one fragment per type in server order, passing the type id as a string plus its
     * title. It then wires the pager, the tabs and the two listeners that keep selectedTabBadge and id in
     * step with the user's choice.
     */
    private void tab() {

        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            fragments.add(NoticyListFragment.newInstance(String.valueOf(result.get(i).getId()), result.get(i).getTitle()));
        }


        //设置ViewPager适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments are created up front, so the adapter just hands back the one at the
                // given position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        //TabLayout设置与ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which creates one tab per adapter page; before that,
        // getTabAt(i) would have no tab to return.
        for (int i = 0; i < result.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(result.get(i), i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                 // Re-points selectedTabBadge at the selected tab's badge, the tab the user picked last.
                 selectedTabBadge = tab.getCustomView().findViewById(R.id.text_num);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position maps straight into result because the fragments were added in the
                // same order.
                id = result.get(position).getId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Inflates one tab's custom view from tab_noticy, puts the type title in it and styles its
     * count badge. The view is returned for setCustomView.
     */
    public View createTabView(NotifyTypeBean notifyTypeBean, int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_noticy, null);
        TextView textView = view.findViewById(R.id.text);
        TextView nemtv = view.findViewById(R.id.text_num);
        // Only the first tab's badge is remembered here, which matches the tab that is selected
        // when the pager is first set up.
        if (pos == 0) selectedTabBadge = nemtv;
        nemtv.setBackgroundResource(R.drawable.num_bg);
        textView.setText(notifyTypeBean.getTitle());
        // The badge shows only when is_mark is exactly 1. Any other value, such as 0 or 2, hides
        // it with GONE, so it takes no space in the tab.
        if (notifyTypeBean.getIs_mark() == 1) {
            nemtv.setVisibility(View.VISIBLE);
        } else {
            nemtv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Posts notice_id as the string "0", which marks every notice read. On success every type's
     * badge is hidden, in the tabs and in the rows, and the server message is toasted.
     */
    public void NoticyAllRead() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("notice_id", String.valueOf(0));
        demoApiService.NoticyAllRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            tabLayout.getTabAt(i).getCustomView().findViewById(R.id.text_num).setVisibility(View.GONE);
                        }
                        for (NotifyTypeBean type : list) type.is_mark = 0;
                        noticyClassifyAdapter.notifyDataSetChanged();
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }
}
