/*
 * Base for focusable TV items that hold one data object. setData stores it and calls bindData only
 * when it is non-null. D-pad keys go through handleKey, where each direction posts a runnable that
 * moves focus to the matching neighbour in navigator and links that neighbour back. Enter and
 * centre call onItemClicked(false). lastKeyTime is static, so all items share it.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import base.callback.OnFocusChangeCallback;
import base.callback.StateListener;
import base.holder.ViewHolder;

public abstract class TvItemView<Data> extends CinemaItemView implements OnFocusChangeCallback, StateListener
{
    protected Data data;
    /**
     * Read by the neighbours' focus runnables: only a selected item gets its back link rewritten.
     */
    private boolean selectedState = false;

    /**
     * All four neighbours start null, so no direction moves focus until setNavigator or the
     * holder's setters fill them in.
     */
    protected ViewHolder   navigator = new ViewHolder(null, null, null, null);
    /**
     * Only the up key checks this; when it is false, up stays consumed even when a top neighbour
     * exists.
     */
    private boolean        autoFocusNext = true;
    /**
     * The focus runnables use this reference as the view to link back to.
     */
    View selfView = this;
    private static long lastKeyTime;

    public TvItemView(Context context)
    {
        super(context);
        // initView runs inside this constructor, before any subclass field initializers have run,
        // so subclass fields are still at their defaults during it.
        this.initView();
        this.setFocusable(true);
        this.setOnFocusChangeListener(new ItemFocusListener(this));
        super.setOnTouchListener(new ItemTouchListener(this));
    }

    public abstract void initView();

    public final boolean isSelectedState() { return selectedState; }
    public final void setSelectedState(boolean selectedState) { this.selectedState = selectedState; }
    public final void setData(Data data) { this.data = data; if (data != null)this.bindData(); }
    @Override
    public void draw(Canvas canvas){ super.draw(canvas); }
    public abstract void bindData();

    public abstract void onItemClicked(boolean byTouch);

    public final ViewHolder getNavigator() { return navigator; }
    public final void setNavigator(ViewHolder navigator) { this.navigator = navigator; }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When handleKey consumes the key, the superclass never sees it.
        if (handleKey(keyCode))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    // Returns false for a direction key when a neighbour exists, so the system focus search runs too.
    private boolean handleKey(int keyCode)
    {
        try
        {
            // Back resets the item through onReset and is consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                onReset();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_MENU)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                if (System.currentTimeMillis() - lastKeyTime >= 0L)
                {
                    // hide posts FocusLeftRunnable when a left neighbour exists, so the focus
                    // change happens after this key event returns.
                    hide();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getLeftView() != null)
                        return false;
                }
                // With no left neighbour the key is consumed, so focus does not leave the item.
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                if (System.currentTimeMillis() - lastKeyTime >= 0L)
                {
                    // Right goes through onStop, which posts FocusUpRunnable toward the right
                    // neighbour.
                    onStop();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getRightView() != null)
                        return false;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
            {
                if (System.currentTimeMillis() - lastKeyTime >= 0L)
                {
                    // Up goes through show. Example: with a top neighbour set and autoFocusNext
                    // true, the focus move is posted and false is returned, so super.onKeyDown
                    // runs as well.
                    show();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getTopView() != null && autoFocusNext)
                        return false;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                if (System.currentTimeMillis() - lastKeyTime >= 0L)
                {
                    // Down goes through onStart, which posts FocusDownRunnable toward the bottom
                    // neighbour.
                    onStart();
                    lastKeyTime = System.currentTimeMillis();
                    if (navigator.getBottomView() != null)
                        return false;
                }
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            {
                // Enter and centre both count as non-touch clicks.
                this.onItemClicked(false);
                return true;
            }
        }
        catch (Exception ex){
            // An exception thrown from a callback is printed, and the key falls through to the
            // final false so the superclass handles it.
            ex.printStackTrace();
        }

        // Keys not listed above reach here and are passed to super.onKeyDown.
        return false;
    }

    @Override
    public void show() {
        // new Handler() binds to the current thread's Looper; a delay of 0 only queues the focus
        // move behind the current event.
        if (navigator != null && navigator.getTopView() != null)
            new Handler().postDelayed(new FocusRightRunnable(this), 0L);
    }

    @Override
    public void hide() {
        if (navigator != null && navigator.getLeftView() != null)
            new Handler().postDelayed(new FocusLeftRunnable(this), 0L);
    }

    @Override
    public void onStart() {
        if (navigator != null && navigator.getBottomView() != null)
            new Handler().postDelayed(new FocusDownRunnable(this), 0L);
    }

    @Override
    public void onStop() {
        if (navigator != null && navigator.getRightView() != null)
            new Handler().postDelayed(new FocusUpRunnable(this), 0L);
    }

    static TvHorizontalScrollView getParentScrollView(TvItemView itemView) {
        return null;
    }
}
