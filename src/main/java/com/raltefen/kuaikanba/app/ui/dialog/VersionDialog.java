/*
 * Shows an update dialog for a VersionBean that cannot be cancelled, and downloads the new APK
 * through the XUpdate downloader. setBean fills the version label and release notes and stores the
 * bean that the buttons and the download listener read later, so it must be called before any
 * click. Pressing submit starts download(), whose listener swaps the buttons for a progress bar
 * and percent text. On failure it opens the download URL externally and restores the buttons. The
 * bean's isForce value decides whether submit dismisses the dialog and whether close also finishes
 * the host activity.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import aegon.chrome.base.PathUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.util.XUtilsUpdateHttpService;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.VersionBean;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * 检查版本窗口
 */
public class VersionDialog {
    public static final class Builder extends AbsDialog.Builder<Builder> {
        private TextView tvVersion;
        private TextView tvInfo;
        private Button btnSubmit;
        private ProgressBar proBar;
        private TextView tvPro;
        private ImageView btnClose;

        /**
         * Set only by setBean. Each click handler and the download error callback dereference it.
         */
        private VersionBean mVersionBean;

        public Builder(Context context) {
            super(context);
            this.setContentView(R.layout.dialog_version);
            // 设置动画样式
            this.setAnimStyle(android.R.style.Animation_Toast);
            // 设置背景是否能够变暗
            this.setBackgroundDimEnabled(true);
            // 设置点击外部是否可以取消
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);//不可取消

            tvVersion = findViewById(R.id.tvVersion);
            tvInfo = findViewById(R.id.tvInfo);
            btnSubmit = findViewById(R.id.btnSubmit);
            proBar = findViewById(R.id.proBar);
            tvPro = findViewById(R.id.tvPro);
            btnClose = findViewById(R.id.btnClose);

            // 确定
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download();
                    // With isForce 0 the dialog stays open, so the progress views shown in onStart
                    // remain visible. Any other value dismisses the dialog once download()
                    // returns.
                    if(mVersionBean.getIsForce()!=0) {
                        dismiss();
                    }
                }
            });
            // 关闭
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With isForce 0 the host activity is finished before the dialog is dismissed,
                    // so closing does not leave the user on the screen underneath.
                    if(mVersionBean.getIsForce() == 0) {
                        getActivity().finish();
                    }
                    dismiss();
                }
            });
        }

        public Builder setBean(VersionBean bean){
            mVersionBean = bean;
            tvVersion.setText("V"+bean.getReleaseVersion());
            tvInfo.setText(bean.getReleaseInfo());
            return this;
        }

        /**
         * Hands the URL to whatever activity handles ACTION_VIEW for it and launches that from the
         * dialog's activity.
         */
        private void goIE(String downloadUrl){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            getActivity().startActivity(intent);
        }

        private void download() {
            DefaultUpdateDownloader downloader = new DefaultUpdateDownloader();
            UpdateEntity updateEntity = new UpdateEntity();
            // The APK goes under the external storage root. A notification shows the download, and
            // auto-install is requested once the file is complete.
            updateEntity.setApkCacheDir(PathUtils.getExternalStorageDirectory());
            updateEntity.getDownLoadEntity().setShowNotification(true);
            updateEntity.setDownloadUrl(mVersionBean.getDownloadUrl());
            updateEntity.setVersionName(mVersionBean.getReleaseVersion());
            updateEntity.setIUpdateHttpService(new XUtilsUpdateHttpService());
            updateEntity.setIsAutoInstall(true);
            downloader.startDownload(updateEntity, new OnFileDownloadListener() {
                @Override
                public void onStart() {
                    btnSubmit.setVisibility(View.GONE);
                    btnClose.setVisibility(View.GONE);
                    proBar.setVisibility(View.VISIBLE);
                    tvPro.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(float progress, long total) {
                    // progress is scaled by 100 and rounded, e.g. 0.456 becomes 46. The * in the
                    // template is then replaced, giving 正在更新(46%).
                    int pro = Math.round(100 * progress);
                    proBar.setProgress(pro);
                    tvPro.setText("正在更新(*%)".replace("*",String.valueOf(pro)));
                }

                @Override
                public boolean onCompleted(File file) {
                    return true;
                }

                @Override
                public void onError(Throwable throwable) {
                    // 下载失败时改用浏览器打开下载地址
                    goIE(mVersionBean.getDownloadUrl());
                    // the buttons come back, so a forced update can be tried again or closed
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.VISIBLE);
                    proBar.setVisibility(View.GONE);
                    tvPro.setVisibility(View.GONE);
                }
            });
        }

    }
}
