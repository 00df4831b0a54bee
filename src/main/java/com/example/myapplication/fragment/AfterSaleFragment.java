package com.example.myapplication.fragment;

import android.os.Bundle;

/**
 * After-sale and cancelled orders for one big type (param1) and son type (param2, 4 or 6), listed
 * as DistributionFragment lists its orders: DistributionAdapter keeps its platform-delivery bar
 * hidden for these son types, and the cancel button cancels the order.
 */
public class AfterSaleFragment extends DistributionFragment {

    public static AfterSaleFragment newInstance(String param1, String param2) {
        AfterSaleFragment fragment = new AfterSaleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
}
