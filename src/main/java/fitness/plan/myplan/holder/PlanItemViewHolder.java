/*
 * Draws one of the user's plans, or a cell without a plan, and reports clicks through the
 * adapter's listener. The constructor wires focus, click and key listeners onto the rl_contaier
 * container and looks up the fixed views once; binding stores the position onClick later uses,
 * then shows either the rest layout or the cover, title, day and course texts, progress and status
 * badge. Up and left presses at position zero are swallowed.
 */
package fitness.plan.myplan.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.device.util.StringUtils2;
import app.focus.ViewAnimations;
import app.util.ResourceUtil;
import app.util.image.ImageLoader2;
import d.p.c.SeizeHolder;
import fitness.plan.myplan.adapter.PlanAdapter;

public class PlanItemViewHolder extends SeizeHolder implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    /**
     * Written on each bind and read by onClick, so a click acts on the position bound last.
     */
    public int position;
    public final PlanAdapter adapter;

    //plan基本ui
    public final GonImageView cover; //封面
    public final ImageView tagImage; //标签
    public final GonImageView statusIcon; //底部状态icon
    public final GonTextView statusText; //底部状态文字
    public final GonTextView titleText; //title

    public final ViewStub activeStub;
    public final GonRelativeLayout statusLayout; //底部状态layout
    public final GonRelativeLayout activeLayout;
    public final GonRelativeLayout restLayout;
    public final ProgressBar progressBar; //进度条


    public PlanItemViewHolder(PlanAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false));
        this.adapter = adapter;

        GonRelativeLayout root = itemView.findViewById(R.id.rl_contaier);
        // The listeners go on the inner container rather than itemView, so that view is the one
        // that takes focus, scales and gets key events.
        root.setOnFocusChangeListener(this);
        root.setOnClickListener(this);
        root.setOnKeyListener(this);

        cover = itemView.findViewById(R.id.img_cover);
        tagImage = itemView.findViewById(R.id.tv_tag_image);
        statusLayout = itemView.findViewById(R.id.rl_recommend);
        statusText = itemView.findViewById(R.id.tv_recommend);
        statusIcon = itemView.findViewById(R.id.img_recommended_icon);
        titleText = itemView.findViewById(R.id.tv_title);
        ResourceUtil.setBoldText(titleText,true);
        // Set visible on bind to inflate it; the views looked up inside the data block exist only
        // after that.
        activeStub = itemView.findViewById(R.id.vs_active);
        activeLayout = itemView.findViewById(R.id.rl_data);
        restLayout = itemView.findViewById(R.id.rl_rest);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    @Override
    public void a(SeizeHolder viewHolder, SeizePosition holderPosition) {
        this.position = holderPosition.getSubSourcePosition();
        PlanVM plan = adapter.getPlan(holderPosition.getSubSourcePosition());
        Schedule.Plan model = plan.getModel();
        // With no plan, restLayout replaces the plan data.
        if (model == null) {
            activeLayout.setVisibility(View.GONE);
            restLayout.setVisibility(View.VISIBLE);
        } else {
            activeLayout.setVisibility(View.VISIBLE);
            // Holders are reused, so each bind first resets progress bar, tag image and title
            // margin to the plain state; the unfinished branch below turns them back on.
            progressBar.setVisibility(View.GONE);
            tagImage.setVisibility(View.GONE);
            titleText.setGonMarginTop(270);
            restLayout.setVisibility(View.GONE);

            //加载封面
            ImageLoader2.getInstance().loadImage(model.getCover(), cover);

            //基础信息
            titleText.setText(model.getTitle());

            //处理数据
            StringBuilder days = new StringBuilder();
            // Finished plans show just the total day count; others show a formatted string built
            // from done days and total days.
            if (plan.isFinished()) {
                days.append(plan.getAllday());
            } else {
                days.append(ResourceUtil.getStringFormatted(R.string.fitness_plan_item_days, plan.getDoDays(), plan.getAllday()));
            }

            String day;
            if (plan.isFinished()) {
                day = "天 · 共";
            } else {
                day = "天 · 今日";
            }

            String num = "";
            if (plan.isFinished()) {
                num = String.valueOf(model.getPlannum());
            } else {
                if (plan.isRest()) { //休息日不显示数字
                    num = "";
                } else {
                    num = String.valueOf(model.getTodaynum());
                }
            }

            String course = "";
            if (plan.isFinished()) {
                course = "个课程";
            } else {
                if (plan.isRest()) {
                    course = "休息";
                } else {
                    course = "个课程";

                }
            }

            //数据
            if (StringUtils2.isEmpty(model.getActive())) {
                activeStub.setVisibility(View.VISIBLE);
                TextView progress = itemView.findViewById(R.id.tv_numeral);
                TextView progressTag = itemView.findViewById(R.id.tv_tag);
                // Progress number and tag start hidden and are shown again only for unfinished
                // plans.
                progress.setVisibility(View.GONE);
                progressTag.setVisibility(View.GONE);
                GonTextView data1 = itemView.findViewById(R.id.tv_title_un);
                GonTextView data2 = itemView.findViewById(R.id.tv_day_un);
                data2.setTypeface(TV_application.getInstance().getDinRegularTypeface());
                GonTextView data3 = itemView.findViewById(R.id.tv_tag_un);
                GonTextView data4 = itemView.findViewById(R.id.tv_numeral_un);
                data4.setTypeface(TV_application.getInstance().getDinRegularTypeface());
                GonTextView data5 = itemView.findViewById(R.id.tv_tag_day_un);
                // Worked cases: an unfinished plan with todaynum 2 reads " · 第", the formatted
                // days, "天 · 今日", "2", "个课程"; on a rest day the number is blank and the last word
                // becomes "休息"; a finished 30-day plan with plannum 10 reads "共", "30", "天 · 共",
                // "10", "个课程".
                data1.setText(plan.isFinished() ? "共" : " · 第");
                data2.setText(days.toString());
                data3.setText(day);
                data4.setText(num);
                data5.setText(course);
                //进度
                if (!plan.isFinished()) {
                    int currentProgress = 0;
                    try {
                        // A completion of "45%" loses its sign and parses to 45; text that still
                        // is not a number prints the stack trace and leaves the bar at 0.
                        currentProgress = Integer.parseInt(model.getCompletion().replace("%", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The title moves up from 270 to 250 while the progress bar is showing.
                    titleText.setGonMarginTop(250);
                    progressBar.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    progressTag.setVisibility(View.VISIBLE);
                    progressBar.setProgress(currentProgress);
                    progress.setText(model.getCompletion());
                    //加载标签图标
                    tagImage.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadImage(model.getTagpic(), tagImage);
                }
            }

            //底部Layout
            if (plan.isFinished()) {
                statusText.setText("已过期");
                statusIcon.setBackgroundResource(R.drawable.icon_warn);
            } else if (plan.isDone()) {
                statusText.setText("已完成");
                statusIcon.setBackgroundResource(R.drawable.icon_done);
            }
            statusLayout.setVisibility(plan.isFinished() || plan.isDone() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // getPlan returns null only when the list is empty, in which case the click does nothing.
        PlanVM plan = adapter.getPlan(position);
        if (plan != null) {
            Schedule.Plan model = plan.getModel();
            if (model != null) {
                String planId = model.getPlanId();
                PlanAdapter.OnPlanClickListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onPlanClick(planId);
                }
            } else {
                PlanAdapter.OnPlanClickListener listener = adapter.getListener();
                if (listener != null) {
                    // A cell without a plan passes an empty string instead of an id.
                    listener.onPlanClick("");
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        ViewAnimations.toggleScale(view,b);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events are checked; every other key or position returns false, leaving the
        // normal key handling in place.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // up falls through to left: both are consumed on the first position
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Away from position 0, up falls into the left case, whose same test fails
                    // too, so false is returned.
                    if(h().getPosition() == 0){
                        return true;
                    }

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(h().getPosition() == 0){
                        return true;
                    }
            }
        }

        return false;
    }
}
