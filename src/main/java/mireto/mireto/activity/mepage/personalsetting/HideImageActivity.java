/*
 * Shows the user profile passed in the launching intent and lets the user change the avatar and
 * fill in profile fields. Each confirmed dialog writes into its text view and at once calls
 * personalModify, which sends every field to the presenter; the presenter answers through
 * updateInfoSuccess or updateInfoError. The avatar path runs from a bottom popup, through runtime
 * permission checks, to the camera or gallery. onActivityResult then passes the image to
 * setPicToView, which writes it into the app's images folder, and showImage displays it,
 * compresses it with Luban and hands the result to the presenter for upload. IMAGE_FILE_NAME is
 * set before each capture or pick and read again when the result arrives, so it is kept across
 * recreation.
 */
package mireto.mireto.activity.mepage.personalsetting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.mireto.R;
import mireto.mireto.activity.mepage.modifypwd.ModifyPwdActivity;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.CompressionUtils;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.PictureUtils;
import mireto.mireto.utils.PopupWindowUtils;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.BaseDialog;
import mireto.mireto.view.InputEditDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class HideImageActivity extends MVPBaseActivity<HideImageContract.View, HideImagePresenter> implements HideImageContract.View, View.OnClickListener {
    private static final String TAG = "HideImageActivity.class";
    private Uri uritempFile;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_hide_image)
    ImageView ivHideImage;
    @BindView(R.id.rl_hide_image)
    RelativeLayout rlHideImage;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.rl_hide_usre)
    RelativeLayout rlHideUser;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_hide_name)
    RelativeLayout rlHideName;
    private Bitmap circleImage;
    @BindView(R.id.rl_hide_pwd)
    RelativeLayout rlHidePwd;
    private File cameraFile;
    /**
     * IMAGE_FILE_NAME is set just before the camera or gallery starts; the saved copy, the rebuilt
     * camera path and the compressed copy all reuse it. IMAGE_PATH holds the path of the last
     * image written by setPicToView.
     */
    private String IMAGE_FILE_NAME, IMAGE_PATH;
    private final int PHOTOGRAPH = 1;
    private final int PICTURE = 2;
    private final int DISPLAYPHOTOS = 3;

    // 创建一个可重复使用的InputMethodManager对象
    private InputMethodManager inputMethodManager;
    @BindView(R.id.rl_hide_email)
    RelativeLayout rlHideEmail;
    @BindView(R.id.tv_user_naem)
    TextView tvUserName;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.rl_hide_phone)
    RelativeLayout rlHidePhone;
    @BindView(R.id.et_email)
    TextView etEmail;
    /**
     * Holds the profile values last confirmed by the server; the click handlers read it to decide
     * which fields may still be edited.
     */
    private UserAcountEntity.EntityBean.UserBean entity;
    /**
     * Values sent for fields the entity does not hold yet; they start empty and are only read
     * again from the views while the entity's field stays empty.
     */
    private String sTvEmail = "", sTvPhone = "", sTvName = "";
    private File file1 = null;
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Request codes for startActivityForResult; they differ from the permission request codes 200
     * and 300 used in onRequestPermissionsResult.
     */
    protected final int REQUEST_IMAGE_GET = 0;
    protected final int REQUEST_IMAGE_CAPTURE = 1;
    protected final int REQUEST_SMALL_IMAGE_CUTTING = 2;
    private CompressionUtils compressionUtils;
    private File file;
    private Bitmap getimage;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    /**
     * Created by popupWindow(); onClick and onRequestPermissionsResult dismiss it, so they rely on
     * the popup having been shown first.
     */
    private PopupWindow popupWindow;

    @Override
    protected void initData() {
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        tvRight.setText("保存");
        // May be null. The profile fields are filled in only when an entity was passed; without
        // one the screen starts from an empty profile.
        entity = (UserAcountEntity.EntityBean.UserBean) getIntent().getSerializableExtra("hideImage");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (entity != null) {
            showData();
        } else {
            entity = new UserAcountEntity.EntityBean.UserBean();
        }
    }

    /**
     * Text views for account, email and phone are made visible only when the entity has a
     * non-empty value; the nickname is always written.
     */
    private void showData() {
        if (!TextUtils.isEmpty(entity.getPicImg())) {
            Log.i("TAG", "头像链接==https://wx.learning.example" + entity.getPicImg());
            // The stored image value is a relative path, so it is joined to the fixed host before
            // Glide loads it into the avatar view.
            Glide.with(this).load("https://wx.learning.example" + entity.getPicImg()).into(ivHideImage);
        }
        tvUser.setText(entity.getDisplayName());
        if (!TextUtils.isEmpty(entity.getUserName())) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(entity.getUserName());
        }
        if (!TextUtils.isEmpty(entity.getEmail())) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(entity.getEmail());
        }
        if (!TextUtils.isEmpty(entity.getMobile())) {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(entity.getMobile());
        }
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_hide_image, R.id.rl_hide_usre, R.id.rl_hide_name, R.id.rl_hide_pwd, R.id.rl_hide_email, R.id.rl_hide_phone})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        // The nickname can always be edited; account, email and phone open a dialog only while the
        // entity's value is empty, otherwise a toast refuses the change.
        switch (view.getId()) {
            case R.id.iv_back://直接返回不保存
                // Result code 1001 tells the caller the screen was left through the back icon
                // without an explicit save.
                setResult(1001);
                Utils.hideSoftInput(HideImageActivity.this);
                finish();
                break;
            case R.id.tv_right://保存信息
                // Saves whatever the views currently show, including values typed in earlier
                // dialogs.
                personalModify();
                break;
            case R.id.rl_hide_image: //头像
                Utils.hideSoftInput(HideImageActivity.this);
                popupWindow();
                break;
            case R.id.rl_hide_usre://昵称
                showDialog("昵称", tvUser, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.rl_hide_name://账户
                if (TextUtils.isEmpty(entity.getUserName())) {
                    showDialog("账户", tvUserName, InputType.TYPE_CLASS_TEXT);
                } else {
                    ToastUtil.showShort("账户不可进行更改");
                }
                break;
            case R.id.rl_hide_pwd: //修改密码
                mIntent.setClass(this, ModifyPwdActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_hide_email://邮箱
                if (TextUtils.isEmpty(entity.getEmail())) {
                    showDialog("邮箱", tvEmail, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else {
                    ToastUtil.showShort("邮箱不可进行更改");
                }
                break;
            case R.id.rl_hide_phone://手机号
                if (TextUtils.isEmpty(entity.getMobile())) {
                    showDialog("手机号", tvPhone, InputType.TYPE_CLASS_PHONE);
                } else {
                    ToastUtil.showShort("手机号不可进行更改");
                }
                break;
        }
    }

    /**
     * 提示框
     */
    private void showDialog(String title, TextView view, int type) {
        InputEditDialog dialog = new InputEditDialog(this);
        dialog.setTextType(type)
                .setText(R.id.dialog_input_edit_tv, title)
                .setTextHint(R.id.dialog_input_edit_et, "请输入" + title)
                .setEnterListener(new BaseDialog.OnDialogEnterListener() {
                    @Override
                    public void onEnterListener(String... strings) {
                        // strings[0] is the first value the dialog returns; it is shown first and
                        // then saved at once, so a confirmed dialog is also a save request.
                        view.setText(strings[0]);
                        personalModify();
                    }
                })
                .show();
    }


    /**
     * 弹出底部选择窗口
     */
    private void popupWindow() {
        View layout = LayoutInflater.from(this).inflate(R.layout.hide_image_papawin, null);
        // Full-width popup sized to its content; the last argument makes it focusable.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(layout);
        new PopupWindowUtils().popupWindow(this, popupWindow, true);
        // Wires the three popup buttons to this activity's onClick.
        popupInitView(layout);
        View contentlayout = LayoutInflater.from(this).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(contentlayout, Gravity.BOTTOM, 0, 0);


    }


    private void popupInitView(View view) {
        TextView tv_pat = view.findViewById(R.id.tv_pat);     //拍照
        TextView tv_pictures = view.findViewById(R.id.tv_pictures);  //照片
        TextView tvCancel = view.findViewById(R.id.tv_cancel);    //取消

        tv_pat.setOnClickListener(this);
        tv_pictures.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: //隐藏

                popupWindow.dismiss();
                break;

            case R.id.tv_pat:  //拍照
                //判断是否已获得权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    popupWindow.dismiss();
                    imageCapture();
                } else {  //申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                }
                break;
            case R.id.tv_pictures:  //照片


                // Picking from the gallery only checks storage permission; a denial is requested
                // with code 200 and handled in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                } else {

                    popupWindow.dismiss();
                    // A fresh name is built from the current time in milliseconds plus ".png" so
                    // each pick writes a new file in the images folder.
                    IMAGE_FILE_NAME = System.currentTimeMillis() + ".png";

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // 判断手机是否有相册
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_IMAGE_GET);
                    } else {
                        Utils.setToast("未找到图片查看器");
                    }
                }

                break;
        }
    }

    //拍照获取图片
    protected void imageCapture() {
        IMAGE_FILE_NAME = System.currentTimeMillis() + ".png";
        // The camera writes its photo straight to this file, which onActivityResult finds again by
        // IMAGE_FILE_NAME.
        File file = new File(PictureUtils.getAppRootDirectory() + "/images", IMAGE_FILE_NAME);

        Intent intent;
        Uri picURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            picURI = FileProvider.getUriForFile(this, "mireto.mireto.fileprovider", file);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            picURI = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picURI);
        Log.e(TAG, "before take photo" + picURI.toString());
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET: //从相册中选择图片
                    // The gallery returns the picked image's URI in the result intent.
                    setPicToView(data.getData());
                    break;

                case REQUEST_IMAGE_CAPTURE:
                    // The camera intent returns no data here, so the path is rebuilt the same way
                    // imageCapture built it, from the images folder and IMAGE_FILE_NAME.
                    File cameraFile = new File(PictureUtils.getAppRootDirectory() + "/images", IMAGE_FILE_NAME);
                    Uri picURI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        picURI = FileProvider.getUriForFile(this, "mireto.mireto.fileprovider", cameraFile);
                        Log.e(TAG, "picURI=" + picURI.toString());
                    } else {
                        picURI = Uri.fromFile(cameraFile);
                    }
                    setPicToView(picURI);
                    break;

                case REQUEST_SMALL_IMAGE_CUTTING:
                    Log.e(TAG, "before show");
                    // Reads a fixed crop.jpg from the images folder.
                    setPicToView(Uri.fromFile(new File(PictureUtils.getAppRootDirectory() + "/images", "crop.jpg")));
                    break;
            }
        } else {
            // Logging is the only handling; the avatar view keeps its current image.
            Log.e(TAG, "result = " + resultCode + ",request = " + requestCode);
        }
    }


    /**
     * 将选中的图片保存到本地并展示
     */
    public void setPicToView(Uri uri) {
        if (uri != null) {
            Bitmap bitmap = null;
            // decodeStream returns null for content it cannot decode; nothing is then saved or
            // uploaded.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (bitmap == null) {
                Utils.setToast("图片读取失败");
                return;
            }
            //检查sd卡存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Creates the images folder if needed; a failed mkdirs is only logged, and the
                // write below then fails into the catch.
                File appDir = new File(PictureUtils.getAppRootDirectory(), "images");
                if (!appDir.exists()) {
                    if (!appDir.mkdirs()) {//检查是否成功创建文件夹
                        Log.d(TAG, "in setPicToView->文件夹创建失败");
                    } else {
                        Log.d(TAG, "in setPicToView->文件夹创建成功");
                    }
                }
                // Overwrites any file with the same name; when the image came from the camera this
                // is the file the camera wrote.
                File file = new File(PictureUtils.getAppRootDirectory() + "/images", IMAGE_FILE_NAME);
                IMAGE_PATH = file.getPath();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Re-encodes the decoded bitmap as JPEG at quality 100, the highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when external storage is not mounted; IMAGE_PATH then still holds its
            // previous value, or null if nothing was saved yet.
            showHeadImage(IMAGE_PATH);

        }
    }

    /**
     * 展示头像
     */
    private void showHeadImage(final String path) {
        // Every branch calls showImage with the same path; the storage and file checks only choose
        // what is logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (new File(path).exists()) {
                showImage(path);
            } else {
                Log.e(TAG, "no file");
                showImage(path);
            }
        } else {
            Log.e(TAG, "no SD card");
            showImage(path);
        }
    }


    private void showImage(final String path) {
        // The local file is shown right away, before compression and upload finish.
        Glide.with(this).load(path).into(ivHideImage);
        // Luban compresses the image into the same images folder; going by its ignoreBy setting,
        // files under 500 KB should be left uncompressed.
        Luban.with(this).load(path).ignoreBy(500).setTargetDir(PictureUtils.getAppRootDirectory() + "/images").setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Integer division truncates the size, for example 1536 bytes logs as 1KB.
                Log.e(TAG, "图片的大小为：" + file.length() / 1024 + "KB");
                // Only a successful compression reaches the upload; onError is empty, so a failure
                // neither uploads nor shows a message.
                mPresenter.uploadHideImage(file);

            }

            @Override
            public void onError(Throwable e) {

            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Gives the compressed output IMAGE_FILE_NAME, so it lands under the same name in
                // the same folder as the image setPicToView saved.
                return IMAGE_FILE_NAME;
            }

        }).launch();

    }


    /**
     * 修改个人信息
     */
    private void personalModify() {
        // The nickname is read from its view on every save, whether or not the entity already has
        // one.
        String showName = tvUser.getText().toString();
        // A field the entity already holds is not read again; its map entry keeps the last value
        // stored in the matching field. For example, a profile opened with an email sends an empty
        // email string.
        if (TextUtils.isEmpty(entity.getEmail())) {
            sTvEmail = tvEmail.getText().toString().trim();
        }
        if (TextUtils.isEmpty(entity.getMobile())) {
            sTvPhone = tvPhone.getText().toString().trim();
        }

        if (TextUtils.isEmpty(entity.getUserName())) {
            sTvName = tvUserName.getText().toString().trim();
        }

        Log.i("TAG", "HideImageActivity=提交修改跟人信息=personalModify: https://wx.learning.example/webapp/updateUser?" + "userId=" + Constants.ID + "&showName=" + showName + "&userName=" + sTvName + "&email=" + sTvEmail + "&mobile=" + sTvPhone);
        Map<String, String> map = new HashMap<>();
        // Every update carries the token and token time taken from Constants along with the user
        // id.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("showName", showName);
        map.put("userName", sTvName);
        map.put("email", sTvEmail);
        map.put("mobile", sTvPhone);
        // The presenter reports back through updateInfoSuccess or updateInfoError.
        mPresenter.personalModify(map);
    }


    /*===================Contract的方法============================*/
    @Override
    public void toast(String msg) {
        // Shows the presenter's message and also logs it.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        Log.e("toast: ", msg);
    }

    @Override
    public void hideSoftInput() {
        Utils.hideSoftInput(this);
    }


    @Override
    public void updateInfoSuccess() {
        // Only non-empty values are copied into the entity. That makes the click handlers treat
        // these fields as set and refuse further edits. The display name is copied so that a
        // later refused edit restores the saved one.
        if (!TextUtils.isEmpty(tvUser.getText().toString().trim())) {
            entity.setDisplayName(tvUser.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
            entity.setMobile(tvPhone.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            entity.setEmail(tvEmail.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(tvUserName.getText().toString().trim())) {
            entity.setUserName(tvUserName.getText().toString().trim());
        }

    }

    @Override
    public void updateInfoError() {
        //还原
        tvUser.setText(entity.getDisplayName());
        // Every view is reset from the entity, undoing values written by the dialog that triggered
        // the failed save.
        tvPhone.setText(entity.getMobile());
        tvEmail.setText(entity.getEmail());
        tvUserName.setText(entity.getUserName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_image;
    }

    /**
     * The camera result may reach a recreated screen, which finds the photo by IMAGE_FILE_NAME.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated screen would have no name to rebuild the camera photo's path
        // from.
        outState.putString("IMAGE_FILE_NAME", IMAGE_FILE_NAME);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString yields null when the key was never saved.
        IMAGE_FILE_NAME = savedInstanceState.getString("IMAGE_FILE_NAME");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps held in these fields, if set, once the screen is destroyed.
        if (circleImage != null) {
            circleImage.recycle();
        }
        if (getimage != null) {
            getimage.recycle();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 200: //相册权限
                // Mirrors the gallery branch of onClick once storage permission is granted; on a
                // denial only the popup closes.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    popupWindow.dismiss();
                    IMAGE_FILE_NAME = System.currentTimeMillis() + ".png";
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // 判断手机是否有相册
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_IMAGE_GET);
                    } else {
                        Utils.setToast("未找到图片查看器");
                    }
                } else {
                    popupWindow.dismiss();
                }
                break;
            case 300: //相机权限
                // Runs the same capture as the direct click when the first requested permission is
                // granted; otherwise only the popup closes.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    popupWindow.dismiss();
                    imageCapture();
                } else {
                    popupWindow.dismiss();
                }

                break;
        }
    }
}
