/*
 * A post editor where the user types text, attaches up to two pictures from the camera or the
 * gallery, and publishes them through OnlineClient. Tapping the add tile or choosing "change" on a
 * long-pressed tile opens PictureDialog, which calls back onPhoto or onAlbum. Those ask
 * PermissionUtil for permission, and the granted listener launches the camera or the picker.
 * onActivityResult then compresses camera shots and hands the file to showImage, which adds a tile
 * or replaces one depending on isChange. The menu item sends the text, the user's phone, the state
 * passed in start and the grid's photos (mImageList), and returns RESULT_OK.
 */
package com.sellatro.compositetaxi.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.BitmapUtil;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.utils.PermissionUtil;
import com.sellatro.commonlib.utils.StorageUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.utils.view.GridItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.ImgAdapter;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.item.PictureDialog;
import com.sellatro.compositetaxi.ui.item.ReadActivity;
import com.sellatro.safelytaxi.utils.PhotoClipperUtil;
import com.sellatro.compositetaxi.util.CameraUtil;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlogRedactActivity extends BaseActivity implements PictureDialog.DialogListener {

    /**
     * Extra key for the state string; sendMessage runs it through Integer.parseInt, so callers
     * must pass a decimal integer string or publishing throws NumberFormatException.
     */
    private static final String ENTRY_BEAN = "BlogRedactActivity";
    /**
     * Each code is used both for the permission request and for startActivityForResult, so the
     * granted listener and onActivityResult both dispatch on the same value.
     */
    private static final int REQUEST_TAKE_PHOTO = 55;
    private static final int REQUEST_TAKE_ALBUM = 66;
    private static final String PERMISSION_REQUEST_RATIONALE = "拍照记录需要拍照权限，请授予";

    @BindView(R.id.blog_redact_content) EditText mContent;
    @BindView(R.id.blog_redact_container) RecyclerView mRecyclerView;
    @BindView(R.id.blog_redact_name) TextView mName;
    @BindView(R.id.blog_redact_phone) TextView mPhone;

    private ImgAdapter mAdapter;
    private PermissionUtil mPermissionUtil;
    private UserBean mUserBean;
    /**
     * Latest picture file, written by takePhoto before the camera opens or by the album branch of
     * onActivityResult, and read afterwards by compressImage and showImage.
     */
    private File mFilePhotoOriginal;
    /**
     * Files uploaded by sendMessage, filled from the grid's photos when the post is sent.
     */
    private List<File> mImageList;

    /**
     * -1 means the next picture becomes a new tile; any other value is the adapter position to
     * replace, set from the long-press "change" choice.
     */
    private int isChange = -1;

    private String mState;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_blog_redact;
    }

    /**
     * Opened for a result; the caller receives RESULT_OK only after a successful publish.
     */
    public static void start(Activity context,String state,int requestCode) {
        Intent intent = new Intent(context, BlogRedactActivity.class);
        intent.putExtra(ENTRY_BEAN, state);

        context.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initView() {
        setToolbar("发布信息", true);

        // Read once here; the name and phone fill the header, and the phone is sent as the poster
        // in sendMessage.
        mUserBean = UserInfoUtil.getUser(this);
        mState = getIntent().getStringExtra(ENTRY_BEAN);
        mPermissionUtil = new PermissionUtil();
        // Runs only after a request made in onPhoto or onAlbum is granted, and routes by its code
        // to the camera or the gallery picker.
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            if(requestCode == REQUEST_TAKE_PHOTO){
                takePhoto();
            }else  if(requestCode == REQUEST_TAKE_ALBUM){
                takePhotoAlbum();
            }
        });

        mName.setText(mUserBean.getName());
        mPhone.setText(mUserBean.getPhone());
    }

    @Override
    protected void business() {
        mAdapter = new ImgAdapter(this);
        mImageList = new ArrayList<>();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        GridItemDecoration decoration = new GridItemDecoration(this, 8);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnAddClickListener(() -> {
            // Reset so a picture picked through the add tile appends rather than replacing a tile
            // that was long-pressed earlier.
            isChange = -1;
            // Caps the post at two pictures: with two already shown, the toast appears and no
            // dialog opens.
            if(mAdapter.getImageCount() < 2){
                PictureDialog.getInstance(this).setDialogListener(this);
            }else{
                ToastUtil.showToast(this, "照片数量已达上限");
            }
        });

        // Choice 0 records the position so the next picture replaces that tile; choice 1 removes
        // the tile from the adapter.
        mAdapter.setLongClickListener(position->
                CommonDialog.create(this).setTitle("编辑")
                        .setSingleChoice(new String[]{"更换图片","删除图片"},0,(dialog,which,txt)->{
                            if(which ==0){
                                isChange = position;
                                PictureDialog.getInstance(this).setDialogListener(this);
                            }else{
                              mAdapter.removeImage(position);
                            }
                        }).show()
        );

        mAdapter.setOnClickListener(pos->{
          ReadActivity.start(this,mAdapter.getImages().get(pos));
        });

    }

    @OnClick(R.id.blog_redact_hint) public void onClick(View view) {
       ToastUtil.showCenterToast(this, "长按图片完成修改及删除!");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem item = menu.findItem(R.id.menu_more);
        item.setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_more) {
            return super.onOptionsItemSelected(item);
        }
        sendMessage();
        return true;
    }

    private void sendMessage() {
        // Only the text is required; pictures are optional.
        if(TextUtils.isEmpty(mContent.getText())){
            ToastUtil.showToast(this, "请输入发布内容!");
            return;
        }

        // the files sent are the grid's photos, as changed or deleted
        mImageList.clear();
        for (String image : mAdapter.getImages()) mImageList.add(new File(image));
        showProgress(getString(R.string.common_up_data),true, null);
        // The progress dialog shown above is closed only in this success callback, which also
        // reports RESULT_OK and closes the screen.
        OnlineClient.getInstance().sendMessage(mUserBean.getPhone(),
                mContent.getText().toString(), Integer.parseInt(mState),mImageList)
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this, "发布成功");
                    setResult(Activity.RESULT_OK,null);
                    finish();
                }));
    }

    private void takePhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_TAKE_ALBUM);
    }

    private void takePhoto() {
        // Each shot goes under the storage path in CompositeTaxi/Photo with a millisecond
        // timestamp in its name, for example CompositeTaxi-<millis>.jpg, so successive shots get
        // distinct files.
        String dir = StorageUtil.getStoragePath() + File.separator + "CompositeTaxi" + File.separator
                + "Photo";
        String name = "CompositeTaxi-" + System.currentTimeMillis() + ".jpg";
        // Stored before the camera starts so that onActivityResult and compressImage know which
        // file the shot was written to.
        mFilePhotoOriginal = new File(dir, name);

        CameraUtil.invokeSystemCamera(this, "com.sellatro.compositetaxi.provider", dir, name,
                REQUEST_TAKE_PHOTO);
    }

    private void showImage() {
        stopProgress();
        String imgPath = mFilePhotoOriginal.getAbsolutePath();
        // With isChange at -1 the path is appended; with isChange at 1 the second tile's image is
        // swapped for this path.
        if(isChange == -1){
            mAdapter.addImage(imgPath);
        }else{
            mAdapter.changeImage(imgPath,isChange);
        }
    }

    //压缩照片并在主线程处理结果
    private void compressImage() {
        // Source and target are the same file, so the photo is overwritten in place, scaled
        // against 720x1280 at quality 70; the boolean reports success.
        Observable.fromCallable(() -> BitmapUtil.compressAndSaveBitmap(mFilePhotoOriginal, mFilePhotoOriginal, 720, 1280, 70))
                .subscribeOn(Schedulers.io())// 指定 subscribe() 发生在 IO 线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                .subscribe(result -> {
                    // On failure the file is neither listed nor shown, and the user is asked to
                    // take the picture again.
                    if(!result){
                        stopProgress();
                        CommonDialog.create(BlogRedactActivity.this).setTitle("图片提示")
                                .setContent("图片太大或处理中发生异常，请重新拍摄？").show();
                    }else{
                        showImage();
                    }
                });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so data is read only when the result is OK.
        if (resultCode == RESULT_OK) {
            //相册结果
            if (requestCode == REQUEST_TAKE_ALBUM) {
                // Gallery pictures are resolved from their content URI to a file path and added
                // without compression.
                mFilePhotoOriginal = new File(PhotoClipperUtil.getPath(this,
                        data.getData()));
                showImage();
            //照相结果
            }else if (requestCode == REQUEST_TAKE_PHOTO) {
                // The camera has already written to mFilePhotoOriginal, so only compression and
                // display remain.
                compressImage();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // PermissionUtil is created in initView; the check guards results that arrive before that.
        if (mPermissionUtil != null) {
            mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The camera choice from PictureDialog; the shot is taken only through the granted listener
     * under REQUEST_TAKE_PHOTO.
     */
    @Override public void onPhoto() {
        mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA,
                PERMISSION_REQUEST_RATIONALE, REQUEST_TAKE_PHOTO);
    }

    /**
     * The gallery choice uses the same permission gate, tagged REQUEST_TAKE_ALBUM so that the
     * granted listener opens the picker.
     */
    @Override public void onAlbum() {
        mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA,
                PERMISSION_REQUEST_RATIONALE, REQUEST_TAKE_ALBUM);
    }

}
