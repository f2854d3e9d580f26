/*
 * Gives a FitnessDetailActivity its presenter. create wraps a FitnessTrainingPresenter provider in
 * an injector, and each injectMembers call assigns one instance from that provider to the
 * activity's presenter field.
 */
package app.fitness.util;

import com.tv.wellavex.ui.fitness.FitnessDetailActivity;
import fitness.di.FitnessTrainingPresenter;

public final class FitnessDetailActivityInjector implements dagger.MembersInjector<FitnessDetailActivity> {
   public final javax.inject.Provider<FitnessTrainingPresenter> presenterProvider;

   public FitnessDetailActivityInjector(javax.inject.Provider<FitnessTrainingPresenter> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static dagger.MembersInjector<FitnessDetailActivity> create(javax.inject.Provider<FitnessTrainingPresenter> presenterProvider) {
     return new FitnessDetailActivityInjector(presenterProvider);
   }

   @Override
   public void injectMembers(FitnessDetailActivity activity) {
     // Rejects a null activity with NullPointerException before touching the provider.
     if (activity == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     } else {
       // The provider is consulted on every injection; whether activities share an instance
       // depends on its scoping.
       activity.presenter = this.presenterProvider.get();
     }
   }
}
