/*
 * Final step of changing the account phone: the user enters a new number, requests an SMS code for
 * it, then submits the number together with the code. sendCode and modify read the fields, return
 * silently on an empty value, and pass a request object to requestApi, which dispatches by type. A
 * successful code request starts a 60-second TimeUtil countdown whose onTick and onFinish drive
 * the send button. A successful change sets RESULT_SUCCESS before finishing, and onDestroy calls
 * TimeUtil.cancelTime.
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
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPhoneApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ModifyPhoneNewSMSApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

public class SetNewPhoneActivity extends BaseActivity implements TimeListener {
    /**
     * Used as both the request code in actionStart and the result code on success, so the opener's
     * onActivityResult sees 1 for each.
     */
    public static final int RESULT_SUCCESS = 1;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, SetNewPhoneActivity.class);
        activity.startActivityForResult(intent, RESULT_SUCCESS);
    }

    private EditText editPhone;
    private EditText editCode;
    private TextView btnSend;
    private Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_phone;
    }

    @Override
    protected void initView() {
        editPhone = findViewById(R.id.editPhone);
        editCode = findViewById(R.id.editCode);
        btnSend = findViewById(R.id.btnSend);
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TimeUtil.cancelTime();
    }

    @Override
    protected void initData() {
        btnSend.setOnClickListener(this::onClick);
        btnSubmit.setOnClickListener(this::onClick);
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
        if (id == R.id.btnSend) {
            sendCode();
        }
        else if (id == R.id.btnSubmit) {
            modify();
        }
    }

    @Override
    public void onTick(long mill) {
        // Whole seconds by integer division; for example, 59400 ms gives 59.
        long s = mill / 1000;
        if (btnSend != null) {
            // Disabling on every tick keeps the button unusable while the countdown runs, until
            // onFinish turns it back on.
            btnSend.setEnabled(false);
            // Two-digit padding only applies below 10, so 9 shows as "09" while 60 shows as "60".
            btnSend.setText((s >= 10 ? s : "0" + s) + "s重新发送");
        }
    }

    @Override
    public void onFinish() {
        if (btnSend != null) {
            btnSend.setEnabled(true);
            btnSend.setText("重新发送");
        }
    }

    /**
     * An empty number returns with no message; any non-empty text is sent as entered.
     */
    private void sendCode() {
        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            return;
        }

        requestApi(new ModifyPhoneNewSMSApi()
                .putParam(phone));
    }

    /**
     * Both fields must be non-empty, or the method returns with no message and no request.
     */
    private void modify() {
        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            return;
        }

        String code = editCode.getText().toString();
        if (StringUtils.isEmpty(code)) {
            return;
        }

        requestApi(new ModifyPhoneApi()
                .putParam(phone, code));
    }

    private void requestApi(Object object) {
        if (object instanceof ModifyPhoneApi) {
            EasyHttp.post(this)
                    .api((ModifyPhoneApi) object)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // The server message is shown on success and failure alike; only an OK
                            // code sets the result and closes the screen.
                            toast(data.getMessage());
                            if (data.getCode() == HttpState.OK.code()) {
                                setResult(RESULT_SUCCESS);
                                finish();
                            }
                        }
                    });
        }
        else if (object instanceof ModifyPhoneNewSMSApi) {
            EasyHttp.post(this)
                    .api((ModifyPhoneNewSMSApi) object)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                // The countdown starts only after the server accepts the request,
                                // so a failed send leaves the button ready for another try. 60 *
                                // 1000 ms is 60 seconds.
                                TimeUtil.startTime(60 * 1000, SetNewPhoneActivity.this);
                            }
                            else {
                                toast(data.getMessage());
                            }
                        }
                    });
        }
    }
}
