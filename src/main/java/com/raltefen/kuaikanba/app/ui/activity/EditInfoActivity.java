/*
 * Shows and edits the profile avatar, nickname and area held in the UserInfo singleton. Nickname
 * and area are edited in child activities, and onActivityResult rereads the singleton to refresh
 * the labels. The avatar goes through PictureSelector and is previewed at once. It is then
 * uploaded with UploadImgApi, and the URL the server returns is sent on with UpdataInfoApi. Each
 * change is sent as it happens, so both title-bar buttons only close the page.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.util.GlideEngine;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UpdataInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.UploadImgApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.io.File;
import java.util.List;

/**
 * 编辑个人信息
 */
public class EditInfoActivity extends BaseActivity {



    private CircleImageView imgHead;
    private TextView tvNick, tvArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.imgHead);
        tvNick = findViewById(R.id.tvNick);
        tvArea = findViewById(R.id.tvArea);
    }

    @Override
    protected void initData() {
        GlideApp.with(getContext()).load(AppUtil.initString(UserInfo.getInstance().getAvatar())).into(imgHead);

        //昵称
        if (StringUtils.isEmpty(UserInfo.getInstance().getNickName())) {
            // An empty nickname leaves the field blank and shows a hint.
            tvNick.setText("");
            tvNick.setHint("昵称");
        } else
            tvNick.setText(AppUtil.initString(UserInfo.getInstance().getNickName()));

        // An empty area, unlike the nickname, is written as real text, so the label holds the
        // placeholder as its content.
        tvArea.setText(StringUtils.isEmpty(UserInfo.getInstance().getArea()) ? "地区" : UserInfo.getInstance().getArea());

        // All three views share onClick, which dispatches on the view id.
        imgHead.setOnClickListener(this::onClick);
        tvNick.setOnClickListener(this::onClick);
        tvArea.setOnClickListener(this::onClick);
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头像
            case R.id.imgHead:
                // Opens a single-image gallery picker with a camera entry, cropping and
                // compression turned on, using crop quality 90. minimumCompressSize sets the size
                // below which compression is skipped, so a result may be cropped but not
                // compressed. The result comes back in onActivityResult under CHOOSE_REQUEST.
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
                break;

            case R.id.tvArea:
                ModifyAreaActivity.actionProvince(this);
                break;

            case R.id.tvNick:
                EditNickActivity.actionStart(this);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转修改数据页面
        if (requestCode == EditNickActivity.MODIFY_NICK && resultCode == EditNickActivity.MODIFY_NICK) {
            // EditNickActivity reports success with its own request code as the result code rather
            // than RESULT_OK, so both must match. It has already stored the new name in UserInfo,
            // which is simply reread here, and the area branch rereads UserInfo the same way.
            tvNick.setText(AppUtil.initString(UserInfo.getInstance().getNickName()));
        } else if (requestCode == ModifyAreaActivity.MODIFY_PROVINCE && resultCode == ModifyAreaActivity.MODIFY_PROVINCE) {
            tvArea.setText(AppUtil.initString(UserInfo.getInstance().getArea()));
        }

        //选择图片
        if (resultCode == RESULT_OK) {
            // Handled apart from the branches above: the picker answers with RESULT_OK, which is
            // -1, unlike MODIFY_NICK's 16.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if(selectList.size() > 0){
                        LocalMedia localMedia = selectList.get(0);
                        // The preview prefers the cropped file and otherwise falls back to the
                        // original path.
                        String temp = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                        GlideApp.with(this).load(temp).into(imgHead);

                        // The upload prefers the compressed file and otherwise uses the cropped
                        // one; for example, a small cropped image that was not compressed uploads
                        // its crop.
                        String compressPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getCutPath();
                        File file = new File(compressPath);

                        upload(file);
                    }

                    break;
            }
        }
    }


    /**
     * ============================================================================================
     * 网络请求
     **/
    private String avatarStr;

    //上传头像并修改成功
    private void upload(File mFile) {
        // Only the upload is sent here, and modifyHead runs afterwards from the upload's success
        // callback.
        requestApi(new UploadImgApi().addFile(mFile));
    }

    //修改头像
    private void modifyHead(String newHeadUrl) {
        requestApi(new UpdataInfoApi()
                .putHead(newHeadUrl)
        );
    }

    /**
     * Dispatches on the request type. UpdataInfoApi uses an HttpCallback bound to this page, and
     * UploadImgApi uses a listener with fail and progress hooks; any other object is ignored.
     */
    private void requestApi(Object mApi) {
        if (mApi instanceof UpdataInfoApi) {
            EasyHttp.post(this).api((IRequestApi) mApi)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            toast(data.getMessage());
                            if (data.getCode() == HttpState.OK.code()) {

                            }
                        }
                    });
        } else if (mApi instanceof UploadImgApi) {
            EasyHttp.post(this).api((IRequestApi) mApi)
                    .request(new OnUpdateListener<HttpData>() {

                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // On an OK code the data field is taken as the new avatar URL,
                                // kept in avatarStr and sent on as the profile update. The
                                // picker's cache is cleared only after such a success, so a failed
                                // upload leaves the picked files in place.
                                avatarStr = (String) data.getData();
                                modifyHead(avatarStr);

                                //清理缓存
                                PictureFileUtils.deleteAllCacheDirFile(getContext());
                            } else {
                                toast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            toast("失败");
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
        }
    }

}
