/*
 * Sets the interactor field of a BesTVMddPlayDetailPresenter to a PlayService taken from
 * repositoryProvider, with one provider lookup per injectMembers call. It handles the
 * field-injection step that a presenter factory runs right after constructing the presenter.
 */
package app.ui.video.playdetail;

import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailPresenter;

import app.data.repository.PlayService;

/**
 * 注入类
 */
public final class BesTVMddPlayDetailPresenterInjector implements dagger.MembersInjector<BesTVMddPlayDetailPresenter> {

    public final javax.inject.Provider<PlayService> repositoryProvider;

    public BesTVMddPlayDetailPresenterInjector(final javax.inject.Provider<PlayService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<BesTVMddPlayDetailPresenter> create(final javax.inject.Provider<PlayService> repositoryProvider) {
        return new BesTVMddPlayDetailPresenterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(final BesTVMddPlayDetailPresenter instance) {
        // A null target is rejected up front, so no PlayService is requested for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = this.repositoryProvider.get();
        }
    }
}
