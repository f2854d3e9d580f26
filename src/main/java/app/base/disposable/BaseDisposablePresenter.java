package app.base.disposable;

/**
 * @Description: 可自动释放Rx任务的Presenter
 */
public abstract class BaseDisposablePresenter extends DisposableHolder {

}
