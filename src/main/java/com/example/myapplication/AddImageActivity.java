/*
 * Screen for adding or editing a goods item: it gathers name, prices, stock, category and
 * visibility, plus one cover image and slide images. Any intent extras switch it to edit mode,
 * where initView fills the fields from the passed bean and saving calls UpdateStore instead of
 * AddStore. Picked images are compressed with Luban and uploaded through the COS transfer manager,
 * and each finished upload's URL lands in cover or list, which the save request later sends.
 * Results return through onActivityResult by request code: 200 for the cover, 300 for slides, 400
 * for the category.
 */
package com.example.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myapplication.activity.ClassifyMangeActivity;
import com.example.myapplication.adapter.StringGirdAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.GoodsinfoBean;
import com.example.myapplication.utils.CosServiceFactory;
import com.example.myapplication.utils.CustomDialog.ActionSheetDialog;
import com.example.myapplication.utils.CustomDialog.OnOperItemClickL;
import com.example.myapplication.utils.FilePathUtils;
import com.example.myapplication.utils.GlideEngine;
import com.example.myapplication.utils.MyGridView;
import com.example.myapplication.utils.MyHashMap;
import com.example.myapplication.utils.ToastUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加/修改商品信息
 */

public class AddImageActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.round_add_goods)
    RoundedImageView roundAddGoods;
    @BindView(R.id.my_grid)
    MyGridView myGrid;
    @BindView(R.id.sb_read_fire)
    SwitchButton sbReadFire;
    @BindView(R.id.save_commidty)
    TextView saveCommidty;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.edit_yuanjia)
    EditText editYuanjia;
    @BindView(R.id.rl_kucun)
    RelativeLayout rl_kucun;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.delete_shop)
    TextView deleteShop;

    /**
     * Built in initView and wrapped by transferManager; it is null until initView has run.
     */
    public CosXmlService cosXmlService;
    /**
     * Every upload started by initcss goes through this manager.
     */
    public TransferManager transferManager;

    /**
     * Order matters: the dialog handler treats position 0 as the camera and any other position as
     * the gallery.
     */
    String[] photoItems = {"拍照", "从相册选择"};
    public ActionSheetDialog aSdialog;
    /**
     * Holds the bean's cover in edit mode and is replaced by the access URL once a cover upload
     * succeeds; it is sent as "cover".
     */
    public String cover;
    /**
     * The latest multi-image gallery result, cleared before each new pick is copied in.
     */
    ArrayList<LocalMedia> imageList = new ArrayList<>();
    /**
     * Slide image URLs that the grid adapter shows and that are joined with commas into the
     * "slides" field when saving.
     */
    public ArrayList<String> list;
    /**
     * Non-null means edit mode; the save button then calls UpdateStore rather than AddStore.
     */
    public Bundle extras;
    public String storename;
    public String pricetext;
    public String typeidid;
    public String name;
    public String is_show;
    /**
     * Sent as "line_price"; saving turns an empty field into "0" before checking it.
     */
    public String yuanjia = "0";
    public String num;
    /**
     * Set only in edit mode; it supplies the id for the update and delete requests.
     */
    public GoodsinfoBean bean;
    /**
     * Passed to the category screen; -2 stays until the bean's category or a returned id replaces
     * it.
     */
    public int cate_id = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the views used by every method
        // below are null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.round_add_goods, R.id.rl_add, R.id.save_commidty, R.id.shop_type, R.id.delete_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.round_add_goods:
                // Request code 200 sends the result to the cover branch of onActivityResult.
                setDialog(photoItems, 0, 200);
                break;
            case R.id.rl_add:
                // Lets the user pick up to 3 images; request 300 replaces the whole slide list
                // with them.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3)
                        .forResult(300);
                break;

            case R.id.save_commidty:
                // Fields are read again on every save, so edits made after a failed check are
                // picked up.
                storename = editName.getText().toString();
                pricetext = editPrice.getText().toString();
                yuanjia = editYuanjia.getText().toString();
                num = edit_num.getText().toString();

                if (TextUtils.isEmpty(storename)) {
                    ToastUtils.showToastError("请输入商品名称");
                    return;
                }
                if (TextUtils.isEmpty(pricetext)) {
                    ToastUtils.showToastError("请输入售价");
                    return;
                }
                // Defaults to zero so the parse below and the request both get a number.
                if (TextUtils.isEmpty(yuanjia)) {
                    yuanjia = "0";
                }
                // Text that is no number, like "." or "-", is refused as well.
                try {
                    // For example "-5" parses to -5.0 and is refused, while "0" and "12.5" pass.
                    if (Double.parseDouble(yuanjia) < 0) {
                        ToastUtils.showToastError("划线价格必须大于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showToastError("请输入正确的划线价格");
                    return;
                }
                // Set either from the edited bean or from the category screen's result (request
                // 400).
                if (TextUtils.isEmpty(typeidid)) {
                    ToastUtils.showToastError("请选择商品分类");
                    return;
                }
                // The switch maps to the "is_up" value: "1" when on, "0" when off.
                if (sbReadFire.isChecked()) {
                    is_show = "1";
                } else {
                    is_show = "0";
                }

                if (extras != null) {
                    UpdateStore();
                } else {
                    AddStore();
                }
                break;
            case R.id.shop_type:
                // Sends the current category id, which is -2 when none has been chosen yet.
                Bundle bundle = new Bundle();
                bundle.putInt("id", cate_id);
                startActivityForResult(ClassifyMangeActivity.class, bundle, 400);
                break;
            case R.id.delete_shop:
                ShopDelete();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A fresh list is created before edit mode copies the existing slides into it.
        list = new ArrayList<>();
        extras = getIntent().getExtras();
        if (extras != null) {
            // Any extras mean edit mode, so a caller that passes extras must put a GoodsinfoBean
            // under "bean".
            bean = (GoodsinfoBean) extras.getSerializable("bean");
            textTitle.setText("修改商品信息");
            cover = bean.getCover();
            GlideEngine.createGlideEngine().loadImage(this, cover, roundAddGoods);
            editName.setText(bean.getName());
            editYuanjia.setText(bean.getLine_price());
            editPrice.setText(bean.getPrice());
            // Prefilled so that saving passes the category check without picking one again.
            typeidid = String.valueOf(bean.getCate_id());
            // Existing slide URLs are kept; a new gallery pick (request 300) clears and replaces
            // them.
            list.addAll(bean.getSlides());
            // An is_up of 1 turns the switch on; any other value leaves it off.
            sbReadFire.setChecked(1 == bean.getIs_up());
            deleteShop.setVisibility(View.VISIBLE);
            shopType.setText(bean.getCate_name());
            cate_id = bean.getCate_id();
            // The stock row is hidden in edit mode, so sum_stock is only entered when adding.
            rl_kucun.setVisibility(View.GONE);
        } else {
            textTitle.setText("添加商品");
            deleteShop.setVisibility(View.GONE);
        }
        cosXmlService = CosServiceFactory.getCosXmlService(this, true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        // The grid shares the same list object, so changes to list show up after
        // notifyDataSetChanged.
        stringGirdAdapter = new StringGirdAdapter(this, list);
        stringGirdAdapter.setOnMusicClickListener(new StringGirdAdapter.OnClickListener() {
            @Override
            public void onClicked(int pos) {
                // Removes the tapped slide, e.g. pos 1 of [a, b, c] leaves [a, c].
                list.remove(pos);
                stringGirdAdapter.notifyDataSetChanged();
            }
        });
        myGrid.setAdapter(stringGirdAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_image;
    }

    /**
     * Shows the photo source sheet; defaultpos is preselected, and requestCode is passed on to the
     * picker so the result comes back to the matching branch.
     */
    private void setDialog(String[] str, int defaultpos, final int requestCode) {
        // The sheet is shown first and then configured below; the item listener is set before the
        // user can tap anything.
        aSdialog = new ActionSheetDialog(this, str, null);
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
        aSdialog.titleTextSize_SP(16);
        aSdialog.NormalSelect(defaultpos);
        aSdialog.isCancelShow(true);
        aSdialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                aSdialog.dismiss();
                // Position 0 matches the first photoItems entry, taking a photo; any other position
                // opens the gallery.
                if (position == 0) {
                    // The camera image goes through the crop screen, so setImage reads its cut
                    // path.
                    PictureSelector.create(AddImageActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .enableCrop(true)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .isDragFrame(true)
                            .hideBottomControls(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(requestCode);
                } else {
                    // Single-image gallery pick, also cropped, so the same cut-path handling
                    // applies.
                    PictureSelector.create(AddImageActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .enableCrop(true)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .isDragFrame(true)
                            .hideBottomControls(false)
                            .forResult(requestCode);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, so nothing is uploaded and no loading indicator is
        // shown.
        if (data == null) {
            return;
        }
        if (requestCode == 200) {
            // The loading indicator shown here is hidden when the cover upload succeeds or fails.
            showLoading();
            setImage(data, roundAddGoods, requestCode);
        } else if (requestCode == 300) {
            // The list is emptied now and refilled asynchronously, since each URL is added only
            // when its upload succeeds, in the order the uploads finish.
            imageList.clear();
            imageList.addAll(PictureSelector.obtainMultipleResult(data));
            list.clear();
            for (int i = 0; i < imageList.size(); i++) {
                String fileUrl = imageList.get(i).getPath();
                // A content URI is not a file path, so it is converted before a File is built from
                // it.
                if (fileUrl.contains("content://")) {
                    fileUrl = FilePathUtils.getFilePathByUri_BELOWAPI11(Uri.parse(fileUrl), AddImageActivity.this);
                }
                File file = new File(fileUrl);
                photograph(file, "banner");
            }
            // Shows the emptied grid at once; entries appear as each upload's callback adds them.
            stringGirdAdapter.notifyDataSetChanged();

        } else if (requestCode == 400) {
            // The category screen returns its id as a string; parseInt throws if that string is
            // not a whole number.
            typeidid = data.getStringExtra("id");
            cate_id = Integer.parseInt(data.getStringExtra("id"));
            name = data.getStringExtra("name");
            shopType.setText(name);
        }
    }


    /**
     * Uses only the first selected item and its cropped path, which both picker branches in
     * setDialog produce.
     */
    private void setImage(Intent data, ImageView imageView, int requestCode) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        String fileUrl = selectList.get(0).getCutPath();

        if (fileUrl.contains("content://")) {
            fileUrl = FilePathUtils.getFilePathByUri_BELOWAPI11(Uri.parse(fileUrl), AddImageActivity.this);
        }
        final File file = new File(fileUrl);
        photograph(file, "cover");
        // Shows the local file right away, while cover only changes once the upload succeeds.
        GlideEngine.createGlideEngine().loadImage(this, fileUrl, imageView);
    }


    /**
     * Uploads one file to the bucket from the app's config; tag "cover" sets the cover URL, and
     * any other tag appends a slide URL.
     */
    private void initcss(String imagpath, String tag) {
        String bucket = ZgwApplication.cssinfoBean.getConfig().getcOS_BUCKET();
        // Seconds since the epoch, e.g. 1000123 ms becomes 1000, giving a key such as "1000"
        // followed by the UUID and ".jpg".
        long endTime = System.currentTimeMillis() / 1000;
        String random = UUID.randomUUID().toString();
        // Seconds and a random UUID are joined as text, so uploads in the same second get
        // different keys.
        String path = endTime + "" + random + ".jpg";
        String srcPath = imagpath;
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, path, srcPath, null);

        //设置进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

            }
        });

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // For the cover, only the field and the loading indicator change; the image was
                // already shown by setImage.
                if (tag.equals("cover")) {
                    cover = cOSXMLUploadTaskResult.accessUrl;

                    hideLoading();
                } else {
                    // Slide URLs are added on the UI thread because the grid adapter reads list
                    // and must be notified there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {      //运行在UI线程的方法
                            list.add(cOSXMLUploadTaskResult.accessUrl);

                            stringGirdAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public void onFail(
                    CosXmlRequest request,
                    CosXmlClientException clientException,
                    CosXmlServiceException serviceException) {
                // Only one of the two exceptions is logged: the client one if present, otherwise
                // the service one.
                if (clientException != null) {
                    Log.d("=============", clientException.errorCode + "");
                    clientException.printStackTrace();
                } else {
                    Log.d("=============", serviceException.getRequestId());
                    serviceException.printStackTrace();
                }
                // The user is told, so the item is not saved with a missing or stale image unawares.
                if (tag.equals("cover")) {
                    hideLoading();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastError("图片上传失败");
                    }
                });
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    public StringGirdAdapter stringGirdAdapter;

    /**
     * Builds the create request from the values checked in onClick; slides are joined with commas,
     * e.g. [a, b, c] becomes "a,b,c", and an empty list gives "".
     */
    public void AddStore() {
        MyHashMap myHashMap = new MyHashMap();
        myHashMap.put("cover", cover);

        myHashMap.put("name", storename);
        myHashMap.put("price", pricetext);
        myHashMap.put("line_price", yuanjia);
        myHashMap.put("cate_id", typeidid);
        myHashMap.put("is_up", is_show);
        myHashMap.put("sum_stock", num);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuffer.append(list.get(i));
            } else {
                stringBuffer.append(list.get(i));
                stringBuffer.append(",");
            }
        }
        myHashMap.put("slides", stringBuffer.toString());
        // The request runs on an IO thread and its result is handled on the main thread; success
        // shows the message and closes the screen, a server refusal shows its message, and a
        // thrown error is only logged.
        demoApiService.AddStore(myHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBeanResponse -> {
                    if (loginBeanResponse.isOk()) {
                        ToastUtils.showToast(loginBeanResponse.getMessage());
                        finish();
                    } else {
                        ToastUtils.showToastError(loginBeanResponse.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    public void UpdateStore() {
        // Same fields as AddStore plus the item id; an IdentityHashMap compares keys by reference,
        // and each distinct literal key here is its own entry.
        IdentityHashMap<String, String> myHashMap = new IdentityHashMap<>();
        myHashMap.put("cover", cover);

        myHashMap.put("name", storename);
        myHashMap.put("price", pricetext);
        myHashMap.put("line_price", yuanjia);
        myHashMap.put("cate_id", typeidid);
        myHashMap.put("is_up", is_show);
        myHashMap.put("sum_stock", num);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuffer.append(list.get(i));
            } else {
                stringBuffer.append(list.get(i));
                stringBuffer.append(",");
            }
        }
        myHashMap.put("slides", stringBuffer.toString());
        // The id is added only in edit mode, where bean is set.
        if (bean != null) {
            myHashMap.put("id", bean.get_id());
        }
        demoApiService.ShopUpdate(myHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBeanResponse -> {
                    if (loginBeanResponse.isOk()) {
                        ToastUtils.showToast(loginBeanResponse.getMessage());
                        finish();
                    } else {
                        ToastUtils.showToastError(loginBeanResponse.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * Sends only the item id; the delete button is made visible only in edit mode, where bean is
     * set.
     */
    public void ShopDelete() {
        Map<String, String> myHashMap1 = new IdentityHashMap<>();
        if (bean != null) {
            myHashMap1.put("id", bean.get_id());
        }
        demoApiService.ShopDelete(myHashMap1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBeanResponse -> {
                    if (loginBeanResponse.isOk()) {
                        ToastUtils.showToast(loginBeanResponse.getMessage());
                        finish();
                    } else {
                        ToastUtils.showToastError(loginBeanResponse.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * Uploads one file under a key made of the current seconds alone, e.g. "1000.jpg", and appends
     * the resulting URL to list.
     */
    private void initMuiltcss(String imagpath) {
        String bucket = ZgwApplication.cssinfoBean.getConfig().getcOS_BUCKET();
        long endTime = System.currentTimeMillis() / 1000;
        String path = endTime + ".jpg";
        String srcPath = imagpath;
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, path, srcPath, null);

        //设置进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

            }
        });

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                list.add(cOSXMLUploadTaskResult.accessUrl);
            }

            @Override
            public void onFail(
                    CosXmlRequest request,
                    CosXmlClientException clientException,
                    CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }



    /**
     * Compresses the image with Luban and then uploads it through initcss with the same tag; if
     * compression fails, the original file is uploaded instead, so a pick always leads to an
     * upload attempt.
     */
    private void photograph(File file, String tag) {


        // Sizes are logged in whole kilobytes by integer division, e.g. 2,560,000 bytes shows as
        // 2500KB.
        Log.e("zq", "压缩前图片路径:" + file.getPath() + "压缩前图片大小:" + file.length() / 1024 + "KB");

        Luban.with(this)
                .load(file)                     //传入要压缩的图片
                .ignoreBy(1000)                  //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("zq", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file1) {
                        Log.e("zq", "压缩成功，压缩后图片位置:" + file1.getPath() + "压缩后图片大小:" + file1.length() / 1024 + "KB");
                        initcss(file1.getPath(), tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zq", "压缩失败,原图上传");
                        initcss(file.getPath(), tag);
                    }
                }).launch();    //启动压缩
    }
}
