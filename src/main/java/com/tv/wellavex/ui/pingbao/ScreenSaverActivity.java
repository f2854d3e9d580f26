/*
 * Full-screen screen saver. It first asks the ad manager for a screen-saver ad container. When
 * there is no container, or most ad outcomes occur, it parses a list of entities from the
 * launching intent and shows them one at a time. Each display bumps that entity's show count. The
 * first entity is shown by showEntity, and later ones through the startCarousel view callback,
 * which hands the same index back to the presenter. A key press, a pause while not finishing, or a
 * click with no jump target reports all show counts and closes the screen.
 */
package com.tv.wellavex.ui.pingbao;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.google.gson.reflect.TypeToken;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverShowEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pingbao.vm.ScreenSaverEntityVM;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.json.GsonProvider;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.data.rx.RxTransformers;
import app.data.rx.CompatNextObserver;
import app.router.JumpHelper;
import app.core.GlideApp;
import screensaver.ScreenSaverView;
import screensaver.ScreenSaverPresenterImpl;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏保页面
 */
public class ScreenSaverActivity extends BaseActivity implements ScreenSaverView {

    public static final String TAG = ScreenSaverActivity.class.getSimpleName();

    /**
     * Injected in onCreate; any use before the inject call would hit null.
     */
    @Inject
    public ScreenSaverPresenterImpl screenSaverPresenter;

    public KSImageView topImageView;
    public View jumpView;
    public KSImageView topRightImageView;
    public KSImageView leftBottomImageView;

    /**
     * Last image loaded into the top view. startCarousel uses it as placeholder and error image so
     * the previous picture stays during a change. It is null until the first successful load.
     */
    public Drawable cachedDrawable; //当前背景图

    /**
     * Null before the first entity is shown, and again after startCarousel receives an index
     * outside the list.
     */
    @Nullable
    public ScreenSaverEntityVM currentEntityVM;

    /**
     * Entities whose show counts reportAndFinish sends; replaced on every successful
     * loadEntityList.
     */
    public List<ScreenSaverEntityVM> entityVMList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        createViewerComponent().inject(this);

        // Registers this activity as the presenter's view before any presenter call is made.
        screenSaverPresenter.getViewRef(this);

        setContentView(R.layout.activity_pingbao);

        topImageView = findViewById(R.id.pingbao_top_iv);
        jumpView = findViewById(R.id.pingbao_rl_jump);
        topRightImageView = findViewById(R.id.pingbao_top_right_iv);
        leftBottomImageView = findViewById(R.id.pingbao_bottom_left_iv);

        // With nothing shown, or no jump config on the current entity, a click closes the screen
        // after reporting. Otherwise it reports this entity's id and jumps, leaving this screen
        // open.
        topImageView.setOnClickListener(view -> {
            if (currentEntityVM == null || currentEntityVM.getModel().getJumpConfig() == null)
            {
                reportAndFinish();
                return;
            }
            screenSaverPresenter.reportShowId(currentEntityVM.getModel().getId());
            JumpHelper.jump(this, currentEntityVM.getModel().getJumpConfig());
        });
        openScreenSaverAd();
    }

    private List setEntityList(List<ScreenSaverEntityVM> entityVMList){
        this.entityVMList = entityVMList;
        return this.entityVMList;
    }

    /**
     * A missing or empty "ScreenSaverEntityList" extra yields an empty list. That list reaches
     * onCompatNext, and showEntity then returns early, leaving the screen up with nothing shown.
     */
    public void loadEntityList()
    {
        String screenSaverJson = getIntent().getStringExtra("ScreenSaverEntityList");
        List<ScreenSaverEntity> entityList = new ArrayList<>();

        if (!StringUtils2.isEmpty(screenSaverJson))
        {
            entityList = GsonProvider.getPlainGson()
                    .fromJson(screenSaverJson, new TypeToken<List<ScreenSaverEntity>>()
                    {
                    }.getType());
        }
        Observable.just(entityList)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap((Function<List<ScreenSaverEntity>, Observable<ScreenSaverEntity>>) Observable::fromIterable)
                .map(ScreenSaverEntityVM::new)
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<List<ScreenSaverEntityVM>>() {
                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onCompatNext(List<ScreenSaverEntityVM> screenSaverEntityVMS) {
                        setEntityList(screenSaverEntityVMS);
                        showEntity(screenSaverEntityVMS);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        // finish is called without reporting. onPause then sees isFinishing and
                        // skips reporting as well.
                        exitActivity();
                    }
                });

    }

    public void exitActivity()
    {
        finish();
    }
    /**
     * Every ad outcome except fetch, displaying and finished calls loadEntityList. Several
     * outcomes for one ad may each reload, and each reload replaces entityVMList, so counts start
     * again from a fresh set. With no container, the entities load at once.
     */
    public final void openScreenSaverAd(){
        IAdContainer adContainer = DalsariaAdManager.getInstance().createScreenSaverAdContainer(this);
        if (adContainer != null)
        {
            adContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
                @Override
                public void onFetch() {

                }

                @Override
                public void onTriggered() {
                    loadEntityList();
                }

                @Override
                public void onDisplaying() {
                    // Cancels any pending load into the top view, then hides all of this screen's
                    // own layers so the ad is what shows.
                    ImageLoader.clear(ScreenSaverActivity.this, topImageView);
                    topImageView.setVisibility(View.GONE);
                    jumpView.setVisibility(View.GONE);
                    topRightImageView.setVisibility(View.GONE);
                    leftBottomImageView.setVisibility(View.GONE);
                }

                @Override
                public void onTerminated() {
                    loadEntityList();
                }

                @Override
                public void onSkipped() {
                    loadEntityList();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onFailed(Throwable throwable) {
                    loadEntityList();
                }

                @Override
                public void onClosed() {
                    loadEntityList();
                }
            });
            adContainer.open(false);
        }else{
            loadEntityList();
        }
    }

    /**
     * Any key reports and finishes first, then still gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        reportAndFinish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one report entry per entity with its id and show count. A null or empty list sends
     * nothing, but the screen finishes in every case.
     */
    public final void reportAndFinish()
    {
        if (!CollectionUtils.isEmpty(entityVMList))
        {
            List<ScreenSaverShowEntity> screenSaverShowList = new ArrayList<>();
            for (ScreenSaverEntityVM item : entityVMList)
            {
                screenSaverShowList.add(new ScreenSaverShowEntity(item.getModel().getId(), item.getShowCount()));
            }
            screenSaverPresenter.reportShows(screenSaverShowList);
        }
        finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the screen in any other way also reports the counts and finishes. A screen
        // already finishing went through reportAndFinish, or has no counts to report.
        if (!isFinishing())
            reportAndFinish();
    }

    /**
     * Shows the first entity directly and counts one show for it, then starts the presenter at
     * index 0. A null or empty list does nothing.
     */
    public void showEntity(List<ScreenSaverEntityVM> entityList)
    {
        if (CollectionUtils.isEmpty(entityList))
            return;
        currentEntityVM = entityList.get(0);
        currentEntityVM.addShowCount();

        topImageView.setVisibility(View.VISIBLE);
        topImageView.requestFocus();

        // No earlier image exists on this path, so the fixed background drawable is both
        // placeholder and error image.
        GlideApp.with(this)
                .load(currentEntityVM.getModel().getImage())
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        cachedDrawable = resource;
                        return false;
                    }
                })
                .placeholder(R.drawable.background)
                .error(R.drawable.background)
                .into(topImageView);
        // The jump hint is visible only when the entity can be clicked through.
        if (currentEntityVM.getModel().getJumpConfig() != null)
        {
            jumpView.setVisibility(View.VISIBLE);
        } else
        {
            jumpView.setVisibility(View.GONE);
        }
        loadImage(currentEntityVM.getModel().getTopRight(), topRightImageView);
        loadImage(currentEntityVM.getModel().getLeftBottom(), leftBottomImageView);
        screenSaverPresenter.startCarousel(0, entityList);

    }

    @Override
    public void startCarousel(int index, List<ScreenSaverEntityVM> entityList) {
        // An out-of-range index yields null, which clears currentEntityVM and stops without
        // calling the presenter. A later click then finishes the screen.
        ScreenSaverEntityVM item = CollectionUtils.getOrDefault(entityList, index, null);
        currentEntityVM = item;
        if (currentEntityVM == null) {
            return;
        }
        currentEntityVM.addShowCount();
        topImageView.setVisibility(View.VISIBLE);
        topImageView.requestFocus();
        GlideApp.with(this)
                .load(currentEntityVM.getModel().getImage())
                .dontAnimate()
                .placeholder(cachedDrawable)
                .error(cachedDrawable)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        cachedDrawable = resource;
                        return false;
                    }
                })
                .into(topImageView);
        if (currentEntityVM.getModel().getJumpConfig() != null) {
            jumpView.setVisibility(View.VISIBLE);
        } else {
            jumpView.setVisibility(View.GONE);
        }

        loadImage(currentEntityVM.getModel().getTopRight(), topRightImageView);
        loadImage(currentEntityVM.getModel().getLeftBottom(), leftBottomImageView);

        screenSaverPresenter.startCarousel(index, entityList);
    }

    /**
     * An empty url hides the view. Otherwise the view keeps its visibility until the bitmap
     * arrives, and is then sized to the bitmap, shown and filled.
     */
    public final void loadImage(String url, ImageView imageView) {
        if (StringUtils2.isEmpty(url))
        {
            imageView.setVisibility(View.GONE);
        } else
        {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            adjustViewSize(bitmap, imageView);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
        }
    }

    private void adjustViewSize(Bitmap bitmap, View view) {
        resizeViewToBitmap(bitmap, view);
    }

    /**
     * The scaled bitmap size becomes the view size: a 200×100 bitmap gives scaleWidth(200) by
     * scaleHeight(100). The layout params must be margin-based, or the cast throws; null params
     * leave the view as is.
     */
    public final void resizeViewToBitmap(Bitmap resource, View view) {
        if (resource != null) {
            int bw = resource.getWidth();
            int bh = resource.getHeight();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.width = ScreenScaler.scaleWidth(bw);
                marginLayoutParams.height = ScreenScaler.scaleHeight(bh);
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public boolean hasBackground()
    {
        return false;
    }

    @Override
    public boolean canShowScreenSaver()
    {
        return false;
    }
}
