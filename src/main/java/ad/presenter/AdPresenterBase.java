/*
 * Empty base class that AdPresenter extends; it adds no state or behavior.
 */
package ad.presenter;

public class AdPresenterBase {
}
