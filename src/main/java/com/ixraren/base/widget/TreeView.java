package com.ixraren.base.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view that shows a TreeAdapter as a set of lists. Positions are int arrays rather than single
 * indexes. The selector and divider setters also take arrays, one entry per list layer.
 */
public interface TreeView<T extends TreeAdapter> {
	/**
	 * Interface definition for a callback to be invoked when an item in this
	 * AdapterView has been clicked.
	 */
    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p>
         * Implementers can call getItemAtPosition(position) if they need
         * to access the data associated with the selected item.
         *
         * @param parent The AdapterView where the click happened
         * @param view The view within the AdapterView that was clicked (this
         *            will be a view provided by the adapter)
         * @param position The position of the view in the adapter
         * @param id The row id of the item that was clicked
         */
        void onItemClick(TreeView<?> parent, View view, int[] position, long id);
    }

    /**
     * Interface definition for a callback to be invoked when an item in this
     * TreeView has been selected.
     */
    public interface OnItemSelectedListener {
        /**
         * <p>Callback method to be invoked when an item in this view has been
         * selected. This callback is invoked only when the newly selected
         * position is different from the previously selected position or if
         * there was no selected item.</p>
         *
         * Impelmenters can call getItemAtPosition(position) if they need to access the
         * data associated with the selected item.
         *
         * @param parent The AdapterView where the selection happened
         * @param view The view within the AdapterView that was clicked
         * @param position The position of the view in the adapter
         * @param id The row id of the item that is selected
         */
        void onItemSelected(TreeView<?> parent, View view, int[] position, long id);
    }

	/**
	 * Interface definition for a callback to be invoked when an item in this
	 * view has been clicked and held.
	 */
	public interface OnItemLongClickListener {
	    /**
	     * Callback method to be invoked when an item in this view has been
	     * clicked and held.
	     *
	     * Impelmenters can call getItemAtPosition(position) if they need to access
	     * the data associated with the selected item.
	     *
	     * @param parent The AbsListView where the click happened
	     * @param view The view within the AbsListView that was clicked
	     * @param position The position of the view in the list
	     * @param id The row id of the item that was clicked
	     *
	     * @return true if the callback consumed the long click, false otherwise
	     */
	    boolean onItemLongClick(TreeView<?> parent, View view, int[] position, long id);
	}

	/**
     * Set the selector drawables of this tree's lists.
	 */
	void setSelector(int... resIDs);

	/**
	 * Set the selector drawables of this tree's lists.
	 */
	void setSelector(Drawable[] res);

	/**
	 * Make a view item to be checked, only for those item support checked.
	 */
	public void setItemChecked(int[] position, boolean value);

	/**
	 * Get the position of checked item.
	 */
	public int[] getCheckedItemPosition();

	/**
	 * Get the position of selected item.
	 */
	public int[] getSelectItemPosition();

	/**
	 * Change the selected item in this list.
	 * If you are in touch mode, trying to set selection may cause no effect until leave touch mode.
	 * @param position Index (starting at 0) of the item to be selected.
	 */
	void setSelection(int[] position);

	/**Set the height of all dividers within this list.
	 * @param heights very usefull for diff height diff layer
	 */
	void setDividerHeight(int[] heights);

	/*
	 * Notify the TreeView that data has changed.
	 */
	void updateItem(int[] position);

	/**
	 * Set the adapter used to generate the tree items
	 */
	void setAdapter(T adapter);

	/**
	 * Get the adapter this tree view using.
	 */
	T getAdapter();

	/**
	 * Register a callback to be invoked when an item in this AdapterView has
	 * been clicked.
	 */
	void setOnItemClickListener(OnItemClickListener listener);

	/**
	 * Register a callback to be invoked when an item in this AdapterView has
	 * been selected.
	 */
	void setOnItemSelectedListener(OnItemSelectedListener listener);

    /**
     * Register a callback to be invoked when an item in this AdapterView has
     * been clicked and held
     */
    void setOnItemLongClickListener(OnItemLongClickListener listener);
}
