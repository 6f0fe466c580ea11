/*
 * Renders each CalendarEntity as one cell of a check-in calendar grid. The entity's day number,
 * isToday value and week value pick which one of three stacked images (imgBg, imgLeft, imgRight)
 * is shown and which background it gets. The sign flag then sets the day label's background on its
 * own. BaseAdapter supplies the items, and onCreateViewHolder builds one ViewHolder per cell.
 * Every branch of onBindView sets the visibility of all three images, so no image keeps the state
 * it had from an earlier bind.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.CalendarEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;

/**
 * 页面描述：签到日历
 * <p>
 */
public class TaskCalendarAdapter extends BaseAdapter<CalendarEntity> {

    public TaskCalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Looks up the four cell views once from item_task_calendar so that onBindView only assigns
     * data.
     */
    private class ViewHolder extends AbsAdapter.ViewHolder {
        private ImageView imgBg, imgRight, imgLeft;
        private TextView tvDay;

        private ViewHolder() {
            super(R.layout.item_task_calendar);
            imgBg = findViewById(R.id.imgBg);
            imgRight = findViewById(R.id.imgRight);
            imgLeft = findViewById(R.id.imgLeft);
            tvDay = findViewById(R.id.tvDay);
        }

        @Override
        public void onBindView(int position) {
            CalendarEntity bean = getItem(position);
            // A day of zero or less marks an empty cell with no date; that case is handled in the
            // final else branch.
            if (bean.getDays() > 0) {
                tvDay.setText(String.valueOf(bean.getDays()));
                // A positive isToday value overrides every other rule: only imgBg shows, with a
                // plain white background and no side image.
                if (bean.getIsToday() > 0) {
                    imgRight.setVisibility(View.GONE);
                    imgLeft.setVisibility(View.GONE);
                    imgBg.setVisibility(View.VISIBLE);
                    imgBg.setBackgroundResource(R.color.white);
                } else {
                    // From here on, isToday is zero or negative. For day 1, an isToday of 0 shows
                    // the today drawable and a negative value shows the right-hand image.
                    if (bean.getDays() == 1) {
                        if (bean.getIsToday() == 0) {
                            imgRight.setVisibility(View.GONE);
                            imgLeft.setVisibility(View.GONE);
                            imgBg.setVisibility(View.VISIBLE);
                            imgBg.setBackgroundResource(R.drawable.task_calendar_item_today);
                        } else {
                            imgRight.setVisibility(View.VISIBLE);
                            imgLeft.setVisibility(View.GONE);
                            imgBg.setVisibility(View.GONE);
                            imgRight.setBackgroundResource(R.drawable.task_calendar_item_right);
                        }
                    } else {
                        // This branch handles days other than 1. An isToday of 0 shows the
                        // left-hand image.
                        if (bean.getIsToday() == 0) {
                            if (bean.getDays() == 1) {
                                imgRight.setVisibility(View.GONE);
                                imgLeft.setVisibility(View.GONE);
                                imgBg.setVisibility(View.VISIBLE);
                                imgBg.setBackgroundResource(R.drawable.task_calendar_item_today);
                            } else {
                                imgRight.setVisibility(View.GONE);
                                imgLeft.setVisibility(View.VISIBLE);
                                imgBg.setVisibility(View.GONE);
                                imgLeft.setBackgroundResource(R.drawable.task_calendar_item_left);
                            }
                        } else {
                            // A negative isToday combined with a week value of 0 or 6 gets an edge
                            // image (right and left respectively); any other week value gets the
                            // middle background. Example: day 15, isToday -1, week 3 → imgBg with
                            // task_calendar_item_bg.
                            if (bean.getWeek() == 0) {
                                imgRight.setVisibility(View.VISIBLE);
                                imgLeft.setVisibility(View.GONE);
                                imgBg.setVisibility(View.GONE);
                                imgRight.setBackgroundResource(R.drawable.task_calendar_item_right);
                            } else if (bean.getWeek() == 6) {
                                imgRight.setVisibility(View.GONE);
                                imgLeft.setVisibility(View.VISIBLE);
                                imgBg.setVisibility(View.GONE);
                                imgLeft.setBackgroundResource(R.drawable.task_calendar_item_left);
                            } else {
                                imgRight.setVisibility(View.GONE);
                                imgLeft.setVisibility(View.GONE);
                                imgBg.setVisibility(View.VISIBLE);
                                imgBg.setBackgroundResource(R.drawable.task_calendar_item_bg);
                            }
                        }
                    }
                }
            } else {
                // Empty cell: the label is cleared and the background is plain white, so nothing
                // from an earlier bind remains visible.
                imgRight.setVisibility(View.GONE);
                imgLeft.setVisibility(View.GONE);
                imgBg.setVisibility(View.VISIBLE);
                tvDay.setText("");
                imgBg.setBackgroundResource(R.color.white);
            }
            // The sign flag is checked apart from the branches above, so it also applies to empty
            // cells. Signed days get the marker behind the number; the rest get a transparent
            // background.
            if (bean.isSign()) {
                tvDay.setBackgroundResource(R.drawable.task_calendar_item);
            } else {
                tvDay.setBackgroundResource(R.color.transparent);
            }
        }
    }
}
