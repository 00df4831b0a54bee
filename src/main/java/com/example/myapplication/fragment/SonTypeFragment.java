/*
 * Builds a tabbed pager of order-list pages from a list of sub-type entries, one page per
 * supported sub-type id, each tab labelled with the entry's name and a count badge. initView
 * registers the fragment with EventBus, reads the arguments and calls tab, which creates the
 * pages, the adapter and the tab views. The arguments must come from newInstance, because tab
 * reads the entry list without a null check. Two EventBus subscribers switch the visible page, and
 * resherList asks the first two child pages to reload their orders.
 */
package com.example.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.HomeClassifyBean;
import com.example.myapplication.bean.ResherEvent;
import com.example.myapplication.bean.ScanEventBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SonTypeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SonTypeFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * mParam1 is handed to every page; mParam2 holds the entries that decide which pages exist,
     * and tab shrinks it to only the entries that got a page.
     */
    private String mParam1;
    private ArrayList<HomeClassifyBean.SonTypeDTO> mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_son_type;
    }


    public static SonTypeFragment newInstance(String param1, ArrayList<HomeClassifyBean.SonTypeDTO> param2) {
        SonTypeFragment fragment = new SonTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelableArrayList(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration happens with each view and unregistration in onDestroyView(), so a view
        // recreated on the same instance registers once again.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getParcelableArrayList(ARG_PARAM2);
        }
        tab();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ScanEventBean message) {
        // A scan event of type go_three selects the third page (index 2); other types are ignored.
        if (message.type.equals("go_three")){
            viewPager.setCurrentItem(2);

        }
    }

    private void tab() {
        List<Fragment> fragments = new ArrayList<>();
        // The mode is chosen from the entry count before unsupported ids are removed: fewer than 4
        // entries keeps the tabs fixed, and 4 or more lets the strip scroll.
        if (mParam2.size()<4){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        }
        for (int i = 0; i < mParam2.size(); i++) {
            HomeClassifyBean.SonTypeDTO sonTypeDTO = mParam2.get(i);
            // Ids 2 and 5 both use DeliveredFragment, and 4 and 6 both use AfterSaleFragment. Any
            // other id adds no page and is dropped from mParam2, so tab i still matches entry i.
            if (sonTypeDTO.getSon_type_id()==1){
                WaitingListFragment waitingListFragment = WaitingListFragment.newInstance(mParam1, String.valueOf(sonTypeDTO.getSon_type_id()));
                fragments.add(waitingListFragment);
            }else if (sonTypeDTO.getSon_type_id()==2||sonTypeDTO.getSon_type_id()==5){
                DeliveredFragment deliveredFragment = DeliveredFragment.newInstance(mParam1, String.valueOf(sonTypeDTO.getSon_type_id()));
                fragments.add(deliveredFragment);
            }else if (sonTypeDTO.getSon_type_id()==3){
                DistributionFragment distributionFragment = DistributionFragment.newInstance(mParam1, String.valueOf(sonTypeDTO.getSon_type_id()));
                fragments.add(distributionFragment);
            }else if (sonTypeDTO.getSon_type_id()==6){
                AfterSaleFragment afterSaleFragment = AfterSaleFragment.newInstance(mParam1, String.valueOf(sonTypeDTO.getSon_type_id()));
                fragments.add(afterSaleFragment);
            }
            else if (sonTypeDTO.getSon_type_id()==4){
                AfterSaleFragment afterSaleFragment = AfterSaleFragment.newInstance(mParam1, String.valueOf(sonTypeDTO.getSon_type_id()));
                fragments.add(afterSaleFragment);
            } else {
                // Decrementing i after the removal makes the next pass read the entry that slid
                // into slot i; for example, ids 1, 9, 2 end as 1, 2 with two pages.
                mParam2.remove(i--);
            }

        }
        // Pages come straight from the prebuilt list, so page position equals list index.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Creates one tab per page from the adapter; the custom views below are set after this
        // call because it rebuilds the tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Tab i matches mParam2 entry i, as entries without a page were dropped above.
        for (int i = 0; i <mParam2.size();i++){
            HomeClassifyBean.SonTypeDTO sonTypeDTO = mParam2.get(i);
            tabLayout.getTabAt(i).setCustomView(createTabView(sonTypeDTO.getSon_type_name(),sonTypeDTO.number));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Inflates one tab view with the label and the count; a count of 0 hides the badge, and any
     * other value shows it as text.
     */
    public View createTabView(String text,int number){
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.tab_main, null);
         TextView view= inflate.findViewById(R.id.text);
        TextView textnum= inflate.findViewById(R.id.text_num);
        view.setText(text);
        textnum.setText(""+number);
        if (number==0){
            textnum.setVisibility(View.GONE);

        }else {
            textnum.setVisibility(View.VISIBLE);


        }
        return  inflate;
    }
    public void resherList(){
        // Expects a WaitingListFragment at index 0 and a DeliveredFragment at index 1 of the child
        // manager's fragments; the casts throw if another page sits in either slot, and the lookup
        // throws when fewer than two pages exist.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        WaitingListFragment waitingListFragment = (WaitingListFragment) fragments.get(0);
        DeliveredFragment deliveredListFragment = (DeliveredFragment) fragments.get(1);
        waitingListFragment.getorderList();
        deliveredListFragment.getorderList();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ResherEvent message) {
     // WaitingListFragment posts this after an order is accepted; it selects the second page
     // (index 1).
     viewPager.setCurrentItem(1);
    }
}
