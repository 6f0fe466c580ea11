/*
 * Second step of sign-up: collects an avatar, nickname and password, and posts them with the
 * phone, SMS code and uid handed in through the launching Intent. actionStart packs those three
 * values as extras that initData reads back, so the screen is meant to be opened through it.
 * Tapping the avatar opens a single-image picker. Its result in onActivityResult shows the image
 * and uploads it, and a successful upload stores the returned string in avatarStr. reg validates
 * the inputs, gathers device details and sends everything, with avatarStr still null if no upload
 * has succeeded yet; success hands off to RegSuccessActivity.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.GlideEngine;
import com.raltefen.kuaikanba.app.util.SystemUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.RegApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.UploadImgApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.io.File;
import java.util.List;

public class RegInfoActivity extends BaseActivity {
    /**
     * Used both as the request code in actionStart and as the result code on success, so the
     * opener sees 1 for each. 1 equals Activity.RESULT_FIRST_USER and differs from RESULT_OK (-1).
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * The three extra keys must match those read in initData; a missing key makes getStringExtra
     * return null, and that null is then sent in the registration request.
     */
    public static void actionStart(Activity activity, String phone, String smsCode, String uid) {
        Intent intent = new Intent(activity, RegInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("uid", uid);

        activity.startActivityForResult(intent, RESULT_SUCCESS);
    }

    private CircleImageView btnHead;
    private EditText editName;
    private EditText editPwd;
    private EditText editConPwd;
    private Button btnReg;

    private String phoneStr;
    private String smsCodeStr;
    private String uidStr;

    /**
     * Server reference for the uploaded avatar, set only by a successful upload response. A later
     * upload overwrites it, and reg sends whatever it holds at that moment.
     */
    private String avatarStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_info;
    }

    @Override
    protected void initView() {
        btnHead = findViewById(R.id.btnHead);
        editName = findViewById(R.id.editName);
        editPwd = findViewById(R.id.editPwd);
        editConPwd = findViewById(R.id.editConPwd);
        btnReg = findViewById(R.id.btnReg);
    }

    @Override
    protected void initData() {
        phoneStr = getIntent().getStringExtra("phone");
        smsCodeStr = getIntent().getStringExtra("smsCode");
        uidStr = getIntent().getStringExtra("uid");

        // Both views route through the same onClick, which dispatches on view id.
        btnHead.setOnClickListener(this::onClick);
        btnReg.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnHead) {
            // Opens a single-selection gallery with camera, crop and compression enabled. The
            // picked item comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isEnableCrop(true)
                    .isGif(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .isEnablePreviewAudio(false)
                    .isWeChatStyle(true)
                    .isCompress(true)
                    .cutOutQuality(90)
                    .minimumCompressSize(1024)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
        else if (id == R.id.btnReg) {
            reg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, or any result other than RESULT_OK, are ignored and leave the preview
        // and avatarStr as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // The preview prefers the cropped file. The upload below prefers the
                        // compressed file and falls back to the cropped one, so the shown file and
                        // the sent file can differ.
                        GlideApp.with(this).load(media.isCut() ? media.getCutPath() : media.getPath())
                                .into(btnHead);
                        upload(new File(media.isCompressed()?media.getCompressPath():media.getCutPath()));
                    }
                    break;
                }
            }
        }
    }


    /**
     * Checks run in order: nickname, password, confirmation, then match. The first failure shows a
     * toast and returns without a request. For example, password "abc" with confirmation "abd"
     * passes the emptiness checks and stops at the mismatch.
     */
    private void reg() {
        String brand = SystemUtil.getDeviceBrand();
        String imei = SystemUtil.ID(this);
        String manufacturer = SystemUtil.getDeviceBrand();
        String resolutionRatio = SystemUtil.getResolutionRatio(this);
        String simOperator = SystemUtil.getSimOperator(this);
        String system = "Android";
        String systemVersion = SystemUtil.getSystemVersion();
        String model = SystemUtil.getSystemModel();

        String nick = editName.getText().toString();
        if (StringUtils.isEmpty(nick)) {
            toast("请输入昵称");
            return;
        }

        String pwd = editPwd.getText().toString();
        if (StringUtils.isEmpty(pwd)){
            toast("密码不能为空");
            return;
        }

        String conPwd = editConPwd.getText().toString();
        if (StringUtils.isEmpty(conPwd)) {
            toast("请再次输入密码");
            return;
        }

        if (!pwd.equals(conPwd)) {
            toast("两次输入的密码不一致");
            return;
        }

        // Argument order must follow RegApi.putParam's parameter list. Both pwd and conPwd are
        // sent, though they are already equal at this point.
        requestApi(new RegApi()
                .putParam(brand, imei, manufacturer, resolutionRatio, simOperator, system, systemVersion, model,
                        avatarStr, nick, phoneStr, smsCodeStr, pwd, conPwd, uidStr));
    }

    private void upload(File file) {
        requestApi(new UploadImgApi()
                .addFile(file));
    }

    /**
     * Dispatches on the concrete request type; any other object is ignored without a message.
     */
    private void requestApi(Object object) {
        if (object instanceof RegApi) {
            EasyHttp.post(this)
                    .api((RegApi)object)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // On a code equal to HttpState.OK, the result is set before finishing,
                            // so the opener's onActivityResult receives RESULT_SUCCESS. Any other
                            // code shows the server message and keeps the form open.
                            if (data.getCode() == HttpState.OK.code()) {
                                setResult(RESULT_SUCCESS);
                                startActivity(RegSuccessActivity.class);
                                finish();
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
        else if (object instanceof UploadImgApi) {
            EasyHttp.post(this)
                    .api((UploadImgApi)object)
                    .request(new OnUpdateListener<HttpData>() {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // The payload is cast to String, so a non-string, non-null payload
                                // throws ClassCastException here.
                                avatarStr = (String) data.getData();
                            } else {
                                toast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed upload leaves avatarStr unchanged, even though the preview
                            // already shows the new image.
                            toast("失败");
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
        }

    }
}
