/*
 * Combines extended lifecycle callbacks, view click handling and FitVideoView callbacks into one
 * listener type.
 */
package fitness.training;

import android.view.View;

import com.tv.wellavex.ui.fitness.training.view.FitVideoView;

import player.callback.extended.ExtendedLifecycle;

public interface FitTrainingListener extends ExtendedLifecycle, View.OnClickListener, FitVideoView.Callback {
}
