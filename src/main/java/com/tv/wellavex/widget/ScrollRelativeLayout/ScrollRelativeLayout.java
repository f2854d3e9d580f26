/*
 * Lays out child views as a grid and draws a movable focus frame over them on a separate NView,
 * animated by one background thread. Each cell is placed at its own base position plus its column
 * times hs and its row times vs. The direction methods change cur under the layout's lock and
 * either queue a target index in to or add a pending vertical scroll to upy or dny, then call
 * startScroll. The worker thread reads that shared state to slide fpos, scroll the content on the
 * UI thread and shake at the top or bottom edge. setCol and setFv must come before add or postAdd,
 * since both use col and fv.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;

import java.util.ArrayList;

public class ScrollRelativeLayout extends RelativeLayout{
    /**
     * Pixels per frame, or half the pixels per scroll tick; the worker resets it to 24 after each
     * move and adds 4 on every frame.
     */
    private int step=24; // 移动步长
    /**
     * Distance of the edge shake: the content scrolls by this amount and then back by the same
     * amount.
     */
    private int bufferSize=32; // 抖动幅度
    /**
     * Inset taken from each side of the cell before the frame is drawn; with width 200 and 20
     * here, the frame is drawn 160 wide starting 20 in.
     */
    private int widthAdjust=20;
    private int heightAdjust=20;
    private Bitmap img;
    private Base base;
    private ArrayList<View> child; // 子View
    /**
     * Each entry holds the cell's x, y, width and height before column and row spacing are added.
     */
    private ArrayList<int[]> pos; // 位置信息
    private int row; // 行数
    private int showRow; // 可见行数
    /**
     * scroling is true while the frame slides toward the first entry of to; syn is true while a
     * scroll posted to the UI thread has not yet run.
     */
    private boolean scroling, syn;
    private boolean hide;
    private ArrayList<Integer> to; // 移动路线
    private Thread scroller; // 移动线程
    /**
     * Frame x, y, width and height in unscaled units, with y measured from the top of the first
     * visible row.
     */
    private int[] fpos; // 焦点位置
    /**
     * Screen position of this layout, added to the scaled frame position when drawing; refreshed
     * in onSizeChanged.
     */
    protected int[] loc;
    private NView fv;
    /**
     * 0 when no row scroll is pending, 1 after up scrolled the rows, 2 after down did.
     */
    private int dir;
    /**
     * dy is the total scroll applied so far; upy and dny are scroll amounts still waiting for the
     * worker.
     */
    private int dy, upy, dny;
    private int startRow; // 起始行
    private int curRow; // 当前焦点行
    private int cur; // 当前焦点
    private int shake; // 抖动方向
    private int vs; // 竖直间距
    private int hs; // 水平间距
    private int col; // 列数
    private boolean isInDialog;// 是否在弹出框内

    public ScrollRelativeLayout(Context context){
        super(context);
        base = Base.getInstance();
        fpos = new int[4];
        child = new ArrayList<>();
        pos = new ArrayList<>();
        to = new ArrayList<>();
        isInDialog = false;
        img = ((BitmapDrawable) getResources().getDrawable(R.drawable.zb_focus)).getBitmap();
    }

    /**
     * Index i is the count before this cell is added, so with col 3 the sixth cell (i 5) goes to
     * column 2, row 1, at p[0]+2*hs and p[1]+vs. The first cell also sets the frame.
     */
    public void add(View v, int[] p){
        int i = pos.size();
        if (i == 0) {
            fpos[0] = p[0];
            fpos[1] = p[1];
            fpos[2] = p[2];
            fpos[3] = p[3];
            fv.invalidate();
        }
        child.add(v);
        pos.add(p);
        super.addView(v, UIFactory.createRelativeLayoutParams(p[0] + (i % col) * hs, p[1] + (i / col) * vs, p[2], p[3], false));
        // Row count rounds up: 7 children in 3 columns give 2 full rows plus 1.
        row = child.size() / col + ((child.size() % col > 0) ? 1 : 0);
    }

    /**
     * Returns false without moving while a slide or shake is running, and starts a shake on the
     * last row.
     */
    public boolean down(){
        synchronized (this){
            if(scroling || shake != 0)
                return false;
            if(curRow < row - 1){
                int h;

                // A short last row clamps focus to the last child: with 7 children, 3 columns and
                // cur 4, 4+3 is not below 7, so cur becomes 6.
                if(cur + col < child.size())
                    cur += col;
                else
                    cur = child.size() - 1;

                // If focus is on the last visible row and more rows lie below, the content scrolls
                // one row height and startRow advances; the frame stays put. Otherwise the frame
                // move is queued with step a tenth of the scaled height, e.g. 220 gives 22.
                if(curRow - startRow == showRow - 1 && startRow < row - showRow){
                    dny += Axis.scaleY(pos.get(startRow * col)[3] + vs);
                    startRow += 1;
                    dir = 2;
                }else{
                    to.add(cur);
                    h = Axis.scaleY(pos.get(cur)[3] + vs);
                    step = h / 10;
                }

                curRow += 1;

                // Starts the worker only if none is running; a running worker picks up the new
                // target or scroll on its next pass.
                startScroll();
                // Focus is reported by tag to the dialog when this layout is in one, otherwise to
                // base.
                if (isInDialog){
                    if (BaseDialog.getInstance() != null){
                        BaseDialog.getInstance().setFocus((String) child.get(cur).getTag());
                    }
                }else{
                    base.setFocus((String) child.get(cur).getTag());
                }
                return true;
            }else{
                if(shake == 0){
                    shake = 1;
                    startScroll();
                }
                return false;
            }
        }
    }

    /**
     * Mirror of down; no clamp is needed, because every row above the current one is full.
     */
    public boolean up(){
        synchronized (this){
            if(scroling || shake != 0)
                return false;
            if(curRow > 0){
                cur -= col;

                // Focus on the first visible row with rows hidden above: the content scrolls back
                // one row and the frame stays put.
                if(curRow - startRow == 0 && startRow > 0){
                    startRow -= 1;
                    upy += Axis.scaleY(pos.get(startRow * col)[3] + vs);
                    dir = 1;
                }else{
                    to.add(cur);
                    int h = Axis.scaleY(pos.get(cur)[3] + vs);
                    step = h / 10;
                }

                curRow -= 1;

                startScroll();
                if (isInDialog){
                    if (BaseDialog.getInstance() != null){
                        BaseDialog.getInstance().setFocus((String) child.get(cur).getTag());
                    }
                }else{
                    base.setFocus((String) child.get(cur).getTag());
                }
                return true;
            }else{
                if(shake == 0){
                    shake = -1;
                    startScroll();
                }
                return false;
            }
        }
    }

    /**
     * Moves only within a row and never past the last child; unlike up and down it does not check
     * for a running slide, so targets can queue in to.
     */
    public boolean right(){
        synchronized (this){
            boolean f = false;

            // With col 3, cur 5 is at column 2 and cannot move right; cur 6 in a 7-child list is
            // the last child and also stays.
            if(cur % col < col - 1 && cur < child.size() - 1){
                cur += 1;
                to.add(cur);
                int w = Axis.scaleX(pos.get(cur)[2] + hs);
                step = w / 10;

                startScroll();
                if (isInDialog){
                    if (BaseDialog.getInstance() != null){
                        BaseDialog.getInstance().setFocus((String) child.get(cur).getTag());
                    }
                }else{
                    base.setFocus((String) child.get(cur).getTag());
                }

                f = true;
            }
            return f;
        }
    }

    public boolean left(){
        synchronized (this){
            boolean f = false;

            // With col 3, cur 3 is at column 0 and stays.
            if(cur % col > 0 && cur > 0){
                cur -= 1;

                to.add(cur);
                int w = Axis.scaleX(pos.get(cur)[2] + hs);
                step = w / 10;

                startScroll();
                if (isInDialog){
                    if (BaseDialog.getInstance() != null){
                        BaseDialog.getInstance().setFocus((String) child.get(cur).getTag());
                    }
                }else{
                    base.setFocus((String) child.get(cur).getTag());
                }

                f = true;
            }
            return f;
        }
    }

    /**
     * Same test down uses to choose scrolling: focus on the last visible row with more rows below.
     */
    public boolean isBottom(){
        return (curRow - startRow == showRow - 1 && startRow < row - showRow);
    }

    public void setCol(int i){
        col = i;
    }

    /**
     * The worker loops only while the view is shown and clears scroller when it ends, so a later
     * call starts a fresh thread.
     */
    private void startScroll() {
        if(scroller == null){
            scroller = new Thread(new Runnable(){
                private int n;
                // moved asks for a final snap of the frame to the exact cell of cur; smoved also
                // asks for the scroll offset to be corrected after a row scroll.
                private boolean moved, smoved;
                private int tx, ty;
                private int[] s, t;

                public void run() {
                    try{
                        while(isShown()){
                            // Waits until the posted scroll has run, so dy is up to date before
                            // the next step.
                            if(syn){
                                Thread.sleep(10);
                                continue;
                            }

                            // A shake scrolls shake*bufferSize, waits 120 ms, scrolls it back,
                            // then clears shake and n; with 32 and shake 1 that is +32 then -32.
                            if(shake != 0) {
                                if (n % 2 == 0) {
                                    scroll(shake * bufferSize);
                                } else {
                                    scroll(-bufferSize * shake);
                                }

                                n += 1;
                                if(n < 2){
                                    Thread.sleep(120);
                                }else{
                                    shake = n = 0;
                                }

                                continue;
                            }

                            // While hidden the frame does not animate, but a shake still runs
                            // because it is handled first.
                            if(hide){
                                Thread.sleep(30);
                                continue;
                            }

                            // Takes the next target under the same lock the direction methods use,
                            // so reading and removing entries of to does not overlap their adds.
                            synchronized (ScrollRelativeLayout.this) {
                            if(!scroling && to.size() > 0){
                                // j is the first cell of the first visible row; its top becomes
                                // the zero line for the frame's y.
                                int i = to.get(0), j = startRow * col;

                                // A target outside pos is dropped and a snap requested instead.
                                if(i < pos.size() && j < pos.size()){

                                    try{
                                        t = pos.get(i);
                                        s = pos.get(j);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                        to.remove(0);
                                        scroling = false;
                                        moved = true;
                                        step = 24;
                                        continue;
                                    }

                                    tx = t[0] + (i % col) * hs;
                                    ty = t[1] + (i / col) * vs;

                                    // With a cell top at 440 and the first visible row's top at
                                    // 220, the frame is drawn at y 220.
                                    ty -= (s[1] + (j / col) * vs);
                                    scroling = true;
                                    continue;
                                }else{
                                    to.remove(0);
                                    scroling = false;
                                    moved = true;
                                    step = 24;
                                    continue;
                                }
                            }
                            }

                            // Each 15 ms frame moves x and y toward the target by step, clamped so it
                            // never overshoots, and step grows by 4 per frame. With step 22, a 100 px
                            // move goes 22, 26, 30 and then the clamped last 22, so it takes four
                            // frames.
                            if(scroling){
                                if(tx > fpos[0])
                                    fpos[0] = Math.min(fpos[0] + step, tx);
                                else if(tx < fpos[0])
                                    fpos[0] = Math.max(fpos[0] - step, tx);

                                if(ty > fpos[1])
                                    fpos[1] = Math.min(fpos[1] + step, ty);
                                else if(ty < fpos[1])
                                    fpos[1] = Math.max(fpos[1] - step, ty);

                                step += 4;

                                // Once both coordinates match, the target is removed and a snap
                                // follows on the next pass.
                                if(tx == fpos[0] && ty == fpos[1]){
                                    synchronized (ScrollRelativeLayout.this) {
                                        to.remove(0);
                                    }
                                    scroling = false;

                                    moved = true;
                                    step = 24;
                                }

                                fv.postInvalidate();
                                Thread.sleep(15);
                                continue;
                            }

                            // Drains the pending upy or dny in steps of 2*step every 30 ms, then
                            // drains the opposite counter, so a reversed press still completes.
                            // When both are 0 the snap below runs, including the offset
                            // correction.
                            if(dir == 1){
                                int dd = step * 2;
                                if(upy > 0){
                                    scroll(-Math.min(upy, dd));
                                    upy -= Math.min(upy, dd);
                                    step += 4;
                                }else if(dny > 0){
                                    scroll(Math.min(dny, dd));
                                    dny -= Math.min(dny, dd);
                                    step += 4;
                                }else{
                                    dir = 0;
                                    moved = smoved = true;
                                    step = 24;
                                }

                                fv.postInvalidate();
                                Thread.sleep(30);
                                continue;
                            }

                            if(dir == 2){
                                int dd = step * 2;
                                if(dny > 0){
                                    scroll(Math.min(dny, dd));
                                    dny -= Math.min(dny, dd);
                                    step += 4;
                                }else if(upy > 0){
                                    scroll(-Math.min(upy, dd));
                                    upy -= Math.min(upy, dd);
                                    step += 4;
                                }else{
                                    dir = 0;
                                    moved = smoved = true;
                                    step = 24;
                                }

                                fv.postInvalidate();
                                Thread.sleep(30);
                                continue;
                            }

                            // Rebuilds the frame from cur and startRow, which clears any drift
                            // left by the clamped steps.
                            if(moved){
                                moved = false;
                                int j = startRow * col;
                                int[] s = pos.get(j);
                                int[] t = pos.get(cur);
                                int tx = t[0] + (cur % col) * hs;
                                int ty = t[1] + (cur / col) * vs;
                                int ts = s[1] + (j / col) * vs;

                                // 校正整体滚动偏移，使起始行对齐
                                if(smoved && dy > 0){
                                    smoved = false;
                                    // Sets the total scroll to the scaled top of the first visible
                                    // row: with that top at 440 and dy 436, it scrolls 4 more.
                                    // With dy at 0 nothing is corrected.
                                    int y = Axis.scaleY(ts) - dy;
                                    scroll(y);
                                }

                                ty -= ts;

                                fpos[0] = tx;
                                fpos[1] = ty;
                                fpos[2] = t[2];
                                fpos[3] = t[3];

                                fv.postInvalidate();
                                Thread.sleep(30);
                                continue;
                            }

                            Thread.sleep(50);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    scroller = null;
                }
            });

            scroller.start();
        }
    }

    /**
     * Called off the UI thread; syn stays true until scrollBy has run and dy has been updated on
     * the UI thread.
     */
    private void scroll(final int y){
        syn = true;
        base.runOnUiThread(new Runnable(){
            public void run() {
                scrollBy(0, y);
                dy += y;
                syn = false;
            }
        });
    }

    public int getCount(){
        return child.size();
    }

    public void ClearChild() {
        child.clear();
    }

    /**
     * Makes fv draw the frame; nothing is drawn while the frame width is 0 or the frame is hidden.
     */
    public void setFv(NView fv) {
        this.fv = fv;
        fv.setPaintable(new Paintable(){
            Rect src = new Rect();
            Rect dst = new Rect();

            public void paint(Canvas c) {
                if(fpos[2] != 0 && !hide){
                    drawFocus(c, fpos[0] + widthAdjust, fpos[1] + heightAdjust,
                            fpos[2] - widthAdjust * 2, fpos[3] - heightAdjust * 2);
                }
            }

            // Cuts the 192 by 192 image into 50-pixel corners and 92-pixel edges, with no center.
            // Corners sit 39 scaled units outside the rectangle and overlap it by 11, and the
            // edges stretch between the corners.
            private void drawFocus(Canvas c, int x, int y, int w, int h) {
                if(img != null){
                    x = Axis.scaleX(x); y = Axis.scaleY(y);
                    w = Axis.scaleX(w); h = Axis.scaleY(h);

                    // Reads the screen location once if onSizeChanged has not stored it yet.
                    if(loc == null){
                        loc = new int[2];
                        getLocationOnScreen(loc);
                    }

                    x += loc[0]; y += loc[1];

                    dst.left = x; dst.top = y;
                    dst.right = x + w; dst.bottom = y + h;

                    src.left =0; src.top = 0;
                    src.right = 50; src.bottom = 50;
                    dst.left = x - Axis.scale(39); dst.top = y - Axis.scale(39);
                    dst.right = dst.left + Axis.scale(50); dst.bottom =dst.top+ Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);


                    src.left =142; src.top = 0;
                    src.right = 192; src.bottom =50;
                    dst.left = x + w + Axis.scale(-11); dst.top = y - Axis.scale(39);
                    dst.right = dst.left + Axis.scale(50); dst.bottom = dst.top + Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 0;src.top = 142;
                    src.right = 50; src.bottom = 192;
                    dst.left = x - Axis.scale(39); dst.top = y + h + Axis.scale(-11);
                    dst.right = dst.left + Axis.scale(50); dst.bottom = dst.top + Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 142; src.top =142;
                    src.right = 192; src.bottom = 192;
                    dst.left = x + w + Axis.scale(-11);dst.top = y + h + Axis.scale(-11);
                    dst.right = dst.left + Axis.scale(50); dst.bottom = dst.top + Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 50; src.top = 0;
                    src.right = 142; src.bottom = 50;
                    dst.left = Axis.scale(11) + x; dst.top = y - Axis.scale(39);
                    dst.right = x + w + Axis.scale(-11); dst.bottom = dst.top + Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 50; src.top = 142;
                    src.right = 142; src.bottom = 192;
                    dst.left = Axis.scale(11) + x; dst.top = y + h + Axis.scale(-11);
                    dst.right = x + w + Axis.scale(-11); dst.bottom = dst.top + Axis.scale(50);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 0; src.top = 50;
                    src.right = 50; src.bottom = 142;
                    dst.left = x - Axis.scale(39); dst.top = Axis.scale(11) + y;
                    dst.right = dst.left + Axis.scale(50); dst.bottom = y + h + Axis.scale(-11);
                    c.drawBitmap(img, src, dst, null);

                    src.left = 142; src.top = 50;
                    src.right = 192; src.bottom = 142;
                    dst.left = x + w + Axis.scale(-11); dst.top = Axis.scale(11) + y;
                    dst.right = dst.left + Axis.scale(50); dst.bottom = y + h + Axis.scale(-11);
                    c.drawBitmap(img, src, dst, null);
                }
            }
        });
    }

    public void setShowRow(int showRow) {
        this.showRow = showRow;
    }

    public void setHide(boolean hide){
        this.hide = hide;
        fv.invalidate();
    }

    /**
     * Sets focus directly to a valid index and shows the frame; it queues no target and leaves the
     * row counters as they are.
     */
    public void setFocusTag(int index){
        if(index >= 0 && index < child.size()){
            this.hide = false;
            this.cur = index;

            startScroll();
            base.setFocus((String) child.get(cur).getTag());
            fv.invalidate();
        }
    }

    public void setHs(int hs) {
        this.hs = hs;
    }

    public void setVs(int vs) {
        this.vs = vs;
    }

    public int getStartRow(){
        return startRow;
    }

    /**
     * Expects seven space-separated integers: startRow, curRow, cur and the four frame values.
     * Null does nothing, and fewer or non-numeric tokens throw.
     */
    public void restore(String info) {
        if(info != null){
            String[] str = info.split(" ");
            startRow = Integer.parseInt(str[0]);
            curRow = Integer.parseInt(str[1]);
            cur = Integer.parseInt(str[2]);
            fpos[0] = Integer.parseInt(str[3]);
            fpos[1] = Integer.parseInt(str[4]);
            fpos[2] = Integer.parseInt(str[5]);
            fpos[3] = Integer.parseInt(str[6]);

            int dy = 0;

            // Adds the scaled height of the cell at startRow*col once per hidden row, and the
            // total goes into one scroll.
            for(int i = 0; i < startRow; i++)
                dy += Axis.scaleY(pos.get(startRow * col)[3] + vs);

            scroll(dy);
        }
    }

    public View getChild(int i) {
        return child.get(i);
    }

    public int getCur(){
        return cur;
    }
    public void setCur(int i){
        this.cur = i;
    }

    public String getCurTag(){
        // A negative cur gives null instead of reading a child.
        return cur < 0 ? null : (String) child.get(cur).getTag();
    }

    /**
     * Updates the lists and row count on the calling thread, while the view itself is added on the
     * UI thread. i is taken before the add, so the posted layout uses this cell's slot.
     */
    public void postAdd(final View v, final int[] p) {
        final int i = pos.size();
        if (i == 0) {
            fpos[0] = p[0];
            fpos[1] = p[1];
            fpos[2] = p[2];
            fpos[3] = p[3];
            fv.postInvalidate();
        }

        child.add(v);
        pos.add(p);

        int j = child.size();
        row = j / col + ((j % col > 0) ? 1 : 0);

        base.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView(v, UIFactory.createRelativeLayoutParams(p[0] + (i % col) * hs, p[1] + (i / col) * vs, p[2], p[3], false));
            }
        });
    }

    /**
     * Only adds the view; child and pos stay unchanged, so calls made without an add in between
     * all get the same slot, pos.size().
     */
    public void postAddView(final View v, final int[] p) {
        final int i = pos.size();
        base.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView(v, UIFactory.createRelativeLayoutParams(p[0] + (i % col) * hs, p[1] + (i / col) * vs, p[2], p[3], false));
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The position may change with the size, so the cached screen location is read again and
        // the frame is redrawn.
        loc = new int[2];
        getLocationOnScreen(loc);
        fv.invalidate();
    }

    public ArrayList<View> getChild() {
        return child;
    }

    public void setBufferSize(int s) {
        this.bufferSize = s;
    }

    public void setFocusAdjust(int w, int h){
        this.widthAdjust = w;
        this.heightAdjust = h;
    }

    public void setFocusImg(Bitmap img){
        this.img = img;
    }

    public void setIsInDialog(boolean isInDialog){
        this.isInDialog = isInDialog;
    }
}
