package com.dalsaria.zenith.library.ui.explain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;

/** The explain screen's tabs (video, rules, questions, about); a tab is chosen when it takes focus or is clicked. */
public class ZenithExplainTabView extends XZenithLinearLayout implements View.OnFocusChangeListener, View.OnClickListener {

    /** Told which tab was chosen. */
    public interface ExplainTabSelectedInterface {
        void onExplainPlayTabSelected();

        void onExplainLeftTabSelected();

        void onExplainCenterTabSelected();

        void onExplainRightTabSelected();
    }

    private ExplainTabSelectedInterface explainTabSelectedInterface;
    private final View playBtn;
    private final View leftBtn;
    private final View centerBtn;
    private final View rightBtn;

    public ZenithExplainTabView(Context context) {
        this(context, null);
    }

    public ZenithExplainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zenith_view_explain_tab, this);
        playBtn = findViewById(R.id.view_zenith_explain_tab_btn_play);
        leftBtn = findViewById(R.id.view_zenith_explain_tab_btn_left);
        centerBtn = findViewById(R.id.view_zenith_explain_tab_btn_center);
        rightBtn = findViewById(R.id.view_zenith_explain_tab_btn_right);
        for (View v : new View[]{playBtn, leftBtn, centerBtn, rightBtn}) {
            v.setOnFocusChangeListener(this);
            v.setOnClickListener(this);
        }
    }

    public void setExplainTabSelectedInterface(ExplainTabSelectedInterface explainTabSelectedInterface) {
        this.explainTabSelectedInterface = explainTabSelectedInterface;
    }

    public void requestFirstFocus() {
        playBtn.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            select(v);
        }
    }

    @Override
    public void onClick(View v) {
        select(v);
    }

    private void select(View v) {
        if (explainTabSelectedInterface == null) {
            return;
        }
        if (v == playBtn) {
            explainTabSelectedInterface.onExplainPlayTabSelected();
        } else if (v == leftBtn) {
            explainTabSelectedInterface.onExplainLeftTabSelected();
        } else if (v == centerBtn) {
            explainTabSelectedInterface.onExplainCenterTabSelected();
        } else if (v == rightBtn) {
            explainTabSelectedInterface.onExplainRightTabSelected();
        }
    }
}
