/*
 * Shows one person in a BasePeopleItemView. On bind it takes the person from the shared
 * MultiTypeAdapter by sub-source position and copies the image, name with playing info, cid and id
 * into the view, then passes the whole item to the view as well.
 */
package app.video.detail.people;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.MultiTypeAdapter;
import app.adapter.BaseViewHolder;

public class PeopleViewHolder extends BaseViewHolder {
    public final BasePeopleItemView peopleView;
    public final MultiTypeAdapter<PlayDetailItemPeople> peopleSource;

    public PeopleViewHolder(ViewGroup parent, MultiTypeAdapter<PlayDetailItemPeople> peopleSource, BasePeopleItemView.OnPeopleItemClickListener itemClickListener) {
        super(new BasePeopleItemView(parent.getContext()));
        this.peopleSource = peopleSource;
        peopleView = (BasePeopleItemView) itemView;
        peopleView.setOnBasePeopleItemViewListener(itemClickListener);
    }

    @Override
    public void bind(BaseViewHolder source, SeizePosition seizePosition) {
        // The position indexes the same adapter that the enclosing people row filled. A null item
        // leaves the cell unchanged.
        PlayDetailItemPeople people = peopleSource.getItem(seizePosition.getSubSourcePosition());
        if (people == null) {
            return;
        }
        peopleView.setIcon(people.getImage());
        peopleView.setName(people.getName(), people.getPlaying());
        // Concatenating with an empty string turns the cid and the id into text for the view's
        // setters.
        peopleView.setCid("" + people.getCid());
        peopleView.setSid("" + people.getId());
        peopleView.setData(people);
    }
}
