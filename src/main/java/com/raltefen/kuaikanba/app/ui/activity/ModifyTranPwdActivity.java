/*
 * Lets the user change the payment password by requesting an SMS code and then sending that code
 * with the new password entered twice. The two buttons share onClick, which calls sendSMS or
 * modify. Both pass a request object to requestApi, whose instanceof checks choose which POST to
 * make. A successful code request starts a 60-second TimeUtil countdown that locks and relabels
 * the send button through onTick and onFinish, and onDestroy cancels it.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.TimeListener;
import com.raltefen.kuaikanba.app.util.TimeUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPayPwdApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPayPwdSMSApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 描述:修改支付密码
 */
public class ModifyTranPwdActivity extends BaseActivity implements TimeListener {

  private EditText editNewPwd;
  private EditText editConPwd;
  private EditText editCode;
  private TextView btnSend;
  private Button btnSubmit;

  /**
   * Opened with plain startActivity, so the caller gets no result from this screen.
   */
  public static void actionStart(Activity activity){
    Intent intent = new Intent(activity,ModifyTranPwdActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_tran_pwd;
  }

  @Override
  protected void initView() {
    editNewPwd = findViewById(R.id.editNewPwd);
    editConPwd = findViewById(R.id.editConPwd);
    editCode = findViewById(R.id.editCode);
    btnSend = findViewById(R.id.btnSend);
    btnSubmit = findViewById(R.id.btnSubmit);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Ends the static countdown so its callbacks stop reaching this screen after it is destroyed.
    TimeUtil.cancelTime();
  }

  @Override
  protected void initData() {
    // One handler serves both buttons and branches on view id.
    btnSend.setOnClickListener(this::onClick);
    btnSubmit.setOnClickListener(this::onClick);
  }

  @SingleClick
  @Override
  public void onLeftClick(View v) {
    finish();
  }

  @SingleClick
  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.btnSend:
        /*发送验证码*/
        sendSMS();
        break;
      case R.id.btnSubmit:
        /*提交*/
        modify();
        break;
    }
  }

  @Override
  public void onTick(long mill) {
    // Divides the remaining milliseconds down to whole seconds and adds a leading zero below ten:
    // 5200 ms gives "05s…", 12000 ms gives "12s…". Each tick keeps the button disabled.
    long s = mill/1000;
    if (null != btnSend){
      btnSend.setEnabled(false);
      btnSend.setText((s>=10?s:"0"+s)+"s重新发送");
    }
  }

  @Override
  public void onFinish() {
    if (null != btnSend){
      // Restores the send button once the countdown is done.
      btnSend.setEnabled(true);
      btnSend.setText("重新发送");
    }
  }

  /**
   * 发送验证码
   */
  private void sendSMS() {
    requestApi(new ModifyPayPwdSMSApi());
  }

  /**
   * 提交
   */
  private void modify() {
    // The code is checked first, then the new password, then the confirmation. An empty value or
    // differing passwords end the method quietly, with no request and no message.
    String smsCode = editCode.getText().toString();
    if (StringUtils.isEmpty(smsCode)) return;
    String newPwd = editNewPwd.getText().toString();
    if (StringUtils.isEmpty(newPwd)) return;
    String conPwd = editConPwd.getText().toString();
    if (StringUtils.isEmpty(conPwd)) return;
    if (!newPwd.equals(conPwd)) return;
    requestApi(new ModifyPayPwdApi().putParam(smsCode,newPwd,conPwd));
  }

  private void requestApi(Object api){
    // Decides the call from the runtime type of api; anything else sends nothing.
    if (api instanceof ModifyPayPwdApi){
      EasyHttp.post(this).api((ModifyPayPwdApi)api)
              .request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                  // The reply's message is always shown, and the screen finishes only on
                  // HttpState.OK.
                  toast(data.getMessage());
                  if (data.getCode() == HttpState.OK.code()){
                    finish();
                  }
                }
              });
    }else if (api instanceof ModifyPayPwdSMSApi){
      EasyHttp.post(this).api((ModifyPayPwdSMSApi)api)
              .request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                  if (data.getCode() == HttpState.OK.code()){
                    // A good reply starts the 60*1000 ms countdown with no message; any other code
                    // shows the server message.
                    TimeUtil.startTime(60*1000,ModifyTranPwdActivity.this);
                  }else {
                    toast(data.getMessage());
                  }
                }
              });
    }
  }
}
