/*
 * Dagger MembersInjector that sets TaskViewModelHolder.requestFactory to the ApiRequestBuilder its
 * Provider returns. It calls get() once for each injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskViewModelHolderInjector implements MembersInjector<TaskViewModelHolder> {
    public final Provider<ApiRequestBuilder> provider;

    public TaskViewModelHolderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<TaskViewModelHolder> create(Provider<ApiRequestBuilder> provider) {
        return new TaskViewModelHolderInjector(provider);
    }

    @Override
    public void injectMembers(TaskViewModelHolder instance) {
        // Null instances cause a NullPointerException, and the provider is never reached for them.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
