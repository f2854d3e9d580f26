/*
 * Builds one titled row of the VIP card list: a vertical layout holding a title and a horizontal
 * recycler of card covers. setData copies the row's mark into the title and hands the card type id
 * and item list to the inner CardAdapter. The adapter's holders load cover images and highlight on
 * focus. A click on a holder opens WelfarePayActivity with its adapter position and that card type
 * id. The row registers itself as the recycler's key interceptor, so D-pad presses at the row's
 * edges are consumed here instead of moving focus on their own.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class VipCardRowView extends LinearLayout implements BaseGridView.OnKeyInterceptListener {

    public DalsariaHorizontalRecyclerView recyclerView;
    public TextView titleView;
    public CardAdapter adapter;

    public VipCardRowView(Context context) {
        super(context);
        initView();
    }

    public VipCardRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipCardRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The row itself is not focusable, so focus lands on the card holders. Child clipping is off
     * so that zoomed cards can draw past the row's bounds.
     */
    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setFocusable(false);

        ScreenScaler.setLayoutMargins(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 44, 56);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vip_card_list_row, this, true);

        titleView = view.findViewById(R.id.vip_card_list_row_item_title_view);
        ScreenScaler.scaleViewTree(titleView);

        recyclerView = view.findViewById(R.id.vip_card_list_row_item_rv);
        ScreenScaler.setLayoutMargins(recyclerView, LinearLayout.LayoutParams.MATCH_PARENT, 308, 0, 40);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null && position == adapter.getItemCount() - 1) {
                    outRect.right = ScreenScaler.scaleWidth(76);
                }
            }
        });
        recyclerView.setOnKeyInterceptListener(this);
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (recyclerView == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The selected card's view is looked up by this position through the layout manager,
            // so the shake or hand-off below targets the selected card.
            int selectedPosition = recyclerView.getSelectedPosition();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ViewParent parent = getParent();
                    //若是最后一行，提示无法向下移动焦点
                    if (parent instanceof DalsariaRecyclerView) {
                        DalsariaRecyclerView dalsariaRecyclerView = (DalsariaRecyclerView) parent;
                        // This check applies only when the row is a direct child of a
                        // DalsariaRecyclerView. Returning true consumes the key, so focus stays on
                        // the current card.
                        if (dalsariaRecyclerView.getSelectedPosition() == dalsariaRecyclerView.getAdapter().getItemCount() - 1) {
                            ViewAnimations.shakeVertically(recyclerView.getLayoutManager().findViewByPosition(selectedPosition));
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // At the first card, left is handed to FocusNavUtil.moveBackwardAtStart with
                    // the card view and consumed. The recycler handles left moves itself only from
                    // positions above 0.
                    if (selectedPosition == 0) {
                        FocusNavUtil.moveBackwardAtStart(recyclerView.getLayoutManager().findViewByPosition(selectedPosition));
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With 8 cards the last index is 7. Right on it goes to
                    // FocusNavUtil.moveForwardAtEnd and is consumed, while right at earlier
                    // positions is left to the recycler.
                    if (selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        FocusNavUtil.moveForwardAtEnd(recyclerView.getLayoutManager().findViewByPosition(selectedPosition));
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Each row carries one card type id that all of its cards share. It is passed unchanged to
     * WelfarePayActivity whenever one of the row's cards is clicked.
     */
    public void setData(VipCardListEntity listEntity) {
        titleView.setText(listEntity.getMark());
        adapter.setCardTypeId(listEntity.getCardtypeid());
        adapter.setCards(listEntity.getItems());
    }

    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        public List<VipCardEntity> cards;
        public String cardTypeId;

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_list, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            // Null entries are tolerated in the list; for them the image load is skipped.
            VipCardEntity vipCardEntity = cards.get(position);
            if (vipCardEntity != null) {
                ImageLoader.loadImage(vipCardEntity.getImg(), holder.coverImage);
            }
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(cards) ? 0 : cards.size();
        }

        public void setCards(List<VipCardEntity> cards) {
            this.cards = cards;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        /**
         * Each holder listens to its own item view. Focus zooms the card and shows maskView, which
         * gets a white-stroke drawable once, in this constructor.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
            public final ImageView coverImage;
            public final View maskView;

            public CardViewHolder(View itemView) {
                super(itemView);
                itemView.setFocusable(true);
                itemView.setOnFocusChangeListener(this);
                itemView.setOnClickListener(this);
                coverImage = itemView.findViewById(R.id.ks_avatar_iv);
                maskView = itemView.findViewById(R.id.ks_avatar_mask_view);
                maskView.setBackgroundDrawable(DrawableFactory.createWhiteStrokeDrawable(getContext()));
            }

            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, not captured at bind time, so it
                // reflects any later shifts of items. It is also the index handed to
                // WelfarePayActivity.start together with cardTypeId.
                int adapterPosition = getAdapterPosition();
                VipCardEntity vipCardEntity = cards.get(adapterPosition);
                WelfarePayActivity.start(getContext(), adapterPosition, cardTypeId);
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The mask toggles between VISIBLE and INVISIBLE rather than GONE, so the card's
                // layout does not change as focus moves.
                if (hasFocus) {
                    ViewAnimations.zoomInDefault(v);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    maskView.setVisibility(View.INVISIBLE);
                    ViewAnimations.zoomOutDefault(v);
                }
            }
        }
    }
}
