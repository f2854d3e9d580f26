/*
 * Moves focus to the item's top neighbour. If that neighbour is a selected TvItemView, its bottom
 * link is set back to this item so moving down returns here.
 */
package base.view;

final class FocusRightRunnable implements Runnable {
    private TvItemView itemView;
    FocusRightRunnable(TvItemView view) { itemView = view; }

    @Override
    public final void run() {
        itemView.navigator.getTopView().requestFocus();
        if (itemView.navigator.getTopView() instanceof TvItemView && ((TvItemView)itemView.navigator.getTopView()).isSelectedState() == true) {
            ((TvItemView)itemView.navigator.getTopView()).getNavigator().setBottomView(itemView.selfView);
        }
    }
}
