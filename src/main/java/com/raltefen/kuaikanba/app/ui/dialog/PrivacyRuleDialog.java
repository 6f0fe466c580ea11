/*
 * Shows the consent prompt as two pieces of text: a plain paragraph, and a second line in which
 * two bracketed titles become tappable links. Each link opens an AgreeDialog with a document
 * resource and a heading. Declining finishes the hosting activity and agreeing starts
 * LeadActivity. Because the builder is cancelable by back press and outside touch, the prompt can
 * also close with neither outcome.
 */
package com.raltefen.kuaikanba.app.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.LeadActivity;
import com.raltefen.kuaikanba.library.abs.AbsDialog;

public class PrivacyRuleDialog {

    public static final class Builder extends AbsDialog.Builder<Builder> {

        private TextView tvAuthority, tvRule;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_privacy_rule);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            tvAuthority = findViewById(R.id.tvAuthority);
            tvRule = findViewById(R.id.tvRule);
            findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This finishes the activity rather than only dismissing the dialog, so
                    // declining also closes the screen that hosts the prompt.
                    getActivity().finish();
                }
            });
            findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only starts the next screen; the dialog itself is not dismissed here.
                    startActivity(LeadActivity.class);
                }
            });

            String authority = "请你务必审慎阅读、充分理解“用户协议”和“隐私协议”各条款。包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更并管理你的授权。";
            tvAuthority.setText(authority);

            String rule = "你可以阅读《用户协议》和《隐私协议》了解详细内容。如果你同意，请点击“同意”开始接受我们的服务";
            SpannableString sString = new SpannableString(rule);
            // The first link runs from the first 《 through the first 》. The end is one past 》
            // because the setSpan end is exclusive: if 《 sat at index 5 and 》 at index 10, the
            // span would be [5, 11) with both brackets included.
            sString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.video_tab_bg));
                    ds.setUnderlineText(false);    //去掉下划线
                }

                @Override
                public void onClick(@NonNull View view) {
                    AgreeDialog.Builder dialog = new AgreeDialog.Builder(getContext());
                    dialog.setTitleContent(getString(R.string.agree_user), "快看吧用户协议");
                    dialog.show();
                }
            }, rule.indexOf("《"), rule.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second link uses lastIndexOf, so it covers the last 《…》 pair; with exactly two
            // pairs in the text, that is the second title.
            sString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.video_tab_bg));
                    ds.setUnderlineText(false);    //去掉下划线
                }

                @Override
                public void onClick(@NonNull View view) {
                    AgreeDialog.Builder dialog = new AgreeDialog.Builder(getContext());
                    dialog.setTitleContent(getString(R.string.agree_privacy), "快看吧用户隐私政策及授权使用协议");
                    dialog.show();
                }
            }, rule.lastIndexOf("《"), rule.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRule.setMovementMethod(LinkMovementMethod.getInstance());
            tvRule.setText(sString);//要为TextView设置MovementMethod之后里面设置的ClickableSpan才能正常响应
        }
    }
}
