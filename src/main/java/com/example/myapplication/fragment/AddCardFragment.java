/*
 * Form for adding or editing a bank card; it is in edit mode when an AccountBean is passed in the
 * arguments. initView unpacks the arguments and, for an existing card, prefills the three fields
 * and reveals the delete view. onClick reads and validates the fields, then calls AddBindCard for
 * a new card or UserEditCard for an existing one, while the delete view calls UserDelete. Each
 * request runs on the IO scheduler and handles its response on the main thread. On success it
 * finishes the host activity and toasts the server message; otherwise it toasts the message.
 */
package com.example.myapplication.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.AccountBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Use the {@link AddCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddCardFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * editKhmc is sent as "name", editCard as "no" and editKhcard as "bank_name".
     */
    @BindView(R.id.edit_khmc)
    EditText editKhmc;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.edit_khcard)
    EditText editKhcard;
    private String mParam1;
    /**
     * Card being edited; null means a new card is created.
     */
    private AccountBean mParam2;
    /**
     * Field values captured by onClick, which the request methods read, so onClick must run first.
     */
    public String khmc;
    public String edcard;
    public String khcard;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddCardFragment.
     */
    public static AddCardFragment newInstance(String param1, AccountBean param2) {
        AddCardFragment fragment = new AddCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The bean travels as Serializable and is cast back to AccountBean in initView under the
        // same key.
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddCardFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments are read when the view is built, so the mode is unknown before initView.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = (AccountBean) getArguments().getSerializable(ARG_PARAM2);
        }
        // Edit mode copies the number, name and bank name into their fields and shows the delete
        // view.
        if (mParam2 != null) {
            editCard.setText(mParam2.getNo());
            editKhmc.setText(mParam2.getName());
            editKhcard.setText(mParam2.getBank_name());
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    public void AddBindCard() {
        Map<String, String> parasm = new HashMap<>();
        parasm.put("name", khmc);
        parasm.put("no", edcard);
        // New cards are always sent with the fixed type "bank", together with the bank name.
        parasm.put("type", "bank");
        parasm.put("bank_name", khcard);
        demoApiService.UserBindCard(parasm)
                .subscribeOn(Schedulers.io())           // 在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程处理结果
                .subscribe(response -> {              // 请求成功后的回调处理
                    if (response.isOk()) {
                        // Closes the host activity on success, unless the user has already left
                        // it and the fragment is detached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, error -> {
                    // Network or parsing failures are only logged; the user gets no toast and the
                    // activity stays open.
                    Log.i("wtf", error.toString());  // 请求失败后的错误处理
                });
    }

    @OnClick({R.id.tv_confirm, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // All three values are read before any check, so the fields hold current text even
                // when validation stops early.
                khmc = editKhmc.getText().toString();
                khcard = editKhcard.getText().toString();
                edcard = editCard.getText().toString();
                // Checks run in the order name, bank, number, so with every field empty only the
                // first error toast appears and nothing is sent.
                if (TextUtils.isEmpty(khmc)) {
                    ToastUtils.showToastError("请输入开户行名称");
                    return;
                }
                if (TextUtils.isEmpty(khcard)) {
                    ToastUtils.showToastError("请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(edcard)) {
                    ToastUtils.showToastError("请输入银行卡号");
                    return;
                }
                // No bean means a new card; otherwise the existing record is updated with the same
                // field values.
                if (mParam2 == null) {
                    AddBindCard();
                } else {
                    UserEditCard();
                }
                break;
            case R.id.tv_delete:
                UserDelete();
                break;
        }
    }

    public void UserEditCard() {
        Map<String, String> parasm = new HashMap<>();
        parasm.put("name", khmc);
        parasm.put("no", edcard);
        parasm.put("bank_name", khcard);
        // Edits reuse the bean's own type and send its id as a decimal string, so id 12 becomes
        // "12".
        parasm.put("type", mParam2.getType());
        parasm.put("id", String.valueOf(mParam2.getId()));
        demoApiService.UserEditCard(parasm)
                .subscribeOn(Schedulers.io())           // 在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程处理结果
                .subscribe(response -> {              // 请求成功后的回调处理
                    if (response.isOk()) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, error -> {
                    Log.i("wtf", error.toString());  // 请求失败后的错误处理
                });
    }

    public void UserDelete() {
        Map<String, String> parasm = new HashMap<>();
        // Only the id is sent; mParam2 must be non-null or getId throws, and initView reveals the
        // delete view only when it is set.
        parasm.put("id", String.valueOf(mParam2.getId()));
        demoApiService.DeleteEditCard(parasm)
                .subscribeOn(Schedulers.io())           // 在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程处理结果
                .subscribe(response -> {              // 请求成功后的回调处理
                    if (response.isOk()) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, error -> {
                    // As with the other requests, transport failures are only logged and leave the
                    // screen unchanged.
                    Log.i("wtf", error.toString());  // 请求失败后的错误处理
                });
    }
}
