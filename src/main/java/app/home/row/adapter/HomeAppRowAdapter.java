/*
 * Adapter that shows a list of HomeItemData titles, each in a KSTextView inflated from
 * item_effect_view. The adapter-wide title picks the colour scheme: focus on an item sets a
 * gradient background and recolours the text of a selected item, and losing focus clears the
 * background. Key presses go to handleKeyEvent, which moves focus itself or hands the move to
 * keyNavigator. Clicks go to clickListener with the bound item. setData only swaps the list, so
 * the caller must call a notify method afterwards.
 */
package app.home.row.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSTextView;

import app.autosize.ScreenScaler;
import app.home.row.callback.ItemClickListener;
import app.home.row.callback.KeyNavigationListener;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class HomeAppRowAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount reports 0 for null or empty, so no bind runs before setData.
     */
    public List<HomeItemData> items;
    public final KeyNavigationListener keyNavigator; // Row间导航回调
    public final ItemClickListener clickListener;    // Item点击回调

    public HomeAppRowAdapter(KeyNavigationListener keyNavigator, ItemClickListener clickListener) {
        this.keyNavigator = keyNavigator;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is not bound; the recycled holder's text and item are cleared instead.
        HomeItemData item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        if (item == null) {
            itemHolder.item = null;
            itemHolder.titleView.setText("");
            return;
        }
        itemHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a ViewGroup that holds an effect_title KSTextView, or the cast
        // in ItemHolder fails.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_view, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    public void setData(List<HomeItemData> items) {
        this.items = items;
    }

    /**
     * Chooses colours in updateBackground, getFocusTextColor and getTextColor: "25" and "125" have
     * their own schemes, and any other value or null uses the defaults. setTitle does not store
     * tagName.
     */
    public String title;
    public void setTitle(String title, String tagName) {
        this.title = title;
    }

    public List<HomeItemData> getItems() {
        return items;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public final KSTextView titleView;
        public HomeItemData item;

        public ItemHolder(ViewGroup v) {
            super(v);
            titleView = (KSTextView) v.findViewById(R.id.effect_title);
            // After the background changes, the selection colour is applied again, because the
            // colour of a selected item depends on hasFocus(). A holder bound to a null entry
            // skips that step.
            titleView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    updateBackground(title);
                } else {
                    BackgroundUtil.setBackground(titleView, null);
                }
                if (item != null) {
                    updateSelected(item.isSelected());
                }
            });
            // Only ACTION_DOWN is handled; ACTION_UP returns false so the view handles it
            // normally.
            titleView.setOnKeyListener((view, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && handleKeyEvent(view, event.getKeyCode()));
            // Passes the item bound right now, which is null for a null list entry.
            titleView.setOnClickListener(view -> clickListener.onItemClick(view, item));
        }

        /**
         * Starts with the default colour pair and replaces it for "25", or for "125" with the same
         * resource colour at both ends, which gives a flat fill. An unknown title keeps the
         * default pair.
         */
        public void updateBackground(String title) {
            int backgroundStartColor;
            int backgroundEndColor;
            backgroundStartColor = 0xfff19f02;
            backgroundEndColor = 0xfffe7a00;
            if (title != null) {
                switch (title) {
                    case "25":
                        backgroundStartColor = 0xfffee7c2;
                        backgroundEndColor = 0xfffac58b;
                        break;
                    case "125":
                        backgroundStartColor = ResourceUtil.getColorSafe(R.color.CF0F9E5);
                        backgroundEndColor = ResourceUtil.getColorSafe(R.color.CF0F9E5);
                        break;
                }
            }
            // The first argument is 28 scaled through ScreenScaler.scaleWidth, so the shape
            // follows the screen size.
            BackgroundUtil.setBackground(titleView, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(28), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{backgroundStartColor, backgroundEndColor}));
        }

        /**
         * Resource id of the text colour for a selected, focused item: white by default,
         * themeColor for "25", and a fixed resource id for "125".
         */
        @ColorRes
        public final int getFocusTextColor() {
            @ColorRes
            int colorRes = R.color.white;
            if (title != null) {
                switch (title) {
                    case "25":
                        colorRes = R.color.themeColor;
                        break;
                    case "125":
                        colorRes = 2131034169;
                        break;
                }
            }
            return colorRes;
        }

        /**
         * Resource id of the text colour for a selected item without focus: colorAccent by
         * default, themeColorLight for "25", and CF0F9E5 for "125".
         */
        @ColorRes
        public final int getTextColor() {
            @ColorRes
            int colorRes = R.color.colorAccent;
            if (title != null) {
                switch (title) {
                    case "25":
                        colorRes = R.color.themeColorLight;
                        break;
                    case "125":
                        colorRes = R.color.CF0F9E5;
                        break;
                }
            }
            return colorRes;
        }

        public void bind(HomeItemData item) {
            // item must be set before updateSelected, which does nothing while item is null.
            this.item = item;
            titleView.setText(item.getTitle());
            updateSelected(item.isSelected());
        }

        /**
         * Writes the flag back into the shared HomeItemData and recolours the text. For example,
         * with title "25", selected and focused gives themeColor, selected without focus gives
         * themeColorLight, and not selected gives white.
         */
        public void updateSelected(boolean selected) {
            // A holder bound to a null entry has no item to flag.
            if (item == null) {
                return;
            }
            item.setSelected(selected);
            if (selected) {
                titleView.setTextColor(ResourceUtil.getColorSafe(titleView.hasFocus() ? getFocusTextColor() : getTextColor()));
            }else {
                titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            }
        }
    }

    /**
     * Left returns whatever moveBackwardAtStart returns. Right goes to keyNavigator.onRight only
     * on the last item; elsewhere it returns false so the default focus search runs. Down always
     * goes to onDown. Any other key, or an exception, returns false.
     */
    public boolean handleKeyEvent(View v, int code) {
        try {
            if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                return FocusNavUtil.moveBackwardAtStart(v);
            } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (FocusNavUtil.isLastItem(v)) {
                    return keyNavigator.onRight(v);
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                return keyNavigator.onDown(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
