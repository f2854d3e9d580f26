/*
 * An actor tile bound to a MovieActorEntity, showing its image and name. On focus it zooms, shows
 * a white ring, whitens the name and passes the actor name to a listener. In the parent horizontal
 * list, tiles flagged left or right move the list 50 ms after their boundary callback. The left
 * edge jumps to the entity's movie index and the right edge jumps back to 0.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader2;
import app.util.DrawableFactory;

/**
 * Actor tile in a DalsariaHorizontalRecyclerView. Selection, focus and boundary callbacks come from
 * LeanbackRelativeLayout.
 */
public class DetailActorsView extends LeanbackRelativeLayout<MovieActorEntity> {
    
    /**
     * Set through setParentView; while it is null, onStart and onEnd make no jumps.
     */
    public DalsariaHorizontalRecyclerView parentRecycler;

    public ImageView actorImage;
    public ImageView focusIcon;
    public TextView nameText;

    public OnActorClickListener clickListener;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    public final Handler handler = new Handler();

    public DetailActorsView(Context context) {
        super(context);
        initView();
    }
    
    @Override
    public void onFocusChanged(boolean isItemSelected) {
        // The listener gets the actor name on every call, whatever isItemSelected holds, and only
        // after data is bound.
        if (clickListener != null && data != null) {
            clickListener.onActorClick(data.getName());
        }
    }

    @Override
    public void onStart() {
        // Only a tile whose entity is flagged left acts. A movie index of -1 means no jump.
        if(data==null || !data.isLeft()){
            return;
        }
        if(parentRecycler!=null){
            handler.postDelayed(() -> {
                int index=data.getMovieIndex();
                if(index!=-1){
                    parentRecycler.setItemPosition(index);
                }
            },50);
        }
    }
    @Override
    public void onFocusEnter() {
        // The ring uses INVISIBLE rather than GONE, so it keeps its layout space when hidden.
        ViewAnimations.zoomIn(this, 1.08f);
        nameText.setTextColor(Color.parseColor("#ffffff"));
        focusIcon.setVisibility(VISIBLE);
        nameText.setSelected(true);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOut(this, 1.08f);
        nameText.setTextColor(Color.parseColor("#999999"));
        focusIcon.setVisibility(INVISIBLE);
        nameText.setSelected(false);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {
    }

    @Override
    public void onRelease() {
        
    }

    /**
     * The ring starts INVISIBLE, and only the inner layout tree is scaled to the screen.
     */
    public void initView() {
        inflateLayout(R.layout.layout_movie_actords_item);
        RelativeLayout layout = findViewById(R.id.item_detail_actors_layout);
        actorImage = findViewById(R.id.actors_image);
        focusIcon = findViewById(R.id.actors_image_focus);
        Drawable bgFocusDrawable = DrawableFactory.createWhiteRingDrawable(getContext());
        BackgroundUtil.setBackground(focusIcon, bgFocusDrawable);
        focusIcon.setVisibility(INVISIBLE);
        nameText = findViewById(R.id.actors_name);
        ScreenScaler.scaleViewTree(layout);
        setClipToPadding(false);
        setClipChildren(false);
        super.applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public void setDataThen() {
        if (data == null) {
            return;
        }
        nameText.setText(data.getName());
        ImageLoader2.getInstance().loadImage(data.getImage(), actorImage, R.drawable.ic_people_default_icon);
        if (!TextUtils.isEmpty(nameText.getText().toString())) {
            nameText.setVisibility(VISIBLE);
        } else {
            nameText.setVisibility(INVISIBLE);
        }
        nameText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setOnActorClickListener(OnActorClickListener listener) {
        clickListener = listener;
    }
    
    public void setParentView(DalsariaHorizontalRecyclerView recycler) {
        parentRecycler = recycler;
    }

    @Override
    public void onEnd() {
        // Only a tile whose entity is flagged right acts, sending the list back to position 0
        // after 50 ms.
        if(data==null || !data.isRight()){
            return;
        }
        if(parentRecycler!=null){
            handler.postDelayed(() -> parentRecycler.setItemPosition(0),50);
        }
    }

    public interface OnActorClickListener {
        void onActorClick(String peopleName);
    }

}
