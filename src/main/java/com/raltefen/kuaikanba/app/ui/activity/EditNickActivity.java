/*
 * Edits the nickname in a text field with a clear button and, on confirm, sends it with
 * UpdataInfoApi. Only on a success code does it store the new name in UserInfo, return MODIFY_NICK
 * as its result and close, after which EditInfoActivity rereads the name.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UpdataInfoApi;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

/**
 * 修改昵称
 */
public class EditNickActivity extends BaseActivity {

    /**
     * Used both as the request code in actionStart and as the result code on success, so the
     * caller checks both against this value.
     */
    public static final int MODIFY_NICK = 16;

    public static void actionStart(Activity v) {
        Intent intent = new Intent(v, EditNickActivity.class);
        v.startActivityForResult(intent, MODIFY_NICK);
    }

    private EditText editNick;
    private ImageView imgClear;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initView() {
        editNick = findViewById(R.id.editNick);
        imgClear = findViewById(R.id.imgClear);
    }

    @Override
    protected void initData() {
        // The text is set before the watcher is added, so the watcher misses it, and the check
        // below shows the clear icon instead.
        editNick.setText(AppUtil.initString(UserInfo.getInstance().getNickName()));
        //编辑框内如果原来就有内容，显示x可清除
        if (AppUtil.initString(editNick.getText().toString()).length() > 0 )
            imgClear.setVisibility(View.VISIBLE);


        //-------------- 监听-----------
        editNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear icon visible only while the field holds at least one character.
                if (s != null && s.length() > 0)
                    imgClear.setVisibility(View.VISIBLE);
                else
                    imgClear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //清除编辑框的内容
        imgClear.setOnClickListener(this::onClick);

    }



    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {

        newNick = editNick.getText().toString();
        // An empty field is ignored, so the page stays open and nothing is sent.
        if (StringUtils.isEmpty(newNick)) return;

        // An unchanged name closes the page without a request and without a result, so the caller
        // does not refresh.
        if (newNick.equals(UserInfo.getInstance().getNickName()))
            finish(); //昵称没改
        else
            modifyNick(newNick); //修改昵称
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // onClick is only wired to imgClear, and clearing the text fires the watcher, which hides
        // the icon.
        editNick.setText("");
    }

    /**
     * ============================================================================================
     * 网络请求
     **/
    private String newNick;

    /**
     * The parameter shadows the newNick field; the success callback reads the field, which
     * onRightClick set to the same value before calling.
     */
    private void modifyNick(String newNick) {
        requestApi(new UpdataInfoApi()
                .putNick(newNick)
        );
    }

    private void requestApi(Object mApi) {
        if (mApi instanceof UpdataInfoApi) {
            EasyHttp.post(this).api((IRequestApi) mApi)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            toast(data.getMessage());
                            // On a non-OK code the server message is still toasted, but the page
                            // stays open and the edited text is kept.
                            if (data.getCode() == HttpState.OK.code()) {
                                UserInfo.getInstance().setNickName(newNick);
                                setResult(MODIFY_NICK);
                                finish();
                            }
                        }
                    });
        }
    }



}
