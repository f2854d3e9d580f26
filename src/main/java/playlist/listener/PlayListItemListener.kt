package playlist.listener

import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity

interface PlayListItemListener{
      /**
       * data may be null; PlayListViewHolder passes the source position.
       */
      fun onItemSelected(data: PlayListEntity?,position: Int)
}
