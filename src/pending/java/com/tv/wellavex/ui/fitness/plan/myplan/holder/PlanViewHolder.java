/*
 * Binds one fitness plan in the plan list and forwards its clicks. Binding reads a PlanVM from the
 * PlanListProvider and records its position in selectedPosition. It then shows either an empty
 * layout or the plan's cover, title, day counters, completion progress and status badge. Clicks
 * read that stored position back to pass the plan id to the provider's listener, while focus and
 * key handling act on the inner focus layout.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.holder;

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
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FocusHelper;
import app.util.image.ImageLoader;
import unnamed.PlanListProvider;
import unnamed.StringUtils;
import app.util.ViewUtils;

/**
 * 计划列表中计划项的ViewHolder
 */

public class PlanViewHolder extends BaseViewHolder
        implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    /**
     * Shared source of plan data and of the click listener; both binding and onClick go through
     * it.
     */
    public final PlanListProvider provider;

    public final GonImageView coverImage;
    public final ImageView tagImage;
    public final GonRelativeLayout statusLayout;
    public final GonTextView statusText;
    public final GonImageView statusIcon;
    public final GonTextView titleText;

    public final ViewStub activeStub;

    public final GonRelativeLayout contentLayout;
    public final GonRelativeLayout emptyLayout;
    public final ProgressBar progressBar;


    /**
     * Set on every bind so onClick can fetch the same plan later.
     */
    public int selectedPosition;

    public PlanViewHolder(PlanListProvider provider, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fitness_plan, parent, false));
        this.provider = provider;

        // The click, focus and key listeners sit on this inner layout rather than on itemView, so
        // only it takes part in focus and clicks.
        GonRelativeLayout focusLayout = (GonRelativeLayout) itemView.findViewById(R.id.item_fitness_plan_nodata_focus);
        focusLayout.setOnFocusChangeListener(this);
        focusLayout.setOnClickListener(this);
        focusLayout.setOnKeyListener(this);

        coverImage = itemView.findViewById(R.id.fitness_plan_cover_image);
        tagImage = itemView.findViewById(R.id.fitness_plan_tag_image);
        statusLayout = (GonRelativeLayout) itemView.findViewById(R.id.fitness_plan_status_layout);
        statusText = (GonTextView) itemView.findViewById(R.id.fitness_plan_status_text);
        statusIcon = (GonImageView) itemView.findViewById(R.id.fitness_plan_status_icon);
        titleText = (GonTextView) itemView.findViewById(R.id.fitness_plan_title_text);
        ViewUtils.setBold(titleText, true);

        activeStub = (ViewStub) itemView.findViewById(R.id.item_plan_avtive_stub);

        contentLayout = (GonRelativeLayout) itemView.findViewById(R.id.fitness_plan_content_layout);
        emptyLayout = (GonRelativeLayout) itemView.findViewById(R.id.fitness_plan_empty_layout);
        progressBar = (ProgressBar) itemView.findViewById(R.id.item_plan_build_progress);
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        selectedPosition = seizePosition.getSubSourcePosition();
        PlanVM vm = provider.getPlan(seizePosition.getSubSourcePosition());
        Schedule.Plan model = vm.getModel();

        // A null model shows the empty layout and returns before any of the content views below
        // are reset.
        if (model == null) {//空布局
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Holders are reused, so every view a later branch may turn on is first switched off, and
        // the title margin is restored to 270.
        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tagImage.setVisibility(View.GONE);
        activeStub.setVisibility(View.GONE);
        titleText.setGonMarginTop(270);

        emptyLayout.setVisibility(View.GONE);
        //cover
        ImageLoader
                .get()
                .load(model.getCover(), coverImage);
        //title
        titleText.setText(model.getTitle());
        //数值显示
        String dayTip = vm.isFinished() ? String.valueOf(vm.getAllday()) : ViewUtils.getString(R.string.format_plan_active_info_day_position, vm.getDoDays(), vm.getAllday());
        // A finished plan shows its total day count from getAllday; any other plan shows the
        // format string built from done days and total days. dayTitle picks the label that
        // matches.
        String dayTitle = vm.isFinished() ? "天 · 共" : "天 · 今日";

        // A finished plan shows the planned course count, a rest day shows an empty string, and
        // any other day shows today's course count; daysTitle follows the same three cases.
        String daysTip;
        if (vm.isFinished()) {
            daysTip = String.valueOf(model.getPlannum());
        } else {
            if (vm.isRest()) {
                daysTip = "";
            } else {
                daysTip = String.valueOf(model.getTodaynum());
            }
        }

        String daysTitle = vm.isFinished() ? "个课程" : vm.isRest() ? "休息" : "个课程";

        // The active block appears only when the model's active string is non-empty.
        if (StringUtils.isNotEmpty(model.getActive())) {
            // Making a ViewStub visible inflates it on the first call, and later calls toggle the
            // inflated view; the GONE set above hides it again on the next bind.
            activeStub.setVisibility(View.VISIBLE);

            TextView progressText = (TextView) itemView.findViewById(R.id.active_progress_text);
            TextView progressSymbol = (TextView) itemView.findViewById(R.id.active_progress_symbol);

            TextView pagePrefixText = (GonTextView) itemView.findViewById(R.id.active_page_prefix_text);
            TextView pagePositionText = (GonTextView) itemView.findViewById(R.id.active_page_position_text);
            pagePositionText.setTypeface(TV_application.y().d());
            TextView pageSymbolText = (GonTextView) itemView.findViewById(R.id.active_page_symbol_text);
            TextView pageTotalText = (GonTextView) itemView.findViewById(R.id.active_page_total_text);
            pageTotalText.setTypeface(TV_application.y().d());
            TextView pageSuffixText = (GonTextView) itemView.findViewById(R.id.active_page_suffix_text);


            pagePrefixText.setText(vm.isFinished() ? "共" : " · 第");
            pagePositionText.setText(dayTip);
            pageSymbolText.setText(dayTitle);
            pageTotalText.setText(daysTip);
            pageSuffixText.setText(daysTitle);


            // The progress text and symbol start hidden and are shown only for a plan that is not
            // finished.
            progressSymbol.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            if (!vm.isFinished()) {
                int completion;
                // Completion carries a percent sign: "45%" becomes "45" and sets the progress to
                // 45, while text that is not an integer, such as "45.5%", falls back to 0.
                try {
                    completion = Integer.parseInt(model.getCompletion().replace("%", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    completion = 0;
                }

                // With the progress bar showing, the title moves up from margin 270 to 250.
                titleText.setGonMarginTop(250);
                progressBar.setVisibility(View.VISIBLE);
                progressSymbol.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);


                progressBar.setProgress(completion);
                // The raw completion string is shown beside the bar with its percent sign
                // included.
                progressText.setText(model.getCompletion());
                tagImage.setVisibility(View.VISIBLE);
                ImageLoader.get().load(model.getTagpic(), tagImage);
            }
        }

        // Finished takes priority over done when both hold. When neither holds, the badge text and
        // icon keep their earlier values, but the layout below is hidden.
        if (vm.isFinished()) {
            statusText.setText("已过期");
            statusIcon.setBackgroundResource(R.drawable.ic_fitness_plan_timeout);
        } else if (vm.isDone()) {
            statusText.setText("已完成");
            statusIcon.setBackgroundResource(R.drawable.ic_fitness_plan_done);
        }

        statusLayout.setVisibility(vm.isFinished() || vm.isDone() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // selectedPosition was set at the last bind. A null VM does nothing, and a null model
        // still notifies the listener, with an empty plan id.
        PlanVM vm = provider.getPlan(selectedPosition);
        if (vm != null) {
            Schedule.Plan model = vm.getModel();
            if (model != null) {
                String planId = model.getPlanId();

                PlanListProvider.OnPlanClickListener listener = provider.getListener();
                if (listener != null) {
                    listener.onPlanClick(planId);
                }
            } else {
                PlanListProvider.OnPlanClickListener listener = provider.getListener();
                if (listener != null) {
                    listener.onPlanClick("");
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusHelper.applyFocus(v, hasFocus);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is checked, so the matching key-up passes through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // When the position reported by h() is 0, left and up are consumed, so default
                    // focus navigation does not run. Other keys and positions fall through.
                    if (h().getPosition() == 0) {
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return false;
    }
}
