/*
 * Runs the shop owner's main screen: a side drawer of shop settings, up to three order-category
 * tabs, and live order alerts. initView builds the "HH:mm" list for the business-time picker and
 * starts location updates. initData then loads the profile, storage config and categories,
 * connects the order WebSocket, and checks for updates and the message mark; each request answers
 * on its own, in any order. Socket messages play a sound and reload the first tab, and every
 * location update sends a ping over the socket. A cover photo is picked, compressed, uploaded with
 * the transfer manager set up by getcosinfo, and its URL saved. A verification dialog takes a
 * typed or scanned code.
 */
package com.example.myapplication;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myapplication.activity.AliveCreamPushActivity;
import com.example.myapplication.activity.ArrmentActivity;
import com.example.myapplication.activity.ClassifyMangeActivity;
import com.example.myapplication.activity.GoodsManageActivity;
import com.example.myapplication.activity.HallFoodOrderActivity;
import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.activity.MessageListActivity;
import com.example.myapplication.activity.MyAccountActivity;
import com.example.myapplication.activity.QrCodeActivity;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.HomeClassifyBean;
import com.example.myapplication.bean.ScanEventBean;
import com.example.myapplication.bean.UserinfoBean;
import com.example.myapplication.bean.VersionBean;
import com.example.myapplication.bean.WebSendBean;
import com.example.myapplication.bean.WebsocketBean;
import com.example.myapplication.dialog.OnClickBasicInterface;
import com.example.myapplication.dialog.OutTypeDialog;
import com.example.myapplication.dialog.SetTimeDialog;
import com.example.myapplication.dialog.ShopNoticyDialog;
import com.example.myapplication.dialog.SreviceDialog;
import com.example.myapplication.dialog.StaketTypeDialog;
import com.example.myapplication.fragment.SonTypeFragment;
import com.example.myapplication.utils.CosServiceFactory;
import com.example.myapplication.utils.CustomDialog.ActionSheetDialog;
import com.example.myapplication.utils.CustomDialog.OnOperItemClickL;
import com.example.myapplication.utils.DialogUtils;
import com.example.myapplication.utils.FilePathUtils;
import com.example.myapplication.utils.GlideEngine;
import com.example.myapplication.utils.IReceiveMessage;
import com.example.myapplication.utils.MobilePhoneDeviceInfo;
import com.example.myapplication.utils.ScreenInfoUtils;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.ToastUtils;
import com.example.myapplication.utils.WebSocketManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import update.UpdateAppUtils;

/**
 * The activity is its own Tencent location listener, so onLocationChanged and onStatusUpdate are
 * called here after requestLocationUpdates(request, this), until onDestroy removes it.
 */
public class MainActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mainDrawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    NestedScrollView mainLeftDrawerLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.round_image)
    RoundedImageView roundImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tel_phone)
    TextView telPhone;
    @BindView(R.id.sb_read_fire)
    SwitchButton sbReadFire;
    @BindView(R.id.goods_manger)
    RelativeLayout goodsManger;
    @BindView(R.id.rl_classify_manger)
    RelativeLayout rlClassifyManger;
    @BindView(R.id.radio_address)
    RadioGroup radioAddress;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    /**
     * JSON text built once in initView from a WebSendBean("ping_shop"); onLocationChanged sends
     * this same string over the order socket on every location update.
     */
    public String ping_shop;
    @BindView(R.id.icon_mine)
    ImageView iconMine;
    @BindView(R.id.is_mark)
    TextView is_mark;
    @BindView(R.id.rl_alive)
    RelativeLayout rl_alive;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    public ActionBarDrawerToggle drawerbar;
    /**
     * Starts at 0, which matches no tag added here, so the first changeFragment call has nothing
     * to hide.
     */
    private int mLastFragmentId;//上一次显示的fragment的viewid
    /**
     * Set only by the radio group listener; the direct changeFragment(R.id.rb_one) call in
     * getorderCate leaves it at 0.
     */
    public int mCurrtTabId;//当前选中的radiobutton的viewid
    /**
     * Points to the player from the most recent playOrderSound call; a new message replaces it,
     * and earlier players run on through their own callbacks.
     */
    public MediaPlayer mediaPlayer;
    public AssetFileDescriptor mAssetFileDescriptor;
    /**
     * The three tab fragments are created in getorderCate, one per returned category, and stay
     * null when fewer than that many categories arrive.
     */
    public SonTypeFragment fragmentOne;
    public SonTypeFragment fragmentTwo;
    public SonTypeFragment fragmentThree;
    /**
     * The true argument runs the timer's thread as a daemon; onDestroy cancels it.
     */
    final Timer timer = new Timer(true);
    /**
     * Category list from getorderCate; changeFragment checks its size before using a tab's
     * fragment.
     */
    public List<HomeClassifyBean> result;
    @BindView(R.id.tv_stakettype)
    TextView tvStakettype;
    @BindView(R.id.tv_bannlce)
    TextView tv_bannlce;
    @BindView(R.id.tv_outtype)
    TextView tv_outtype;
    /**
     * Shop opening and closing times as "HH:mm" strings, first filled by getUserinfo and replaced
     * when the time dialog is confirmed; onClickrlset_time matches them against strings.
     */
    public String business_start;
    public String business_end;
    @BindView(R.id.tangshi_hexiao)
    RelativeLayout tangshiHexiao;

    @BindView(R.id.re_stakettype)
    RelativeLayout reStakettype;
    @BindView(R.id.re_editnotifty)
    RelativeLayout reEditnotifty;

    @BindView(R.id.is_have_one)
    TextView isHaveOne;
    @BindView(R.id.is_have_two)
    TextView isHaveTwo;
    @BindView(R.id.is_have_three)
    TextView isHaveThree;
private static final int REQUEST_CODE_SCAN=300;
    public TencentLocationManager mLocationManager;
    /**
     * Both location permissions must be granted before updates are requested, in initView or in
     * onRequestPermissionsResult.
     */
    private final String[] mNeededPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Location request built in initView, asking for an update about every 5000 ms with GPS
     * allowed.
     */
    public TencentLocationRequest request;
    /**
     * Camera, storage and audio permissions that startAlive checks before opening the live push
     * screen.
     */
    private final String[] mAlivePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO

    };

  /**
   * Cancel button of the custom update dialog, looked up in onInitUpdateUi; the download listener
   * hides it when a download starts.
   */
  public   View  btnUpdateCancel;
    /**
     * Action-sheet items; setDialog opens the camera for position 0 and the gallery for any other
     * position.
     */
    String[] photoItems = {"拍照", "从相册选择"};
    /**
     * Both stay null until getcosinfo succeeds; initcss reads transferManager for every upload.
     */
    public    CosXmlService cosXmlService;
    public TransferManager transferManager;
    public WebSocket webSocket;
    /**
     * Prepares screen state that needs no server data, then asks the server whether to hide the
     * live-stream entry.
     */
    @Override
    protected void initView() {
        // Serialized once here so each location update sends the same text without building it
        // again.
        ping_shop= new Gson().toJson(new WebSendBean("ping_shop"));
        ScreenInfoUtils.getStatusBarHeight(this);//获取statusbar高度
        // The decor flags let the layout draw under the status bar and ask for dark status-bar
        // icons on a light background.
        ScreenInfoUtils.fullScreen(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Builds the choices for the business-time picker as "HH:mm" strings. Hours run 0 to 23
        // and minutes 0 to 59. That gives 24 * 60 = 1440 entries, from "00:00" to "23:59". An
        // entry's index is hour * 60 + minute; for example, "09:05" is at 9 * 60 + 5 = 545.
        strings=new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j++) {
                // Pads hour and minute to two digits each; for i = 9 and j = 5 the first branch
                // gives "0" + 9 + ":0" + 5 = "09:05", and for i = 14, j = 30 the last branch gives
                // "14:30".
                if (i < 10) {
                    if (j < 10) {
                        strings.add("0" + i + ":0" + j);
                    } else {
                        strings.add("0" + i + ":" + j);
                    }

                } else {
                    if (j < 10) {
                        strings.add(i + ":0" + j);
                    } else {
                        strings.add(i + ":" + j);
                    }
                }
            }
        }
        // Defaults the end of the picker to the last entry, "23:59" at index 1439, until the
        // shop's saved time is matched.
        endTimeIndex=strings.size()-1;
        // The manager is obtained with the application context from ZgwApplication, not this
        // activity.
        mLocationManager = TencentLocationManager.getInstance(ZgwApplication.getContext());
        request = TencentLocationRequest.create();
        // With an interval of 5000 ms, location updates, and so socket pings, come about every
        // five seconds while updates run.
        request.setInterval(5000);
        request.setRequestLevel(3);
        request.setAllowGPS(true);
        // Location updates start once both location permissions are granted: here, or in
        // onRequestPermissionsResult after the system request (code 1, the same code the
        // live-stream permission request uses). They stop in onDestroy.
        if (EasyPermissions.hasPermissions(this, mNeededPermissions)) {
            mLocationManager.requestLocationUpdates(request,  this);
        } else {
            EasyPermissions.requestPermissions(this, "需要获取您的使用权限", 1, mNeededPermissions);

        }
        // Only hides the live entry; it does not depend on the location result.
        getUpHide();
    }

    /**
     * Runs after every permission request, including the live-stream one, since both use request
     * code 1; it only checks the location permissions. After a live-stream grant, the live screen
     * opens on the next tap of its entry, when startAlive finds the permissions granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (EasyPermissions.hasPermissions(this, mNeededPermissions)) {
            mLocationManager.requestLocationUpdates(request, this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts the server requests in this order, but each is asynchronous, so responses may arrive
     * in any order. The switch listener is attached before the profile response sets the switch
     * from business_status.
     */
    @Override
    protected void initData() {
        getUserinfo();
        // Maps the switch to the status string the server takes: checked sends "1" and unchecked
        // sends "0"; Settingbusinessstatus then connects or closes the socket.
        sbReadFire.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    Settingbusinessstatus("1");
                }else {
                    Settingbusinessstatus("0");
                }
            }
        });
        getcosinfo();
        getorderCate();
        connectOrderSocket();
           getVersionBean();
           getisMark();

    }

    /**
     * Reloads the unread mark on every return to this screen. The null check skips the call when
     * the views are not bound yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(is_mark!=null) {
            getisMark();
        }
    }

    /**
     * Registers a message handler with the WebSocketManager singleton. It runs from initData and
     * again each time the business status is set to "1". Messages are parsed on the UI thread:
     * code 401 logs out, code 410 closes the socket, and any other code is handled by its data
     * type.
     */
    private void connectOrderSocket() {
        WebSocketManager.getInstance().init(new IReceiveMessage() {
            @Override
            public void onMessage(String text) {
                Log.d("=====", "onMessage：状态" + text);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // Each message is parsed as a WebsocketBean; the code field picks the
                        // branch below.
                        WebsocketBean reshao = gson.fromJson(text, WebsocketBean.class);
                        // Closes and releases the socket, clears the saved token, and starts the
                        // login screen in a new task with the old task cleared, so Back cannot
                        // return here.
                        if(reshao.code==401){//退出登陆
                            WebSocketManager.getInstance().close();
                            WebSocketManager.getInstance().release();
                            ToastUtils.showToastError("登陆失效，请重新登录");
                            SharedPreferencesUtils.getInstance().saveData("access_token", "");
                            Intent mainIntent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);

                        }else if(reshao.code==410){
                            WebSocketManager.getInstance().close();
                        }else {
                            // A new order and a rider having received an order are handled the
                            // same way: play the alert, then reload the first tab's list. Other
                            // types are ignored.
                            if(reshao.data.data.type.equals("shop_new_order_to_shop_msg")){//外卖接单
                                playOrderSound(reshao);
                                refherJob();
                            }else if(reshao.data.data.type.equals("rider_received_order_to_shop_msg")){
                                playOrderSound(reshao);
                                refherJob();

                            }
                        }


                    }
                });
            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFailed() {
                Log.d("=====", "onConnectFailed：状态");

            }

            @Override
            public void onClose() {


            }
        });
    }

    /**
     * Plays the sound file at the message's path cycle_count times in all, counting the first
     * play, with 500 ms between plays. For cycle_count 3: onPrepared starts play 1 with nowsize 1;
     * the first completion sees 1 != 3, starts play 2 and sets nowsize to 2; the next sees 2 != 3,
     * starts play 3 and sets 3; the last sees 3 == 3 and releases the player. With cycle_count 1
     * the first completion releases it after one play.
     */
    private void playOrderSound(WebsocketBean reshao) {
        try {
            // A new player is made for every message; each releases itself after its last play.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(reshao.data.data.path);
            // prepareAsync returns before the source is ready, so start is called only in
            // onPrepared.
            mediaPlayer.prepareAsync();
            int cycle_count = reshao.data.data.cycle_count;
            // A one-element array lets the anonymous listeners below change the play count, since
            // a captured local must be effectively final.
            int []nowsize={1};
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Waits 500 ms after each play before deciding whether to replay or release.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips a replay if something else has already restarted the player
                            // during the 500 ms delay. The completed player mp is replayed, not a
                            // newer message's player.
                            if (!mp.isPlaying()) {
                                Log.d("============走了即便",""+nowsize[0]);
                                if(nowsize[0]!=cycle_count) {
                                    mp.start();
                                    nowsize[0]++;
                                } else {
                                    mp.release();
                                }
                            }
                        }
                    }, 500);
                }

            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns what WebSocketManager.sendMessage reports; onLocationChanged ignores the result.
     */
    public boolean sendMessage(String mString) {
        return WebSocketManager.getInstance().sendMessage(mString);

    }
    /**
     * Only the first category tab's fragment is told to reload its list.
     */
    private void refherJob(){
        fragmentOne.resherList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Toggles the left drawer: closes it when open, opens it otherwise.
     */
    public void openLeftLayout() {
        if (mainDrawerLayout.isDrawerOpen(mainLeftDrawerLayout)) {
            mainDrawerLayout.closeDrawer(mainLeftDrawerLayout);
        } else {
            mainDrawerLayout.openDrawer(mainLeftDrawerLayout);
        }
    }


    @OnClick(R.id.icon_mine)
    public void onClick() {
        openLeftLayout();
    }
    /**
     * Replaced by a new ActionSheetDialog on each setDialog call.
     */
    public ActionSheetDialog aSdialog;

  @OnClick(R.id.rl_alive)
    public void onClickrl_alive() {
        // 直播
        startAlive();
    }
  /**
   * Opens the live push screen only when all four permissions are held; otherwise it asks for them
   * with request code 1, the same code the location request uses.
   */
  private  void startAlive(){
      if (EasyPermissions.hasPermissions(this, mAlivePermissions)) {
          startActivity(AliveCreamPushActivity.class);

      } else {
          EasyPermissions.requestPermissions(this, "需要获取您的使用权限", 1, mAlivePermissions);

      }

  }
    /**
     * The text confirmed in the notice dialog is sent by Settingsnotice.
     */
    @OnClick(R.id.re_editnotifty)
    public void onClickeditnotift() {
        // 店铺公告
        ShopNoticyDialog.createDialog(this, new OnClickBasicInterface() {
            @Override
            public void OnClickConfirm(String content) {
                Settingsnotice(content);
            }
        });
    }
    /**
     * Closes and releases the socket and clears the saved token before leaving, so no socket stays
     * open and the cleared token is what the app keeps. finish removes this screen from the back
     * stack.
     */
    @OnClick(R.id.login_out)
    public void onClicklogin_out() {
        // 登出
        WebSocketManager.getInstance().close();
        WebSocketManager.getInstance().release();
        SharedPreferencesUtils.getInstance().saveData("access_token","");
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * The key "reg_xie_yi" selects the user agreement title in getAgreement.
     */
    @OnClick(R.id.rl_user_)
    public void onClicklogin_rl_user_() {
        getAgreement("reg_xie_yi");

    }
    /**
     * The key "y_s_xie_yi" selects the privacy agreement title in getAgreement.
     */
    @OnClick(R.id.rl_user_yinsi)
    public void onClicklogin_rl_user_yinsi() {
        getAgreement("y_s_xie_yi");
    }
    /**
     * Fetches the agreement text for the given key and opens ArrmentActivity with a title picked
     * from the same key. A successful response for any other key opens nothing.
     */
    public void getAgreement( final  String str) {
        demoApiService.getAgreement(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        if(str.equals("reg_xie_yi")){
                            ArrmentActivity.forward(this,"用户协议",response.getResult());
                        }else if (str.equals("y_s_xie_yi")){
                            ArrmentActivity.forward(this,"隐私协议",response.getResult());
                        }

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Runs the same local steps as onClicklogin_out: close and release the socket, clear the
     * token, open login and finish. No request is sent here.
     */
    @OnClick(R.id.login_zhuxiao)
    public void onClicklogin_zhuxiao() {
        //账号注销
        WebSocketManager.getInstance().close();
        WebSocketManager.getInstance().release();
        SharedPreferencesUtils.getInstance().saveData("access_token","");
        startActivity(LoginActivity.class);
        finish();
    }
    /**
     * The dialog opens on the current take_type as a string. take_type is updated from the chosen
     * value before the request is sent, while the label changes only on a successful response.
     */
    @OnClick(R.id.re_stakettype)
    public void onClickstakettype() {
        StaketTypeDialog.createDialog(this,String.valueOf(take_type), new OnClickBasicInterface() {
            @Override
            public void OnClickConfirm(String content) {
            // Integer.parseInt throws if the dialog returns a value that is not a number.
            take_type =Integer.parseInt(content) ;
                Settingstaketype(content);
            }
        });

    }
    /**
     * Same flow as onClickstakettype, but for out_type and SettingOuttype.
     */
    @OnClick(R.id.re_status_out)
    public void onClickOuttype() {
        OutTypeDialog.createDialog(this, String.valueOf(out_type), new OnClickBasicInterface() {
            @Override
            public void OnClickConfirm(String content) {
                out_type =Integer.parseInt(content) ;
                SettingOuttype(content);
            }
        });

    }
   /**
    * Order-taking and meal-ready modes; getUserinfo fills them, and the dialogs change them. A
    * value of 1 shows the automatic label and any other value the manual label.
    */
   public int  take_type=0;
    public int  out_type=0;

    @OnClick(R.id.re_myacesst)
    public void onClickstaketre_myacesst() {
        //自己的账户
        startActivity(MyAccountActivity.class);
    }
    /**
     * true opens the verification dialog in its delivery form, which sends the code to check_code.
     */
    @OnClick(R.id.waimai_hexiao)
    public void onClickwaimai_hexiao() {
      createDialog(this,true);
    }
    /**
     * false opens the dialog in its dine-in form.
     */
    @OnClick(R.id.tangshi_hexiao)
    public void onClickstaktangshihexiao() {
        createDialog(this,false);
    }
    @OnClick(R.id.rl_stea)
    public void onClickrl_stea() {
        //订单
        startActivity(HallFoodOrderActivity.class);
    }
    @OnClick(R.id.goods_manger)
    public void onClickgoods_manger() {
        //商品管理
        startActivity(GoodsManageActivity.class);
    }
    @OnClick(R.id.rl_noticy)
    public void onClickrl_noticyr() {
        //消息中心
        startActivity(MessageListActivity.class);
    }
    @OnClick(R.id.rl_classify_manger)
    public void onClickrl_classify_manger() {
        //分类管理
     startActivity(ClassifyMangeActivity.class);
    }
    @OnClick(R.id.re_servicr)
    public void re_servicr() {
        //客服
        getService() ;
    }
    /**
     * Start index defaults to 2, which is "00:02" in the time list, when business_start matches no
     * entry.
     */
    public  int  startTimeIndex=2, endTimeIndex=2;
   /**
    * The 1440 "HH:mm" entries built in initView; the time dialog gets this same list with the two
    * indexes.
    */
   public ArrayList<String> strings;
    /**
     * Matches the saved times to list positions before opening the time dialog.
     */
    @OnClick(R.id.set_time)
    public void onClickrlset_time() {
        //营业时间
        showLoading();
        // Finds the saved times in the list so the picker opens on them. If a time has no entry,
        // or the profile has not brought one yet, the index keeps its previous value.
        for (int i = 0; i <strings.size() ; i++) {
            if(strings.get(i).equals(business_start)){
                startTimeIndex=i;
                break;
            }
       }
        for (int j = 0; j <strings.size() ; j++) {
            if(strings.get(j).equals(business_end)){
                endTimeIndex=j;
                break;
            }
        }
        hideLoading();
        // On confirm, the new times are stored locally before ShopsetTime's response, so the next
        // opening starts on them even if the request fails.
        SetTimeDialog.createDialog(this, new SetTimeDialog.OnClickBasicInterface() {
            @Override
            public void OnClickConfirm(String start, String end) {
                business_start=start;
                business_end=end;
                ShopsetTime(start,end);
            }
        },startTimeIndex,endTimeIndex,strings);

    }
    /**
     * Request code 200 is the code onActivityResult checks to start the cover upload.
     */
    @OnClick(R.id.update_cover)
    public void update_cover() {
        setDialog(photoItems,0, 200);
    }
    /**
     * Sends the notice text under the key "notice" and toasts the server's message either way.
     */
    public   void  Settingsnotice( final String content){
        HashMap<String, String> map = new HashMap<>();
        map.put("notice", content);
        demoApiService.Settingsnotice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ToastUtils.showToast(response.getMessage());

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Sends the chosen mode under "type"; on success "1" sets the automatic order-taking label and
     * any other value the manual one.
     */
    public   void  Settingstaketype( final String content){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", content);
        demoApiService.Settingstaketype(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ToastUtils.showToast(response.getMessage());
                        if(content.equals("1")){
                            tvStakettype.setText("自动接单");
                        }else {
                            tvStakettype.setText("手动接单");
                        }

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Same as Settingstaketype but for the meal-ready mode and the tv_outtype label.
     */
    public   void  SettingOuttype( final String content){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", content);
        demoApiService.SettingOuttype(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ToastUtils.showToast(response.getMessage());
                        if(content.equals("1")){
                            tv_outtype.setText("自动出餐");
                        }else {
                            tv_outtype.setText("手动出餐");
                        }

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Loads the shop profile into the drawer and the shared fields. A response that is not OK, or
     * any request error such as a network failure, closes and releases the socket, clears the
     * token and restarts at login with the task cleared.
     */
    public void getUserinfo() {

        demoApiService.getUserinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        UserinfoBean result = response.getResult();
                   // Stored for the time picker; onClickrlset_time looks these strings up in the
                   // time list.
                   business_start=result.business_start;
                   business_end=result.business_end;
                   double balance = result.getBalance();
                   // The double is concatenated as Java prints it, so a balance of 12.5 shows
                   // "余额￥12.5" and 12 shows "余额￥12.0".
                   tv_bannlce.setText("余额￥"+balance);
                            GlideEngine.createGlideEngine().loadImage(MainActivity.this,result.getCover(),roundImage);
                            telPhone.setText(result.getMobile());
                            shopName.setText(result.getName());
                            // A business_status of 1 checks the switch; any other value unchecks
                            // it.
                            sbReadFire.setChecked(result.getBusiness_status()==1);
                        take_type=result.getTake_type();
                        out_type=result.out_type;
                        if(result.getTake_type()==1){
                            tvStakettype.setText("自动接单");
                        }else {
                            tvStakettype.setText("手动接单");
                        }
                        if(out_type==1){
                            tv_outtype.setText("自动出餐");
                        }else {
                            tv_outtype.setText("手动出餐");
                        }
                    } else {
                        WebSocketManager.getInstance().close();
                        WebSocketManager.getInstance().release();
                        ToastUtils.showToastError(response.getMessage());
                        SharedPreferencesUtils.getInstance().saveData("access_token", "");
                        Intent mainIntent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                }, e -> {
                    WebSocketManager.getInstance().close();
                    WebSocketManager.getInstance().release();
                    SharedPreferencesUtils.getInstance().saveData("access_token", "");
                    Intent mainIntent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    Log.i("wtf", e.toString());
                });
    }

    /**
     * Stores the storage config in ZgwApplication.cssinfoBean, where initcss reads the bucket
     * name, and builds the CosXmlService and TransferManager. Uploads need this to have succeeded
     * first.
     */
    public    void getcosinfo() {

        demoApiService.getcosinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ZgwApplication.cssinfoBean = response.getResult();
                        cosXmlService = CosServiceFactory.getCosXmlService(this, true);
                        TransferConfig transferConfig =
                                new TransferConfig.Builder().build();
                        transferManager = new TransferManager(cosXmlService, transferConfig);

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });

    }

    /**
     * URL of the last uploaded cover, set in initcss before SettingdCover sends it.
     */
    public   String cover;
    /**
     * Sends the uploaded image URL under the key "cover"; the round image already shows the local
     * file since onActivityResult.
     */
    public  void  SettingdCover( final  String  str){
        HashMap<String, String> map = new HashMap<>();
        map.put("cover", str);
        demoApiService.SettingdCover(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ToastUtils.showToastCorrect(response.getMessage());

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Sends "1" or "0". On success "1" registers the socket again with connectOrderSocket and "0"
     * closes and releases it. A response that is not OK clears the token and opens login with the
     * task cleared, without closing the socket.
     */
    public   void  Settingbusinessstatus(final  String status){
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        demoApiService.Settingbusinessstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                      if(status.equals("1")){
                    connectOrderSocket();

                        }else {
                          WebSocketManager.getInstance().close();
                          WebSocketManager.getInstance().release();
                      }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                        SharedPreferencesUtils.getInstance().saveData("access_token", "");
                        Intent mainIntent = new Intent(MainActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Sends both times in one request under "business_start" and "business_end".
     */
    public   void  ShopsetTime(final  String businessStart,final  String businessEnd){
        HashMap<String, String> map = new HashMap<>();
        map.put("business_start", businessStart);
        map.put("business_end", businessEnd);
        demoApiService.ShopsetTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        ToastUtils.showToastCorrect(response.getMessage());

                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Shows a two-item action sheet; the chosen item opens the camera or gallery with requestCode,
     * which comes back to onActivityResult. normalColor goes to NormalSelect.
     */
    private void setDialog(final String[] normalName, int normalColor, final int requestCode) {
        aSdialog = new ActionSheetDialog(this, normalName, null);
        if (aSdialog != null) {
            try {
                if (!aSdialog.isShowing()) {
                    aSdialog.show();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        aSdialog.isTitleShow(false);
        aSdialog.titleTextSize_SP(16f);
        aSdialog.NormalSelect(normalColor);
        aSdialog.isCancelShow(true);
        aSdialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                aSdialog.dismiss();
                // Both branches allow one image, crop it, and dim a circular area around the crop
                // frame.
                if (position == 0) {
                    //拍照
                    PictureSelector.create(MainActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .maxSelectNum(1).
                            enableCrop(true).circleDimmedLayer(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(requestCode);
                } else {

                    PictureSelector.create(MainActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .enableCrop(true)
                            .circleDimmedLayer(true)
                            .maxSelectNum(1)
                            .forResult(requestCode);
                }
            }
        });
    }

    /**
     * Handles two kinds of result: the cover photo under code 200, and any barcode scan that
     * IntentIntegrator recognizes. A null data intent, as from a cancelled picker or scan, returns
     * at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 200) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) means the first entry is the chosen photo.
            String path = localMedias.get(0).getPath();
            if (path.contains("content://")){
                path = FilePathUtils.getFilePathByUri_BELOWAPI11(Uri.parse(path), this);
            }
            photograph(new File(path), "cover");
            // The local file is shown at once, before compression and upload finish.
            GlideEngine.createGlideEngine().loadImage(MainActivity.this, path, roundImage);
        }
        // IntentIntegrator.parseActivityResult returns null for request codes other than the
        // scanner's, so a cover result does not reach the code below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // edit_name is null until a verification dialog has been opened; a scan is then posted
            // as a ScanEventBean on the EventBus. Once set, it keeps its last dialog's field, and
            // scans are written there.
            if(edit_name==null){
                EventBus.getDefault().post(new ScanEventBean(result.getContents()));
            }else {
                edit_name.setText(result.getContents());
            }
        }
    }

    /**
     * 压缩图片
     * @param file 照片文件
     * @param type 此用来区分上传的哪一个图片
     */
    private void photograph(File file, String type) {
        // Sizes are logged in KB as the byte length divided by 1024 with integer division.
        Log.e("zq", "压缩前图片路径:" + file.getPath() + "压缩前图片大小:" + file.length() / 1024 + "KB");
        Luban.with(this)
                .load(file)
                .ignoreBy(1000)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("zq", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file2) {
                        Log.e("zq", "压缩成功，压缩后图片位置:" + file2.getPath() + "压缩后图片大小:" + file2.length() / 1024 + "KB");
                        initcss(file2.getPath(), type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure falls back to uploading the original file with the
                        // same type.
                        Log.e("zq", "压缩失败,原图上传");
                        initcss(file.getPath(), type);
                    }
                }).
                launch();
    }

   /**
    * Uploads the file to the bucket named in the storage config; it needs getcosinfo to have set
    * transferManager. The object key is the Unix time in seconds, a random UUID and ".jpg", so two
    * uploads in the same second use different keys. A failed upload is toasted.
    */
   private void  initcss(String filePath,final String type){
        // 存储桶名称
       String cOS_BUCKET = ZgwApplication.cssinfoBean.getConfig().getcOS_BUCKET();
       String cosPath = (System.currentTimeMillis()/1000) + "" + UUID.randomUUID() + ".jpg";//使用时间戳给图片命名
        // A null upload id makes the transfer manager start a new upload rather than resume one.
        COSXMLUploadTask uploadTask = transferManager.upload(cOS_BUCKET, cosPath, filePath, null);
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload task result to read accessUrl, the object's
                // address in storage.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                //访问地址，上传到cos的地址
                if(type.equals("cover")){
                cover= uploadTaskResult.accessUrl;
                SettingdCover(cover);
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Prints whichever exception the transfer reported; the client one is checked
                // first.
                if (null != clientException) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                // The toast goes through runOnUiThread so it is shown on the main thread whatever
                // thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastError("图片上传失败");
                    }
                });
            }
        });
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });

    }

    /**
     * Loads the order categories and uses at most the first three, one per radio button; extra
     * entries are ignored. Each used category sets its button text, hides its badge when is_flag
     * is 0, and gets a SonTypeFragment built from its big_type_id and son_type. The radio listener
     * is attached only after the fragments exist, then the first tab is shown.
     */
    public void getorderCate() {
        demoApiService.getorderCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        result = response.getResult();
                        if(result.size()>0){
                            HomeClassifyBean homeClassifyBean = result.get(0);
                            rbOne.setText(homeClassifyBean.getBig_type_name());
                            if(homeClassifyBean.is_flag==0){
                                isHaveOne.setVisibility(View.GONE);
                            }
                            fragmentOne=  SonTypeFragment.newInstance(String.valueOf(homeClassifyBean.big_type_id),homeClassifyBean.getSon_type());
                        }
                        if(result.size()>1){
                            HomeClassifyBean homeClassifyBean = result.get(1);
                            rbTwo.setText(homeClassifyBean.getBig_type_name());
                            if(homeClassifyBean.is_flag==0){
                                isHaveTwo.setVisibility(View.GONE);
                            }
                            fragmentTwo=  SonTypeFragment.newInstance(String.valueOf(homeClassifyBean.big_type_id),homeClassifyBean.getSon_type());
                        }
                        if(result.size()>2){

                            HomeClassifyBean homeClassifyBean = result.get(2);
                            rbThree.setText(homeClassifyBean.getBig_type_name());
                            if(homeClassifyBean.is_flag==0){
                                isHaveThree.setVisibility(View.GONE);
                            }
                            fragmentThree=   SonTypeFragment.newInstance(String.valueOf(homeClassifyBean.big_type_id),homeClassifyBean.getSon_type());
                        }

                        radioAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                // RadioGroup reports -1 when its selection is cleared, so only
                                // real button ids switch tabs; picking the tab already shown does
                                // nothing.
                                if (checkedId > 0) {
                                    if (mCurrtTabId == checkedId) {
                                        return;
                                    }
                                    mCurrtTabId = checkedId;
                                    changeFragment(checkedId);
                                }
                            }
                        });
                        // With an empty list, changeFragment finds no fragment and returns without
                        // showing anything.
                        changeFragment(R.id.rb_one);
                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });


    }
    /**
     * Shows the fragment for a tab, keyed by its radio button id as tag. A fragment already in the
     * manager is reused. Otherwise the tab's field is taken, but only if that many categories
     * arrived; a tab without a category changes nothing. The previously shown fragment is hidden
     * instead of removed, so each tab keeps its state.
     */
    final void changeFragment(int resId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are tagged with their radio button id as a string, so the tag of a tab added
        // earlier finds its fragment.
        Fragment currFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(resId));
        if (currFragment == null) {
            switch (resId) {
                case R.id.rb_one:
                    if (result.size() >= 1) {
                        currFragment = fragmentOne;
                    }

                    break;
                case R.id.rb_two:
                    if (result.size() >= 2) {
                        currFragment = fragmentTwo;
                    }

                    break;
                case R.id.rb_three:
                    if (result.size() >= 3) {
                        currFragment = fragmentThree;
                    }
                    break;
            }

        }
        if (currFragment == null) {
            return;
        }
        // Added only once; later visits to the tab just show it.
        if (!currFragment.isAdded()) {
            transaction.add(R.id.main_content, currFragment, String.valueOf(resId));
        }

        // 隐藏上一次显示的Fragment
        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(mLastFragmentId));
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        // 显示当前Fragment
        transaction.show(currFragment);
        // commitAllowingStateLoss lets the change commit even after the activity's state is saved;
        // executePendingTransactions runs it right away, so the next tag lookup finds the new
        // fragment.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions() ;
        //记录当前Fragment
        mLastFragmentId = resId;
    }
    /**
     * Code field of the open or last verification dialog; onActivityResult writes scan results
     * into it.
     */
    public EditText edit_name;

    /**
     * Builds and shows the verification dialog. An empty code shows a toast and keeps it open.
     * When is_waimai is true, confirming sends the code to check_code; when false, confirming only
     * closes the dialog. The scan button starts the QR scanner, whose result returns through
     * onActivityResult into edit_name.
     */
    public Dialog createDialog(final Context context, final  boolean is_waimai) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.pop_hall_food_write, null, false);
        final Dialog dialog = DialogUtils.showDialogCenter(context, dialogView, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tv_type = dialogView.findViewById(R.id.tv_type);
       // Stored in the field so onActivityResult can fill it from a scan.
       edit_name = dialogView.findViewById(R.id.edit_name);
        ImageView image_exit = dialogView.findViewById(R.id.image_exit);
        image_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_login = dialogView.findViewById(R.id.tv_login);
        ImageView go_erweima = dialogView.findViewById(R.id.go_erweima);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(edit_name.getText().toString()))
                {
                    ToastUtils.showToast("请输入核销码");
                    return;
                }

                    if(is_waimai) {
                        check_code(edit_name.getText().toString());
                    }

                dialog.dismiss();
            }
        });

        // 扫描二维码
        go_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans any barcode type with camera 0, beeps on a hit, and uses QrCodeActivity as
                // the capture screen.
                new IntentIntegrator(MainActivity.this)
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(QrCodeActivity.class)
                        .initiateScan();


            }
        });
        tv_type.setText(is_waimai ?"外卖核销":"堂食核销");
        dialog.show();
        return dialog;
    }

    /**
     * Sends the verification code under the key "get_code" and toasts the server's message as
     * success or error.
     */
    public void  check_code(String  str){
        HashMap<String, String> map = new HashMap<>();
        map.put("get_code", str);
        demoApiService.check_code(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }


    @Override
    public void onStatusUpdate(String provider, int status, String description) {

    }

    /**
     * Stops location updates, which also stops the socket pings that onLocationChanged sends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        mLocationManager.removeUpdates(this);
    }

    /**
     * The back key sends the whole task to the background and returns true to mark the key as
     * handled; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {//telling the system that we've handled this event and it shouldn't continue propagating it.
            // With false, moveTaskToBack moves the task only when this activity is the task's
            // root.
            moveTaskToBack(false);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * After moving the task back, super.onBackPressed still runs the default Back handling.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);

        super.onBackPressed();
    }

    /**
     * Each update, whatever its code, sends the same ping over the socket; the location values are
     * not read.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
      sendMessage(ping_shop);
    }
    /**
     * Asks for the "shop" version record and hands its Android part to initUpdate.
     */
    public void getVersionBean() {
        demoApiService.getVersion("shop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        VersionBean result = response.getResult();
                        VersionBean.AndroisBean androis = result.getAndroid();
                        initUpdate(androis);
                    } else {

                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Shows the update dialog whenever the server's versionCode string differs from the local
     * version name, whether newer or older. For example, "1.2.0" against a local "1.1.0" starts
     * the dialog, and equal strings do nothing. An updateType of 1 makes the update forced and
     * hides its cancel button.
     */
    public void initUpdate(final VersionBean.AndroisBean androis){
        if (!androis.versionCode.equals(""+MobilePhoneDeviceInfo.getVersionName(this))) {
            UpdateConfig updateConfig = new UpdateConfig();
            //wifi下更新
            updateConfig.setCheckWifi(true);
            updateConfig.setNotifyImgRes(R.drawable.logo);
            // updateType 1 forces the update; any other value lets the user skip it.
            updateConfig.setForce(androis.updateType == 1);
            //校验安装包签名与当前应用一致
            updateConfig.setNeedCheckMd5(true);
            UiConfig uiConfig = new UiConfig();
            //自定义布局
            uiConfig.setUiType("CUSTOM");
            //自定义布局的layout id
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);


            UpdateAppUtils
                    .getInstance()
                    .apkUrl(androis.downloadUrl)
                    .updateTitle(androis.versionName)
                    .updateContent(androis.versionInfo)
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .setOnInitUiListener(new OnInitUiListener() {
                        @Override
                        public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
                           // Looked up in the custom layout so it can be hidden here for a forced
                           // update and again once a download starts.
                           btnUpdateCancel = view.findViewById(R.id.btn_update_cancel);
                           if(androis.updateType==1){
                               btnUpdateCancel.setVisibility(View.GONE);
                           }
                        }
                    }).setUpdateDownloadListener(new UpdateDownloadListener() {
                @Override
                public void onStart() {
                    // Hides cancel once the download begins, whatever the update type.
                    btnUpdateCancel.setVisibility(View.GONE);
                }

                @Override
                public void onDownload(int i) {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onFinish() {

                }
            }).update();
        }
    }
    /**
     * Asks about the "android" platform and hides the live entry when shop.live.is_hide is 1;
     * otherwise the entry keeps its layout visibility. A response that is not OK is ignored.
     */
    public void getUpHide() {

        demoApiService.getUpHide("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        if(response.getResult().shop.live.is_hide==1){
                            rl_alive.setVisibility(View.GONE);
                        }

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });

    }
    /**
     * Shows the mark when show_mark is 1 and hides it for any other value; onResume runs this
     * again each time the screen returns.
     */
    public void getisMark() {
        demoApiService.getMark()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
            int show_mark = response.getResult().show_mark;
            if(show_mark==1){
                is_mark.setVisibility(View.VISIBLE);
            }else {
                is_mark.setVisibility(View.GONE);
            }
                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }
    /**
     * Fetches the customer-service info and shows it in SreviceDialog; a response that is not OK
     * only shows its message.
     */
    public void getService() {
        demoApiService.getService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // response就是服务器返回的BaseResponse<T>数据
                    if (response.isOk()) {
                        SreviceDialog.createDialog(MainActivity.this, response.getResult());
                        return;
                    } else {
                        ToastUtils.showToastError(response.getMessage());

                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }

}
