package app.esports.detail;

import app.data.repository.ESportsApi;

import e.a;

/**
 * Fills the presenter's repository, which every request method uses.
 */
public final class ESportsPresenterImpl_MembersInjector
    implements a<ESportsPresenterImpl> {
    public final h.a.a<ESportsApi> provider;

    public ESportsPresenterImpl_MembersInjector(h.a.a<ESportsApi> provider) {
        this.provider = provider;
    }

    public static a<ESportsPresenterImpl> create(h.a.a<ESportsApi> provider) {
        return new ESportsPresenterImpl_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ESportsPresenterImpl instance) {
        // A null presenter is rejected with NullPointerException.
        if (instance != null) {
            instance.repository = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
