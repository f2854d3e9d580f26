/*
 * Focusable item base that maps remote-control keys to actions: Back calls onHide, centre or Enter
 * calls onShow, Menu is swallowed, and the arrows call the scroll methods. Each arrow key is
 * consumed unless the matching focusNavigator getter returns non-null; then handleKey returns
 * false and the framework moves focus. The scroll methods post a focus task through a Handler
 * under that same non-null condition. Subclasses supply init, onDataChanged, onShow, onHide and
 * onItemFocus.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import android.support.v4.b.a_2;
import base.callback.FocusChangeCallback;
import base.callback.ShowHideListener;

public abstract class KeyNavigationView<Data> extends ItemView implements FocusChangeCallback, ShowHideListener
{
    /**
     * Static, so one timestamp is shared by every instance and updated by whichever view handled
     * the last arrow.
     */
    private static long lastKeyTime;
    private boolean selectedFlag;
    private boolean upEnabled;
    View selfView;
    protected a_2 focusNavigator;
    protected Data data;
    
    public KeyNavigationView(final Context context) {
        super(context);
        this.selectedFlag = false;
        this.upEnabled = true;
        this.selfView = this;
        // Replaced through setNavigator; the scroll methods still check for null.
        this.focusNavigator = new a_2(null, null, null, null);
        // init runs before any subclass constructor body or field initializer, so subclass fields
        // it sets can be overwritten by their initializers afterwards.
        this.init();
        this.setFocusable(true);
        this.setOnFocusChangeListener(new FocusChangeRelay(this));
        super.setOnTouchListener(new TouchRelay(this));
    }
    
    public final void disableUpNavigation(final boolean upEnabled) {
        // Afterwards UP is always consumed, even when focusNavigator.c() is non-null.
        this.upEnabled = false;
    }
    
    public final boolean isMarked() {
        return this.selectedFlag;
    }
    
    public final void setMarked(final boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
    
    public abstract void init();
    
    public final void setData(final Data data) {
        this.data = data;
        // A null value is still stored, but onDataChanged is not called.
        if (data != null) {
            this.onDataChanged();
        }
    }
    
    public abstract void onDataChanged();
    
    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
    }
    
    public final a_2 getNavigator() {
        return this.focusNavigator;
    }
    
    public final void setNavigator(final a_2 focusNavigator) {
        this.focusNavigator = focusNavigator;
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // True consumes the key; otherwise default handling, including focus search, runs.
        if (this.handleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
    
    // Returns false to let the default focus search reach a configured neighbour
    private boolean handleKey(final int keyCode) {
        try {
            // 4 is KEYCODE_BACK.
            if (keyCode == 4) {
                this.onHide();
                return true;
            }
            // 82 is KEYCODE_MENU, swallowed without action.
            if (keyCode == 82) {
                return true;
            }
            // 21/22 and 19/20 are DPAD left/right and up/down. Example: LEFT with
            // focusNavigator.b() null makes scrollLeft return early and this branch return true,
            // so focus stays put.
            if (keyCode == 21) {
                if (System.currentTimeMillis() - KeyNavigationView.lastKeyTime >= 0L) {
                    this.scrollLeft();
                    KeyNavigationView.lastKeyTime = System.currentTimeMillis();
                    if (this.focusNavigator.b() != null) {
                        return false;
                    }
                }
                return true;
            }
            if (keyCode == 22) {
                if (System.currentTimeMillis() - KeyNavigationView.lastKeyTime >= 0L) {
                    this.scrollRight();
                    KeyNavigationView.lastKeyTime = System.currentTimeMillis();
                    if (this.focusNavigator.e() != null) {
                        return false;
                    }
                }
                return true;
            }
            if (keyCode == 19) {
                if (System.currentTimeMillis() - KeyNavigationView.lastKeyTime >= 0L) {
                    this.scrollUp();
                    KeyNavigationView.lastKeyTime = System.currentTimeMillis();
                    // UP also needs upEnabled; after disableUpNavigation this branch returns true.
                    if (this.focusNavigator.c() != null && this.upEnabled) {
                        return false;
                    }
                }
                return true;
            }
            if (keyCode == 20) {
                if (System.currentTimeMillis() - KeyNavigationView.lastKeyTime >= 0L) {
                    this.scrollDown();
                    KeyNavigationView.lastKeyTime = System.currentTimeMillis();
                    if (this.focusNavigator.d() != null) {
                        return false;
                    }
                }
                return true;
            }
            // 23 is KEYCODE_DPAD_CENTER and 66 is KEYCODE_ENTER.
            if (keyCode == 23 || keyCode == 66) {
                this.onShow();
                return true;
            }
            return false;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public void scrollUp() {
        if (this.focusNavigator == null || this.focusNavigator.c() == null) {
            return;
        }
        // Posting runs the task after the current key event finishes; new Handler() uses the
        // calling thread's Looper.
        new Handler().postDelayed(new CenterFocusTask(this), 0L);
    }
    
    public void scrollLeft() {
        if (this.focusNavigator == null || this.focusNavigator.b() == null) {
            return;
        }
        new Handler().postDelayed(new LeftFocusTask(this), 0L);
    }
    
    public void scrollDown() {
        if (this.focusNavigator == null || this.focusNavigator.d() == null) {
            return;
        }
        new Handler().postDelayed(new RightFocusTask(this), 0L);
    }
    
    public void scrollRight() {
        if (this.focusNavigator == null || this.focusNavigator.e() == null) {
            return;
        }
        new Handler().postDelayed(new BottomFocusTask(this), 0L);
    }
}
