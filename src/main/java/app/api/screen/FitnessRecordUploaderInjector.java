/*
 * Dagger MembersInjector that sets FitnessRecordUploader.requestFactory to the ApiRequestBuilder
 * its Provider returns. It fetches one value from the provider per injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitnessRecordUploaderInjector implements MembersInjector<FitnessRecordUploader> {
    public final Provider<ApiRequestBuilder> provider;

    public FitnessRecordUploaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<FitnessRecordUploader> create(Provider<ApiRequestBuilder> provider) {
        return new FitnessRecordUploaderInjector(provider);
    }

    @Override
    public void injectMembers(FitnessRecordUploader instance) {
        // A null instance causes a NullPointerException, and the provider is left untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
