/*
 * Adds no members of its own and only names the BasicDestroyable contract for fitness training.
 */
package fitness.training;

import app.mvp.presenter.BasicDestroyable;

public interface FitTrainingView extends BasicDestroyable {

}
