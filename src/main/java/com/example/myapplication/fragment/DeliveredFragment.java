package com.example.myapplication.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.adapter.DeliveredAdapter;

/**
 * Accepted orders for one big type (param1) and son type (param2, 2 or 5), listed as
 * DistributionFragment lists its orders. A row can hand the meal out (out_order) or cancel the
 * order; son type 5 hides both buttons.
 */
public class DeliveredFragment extends DistributionFragment {

    public static DeliveredFragment newInstance(String param1, String param2) {
        DeliveredFragment fragment = new DeliveredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter takes the son type first and the big type second.
        DeliveredAdapter adapter = new DeliveredAdapter(list, getContext(), mParam2, mParam1);
        adapter.setOnMusicClickListener(new DeliveredAdapter.OnClickListener() {
            @Override
            public void onClickedaccept(String id) {
                outOrder(id);
            }

            @Override
            public void onClickedresumer(String id) {
                canleOrder(id);
            }
        });
        return adapter;
    }

    /**
     * 出餐
     */
    public void outOrder(String id) {
        send(demoApiService.Outorder(idMap(id)));
    }
}
