/*
 * Lists items that can be exchanged next to the current score, and redeems one through a password
 * dialog. loadInfo requests the score and the item list. Tapping an item's exchange button opens
 * ManorWorldDialog unless its limit is reached, and submitting sends the exchange request with the
 * item's fields and the password. A successful exchange dismisses the dialog and runs loadInfo
 * again, so the score and the list are refreshed. mPwdDialog links the dialog that was opened to
 * the exchange callback.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorWorldAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.ManorWorldDialog;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorWorldApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorWorldExchangeApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorWorldBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

public class ManorWorldActivity extends BaseActivity {

    private TextView tvScore;
    private RecyclerView rvWorld;

    private ManorWorldAdapter mAdapter;
    /**
     * The last password dialog opened; each tap replaces it, and the exchange callback dismisses
     * it after success.
     */
    private AbsDialog mPwdDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_world;
    }

    @Override
    protected void initView() {
        tvScore = findViewById(R.id.tvScore);
        rvWorld = findViewById(R.id.rvWorld);
        rvWorld.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ManorWorldAdapter(this);
        // The click position maps to a bean through getItem, so the list must already hold the
        // data set by the ManorWorldApi callback.
        mAdapter.setOnChildClickListener(R.id.btnExchange, new AbsAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                ManorWorldBean info = mAdapter.getItem(position);
                showPwdDialog(info);
            }
        });
        rvWorld.setAdapter(mAdapter);
        loadInfo();
    }


    /**
     * Here it is the right title button that closes the screen.
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
        finish();
    }


    private void loadInfo() {
        requestApi(new ManorScoreApi());
        requestApi(new ManorWorldApi());
    }

    private void showPwdDialog(ManorWorldBean info) {
        // The dialog opens only while getAlwayCount is below getCount. For example, 3 against 3
        // shows the limit toast instead.
        if (info.getAlwayCount() < info.getCount()) {
            mPwdDialog = new ManorWorldDialog.Builder(getContext())
                    .setData(info,new ManorWorldDialog.OnPasswordListener() {
                        @Override
                        public void submit(String pwd) {
                            exchange(info, pwd);
                        }
                    })
                    .create();
            mPwdDialog.show();
        } else {
            toast("已达上限");
        }
    }

    private void exchange(ManorWorldBean info,String pwd) {
        // The wait dialog shown here is closed by hideDialog at the start of the exchange
        // callback.
        showDialog();
        // The item's id, consume, liveness and title values are sent as they are, together with
        // the entered password.
        requestApi(new ManorWorldExchangeApi().putParam(info.getId(), info.getConsume(), info.getLiveness(), info.getTitle(), pwd));
    }

    /**
     * Dispatches on the request's runtime type; the score branch mirrors the one on the score
     * screen.
     */
    private void requestApi(Object request) {
        if (request instanceof ManorScoreApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    tvScore.setText(String.valueOf(data.getData()));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorWorldApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<ManorWorldBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<ManorWorldBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // setData replaces the list, so the reload after an exchange
                                    // does not duplicate rows.
                                    mAdapter.setData(data.getData());
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorWorldExchangeApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            // The wait dialog is hidden on every reply, failure included. The
                            // password dialog stays open on a non-OK code, so the user can try
                            // again.
                            hideDialog();
                            if (data.getCode() == HttpState.OK.code()) {
                                if (mPwdDialog != null) {
                                    mPwdDialog.dismiss();
                                }
                                loadInfo();
                            }
                            // The server message is shown for success and failure alike.
                            toast(data.getMessage());
                        }
                    });
        }
    }


}
