/*
 * Loads an album's details, its entry list and its collect state, and changes collect status,
 * pushing each result to an AlbumView. The view is held weakly and read again inside every
 * callback. Each subscription's Disposable goes to the base presenter's addDisposable so it can be
 * released together with the presenter. loadAlbum chains into loadCollectInfo only after the list
 * has been shown. A failed album load therefore never requests collect info.
 */
package app.album.inject;

import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.AlbumApi;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.rx.observer.CompatObserver;
import app.rx.observer.SuccessObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumPresenterImpl extends BaseDisposablePresenter implements AlbumPresenter {

  /**
   * The constructor casts its PlayerHost to AlbumView. A host that does not implement AlbumView
   * fails with ClassCastException at construction.
   */
  public final WeakReference<AlbumView> viewRef;
  public AlbumApi albumDataSource;

  public AlbumPresenterImpl(PlayerHost view) {
    this.viewRef = new WeakReference<>((AlbumView) view);
  }

  /**
   * Shows host loading, then fetches the album. Loading is hidden through the
   * subscribeWithCallback transformer rather than in the observer.
   */
  public void loadAlbum(String albumId, String id, String pos) {
    AlbumView view = viewRef.get();
    view.showHostLoading("");
    albumDataSource.getAlbumData(albumId, id, pos)
        .observeOn(RxTransformers.dbScheduler())
        .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
        .doOnNext((Consumer<AlbumDataComb>) albumDataComb -> {
          AlbumInfoVM albumInfoVM = new AlbumInfoVM(albumDataComb.getAlbumDataEntity());
          viewRef.get().showAlbumInfo(albumInfoVM);
        })
        .observeOn(RxTransformers.downloadScheduler())
        .flatMap(albumDataComb -> Observable.fromIterable(albumDataComb.getAlbumList()))
        .map(AlbumListBeanVM::new)
        .toList()
        .observeOn(RxTransformers.dbScheduler())
        .subscribe(new SuccessObserver<List<AlbumListBeanVM>>() {
          @Override
          public void onCompatSubscribe(Disposable d) {
            AlbumPresenterImpl.this.addDisposable(d);
          }

          @Override
          public void onValue(List<AlbumListBeanVM> albumListBeanVMS) {
            viewRef.get().showAlbums(albumListBeanVMS);
            // Collect info is requested only here, after a successful list load.
            loadCollectInfo(albumId);
          }

          @Override
          public void onCompatError(RxCompatException throwable) {
            super.onCompatError(throwable);
            // On failure the view gets showLoadError and no collect info is requested.
            viewRef.get().showLoadError();
          }
        });
  }

  public void loadCollectInfo(String albumId) {
    albumDataSource.getCollectInfo(albumId, "2")
        .observeOn(RxTransformers.dbScheduler())
        .subscribe(new CompatObserver<CollectInfoComb>() {
          @Override
          public void onCompatSubscribe(Disposable d) {
            AlbumPresenterImpl.this.addDisposable(d);
          }

          @Override
          public void onCompatNext(CollectInfoComb combData) {
            CollectInfoVM collectInfoVM = new CollectInfoVM(combData);
            viewRef.get().showCollectInfo(collectInfoVM);
          }
        });
  }

  /**
   * cancel true removes the album from the collection and false adds it. The flag picks both the
   * toast and the resulting state.
   */
  public void updateCollect(String albumId, final boolean cancel) {
    albumDataSource.collectAlbum(albumId, cancel)
        .observeOn(RxTransformers.dbScheduler())
        .subscribe(new CompatObserver<Boolean>() {
          @Override
          public void onCompatSubscribe(Disposable d) {
            AlbumPresenterImpl.this.addDisposable(d);
          }

          @Override
          public void onCompatNext(Boolean isSuccess) {
            // Success picks the success text for the action, and a false result picks the failure
            // text. For example, cancel false with isSuccess false shows 收藏失败.
            viewRef.get().showHostToast(isSuccess ? cancel ? "取消成功" : "收藏成功" : cancel ? "取消失败" : "收藏失败");
            if (isSuccess) {
              // Collected state changes only on success. Then cancel true sets it false and cancel
              // false sets it true.
              viewRef.get().setCollected(!cancel);
            }
          }

          @Override
          public void onCompatError(RxCompatException error) {
            super.onCompatError(error);
            // A stream error shows the same failure toast as a false result and leaves the
            // collected state as it was.
            viewRef.get().showHostToast(cancel ? "取消失败" : "收藏失败");
          }
        });
  }
}
