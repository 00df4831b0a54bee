/*
 * Dialog asking the user to accept the merchant agreement and privacy policy. Setup builds a
 * sentence with two tappable titles; each tap fetches that agreement over the network and, on
 * success, opens it in ArrmentActivity under a matching title. The two buttons form a two-step
 * flow driven by their current labels: a first decline swaps in a warning, while a second decline
 * or an agree calls cancel() and reports the choice to the OnAgreeListener. Showing sets two
 * superclass flags by reflection and then commits the add while allowing state loss.
 */
package com.example.myapplication.utils;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.activity.ArrmentActivity;
import com.example.myapplication.httpunits.RetrofitClient;
import com.example.myapplication.httpunits.service.DemoApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class UserPolicyAndPrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.user_policy_info)
    TextView userPolicyInfo;
    // 阅读完整的条款和隐私政策，来了解详细信息。
    @BindView(R.id.user_read)
    TextView userRead;

    @BindView(R.id.user_disagree)
    TextView userDisagree;
    @BindView(R.id.user_agree)
    TextView userAgree;
    private OnAgreeListener onAgreeListener;

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_user_policy_and_privacy_layout;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {

        // Each title is its own SpannableString, so each can carry a separate click span that
        // covers the whole bracketed title.
        SpannableString clickableSpan1 = new SpannableString("《商户入驻协议》");
        SpannableString clickableSpan2 = new SpannableString("《隐私政策》");

        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                fetchAgreement("shop_login_xie_yi");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set and super is not called, so ClickableSpan's default
                // underline is not applied.
                ds.setColor(getActivity().getResources().getColor(R.color.main_color));

            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                fetchAgreement("y_s_xie_yi");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getActivity().getResources().getColor(R.color.main_color));
            }
        };
        // The range 0 to length spans every character, e.g. 0 to 8 for the eight-character first
        // title and 0 to 6 for the second.
        clickableSpan1.setSpan(click1, 0, clickableSpan1.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        clickableSpan2.setSpan(click2, 0, clickableSpan2.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder text = new SpannableStringBuilder();
        // Appending the spannables keeps their spans, so within this sentence only the two titles
        // respond to taps.
        text.append("您可以通过阅读完整的").append(clickableSpan1).append("和").append(clickableSpan2).append("来了解详细信息。");

        // Without LinkMovementMethod, the ClickableSpans would be drawn but taps would never reach
        // their onClick.
        userRead.setMovementMethod(LinkMovementMethod.getInstance());
        userRead.setText(text);
    }

    /**
     * Requests the text for one agreement key on an IO thread and handles the reply on the main
     * thread; the key also chooses the title of the screen that opens.
     */
    private void fetchAgreement(String name) {
        RetrofitClient.getInstance().create(DemoApiService.class)
                .getAgreement(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A successful reply for a key other than the two handled here opens nothing;
                    // a failed reply shows the server message, and a thrown error is only logged.
                    if (res.isOk()) {
                        if (name.equals("y_s_xie_yi")) {
                            ArrmentActivity.forward(getActivity(), "隐私协议", res.getResult());
                        } else if (name.equals("shop_login_xie_yi")) {
                            ArrmentActivity.forward(getActivity(), "商户入驻协议", res.getResult());
                        }
                    } else {
                        ToastUtils.showToastError(res.getMessage());
                    }
                }, throwable -> {
                    Log.i("wtf", throwable.toString());
                });
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    /**
     * Both buttons land here, and the branch depends on the button's current label, so the labels
     * serve as the dialog's only state.
     */
    @OnClick({R.id.user_disagree, R.id.user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_disagree: // 不同意
                // First decline: the labels change to 不同意并退出 and 我在想想, the link sentence hides and
                // a warning replaces the info text. The next tap on this button then takes the
                // else branch.
                if (userDisagree.getText().equals("不同意")) {
                    userDisagree.setText("不同意并退出");
                    userAgree.setText("我在想想");
                    userRead.setVisibility(View.GONE); // 用户没有同意协议和隐私政策，则不显示
                    userPolicyInfo.setText("您需要同意用户协议与隐私政策后才能使用。如您不同意，很遗憾我们无法为您提供服务。");
                } else {
                    // Cancels and reports only when a listener is set; with none, the second
                    // decline does nothing.
                    if (onAgreeListener != null) {
                        cancel();
                        onAgreeListener.onAgree(false);
                    }
                }
                break;
            case R.id.user_agree:
                // Reading 同意 means agree now; any other label, such as 我在想想 after a first decline,
                // restores the original labels, links and info text instead.
                if (userAgree.getText().equals("同意")) {
                    if (onAgreeListener != null) {
                        cancel();
                        onAgreeListener.onAgree(true);
                    }
                } else {
                    userDisagree.setText("不同意");
                    userAgree.setText("同意");
                    userRead.setVisibility(View.VISIBLE);
                    userPolicyInfo.setText("在您使用过程中，我们可能会获取您设备相机权限、相册权限、位置权限、存储权限等信息。您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。");
                }
                break;
        }
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    /**
     * Receives the final choice: true after agreeing, false after the second decline.
     */
    public interface OnAgreeListener {
        void onAgree(boolean isAgree);
        void goActivity();
    }

    /**
     * Looks up mDismissed and mShownByMe declared on the direct superclass and sets them to false
     * and true. If the lookup or the set fails, the exception is logged and the fragment is still
     * added; commitAllowingStateLoss lets the add proceed even after the host has saved its state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过反射重置对话框的显示状态，再以 commitAllowingStateLoss 添加
        try {
            Class c = this.getClass();
            Class sc = c.getSuperclass();
            if (sc == null) {
                // With no superclass, the method returns before adding anything, so the dialog is
                // not shown.
                return;
            }

            Field dismissed = sc.getDeclaredField("mDismissed");
            Field shownByMe = sc.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shownByMe.setAccessible(true);

            dismissed.setBoolean(this, false);
            shownByMe.setBoolean(this, true);
        } catch (Exception e) {
            Log.e("DialogFragment", "show", e.fillInStackTrace());
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
