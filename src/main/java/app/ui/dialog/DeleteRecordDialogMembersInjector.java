/*
 * Gives a DeleteRecordDialog its CollectPresenter. injectMembers writes providerPresenter.get()
 * into presenter59; the dialog's onCreate uses it right after injection, and performAction checks
 * it for null.
 */
package app.ui.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.mine.collect.presenter.CollectPresenter;

public final class DeleteRecordDialogMembersInjector implements MembersInjector<DeleteRecordDialog> {
  public final Provider<CollectPresenter> providerPresenter;

  public DeleteRecordDialogMembersInjector(
      Provider<CollectPresenter> providerPresenter) {
    this.providerPresenter = providerPresenter;
  }

  @Override
  public void injectMembers(DeleteRecordDialog instance) {
    // Null throws before the provider is asked. Each call fetches again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter59 = providerPresenter.get();
  }

  public static MembersInjector<DeleteRecordDialog> create(
      Provider<CollectPresenter> providerPresenter) {
    return new DeleteRecordDialogMembersInjector(providerPresenter);
  }
}
