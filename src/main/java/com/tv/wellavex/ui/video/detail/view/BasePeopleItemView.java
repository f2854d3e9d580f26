/*
 * A focusable person tile with a cover image, name and optional role for a detail page. On focus
 * it swaps the name label, shows a white ring and zooms in. At the edges of its enclosing lists it
 * blocks D-pad moves with a shake. setData stores the person and schedules an exposure report 2000
 * ms later; onClick passes the name, cid and sid to the listener and reports a click. Both reports
 * take their fields from getStatisticsStringArrayMap, which reads people, so setData must run
 * first.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.ViewUtils;

public class BasePeopleItemView extends KSBaseView implements View.OnFocusChangeListener, View.OnClickListener {


    public interface OnPeopleItemClickListener {
        void onPeopleClick(String name, String cid, String sid);
    }

    /**
     * cid and sid start as empty strings and reach the click listener unchanged.
     */
    public String cid = "";

    public String sid = "";
    public GonTextView nameText;
    public GonTextView roleText;
    public GonImageView focusImage;
    public GonTextView titleText;
    public GonImageView coverImage;
    /**
     * The exposure report posted by the latest setData call, kept so a later setData or a detach
     * can remove it from the queue.
     */
    public Runnable delayedTask;

    public BasePeopleItemView.OnPeopleItemClickListener listener;

    public BasePeopleItemView(Context context) {
        super(context);
        initView();
    }

    public BasePeopleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BasePeopleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The tile sits in a row RecyclerView that is itself an item of an outer RecyclerView. When
     * the row is the outer list's last item, down is consumed with a vertical shake: for example,
     * with an outer count of 4, the row at position 3 shakes. Otherwise the base class handles the
     * key.
     */
    @Override
    public boolean onDownKey() {
        ViewParent parent = getParent();
        ViewParent parentParent = parent.getParent();
        if (parent instanceof RecyclerView && parentParent instanceof RecyclerView) {
            if (FocusNavUtil.getItemPosition((View) parent) == ((RecyclerView) parentParent).getAdapter().getItemCount() - 1) {
                ViewAnimations.shakeVertically(this);
                return true;
            } else {
                return super.onDownKey();
            }

        } else {
            return super.onDownKey();
        }
    }

    /**
     * The first item of its list, at position 0, shakes and consumes left; other items and tiles
     * outside a RecyclerView defer to the base class.
     */
    @Override
    public boolean onLeftKey() {
        if (getParent() instanceof RecyclerView) {
            if (FocusNavUtil.getItemPosition(this) == 0) {
                ViewAnimations.shakeHorizontally(this);
                return true;
            } else {
                return super.onLeftKey();
            }
        } else {
            return super.onLeftKey();
        }
    }

    /**
     * Consumes right only on the last adapter position: with a count of 10, only position 9
     * shakes.
     */
    @Override
    public boolean onRightKey() {
        ViewParent parent = getParent();
        if (parent instanceof RecyclerView) {
            if (FocusNavUtil.getItemPosition(this) == ((RecyclerView) parent).getAdapter().getItemCount() - 1) {
                ViewAnimations.shakeHorizontally(this);
                return true;
            } else {
                return super.onRightKey();
            }
        } else {
            return super.onRightKey();
        }
    }

    /**
     * Every constructor calls this. Clipping is turned off so the 1.08 zoom and the ring can draw
     * past the tile's bounds.
     */
    public final void initView() {

        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_peopleitem_view, this);

        ScreenScaler.applyLayoutSize(this);

        coverImage = findViewById(R.id.peopleitem_view_image);
        titleText = findViewById(R.id.peopleitem_view_normal_name);
        nameText = findViewById(R.id.peopleitem_view_focus_name);
        focusImage = findViewById(R.id.peopleitem_view_focus_image);
        // The ring drawable goes on focusImage, which stays GONE until onFocusChange shows it.
        Drawable bgFocusDrawable = DrawableFactory.createWhiteRingDrawable(getContext());
        BackgroundUtil.setBackground(focusImage, bgFocusDrawable);
        focusImage.setVisibility(GONE);
        roleText = findViewById(R.id.peopleitem_view_focus_role);
    }


    @Override
    public void onClick(View view) {
        // The name comes from nameText, which setName fills with the same text as titleText.
        if (listener != null) {
            listener.onPeopleClick(nameText.getText().toString(), cid, sid);
        }
        // The click is reported only once setData has supplied a person.
        if (people != null) {
            StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), getStatisticsStringArrayMap());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes only the latest pending exposure; a report that has already run is unaffected.
        removeCallbacks(delayedTask);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus gain shows the focused name and ring, hides the plain title, turns the role white
        // and zooms to 1.08. Focus loss reverses each step and turns the role grey.
        if (hasFocus) {
            nameText.setSelected(true);
            roleText.setSelected(true);
            roleText.setTextColor(ResourceUtil.getColorSafe(R.color.color_ffffffff));
            ViewUtils.showView(nameText);
            ViewUtils.hideView(titleText);
            ViewUtils.showView(focusImage);
            ViewAnimations.zoomIn(this, 1.08F);
        } else {
            nameText.setSelected(false);
            roleText.setSelected(false);
            roleText.setTextColor(ResourceUtil.getColorSafe(R.color.color_ffc0c0c0));
            ViewUtils.hideView(nameText);
            ViewUtils.showView(titleText);
            ViewUtils.hideView(focusImage);
            ViewAnimations.zoomOut(this, 1.08F);
        }
    }


    public void setCid(String cid) {
        this.cid = cid;
    }

    public PlayDetailItemPeople people;
    /**
     * Shared by every exposure task this view posts. It starts at 0, so the first report is far
     * outside the 300 ms window and always goes out.
     */
    public Long lastStatTime = 0L;

    /**
     * Every call cancels the pending report, posts a new report to run 2000 ms later and
     * replaces delayedTask. Detaching removes the task from the latest call. Only the latest
     * call's task stays pending.
     */
    public void setData(PlayDetailItemPeople people) {
        this.people = people;
        removeCallbacks(delayedTask);

        // Reports the exposure after a delay, skipping repeats within 300 ms
        delayedTask = () -> {
            // Example: a report ran at t=10000 and a task runs at t=10200; the gap of 200 is under
            // 300, so it returns without reporting. Math.abs also covers a clock that moves
            // backwards.
            if (Math.abs(System.currentTimeMillis() - lastStatTime) < 300) {
                return;
            }
            lastStatTime = System.currentTimeMillis();
            StatisticsHttpManager.getInstance().reportExposure(
                    "dbys_detail_page",
                    lastStatTime,
                    getStatisticsStringArrayMap()
            );
        };
        postDelayed(delayedTask, 2000L);
    }

    /**
     * Builds a new map on each call from the current people object, with positions turned into
     * text by String.valueOf. content_type is fixed for every tile.
     */
    public ArrayMap<String, String> getStatisticsStringArrayMap() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "detail_recommend");
        map.put("cid", people.getCid() + "");
        map.put("aid", people.getParent_aid());
        map.put("aid_name", people.getParent_name());
        map.put("model_id", people.getModel_id());
        map.put("model_name", people.getModel_name());
        map.put("model_position", String.valueOf(people.getModel_position()));
        map.put("content_type", "明星");
        map.put("content_id", people.getId() + "");
        map.put("content_name", people.getName());
        map.put("content_position", String.valueOf(people.getContent_position()));
        return map;
    }

    public void setIcon(String url) {
        // The default person icon is the placeholder while the URL loads.
        ImageLoader.loadImage(url, coverImage, R.drawable.ic_people_default_icon);
    }

    /**
     * The name goes into both labels, so focused and unfocused states show the same text. A null
     * or empty role hides the role line; any other role is shown after the "饰 " prefix.
     */
    public void setName(String name, String role) {
        titleText.setText(name);
        nameText.setText(name);
        if (role == null || role.isEmpty()) {
            roleText.setVisibility(GONE);
        } else {
            roleText.setVisibility(VISIBLE);
            roleText.setText("饰 " + role);
        }
    }

    public void setOnBasePeopleItemViewListener(BasePeopleItemView.OnPeopleItemClickListener listener) {
        this.listener = listener;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
