/*
 * Moves focus to the item's bottom neighbour. If that neighbour is a selected TvItemView, its top
 * link is pointed back at this item so pressing up returns here.
 */
package base.view;

final class FocusDownRunnable implements Runnable {
    private TvItemView itemView;
    FocusDownRunnable(TvItemView view) { itemView = view; }

    @Override
    public final void run() {
        itemView.navigator.getBottomView().requestFocus();
        if (itemView.navigator.getBottomView() instanceof TvItemView && ((TvItemView)itemView.navigator.getBottomView()).isSelectedState() == true) {
            ((TvItemView)itemView.navigator.getBottomView()).getNavigator().setTopView(itemView.selfView);
        }
    }
}
