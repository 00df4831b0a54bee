/*
 * Manages a merchant's dine-in seats. It loads the seat list into a RecyclerView and opens one
 * dialog that adds, edits or deletes a seat. Photos picked in the dialog go from onActivityResult
 * to Luban compression in photograph, then to a COS upload in initcss, which appends the returned
 * URL to mPhotoList for GridViewAdapter to show. On confirm, AddShopSeat or updateShop joins
 * mPhotoList into an imgs field and sends it through demoApiService, and every successful add,
 * update or delete dismisses releaseDialog and reloads the list. mPhotoList, gridViewAdapter and
 * releaseDialog are activity fields that each createDialog call replaces or resets.
 */
package com.example.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.clent.merchant.R;
import com.example.myapplication.ZgwApplication;
import com.example.myapplication.adapter.HallFoodAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.ShopSeatBean;
import com.example.myapplication.utils.CenterCropRoundCornerTransform;
import com.example.myapplication.utils.CosServiceFactory;
import com.example.myapplication.utils.CustomDialog.ActionSheetDialog;
import com.example.myapplication.utils.CustomDialog.OnOperItemClickL;
import com.example.myapplication.utils.DialogUtils;
import com.example.myapplication.utils.FilePathUtils;
import com.example.myapplication.utils.GlideEngine;
import com.example.myapplication.utils.MyGridView;
import com.example.myapplication.utils.SquareCenterImageView;
import com.example.myapplication.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HallFoodOrderActivity extends BaseActivity
{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recy_order)
    RecyclerView recyOrder;
    /**
     * URLs of the dialog's uploaded photos, shared by the grid, the picker limits and the submit
     * methods; the grid and picker keep it to at most three entries.
     */
    private ArrayList<String> mPhotoList =new ArrayList<>();

    public GridViewAdapter gridViewAdapter;
    public Dialog releaseDialog;
    public ActionSheetDialog aSdialog;
    /**
     * Item order matters: setDialog treats position 0 as the camera and any other position as the
     * gallery.
     */
    String[] photoItems = {"拍照", "从相册选择"};
    public CosXmlService cosXmlService;
    /**
     * Built once in initView and reused by every upload in initcss, so initView must have run
     * before any photo is picked.
     */
    public TransferManager transferManager;
    public HallFoodAdapter tangshiMangerAdapter;
    /**
     * Backing list handed to HallFoodAdapter; getShopSeatList clears and refills this same
     * instance so the adapter keeps reading the current data.
     */
    public ArrayList<ShopSeatBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_food_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        list=new ArrayList<>();
        tangshiMangerAdapter = new HallFoodAdapter(list);
        // Tapping a seat row opens the dialog in update mode, prefilled with that seat.
        tangshiMangerAdapter.setOnMusicClickListener(new HallFoodAdapter.OnClickListener() {
            @Override
            public void onClicked(ShopSeatBean listbean) {
                createDialog("update",listbean);
            }
        });
        recyOrder.setLayoutManager(new LinearLayoutManager(this));
        recyOrder.setAdapter(tangshiMangerAdapter);
        cosXmlService = CosServiceFactory.getCosXmlService(this, true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        getShopSeatList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.right)
    public void onClickRight() {
        createDialog("add",null);
    }


    /**
     * Inflates and shows the seat dialog; "add" gives an empty form, while any other type shows
     * the delete button and prefills from listBean. Listeners added here close over type and
     * listBean, so confirm and delete act on the seat the dialog was opened for.
     */
    public Dialog createDialog(String type,ShopSeatBean listBean) {
        // mPhotoList is activity-wide, so photos from the previous dialog must be dropped before
        // this one is filled.
        mPhotoList.clear();
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_update_order, null, false);
        // A one-element array lets the anonymous listeners below share and change the seat count,
        // because captured locals must be effectively final.
        final int[] num = {0};
        releaseDialog = DialogUtils.showDialogCenter(this, rootView, WindowManager.LayoutParams.MATCH_PARENT);
        MyGridView myGridView = rootView.findViewById(R.id.my_grid);
        // Replacing the field points deletePhoto and the upload callback at this dialog's grid.
        gridViewAdapter = new GridViewAdapter();
        myGridView.setAdapter(gridViewAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view type 1 is the "add photo" cell
                if(gridViewAdapter.getItemViewType(position) == 1){
                    // Request code 200 is the value onActivityResult checks; item 0 starts as the
                    // selected one.
                    setDialog(photoItems,0,200);
                }
            }
        });
        TextView title = rootView.findViewById(R.id.seat_type);
        ImageView image_exit = rootView.findViewById(R.id.image_exit);
        EditText edit_name = rootView.findViewById(R.id.edit_name);
        ImageView iv_add = rootView.findViewById(R.id.iv_add);
        ImageView iv_less = rootView.findViewById(R.id.iv_less);
        EditText edit_num = rootView.findViewById(R.id.edit_num);
        TextView tv_login = rootView.findViewById(R.id.tv_login);
        TextView tv_delete = rootView.findViewById(R.id.tv_delete);
        // Only an existing seat prefills the form; in add mode num stays 0 and the photo list
        // stays empty.
        if (listBean!=null)
        {
            edit_name.setText(listBean.getTitle());
            num[0] =listBean.getNumber();
            edit_num.setText(String.valueOf(num[0]));
            if(listBean.getImgs()!=null){
               mPhotoList.addAll(listBean.getImgs());
            }
            gridViewAdapter.notifyDataSetChanged();
        }

        if (type.equals("add"))
        {
            tv_login.setText("确认添加");
            tv_delete.setVisibility(View.GONE);
            title.setText("添加座位");
        }else
        {
            tv_delete.setVisibility(View.VISIBLE);
            tv_login.setText("确认修改");
            title.setText("修改座位");
        }

        image_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseDialog.dismiss();
            }
        });

        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cleared text becomes 0 so the confirm check rejects it; any other text is parsed
                // as the new count.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    num[0] = 0;
                } else {
                    num[0] = Integer.parseInt(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num[0]++;
                // setText also fires onTextChanged, which parses the same value back into num[0].
                edit_num.setText(String.valueOf(num[0]));
            }
        });
        iv_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button stops at 1, for example 2 becomes 1 and later taps do nothing;
                // typing can still set 0.
                if (num[0] > 1) {
                    num[0]--;
                    edit_num.setText(String.valueOf(num[0]));
                }

            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (name, count of at least 1, at least one photo), and the
                // first failure shows an error toast and stops.
                if (TextUtils.isEmpty(edit_name.getText().toString()))
                {
                    ToastUtils.showToastError("请输入座位名称");
                    return;
                }
                else if (num[0] <1)
                {
                    ToastUtils.showToastError("请输入最大容纳数量");
                    return;
                }
                else if (mPhotoList.size()==0)
                {
                    ToastUtils.showToastError("请选择桌位图片");
                    return;
                } else
                {
                    if (type.equals("add"))
                    {
                        AddShopSeat(edit_name.getText().toString(),String.valueOf(num[0]));
                    }else
                    {
                        // This branch is reached only in update mode, where listBean is the tapped
                        // seat and supplies the id.
                        updateShop(edit_name.getText().toString(),String.valueOf(num[0]),String.valueOf(listBean.getId()));
                    }
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button is visible only outside add mode, so listBean here is the seat
                // from the tapped row.
                deleteShop(String.valueOf(listBean.getId()));
            }
        });
        releaseDialog.show();
        return releaseDialog;
    }

    /**
     * Sends the seat id for deletion; on success the dialog closes and the list reloads, while a
     * request error is only logged.
     */
    private void deleteShop(String id)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        demoApiService.DeleteShopSeat(map)
                .subscribeOn(Schedulers.io())            //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                .subscribe(data -> {
                    if (data.isOk()) {
                        releaseDialog.dismiss();
                        getShopSeatList();
                        ToastUtils.showToastCorrect(data.getMessage());
                    } else {
                        ToastUtils.showToastError(data.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }
    /**
     * Removes the URL at the tapped grid position and rebuilds the grid; for example, with 3
     * photos the count stays 3, but the last cell becomes the add cell.
     */
    private void deletePhoto(int position) {
        mPhotoList.remove(position);
        gridViewAdapter.notifyDataSetInvalidated();
    }
    /**
     * Shows the camera-or-gallery sheet; both choices open the picker with the remaining photo
     * slots and return to onActivityResult with code.
     */
    private void setDialog(String[] items, int chooseItme, final int code) {
        aSdialog = new ActionSheetDialog(this, items,null);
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
        aSdialog.NormalSelect(chooseItme);
        aSdialog.isCancelShow(true);
        aSdialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                aSdialog.dismiss();
                if (position==0){
                    PictureSelector.create(HallFoodOrderActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                            .maxSelectNum(3-mPhotoList.size())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(code);
                }
                else {
                    PictureSelector.create(HallFoodOrderActivity.this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(3-mPhotoList.size())
                            .forResult(code);
                }
            }
        });
    }
    /**
     * Scratch list for one picker result, cleared at the start of each code-200 result.
     */
    ArrayList<LocalMedia> imageList = new ArrayList<>();
    /**
     * Uploads one local file to the bucket from ZgwApplication.cssinfoBean and, on success, adds
     * its access URL to mPhotoList.
     */
    private void initcss(String file, String type) {
        String bucket = ZgwApplication.cssinfoBean.getConfig().getcOS_BUCKET();
        long timeStamp = System.currentTimeMillis()/1000;
        // A random UUID is appended to the seconds, so uploads in the same second get different keys.
        String cosPath = timeStamp + "" + UUID.randomUUID() + ".jpg";//对象在存储桶中的位置
        COSXMLUploadTask uploadTask = transferManager.upload(bucket, cosPath, file, null);
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                final COSXMLUploadTask.COSXMLUploadTaskResult taskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // The adapter notify touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // URLs are appended in upload completion order, which can differ from the
                        // order they were picked.
                        mPhotoList.add(taskResult.accessUrl);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

                // Only one failure is logged, and the client exception is checked first.
                if (exception != null) {
                    Log.d("=============", exception.errorCode + "");
                    exception.printStackTrace();
                } else {
                    Log.d("=============", serviceException.getRequestId());
                    serviceException.printStackTrace();
                }
            }
        });
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * Handles picker results: each returned image is resolved to a file path, then compressed and
     * uploaded on its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker is cancelled, ends handling early.
        if (data == null) {
            return;
        }
        if (requestCode == 200) {
            imageList.clear();
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imageList.addAll(selectList);
            for (int i =0;i<imageList.size();i++)
            {
                String path = imageList.get(i).getPath();
                // Content URIs are converted to a file path by FilePathUtils because a File is
                // needed below.
                if (path.contains("content://"))
                {
                    path = FilePathUtils.getFilePathByUri_BELOWAPI11(Uri.parse(path), HallFoodOrderActivity.this);
                }
                Log.d("===============",path);
                photograph(new File(path), "banner");
            }
        }
    }

    /**
     * Compresses an image with Luban, skipping files under 1000 KB, then uploads the result; on
     * error it uploads the original file instead, so every picked image reaches initcss.
     */
    private void photograph(File file, String type) {
        Log.e("zq", "压缩前图片路径:" + file.getPath() +
                "压缩前图片大小:" + file.length() / 1024 + "KB");
        Luban.with(this)
                .load(file)
                .ignoreBy(1000)//原图大小(单位为KB) 如果小于该值,则不启动压缩
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("zq", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file1) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("zq", "压缩成功，压缩后图片位置:" + file1.getPath() +
                                "压缩后图片大小:" + file1.length() / 1024 + "KB");
                        initcss(file1.getPath(), type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("zq", "压缩失败,原图上传");
                        initcss(file.getPath(), type);
                    }
                }).launch();    //启动压缩
    }

    /**
     * 根据uri获取照片路径
     */
    public static String getImagePathFromURI(Activity activity, Uri contentUri) {
        // Reads column 0 of the first row as a document id and keeps the text after its last
        // colon, for example "image:42" becomes "42". It then looks that id up in MediaStore's
        // external images and returns its DATA path, or null if the first query returned no
        // cursor.
        Cursor c = activity.getContentResolver().query(contentUri, null, null, null,
                null); //根据Uri从数据库中找
        if (c != null) {
            c.moveToFirst();
            String document_id = c.getString(0); //获取图片对应的ID，
            String id = document_id.substring(document_id.lastIndexOf(":") + 1);
            c.close();
            //此处的uri必须要按照手机图库的uri开头则需要将contentUri转为MediaStore.Images.Media.EXTERNAL_CONTENT_URI开头的Uri
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media._ID + " = ? ", new String[]{id}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                return path;
            }
        }
        return null;
    }
    /**
     * Fetches all seats; on success it refills list in place and refreshes the RecyclerView,
     * otherwise it shows the server message.
     */
    public void getShopSeatList()
    {
        demoApiService.getShopSeatList()
                .subscribeOn(Schedulers.io())            //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                .subscribe(data -> {
                    if (data.isOk()) {
                        list.clear();
                        list.addAll(data.getResult());
                        tangshiMangerAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToastError(data.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * Creates a seat from the form values; imgs is mPhotoList joined with commas, as ["a","b","c"]
     * gives "a,b,c". Success dismisses the dialog, reloads the list and shows the server message.
     */
    public void AddShopSeat(String title,String number)
    {
        IdentityHashMap<String, String> map = new IdentityHashMap<>();
        map.put("title",  title);
        map.put("number", number);
        StringBuffer sbf = new StringBuffer();
        for (int i=0;i< mPhotoList.size();i++)
        {
            // A comma goes after every URL except the last, so there is no trailing separator; an
            // empty list gives "".
            if (i ==mPhotoList.size() -1)
            {
                sbf.append(mPhotoList.get(i));
            }else
            {
                sbf.append(mPhotoList.get(i));
                sbf.append(",");
            }
        }
        map.put("imgs", sbf.toString());
        demoApiService.AddShopSeat(map)
                .subscribeOn(Schedulers.io())            //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                .subscribe(data -> {
                    if (data.isOk()) {
                        releaseDialog.dismiss();
                        getShopSeatList();
                        ToastUtils.showToastCorrect(data.getMessage());
                    } else {
                        ToastUtils.showToastError(data.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }
    /**
     * Same request shape as AddShopSeat, plus the seat id, sent to the update endpoint.
     */
    public void updateShop(String title,String number,String id)
    {
        IdentityHashMap<String, String> map = new IdentityHashMap<>();
        map.put("title",  title);
        map.put("number", number);
        map.put("id",  id);
        StringBuffer sbf = new StringBuffer();
        for (int i=0;i< mPhotoList.size();i++)
        {
            if (i ==mPhotoList.size() -1)
            {
                sbf.append(mPhotoList.get(i));
            }else
            {
                sbf.append(mPhotoList.get(i));
                sbf.append(",");
            }
        }
        map.put("imgs", sbf.toString());
        demoApiService.UpdateShopSeat(map)
                .subscribeOn(Schedulers.io())            //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                .subscribe(data -> {
                    if (data.isOk()) {
                        releaseDialog.dismiss();
                        getShopSeatList();
                        ToastUtils.showToastCorrect(data.getMessage());
                    } else {
                        ToastUtils.showToastError(data.getMessage());
                    }
                }, throwable -> Log.i("wtf", throwable.toString()));
    }
    /**
     * Grid of up to three photo cells plus a trailing add cell while there is room; getCount and
     * getItemViewType both derive the layout from mPhotoList alone.
     */
    private class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count is photos plus one add cell, capped at 3: 0 photos gives 1 cell, 2 gives 3,
            // and 3 gives 3 with no add cell.
            if (mPhotoList.size() >= 3) {
                return 3;
            } else {
                return mPhotoList.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 0: photo cell, 1: "add photo" cell
        @Override
        public int getItemViewType(int position) {
            // With no photos the single cell is the add cell; below three photos, positions past
            // the last photo are the add cell; at three, every cell is a photo.
            if (mPhotoList.size() ==0){
                return 1;
            }else {
                if (mPhotoList.size() < 3) {
                    if (position < mPhotoList.size()) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return 0;
                }
            }

        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The delete listener captures this position, so it removes the matching entry from
            // mPhotoList.
            View v = LayoutInflater.from(HallFoodOrderActivity.this)
                    .inflate(R.layout.layout_circle_add_more_item_temp, parent, false);
            SquareCenterImageView image = v.findViewById(R.id.iv);
            ImageView delete = v.findViewById(R.id.ivDelete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(position);
                }
            });
            if (getItemViewType(position) == 0) {
                delete.setVisibility(View.VISIBLE);
                // Photos load by URL through Glide with a rounded center crop of radius 15.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(
                        new CenterCropRoundCornerTransform(15));
                Glide.with(HallFoodOrderActivity.this)
                        .load(mPhotoList.get(position))
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(image);
            } else {
                image.setImageResource(R.drawable.photo_add);
                delete.setVisibility(View.GONE);
            }
            return v;
        }
    }
}
