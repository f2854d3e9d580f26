package playlist.listener

import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity

interface PlayListItemListener{
      /**
       * data may be null; PlayListViewHolder passes the item's position in the list.
       */
      fun onItemSelected(data: PlayListEntity?,position: Int)
}
