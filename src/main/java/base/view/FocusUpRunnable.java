/*
 * Moves focus to the item's right neighbour. If that neighbour is a selected TvItemView, its left
 * link is set back to this item so moving left returns here.
 */
package base.view;

final class FocusUpRunnable implements Runnable {
    private TvItemView itemView;
    FocusUpRunnable(TvItemView view) { itemView = view; }

    @Override
    public final void run() {
        itemView.navigator.getRightView().requestFocus();
        if (itemView.navigator.getRightView() instanceof TvItemView && ((TvItemView)itemView.navigator.getRightView()).isSelectedState() == true) {
            ((TvItemView)itemView.navigator.getRightView()).getNavigator().setLeftView(itemView.selfView);
        }
    }
}
