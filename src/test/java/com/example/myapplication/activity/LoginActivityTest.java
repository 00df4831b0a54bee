package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void startUpSavesSocketAddressAndOpensMainWithSavedToken() {
        loggedIn();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> !"".equals(SharedPreferencesUtils.getInstance().getData("WEBSOCKEt", "")));
        assertEquals(server.socketUrl(), SharedPreferencesUtils.getInstance().getData("WEBSOCKEt", ""));
        waitForToast("当前是测试服");
        follow(login, MainActivity.class);
    }
}
