/*
 * Wraps an award entity and builds its styled price text lazily; status is a plain value set from
 * outside. The first call to getPriceStyle for a known type fills priceTxt and priceStyle, and
 * later calls reuse them.
 */
package com.tv.wellavex.ui.main.mine.award.vm;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.mine.MineAwardInfoEntity;

import app.autosize.ScreenScaler;
import app.device.util.StringUtils2;

public class MineAwardInfoEntityVM extends VM<MineAwardInfoEntity>
{
    private SpannableStringBuilder priceStyle;
    public String priceTxt;

    public String status;

    public MineAwardInfoEntityVM(@NonNull MineAwardInfoEntity model)
    {
        super(model);
    }

    public SpannableStringBuilder getPriceStyle()
    {
        if(StringUtils2.isEmpty(priceTxt))
        {
            String type = getModel().getType();
            if(StringUtils2.equalsSafe("1", type))
            {
                priceTxt = getModel().getPriceNum() + "折";
            }
            else if(StringUtils2.equalsSafe("2", type))
            {
                priceTxt = getModel().getPriceNum() + "元";
            }
            else
            {
                // Any other type returns a fresh empty builder and leaves priceTxt empty, so the
                // type check repeats on every call.
                return new SpannableStringBuilder();
            }
            priceStyle = new SpannableStringBuilder(priceTxt);
            // Both spans cover every character but the last, so the number gets the scaled size of
            // 60 and bold while the one-character suffix keeps the view's style. For example,
            // price 8 with type "1" gives a two-character text whose spans cover only index 0.
            priceStyle.setSpan(new AbsoluteSizeSpan((int) ScreenScaler.scaleFloat(60)), 0, priceTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, priceTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return priceStyle;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
