/*
 * Builds a tree of menu entries in which each group keeps an ordered list of children and an index
 * naming its selected child. A selection is addressed either by an int path, one child position
 * per depth, or by a string path, where each segment is matched against child name and then title.
 * getSelection follows the stored indexes down to complete a partial path. setSelection walks a
 * path, stores indexes on the way, and asks the select hook before accepting a leaf. writeToParcel
 * and the parcel constructor must keep the same field order: base fields, index, child count, then
 * each child.
 */
package com.ixraren.base.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuGroup extends MenuItem {

	/**
	 * Rebuilds groups through the parcel constructor, so the field order it reads must match
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<MenuGroup> CREATOR = new Creator<MenuGroup>() {
		@Override
		public MenuGroup[] newArray(int size) {
			return new MenuGroup[size];
		}

		@Override
		public MenuGroup createFromParcel(Parcel parcel) {
			return new MenuGroup(parcel);
		}
	};

	public List<MenuItem> items;

	/**
	 * Position of the selected child in items; the constructors that take no index store -1,
	 * meaning nothing is selected, which stops getSelectedItem and getSelection at this group.
	 */
	public int index;

	public MenuGroup(String name) {
		this(name, name);
	}

	public MenuGroup(String name, String title) {
		this(name, title, null);
	}

	public MenuGroup(String name, String title, Object object) {
		this(name, title, object, -1);
	}

	public MenuGroup(String name, String title, int index) {
		this(name, title, null, index);
	}

	public MenuGroup(String name, String title, Object object, int index) {
		super(name, title, object);
		items = new ArrayList<MenuItem>();
		this.index = index;
	}

	public MenuGroup(String name, int index) {
		this(name, name, index);
	}

	/**
	 * Each child is read with its own creator, using this class's class loader to resolve item and
	 * group classes.
	 */
	public MenuGroup(Parcel parcel) {
		super(parcel);
		index = parcel.readInt();
		int length = parcel.readInt();
		items = new ArrayList<MenuItem>();
		for (int i = 0; i < length; ++i) {
			items.add((MenuItem) parcel.readParcelable(MenuGroup.class.getClassLoader()));
		}
	}

	/**
	 * Accepted only while the group is empty or its first child is not a group, otherwise silently
	 * ignored; overloads bind by static type, so a group passed as MenuItem lands here.
	 */
	public MenuGroup add(MenuItem item) {
		if (items.isEmpty() || !(items.get(0) instanceof MenuGroup))
			items.add(item);
		return this;
	}

	/**
	 * Accepted only while the group is empty or already holds groups, keeping children uniformly
	 * groups; a refused call is ignored.
	 */
	public MenuGroup add(MenuGroup group) {
		if (items.isEmpty() || items.get(0) instanceof MenuGroup)
			items.add(group);
		return this;
	}

	public MenuGroup addGroup(String name) {
		return addGroup(name, name);
	}

	/**
	 * Returns the new child rather than this so the caller can fill it; if add refused it, the
	 * returned group is not attached.
	 */
	public MenuGroup addGroup(String name, String title) {
		MenuGroup group = new MenuGroup(name, title);
		add(group);
		return group;
	}

	public MenuGroup addGroup(String name, String title, int index) {
		MenuGroup group = new MenuGroup(name, title, index);
		add(group);
		return group;
	}

	public int[] getSelection(int[] selection) {
		return getSelection(selection, 0);
	}

	/**
	 * Starts from an empty path and appends stored indexes, e.g. index 2 whose child group has
	 * index 0 gives {2, 0}.
	 */
	public int[] getSelection() {
		return getSelection(new int[] {}, 0);
	}

	/**
	 * Descends through stored indexes until a leaf; a group with no items or a negative index
	 * returns itself.
	 */
	public MenuItem getSelectedItem() {
		MenuItem ret = this;
		if (!items.isEmpty() && index >= 0) {
			MenuItem item = items.get(index);
			if (item instanceof MenuGroup) {
				ret = ((MenuGroup) item).getSelectedItem();
			} else {
				ret = item;
			}
		}
		return ret;
	}

	public MenuItem getItem(int[] selection) {
		return getItem(selection, 0);
	}

	/**
	 * Example: {1, 0} returns child 0 of child 1; an out-of-range position or a leaf before the
	 * last element gives null, and an empty path returns this group.
	 */
	public MenuItem getItem(int[] selection, int depth) {
		MenuItem ret;
		if (depth < selection.length) {
			if ((selection[depth] < 0) || (selection[depth] >= items.size())) {
				ret = null;
			} else {
				ret = items.get(selection[depth]);
				if (depth + 1 != selection.length) {
					if (ret instanceof MenuGroup) {
						ret = ((MenuGroup) ret).getItem(selection, depth + 1);
					} else {
						ret = null;
					}
				}
			}
		} else {
			if (depth != selection.length) {
				ret = null;
			} else {
				ret = this;
			}
		}
		return ret;
	}

	public MenuItem getItem(String[] path) {
		return getItem(path, 0);
	}

	/**
	 * Resolves each segment with find; an unmatched segment or a leaf before the last segment
	 * gives null, an empty path returns this.
	 */
	public MenuItem getItem(String[] path, int depth) {
		MenuItem ret;
		if (depth < path.length) {
			ret = find(path[depth]);
			if (ret != null) {
				if (depth + 1 != path.length) {
					if (ret instanceof MenuGroup) {
						ret = ((MenuGroup) ret).getItem(path, depth + 1);
					} else {
						ret = null;
					}
				}
			} else {
				ret = null;
			}
		} else {
			ret = this;
		}
		return ret;
	}

	public boolean setSelection(int[] selection) {
		return setSelection(selection, 0);
	}

	public boolean setSelection(String[] path) {
		return setSelection(path, 0);
	}

	/**
	 * Within the given path each position is range-checked and followed, and a leaf must be the
	 * final element, returning the input unchanged; at its end this group's index is appended and
	 * descent continues, e.g. {1} where child 1 has index 3 on a leaf yields {1, 3}; past its end
	 * gives null.
	 */
	protected int[] getSelection(int[] selection, int depth) {
		int[] ret;
		if (depth < selection.length) {
			if ((selection[depth] < 0) || (selection[depth] >= items.size())) {
				ret = null;
			} else {
				MenuItem item = items.get(selection[depth]);
				if (item instanceof MenuGroup) {
					ret = ((MenuGroup) item).getSelection(selection, depth + 1);
				} else {
					if (depth + 1 != selection.length) {
						ret = null;
					} else {
						ret = selection;
					}
				}
			}
		} else if (depth == selection.length) {
			if (!items.isEmpty() && index >= 0) {
				int[] newSelection = Arrays.copyOf(selection, depth + 1);
				newSelection[depth] = index;
				MenuItem item = items.get(index);
				if (item instanceof MenuGroup) {
					newSelection = ((MenuGroup) item).getSelection(newSelection, depth + 1);
				}
				ret = newSelection;
			} else {
				ret = selection;
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * A group child's index is stored before descending, so a deeper failure still leaves upper
	 * indexes changed; a leaf must be the last element and accepted by select before index moves;
	 * an empty path returns false.
	 */
	protected boolean setSelection(int[] selection, int depth) {
		boolean ret;
		if (depth < selection.length) {
			if ((selection[depth] < 0) || (selection[depth] >= items.size())) {
				ret = false;
			} else {
				MenuItem item = items.get(selection[depth]);
				if (item instanceof MenuGroup) {
					index = selection[depth];
					if (depth + 1 < selection.length) {
						ret = ((MenuGroup) item).setSelection(selection, depth + 1);
					} else {
						ret = true;
					}
				} else {
					if (depth + 1 == selection.length) {
						if (select(selection[depth])) {
							index = selection[depth];
							ret = true;
						} else {
							ret = false;
						}
					} else {
						ret = false;
					}
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Searches every name first, then every title, both case-insensitively, so a name match
	 * anywhere beats an earlier title match; returns null when nothing matches.
	 */
	private MenuItem find(String key) {
		MenuItem ret = null;
		for (MenuItem item : items) {
			if (key.equalsIgnoreCase(item.name)) {
				ret = item;
				break;
			}
		}
		if (ret == null) {
			for (MenuItem item : items) {
				if (key.equalsIgnoreCase(item.title)) {
					ret = item;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Same walk as the int version; positions come from indexOf, which compares with
	 * equals(Object), not overridden here, so it finds the exact instance find returned.
	 */
	protected boolean setSelection(String[] path, int depth) {
		boolean ret;
		if (depth < path.length) {
			MenuItem item = find(path[depth]);
			if (item != null) {
				if (item instanceof MenuGroup) {
					index = items.indexOf(item);
					if (depth + 1 < path.length) {
						ret = ((MenuGroup) item).setSelection(path, depth + 1);
					} else {
						ret = true;
					}
				} else {
					if (depth + 1 == path.length) {
						int id = items.indexOf(item);
						if (select(id)) {
							index = id;
							ret = true;
						} else {
							ret = false;
						}
					} else {
						ret = false;
					}
				}
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Hook for a chosen leaf position; returning false rejects the selection and leaves index
	 * unchanged.
	 */
	protected boolean select(int position) {
		return true;
	}

	/**
	 * Only the first child is checked, since add keeps children of one kind.
	 */
	public boolean isSuperGroup() {
		return !items.isEmpty() && items.get(0) instanceof MenuGroup;
	}

	/**
	 * List.equals compares children through equals(Object), so each child is compared by identity,
	 * not by the overloads declared here.
	 */
	public boolean equalsNotIndex(MenuGroup group) {
		return title.equals(group.title) && icon == group.icon && items.equals(group.items);
	}

	public boolean equals(MenuGroup group) {
		return title.equals(group.title) && icon == group.icon && index == group.index
				&& items.equals(group.items);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(index);
		parcel.writeInt(items.size());
		for (MenuItem item : items) {
			parcel.writeParcelable(item, flags);
		}
	}

	@Override
	public void dump(Dumpper dumpper) {
		super.dump(dumpper);
		dumpper.dump("index", index);
		dumpper.dump("items", items);
	}
}
