/*
 * Connects a PayRecordDetailDialog to the views inside a given source view, assigning each of its
 * sixteen view fields and forwarding clicks and focus changes of the watch and back text views to
 * the dialog's own onClick and onFocusChange. The constructor does all lookups at once, so the
 * dialog can use its fields as soon as the binding exists. unbind reverses this: it clears the
 * fields, detaches the listeners and drops the target. After that, the same instance cannot be
 * unbound again.
 */
package com.tv.wellavex.ui.pay.record.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class PayRecordDetailDialog_ViewBinding implements Unbinder
{
    /**
     * Held only so unbind can clear the dialog's fields; set to null by unbind, which is also how
     * a second unbind is detected.
     */
    public PayRecordDetailDialog target;

    /**
     * Kept so unbind can remove this view's listeners after the dialog's own field for it has
     * already been cleared.
     */
    public View view2131231428;

    /**
     * Same role as the field above, for the view that carries the back button's listeners.
     */
    public View view2131231423;

    /**
     * Must run on the UI thread. Each required lookup throws instead of returning null when a view
     * is missing or has the wrong type, so a layout without any of these ids fails here rather
     * than later in the dialog.
     */
    @UiThread
    public PayRecordDetailDialog_ViewBinding(final PayRecordDetailDialog target, View source)
    {
        this.target = target;

        target.dialogVideoPicIv =  Utils.findRequiredViewAsType(source, 2131231476, "field 'dialogVideoPicIv'", KSImageView.class);
        target.dialogPayDetailVideoPicRl =  Utils.findRequiredViewAsType(source, 2131231427, "field 'dialogPayDetailVideoPicRl'", KSRelativeLayout.class);
        target.dialogTextName =  Utils.findRequiredViewAsType(source, 2131231448, "field 'dialogTextName'", KSTextViewRemovePadding.class);
        target.dialogTextPrice =  Utils.findRequiredViewAsType(source, 2131231450, "field 'dialogTextPrice'", KSTextViewRemovePadding.class);
        target.dialogTextOrderCode =  Utils.findRequiredViewAsType(source, 2131231449, "field 'dialogTextOrderCode'", KSTextViewRemovePadding.class);
        target.dialogTextStartTime =  Utils.findRequiredViewAsType(source, 2131231451, "field 'dialogTextStartTime'", KSTextViewRemovePadding.class);
        target.dialogTextEndTime =  Utils.findRequiredViewAsType(source, 2131231447, "field 'dialogTextEndTime'", KSTextViewRemovePadding.class);
        target.dialogPayDetailTextRl =  Utils.findRequiredViewAsType(source, 2131231426, "field 'dialogPayDetailTextRl'", KSRelativeLayout.class);
        target.dialogQrCodeTitle1 =  Utils.findRequiredViewAsType(source, 2131231444, "field 'dialogQrCodeTitle1'", KSTextViewRemovePadding.class);
        target.dialogQrCodeTitle2 =  Utils.findRequiredViewAsType(source, 2131231445, "field 'dialogQrCodeTitle2'", KSTextViewRemovePadding.class);
        target.dialogQrCodeIv =  Utils.findRequiredViewAsType(source, 2131231443, "field 'dialogQrCodeIv'", KSImageView.class);
        target.dialogQrCodeDes =  Utils.findRequiredViewAsType(source, 2131231442, "field 'dialogQrCodeDes'", KSTextViewRemovePadding.class);
        target.dialogPayDetailQrCodeRl =  Utils.findRequiredViewAsType(source, 2131231425, "field 'dialogPayDetailQrCodeRl'", KSRelativeLayout.class);
        target.dialogBottomRl =  Utils.findRequiredViewAsType(source, 2131231424, "field 'dialogBottomRl'", KSRelativeLayout.class);
        // The two clickable views are found and cast in separate steps, because the untyped view
        // is also needed for the listeners and for the unbind reference.
        View view;
        // The description string names the field and both handler methods, and appears only in the
        // error raised when the view is missing.
        view = Utils.findRequiredView(source, 2131231428, "field 'dialogPayDetailWatchTv', method 'onClick', and method 'onFocusChange'");
        target.dialogPayDetailWatchTv = Utils.castView(view, 2131231428, "field 'dialogPayDetailWatchTv'", KSTextViewRemovePadding.class);
        view2131231428 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so the
        // dialog does not act twice on one double press.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Both views forward to the same two dialog methods, so the dialog must tell them apart by
        // the view it receives.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View p0, boolean p1)
            {
                target.onFocusChange(p0, p1);
            }
        });
        
        view = Utils.findRequiredView(source, 2131231423, "field 'dialogPayDetailBackTv', method 'onClick', and method 'onFocusChange'");
        target.dialogPayDetailBackTv = Utils.castView(view, 2131231423, "field 'dialogPayDetailBackTv'", KSTextViewRemovePadding.class);
        view2131231423 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View p0, boolean p1)
            {
                target.onFocusChange(p0, p1);
            }
        });
        
    }

    /**
     * Call exactly once. The target is read into a local and this.target is nulled before anything
     * else, so a repeated call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        PayRecordDetailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.dialogVideoPicIv = null;
        target.dialogPayDetailVideoPicRl = null;
        target.dialogTextName = null;
        target.dialogTextPrice = null;
        target.dialogTextOrderCode = null;
        target.dialogTextStartTime = null;
        target.dialogTextEndTime = null;
        target.dialogPayDetailTextRl = null;
        target.dialogQrCodeTitle1 = null;
        target.dialogQrCodeTitle2 = null;
        target.dialogQrCodeIv = null;
        target.dialogQrCodeDes = null;
        target.dialogPayDetailQrCodeRl = null;
        target.dialogBottomRl = null;
        target.dialogPayDetailWatchTv = null;
        target.dialogPayDetailBackTv = null;

        // Listeners are removed through the stored view references, because the dialog's fields
        // for these views were nulled just above.
        view2131231428.setOnClickListener(null);
        view2131231428.setOnFocusChangeListener(null);
        view2131231428 = null;
        view2131231423.setOnClickListener(null);
        view2131231423.setOnFocusChangeListener(null);
        view2131231423 = null;

    }
}
