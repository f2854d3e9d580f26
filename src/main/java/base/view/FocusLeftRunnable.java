/*
 * Moves focus to the item's left neighbour. If that neighbour is a selected TvItemView, its right
 * link is set back to this item so the reverse key returns here.
 */
package base.view;

final class FocusLeftRunnable implements Runnable {
    private TvItemView itemView;
    FocusLeftRunnable(TvItemView view) { itemView = view; }

    @Override
    public final void run() {
        itemView.navigator.getLeftView().requestFocus();
        if (itemView.navigator.getLeftView() instanceof TvItemView && ((TvItemView)itemView.navigator.getLeftView()).isSelectedState() == true) {
            ((TvItemView)itemView.navigator.getLeftView()).getNavigator().setRightView(itemView.selfView);
        }
    }
}
