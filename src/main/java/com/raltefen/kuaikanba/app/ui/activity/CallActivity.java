/*
 * Shows a contact page with a banner ad and two QR-code images, each inside a group layout that
 * reacts to a long press. A long press opens CallDialog. Its scan action decodes the QR image with
 * ZXing and opens the decoded text as a URI through ACTION_VIEW. Its save action writes a snapshot
 * of the pressed group layout to the gallery. The loading dialog shown while scanning closes
 * either on a failed decode or in onResume when the user returns to this page.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.dialog.CallDialog;
import com.raltefen.kuaikanba.app.util.ShareUtil;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;

import java.util.EnumMap;
import java.util.Map;

public class CallActivity extends BaseActivity {

    /**
     * Starts the page from any Activity with a plain explicit Intent; no extras are passed or
     * expected.
     */
    public static void actionStart(Activity v) {
        Intent intent = new Intent(v, CallActivity.class);
        v.startActivity(intent);
    }

    private TextView tvEmail;
    private FrameLayout layAd;
    private LinearLayout layGroupLeft, layGroupRight;
    private ImageView imgGroupLeft, imgGroupRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call;
    }

    @Override
    protected void initView() {
        tvEmail = findViewById(R.id.tvEmail);
        layAd = findViewById(R.id.layAd);
        layGroupLeft = findViewById(R.id.layGroupLeft);
        layGroupRight = findViewById(R.id.layGroupRight);
        imgGroupLeft = findViewById(R.id.imgGroupLeft);
        imgGroupRight = findViewById(R.id.imgGroupRight);
    }

    @Override
    protected void initData() {
        tvEmail.setText("service@mail.example");

        //头部广告
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View mExpressAdView) {
                // The banner arrives through a callback, and clearing layAd first keeps a single
                // ad view in the frame if the callback fires more than once.
                layAd.removeAllViews();
                layAd.addView(mExpressAdView);
            }
        }, TTAdUtil.BANNER_TYPE_75);

        // Each group passes its own ImageView for decoding, while v, the whole group layout, is
        // what gets saved as a picture.
        layGroupLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveQR(v, imgGroupLeft);
                return false;
            }
        });
        layGroupRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveQR(v, imgGroupRight);
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a successful scan the loading dialog is left open while the viewer starts; hiding it
        // here closes it once this page is shown again.
        hideDialog();
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void saveQR(View v, ImageView imageView) {
        new CallDialog.Builder(this)
                .setListener(new CallDialog.OnCallListener() {
                    @Override
                    public void scanning() {
                        showDialog();
                        // Decoding runs on the calling thread inside the dialog callback, and the
                        // cast requires the image view to hold a BitmapDrawable.
                        String resultQR = parseQRcode(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                        // When decoding fails, resultQR is null: the loading dialog closes and
                        // a toast says so.
                        if (resultQR == null) {
                            hideDialog();
                            toast("未识别到二维码");
                            return;
                        }
                        goIE(resultQR);
                    }

                    @Override
                    public void save() {
                        // Renders the whole pressed group layout, not only the QR image, into a
                        // bitmap and stores it through ShareUtil.
                        ShareUtil.saveImageToGallery(getContext(), ShareUtil.getViewBitmap(v));
                    }
                })
                .show();
    }




    /**
     * 二维码解析
     */
    private String parseQRcode(Bitmap bitmap){
        // Copies the bitmap into a packed ARGB int array, one int per pixel; a 300 by 300 image
        // needs 90,000 ints, about 360 KB.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixel = new int[width * height];
        bitmap.getPixels(pixel, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixel);
        HybridBinarizer hybridBinarizer = new HybridBinarizer(source);
        BinaryBitmap binaryBitmap = new BinaryBitmap(hybridBinarizer);
        QRCodeReader reader = new QRCodeReader();
        // TRY_HARDER trades speed for accuracy, and CHARACTER_SET tells the reader to decode the
        // payload bytes as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // Each of the three decode failures (no code found, bad checksum, bad format) is only
        // printed and then ends here with null.
        return null;

    }


    //前往浏览器下载
    private void goIE(String downloadUrl) {
        // Whatever text the QR holds is parsed as a URI and handed to the system, which picks the
        // handling app by the URI's scheme.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        getActivity().startActivity(intent);
    }

}
