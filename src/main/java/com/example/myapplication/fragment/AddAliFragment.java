/*
 * Form for adding or editing an alipay account; it is in edit mode when an AccountBean arrives in
 * the arguments. newInstance packs the arguments, and initView unpacks them, prefilling the two
 * fields and revealing the delete view when a bean is present. onClick validates the input and
 * routes to the add, edit or delete request. Each request runs on the IO scheduler and handles its
 * response on the main thread. On success it finishes the host activity and toasts the server
 * message; otherwise it toasts the message.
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
 * Use the {@link AddAliFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddAliFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    /**
     * Account being edited; null means the form creates a new binding.
     */
    private AccountBean mParam2;
    @BindView(R.id.edit_aliamment)
    EditText editAliamment;
    @BindView(R.id.edit_aliname)
    EditText editAliname;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Latest field values, captured by onClick and read by the request methods, so they must be
     * set before those methods run.
     */
    public String amment;
    public String reName;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddAliFragment.
     */
    public static AddAliFragment newInstance(String param1, AccountBean param2) {
        AddAliFragment fragment = new AddAliFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // putSerializable requires AccountBean to be Serializable, and initView casts the value
        // back from the same key.
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddAliFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_ali;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Arguments are read when the view is built, so mParam2 is unknown before initView runs.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = (AccountBean) getArguments().getSerializable(ARG_PARAM2);
        }
        // Edit mode: the stored number and name fill the fields, and the delete view is shown.
        if (mParam2 != null) {
            editAliamment.setText(mParam2.getNo());
            editAliname.setText(mParam2.getName());
            tvDelete.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_confirm, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                amment = editAliamment.getText().toString();
                reName = editAliname.getText().toString();
                // The name is checked before the account, so with both fields empty only the name
                // error appears and no request is sent.
                if (TextUtils.isEmpty(reName)) {
                    ToastUtils.showToastError("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(amment)) {
                    ToastUtils.showToastError("请输入支付宝账号");
                    return;
                }
                // No bean means a new binding; otherwise the existing one is updated with the same
                // two field values.
                if (mParam2 == null) {
                    AddBindAliPay();
                } else {
                    UserEditCard();
                }
                break;
            case R.id.tv_delete:
                UserDelete();
                break;
        }
    }

    public void AddBindAliPay() {
        Map<String, String> parasm = new HashMap<>();
        parasm.put("name", reName);
        parasm.put("no", amment);
        // New bindings are always sent with the fixed type "alipay".
        parasm.put("type", "alipay");
        demoApiService.UserBindCard(parasm)
                .subscribeOn(Schedulers.io())           // 在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程处理结果
                .subscribe(response -> {              // 请求成功后的回调处理
                    if (response.isOk()) {
                        // A successful request closes the whole host activity, unless the user
                        // has already left it and the fragment is detached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, error -> {
                    // Network or parsing failures are only logged, so no toast appears and the
                    // activity stays open.
                    Log.i("wtf", error.toString());  // 请求失败后的错误处理
                });
    }

    public void UserEditCard() {
        Map<String, String> parasm = new HashMap<>();
        parasm.put("name", reName);
        parasm.put("no", amment);
        // Edits resend the bean's own type and its id as a decimal string, for example id 7
        // becomes "7".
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
        // Only the id is sent; mParam2 must be non-null here or getId throws NullPointerException,
        // and initView only reveals the delete view when it is set.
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
                    Log.i("wtf", error.toString());  // 请求失败后的错误处理
                });
    }
}
