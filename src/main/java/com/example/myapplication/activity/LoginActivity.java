/*
 * Runs a phone-number and verification-code sign-in screen. On start it fires two background
 * requests: one stores the getWeb result under "WEBSOCKEt", the other checks a test-server flag.
 * It then either shows a one-time policy dialog or goes straight to requesting location
 * permissions, initialising the SDK and opening MainActivity when an access token is already
 * stored. Clicks go through onClick, which validates the inputs and copies them into the telPhone
 * and code fields that sendCode and login then read. A successful code send starts a 60-second
 * countdown thread that disables the send button, and a successful login stores the token and
 * replaces the task with MainActivity.
 */
package com.example.myapplication.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clent.merchant.R;
import com.example.myapplication.MainActivity;
import com.example.myapplication.ZgwApplication;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.httpunits.RetrofitClient;
import com.example.myapplication.httpunits.service.DemoApiService;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.ToastUtils;
import com.example.myapplication.utils.UserPolicyAndPrivacyDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity {
    /**
     * Location permissions are requested on the agree path and on later launches; hasPermissions
     * checks this same array first, so a grant already held skips the prompt.
     */
    private final String[] mNeededPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_usermemment)
    TextView tvUsermemment;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.is_agree)
    CheckBox isAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // When this activity is not the root of its task, it closes at once and none of the
        // startup requests or dialogs run.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Neither request is awaited: both run on the io scheduler and report on the main thread
        // later, so the steps below run before their results arrive.
        getWeb();
        AppTest();
        // The value defaults to 0 when it was never saved, and it is set to 1 only when the user
        // agrees in the dialog, so the dialog reappears on each launch until then.
        Integer isfirst = (Integer) SharedPreferencesUtils.getInstance().getData("isfirst", 0);
        if (isfirst == 0) {
            UserPolicyAndPrivacyDialog userPolicyAndPrivacyDialog = new UserPolicyAndPrivacyDialog();
            userPolicyAndPrivacyDialog.show(getSupportFragmentManager(), "UserPolicyAndPrivacyDialog");
            userPolicyAndPrivacyDialog.setOnAgreeListener(new UserPolicyAndPrivacyDialog.OnAgreeListener() {
                @Override
                public void goActivity() {
                }

                @Override
                public void onAgree(boolean isAgree) {
                    // Agreeing requests any missing permissions, saves the first-launch flag,
                    // initialises the SDK and, with a stored non-empty token, opens MainActivity
                    // without finishing this screen; refusing kills the whole app process, not
                    // just this activity.
                    if (isAgree) {
                        //申请定位权限
                        if (!EasyPermissions.hasPermissions(LoginActivity.this, mNeededPermissions)) {
                            EasyPermissions.requestPermissions(LoginActivity.this,
                                    "需要获取您的使用权限",
                                    1,
                                    mNeededPermissions);
                        }
                        // Once this is saved, later launches take the else branch below and skip
                        // the dialog.
                        SharedPreferencesUtils.getInstance().saveData("isfirst", 1);
                        ZgwApplication.initSdk();
                        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getInstance().getData("access_token", ""))) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        //关闭app
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        } else {
            // Returning user: the same permission, SDK and token steps as the agree path, without
            // touching the first-launch flag.
            if (!EasyPermissions.hasPermissions(this, mNeededPermissions)) {
                EasyPermissions.requestPermissions(LoginActivity.this,
                        "需要获取您的使用权限",
                        1,
                        mNeededPermissions);
            }
            ZgwApplication.initSdk();
            // An empty string, the default when no token is saved, keeps the user on this screen
            // to log in.
            if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getInstance().getData("access_token", ""))) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.send_code, R.id.tv_login,
            R.id.tv_usermemment, R.id.tv_yinsi})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick; clicks arrive through the binding class's
        // debouncing listeners.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_yinsi:
                getAgreement("y_s_xie_yi");
                break;
            case R.id.tv_usermemment:
                getAgreement("shop_login_xie_yi");
                break;
            case R.id.tv_login:
                // The text is copied into the public fields before validation because login reads
                // telPhone and code from these fields rather than from parameters.
                telPhone = editPhone.getText().toString();
                code = editCode.getText().toString();
                // Checks run in the order phone, code, agreement checkbox; the first failure shows
                // its toast and returns, so login runs only when all three pass. Only emptiness is
                // checked, not the number's format.
                if (TextUtils.isEmpty(telPhone)) {
                    ToastUtils.showToastError("请输入手机号码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastError("请输入验证码");
                    return;
                } else if (!isAgree.isChecked()) {
                    ToastUtils.showToastError("请先阅读并同意协议");
                    return;

                } else {
                    login();
                }
                break;
            case R.id.send_code:
                telPhone = editPhone.getText().toString();
                // Sending a code needs only a non-empty phone number; the agreement checkbox is
                // not checked on this path.
                if (TextUtils.isEmpty(telPhone)) {
                    ToastUtils.showToastError("请输入手机号码");
                    return;
                } else {
                    sendCode();
                }

                break;
        }
    }


    public String code;

    public String telPhone;

    @SuppressLint("CheckResult")
    public void sendCode() {
        // The body has a single "username" entry holding the phone number taken from telPhone.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("username", telPhone);
        demoApiService.sendCode(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success the server message is shown and the countdown starts; a
                    // server-side failure shows its message, while a network error is only logged
                    // under the tag "wtf".
                    if (response.isOk()) {
                        ToastUtils.showToastCorrect(response.getMessage());
                        changeBtnGetCode();
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * These fields hold the countdown state: thread is the running worker, tag gates the loop, and
     * i counts the remaining seconds from 60 down to 0. The worker sets them back to 60 and true
     * when it ends, ready for the next countdown.
     */
    private Thread thread = null;
    private boolean tag = true;
    private int i = 60;

    /**
     * 点击获取验证码后，将按钮文字改为xxs后重新获取
     */
    private void changeBtnGetCode() {  //耗时操作放在子线程，防止阻塞主线程
        // A second code sent during a countdown starts no second countdown on the same counter.
        if (thread != null && thread.isAlive()) {
            return;
        }
        // Each pass decrements i and then posts it, so the button shows 59s, 58s and so on down to
        // 0s over about 60 seconds. After that the text resets and the button becomes clickable
        // again. The runnable reads i when it runs, so it shows the counter's current value.
        thread = new Thread() {
            @Override
            public void run() {
                if (tag) {
                    while (i > 0) {
                        i--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendCode.setText(i + "s");
                                sendCode.setClickable(false);//设置按钮不可被点击
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt surfaces as an unchecked exception on this thread, so
                            // the reset steps below do not run in that case.
                            throw new RuntimeException(e);
                        }
                    }
                    tag = false;
                }
                // The counter is reset after the loop so that the next successful sendCode starts
                // again from 60.
                i = 60;
                tag = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendCode.setText("获取验证码");
                        sendCode.setClickable(true);//设置按钮可被点击
                    }
                });
            }
        };
        thread.start();
    }

    @SuppressLint("CheckResult")
    public void login() {

        // The login body holds a fixed type "shop", the phone number as username and the entered
        // code. This call uses the client from createLogin instead of the inherited
        // demoApiService, and it parses the raw body itself.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("type", "shop");
        bodyMap.put("username", telPhone);
        bodyMap.put("code", code);

        RetrofitClient.getInstance().createLogin(DemoApiService.class)
                .Login(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Success means a "code" of exactly 200 in the parsed JSON; optInt gives 0
                    // when the key is missing, which leads to the error toast. A body that is not
                    // JSON makes this lambda throw, and the throwable goes to the logging
                    // consumer.
                    JSONObject jsonObject = new JSONObject(s.string());
                    // This local code shadows the field of the same name that holds the entered
                    // verification code.
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    if (code == 200) {
                        ToastUtils.showToastCorrect(message);
                        jsonObject = jsonObject.optJSONObject("data");
                        // The token is read from data.token, and an absent token is saved as an
                        // empty string, which the next launch treats as logged out.
                        String token = jsonObject.optString("token");
                        SharedPreferencesUtils.getInstance().saveData("access_token", token);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // CLEAR_TASK combined with NEW_TASK discards the current task, so Back
                        // from MainActivity does not return here; finish() ends this instance as
                        // well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToastError(message);
                    }


                }, throwable -> Log.i("wtf", throwable.toString()));

    }

    @SuppressLint("CheckResult")
    public void getAgreement(String key) {
        // The key picks which agreement text is fetched, and the same key then picks the page
        // title; any other key fetches the text but opens nothing.
        demoApiService.getAgreement(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        if (key.equals("shop_login_xie_yi")) {
                            ArrmentActivity.forward(LoginActivity.this, "商家协议", response.getResult());

                        } else if (key.equals("y_s_xie_yi")) {
                            ArrmentActivity.forward(LoginActivity.this, "隐私协议", response.getResult());

                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    @SuppressLint("CheckResult")
    public void getWeb() {
        // Failures are ignored without logging; on success the result is saved under "WEBSOCKEt".
        demoApiService.getWeb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        SharedPreferencesUtils.getInstance().saveData("WEBSOCKEt", response.getResult());
                    }
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    public void AppTest() {
        // A result of 1 only shows a test-server toast; other values and failures change nothing
        // on screen.
        demoApiService.AppTest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        if (response.getResult() == 1) {
                            ToastUtils.showToast("当前是测试服");
                        }
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }
}
