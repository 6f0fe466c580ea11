/*
 * Lists tasks fetched from the server and sends each task's button to a destination chosen by task
 * id. For the charging, sleep and meal tasks, loadSurplus first fetches a count and stores it
 * under a key, and only then starts the task's activity. A reply with another code shows the
 * server's message and starts nothing.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duoyou.task.openapi.DyAdApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.TaskAdapter;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.activity.ShareActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskChargeActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskEatActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskGetupActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskSignActivity;
import com.raltefen.kuaikanba.app.ui.activity.TaskSleepActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.DateUtils;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskChargeNumApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskEatNumApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskSleepNumApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.task.TaskBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

/**
 * 看点任务: the task list. A task's button starts its screen; the meal, sleep and charging screens
 * first get the claims left from the server, stored under the keys those screens read.
 */
public final class TaskScoreFragment extends BaseFragment<BaseActivity> {

    private RecyclerView rvTask;
    private TaskAdapter mAdapter;

    public static TaskScoreFragment newInstance() {
        return new TaskScoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_score;
    }

    @Override
    protected void initView() {
        rvTask = findViewById(R.id.rvTask);
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        mAdapter = new TaskAdapter(getContext());
        // The click passes the row's bean to startTask. Rows whose id is outside 0 to 8 fall to
        // the default branch and do nothing.
        mAdapter.setOnChildClickListener(R.id.btnCom, (recyclerView, childView, position) -> startTask(mAdapter.getItem(position)));
        rvTask.setAdapter(mAdapter);
        EasyHttp.post(this)
                .api(new TaskApi())
                .request(new HttpCallback<HttpData<List<TaskBean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaskBean>> data) {
                        // Only a reply whose code equals HttpState.OK fills the list. Any other
                        // code leaves the list as it was and toasts the server's message.
                        if (data.getCode() == HttpState.OK.code()) {
                            mAdapter.setData(data.getData());
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Task ids as TaskAdapter's icons: 0 sign, 1 short video, 2 news, 3 game, 4 invite, 5 charge,
     * 6 get-up, 7 sleep, 8 eat.
     */
    private void startTask(TaskBean bean) {
        // The activity is captured here by the start lambdas, which run later inside the request
        // callbacks.
        Activity activity = getAttachActivity();
        int id = bean.getTaskId();
        switch (id) {
            case 0:
                TaskSignActivity.actionStart(activity, bean);
                break;
            // Cases 1 and 2 cast the activity to MainActivity, so the fragment must be hosted
            // there for these tasks. Task 1 passes 1 to goVideo and task 2 passes 0.
            case 1:
                ((MainActivity) activity).goVideo(1);
                break;
            case 2:
                ((MainActivity) activity).goVideo(0);
                break;
            case 3:
                // The title bar colour is set before jumpAdList opens the list, which receives the
                // user id from UserInfo.
                DyAdApi.getDyAdApi().setTitleBarColor(R.color.video_tab_bg);
                DyAdApi.getDyAdApi().jumpAdList(getContext(), UserInfo.getInstance().getUserId(), 0);
                break;
            case 4:
                startActivity(ShareActivity.class);
                break;
            case 5:
                // TaskChargeActivity starts only after its count is stored under TASK_CHARGE_NUM.
                loadSurplus(new TaskChargeNumApi(), ShareUtil.TASK_CHARGE_NUM, () -> TaskChargeActivity.actionStart(activity, id));
                break;
            case 6:
                TaskGetupActivity.actionStart(activity, id);
                break;
            case 7:
                loadSurplus(new TaskSleepNumApi(), ShareUtil.TASK_SLEEP_NUM, () -> TaskSleepActivity.actionStart(activity, id));
                break;
            // The key follows the hour. At hour 8 (below 9) it is TASK_EAT_ONE, at hour 13
            // TASK_EAT_TWO, and from hour 14 on TASK_EAT_THREE.
            case 8:
                // the meal window of the hour, as TaskEatActivity counts its claims down
                String key = DateUtils.getCurrentHour() < 9 ? ShareUtil.TASK_EAT_ONE
                        : DateUtils.getCurrentHour() < 14 ? ShareUtil.TASK_EAT_TWO : ShareUtil.TASK_EAT_THREE;
                loadSurplus(new TaskEatNumApi(), key, () -> TaskEatActivity.actionStart(activity, id));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the given count request. On an OK code it writes the returned integer under key, then
     * runs start; storing first lets the started screen read the fresh count. On any other code it
     * toasts the message and start never runs.
     */
    private void loadSurplus(IRequestApi api, String key, Runnable start) {
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        if (data.getCode() == HttpState.OK.code()) {
                            ShareFileUtil.getInstance().putInt(key, data.getData());
                            start.run();
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
    }
}
