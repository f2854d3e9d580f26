/*
 * Builds a menu tree that mirrors a PlayCatalog group: each child group becomes a nested menu
 * group and each other item becomes a leaf item, keyed by its position.
 */
package com.ixraren.player.menu;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.MenuItem;
import com.ixraren.player.core.PlayCatalog;

public class PlayCatalogMenuGroup extends MenuGroup {

  public PlayCatalogMenuGroup(String name, PlayCatalog.Group group) {
    super(name, group.getTitle(), group);
    int id = 1;
    for (PlayCatalog.Item item : group.getItems()) {
      if (item instanceof PlayCatalog.Group)
        add(new PlayCatalogMenuGroup(String.valueOf(id), (PlayCatalog.Group) item));
      else
        add(new MenuItem(String.valueOf(id), item.getProp(PlayCatalog.Group.PROP_TITLE), item));
      // The counter advances for every child, so keys run 1, 2, 3 in catalog order whatever the
      // kind of child.
      ++id;
    }
  }

}
