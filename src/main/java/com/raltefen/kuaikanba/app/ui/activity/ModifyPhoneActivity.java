/*
 * First step of changing the bound phone number: the user types the current number, requests an
 * SMS code for it, then submits the number and code to be checked. onClick sends the two buttons
 * to sendCode and next. Each builds a request object for requestApi, where the object's type picks
 * the HTTP call. When the check passes, SetNewPhoneActivity opens. When a result 1 arrives under
 * request code 1, this screen passes result 1 up to its own caller and closes. A 60-second
 * TimeUtil countdown drives onTick and onFinish, and onDestroy cancels it.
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
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPhoneOldSMSApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPhoneVerifyOldApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 描述:修改手机号码
 */
public class ModifyPhoneActivity extends BaseActivity implements TimeListener {

  private EditText editPhone;
  private EditText editCode;
  private TextView btnSend;
  private Button btnNext;


  /**
   * Launches for a result under request code 1; this screen sets result 1 before it finishes after
   * the later step reports done.
   */
  public static void actionStart(Activity activity){
    Intent intent = new Intent(activity,ModifyPhoneActivity.class);
    activity.startActivityForResult(intent,1);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_phone;
  }

  @Override
  protected void initView() {
    editPhone = findViewById(R.id.editPhone);
    editCode = findViewById(R.id.editCode);
    btnSend = findViewById(R.id.btnSend);
    btnNext = findViewById(R.id.btnNext);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the static countdown so it no longer updates this screen's button after destroy.
    TimeUtil.cancelTime();
  }

  @Override
  protected void initData() {
    btnSend.setOnClickListener(this::onClick);
    btnNext.setOnClickListener(this::onClick);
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
        /*发送短信*/
        sendCode();
        break;
      case R.id.btnNext:
        next();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 together with result code 1 counts as finished. Any other pair, such as
    // a cancelled result from the next screen, leaves this screen open.
    if (requestCode == 1 && resultCode == 1){
      setResult(1);
      finish();
    }

  }

  @Override
  public void onTick(long mill) {
    // Whole seconds left, zero-padded below ten: 7000 ms shows "07s…", 30000 ms shows "30s…". The
    // button stays disabled throughout.
    long s = mill/1000;
    if (null != btnSend){
      btnSend.setEnabled(false);
      btnSend.setText((s>=10?s:"0"+s)+"s重新发送");
    }
  }

  @Override
  public void onFinish() {
    if (null != btnSend){
      // The countdown is over, so the send button can be used again.
      btnSend.setEnabled(true);
      btnSend.setText("重新发送");
    }
  }

  /**
   * 发送短信
   */
  private void sendCode() {
    // Sends nothing if the phone field is empty; this screen checks nothing else about the number.
    String phone = editPhone.getText().toString();
    if (StringUtils.isEmpty(phone)) return;
    requestApi(new ModifyPhoneOldSMSApi().putParam(phone));
  }

  /**
   * 下一步
   */
  private void next() {
    // Needs both phone and code to be non-empty. The phone is read from the field again here, not
    // carried over from the earlier send.
    String phone = editPhone.getText().toString();
    if (StringUtils.isEmpty(phone)) return;
    String code = editCode.getText().toString();
    if (StringUtils.isEmpty(code)) return;
    requestApi(new ModifyPhoneVerifyOldApi().putParam(phone,code));
  }

  private void requestApi(Object api){
    // Picks the call by the runtime type of api; other types send nothing.
    if (api instanceof ModifyPhoneVerifyOldApi){
      EasyHttp.post(this).api((ModifyPhoneVerifyOldApi) api)
              .request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                  if (data.getCode() == HttpState.OK.code()){
                    // Passes this activity as the launcher of the next step; a non-OK code only
                    // shows the server message.
                    SetNewPhoneActivity.actionStart(ModifyPhoneActivity.this);
                  }else {
                    toast(data.getMessage());
                  }
                }
              });
    }else if (api instanceof ModifyPhoneOldSMSApi){
      EasyHttp.post(this).api((ModifyPhoneOldSMSApi) api)
              .request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                  if (data.getCode() == HttpState.OK.code()){
                    // Starts the 60000 ms resend countdown only when the server returns
                    // HttpState.OK.
                    TimeUtil.startTime(60*1000,ModifyPhoneActivity.this);
                  }else {
                    toast(data.getMessage());
                  }
                }
              });
    }
  }
}
