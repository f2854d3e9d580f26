/*
 * Holds the text view of one search category row, sizes the row and its text once when built, and
 * handles clicks on the text. Inside a SearchActivity, a click moves the selected background from
 * the old row to this row, asks the activity to select this category, and then records it as the
 * selected one.
 */
package com.tv.wellavex.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.search.oldsearch.SearchActivity;

final class SearchCategoryHolder
  implements View.OnClickListener
{
  private final int position;
  final TextView textView;
  
  public SearchCategoryHolder(View paramView, int paramInt)
  {
    // Every click on this row uses this stored position.
    this.position = paramInt;
    AbsListView.LayoutParams localLayoutParams = (AbsListView.LayoutParams)paramView.getLayoutParams();
    localLayoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
    localLayoutParams.height = android.support.v4.os.SizeScaler.b(104);
    this.textView = ((TextView)paramView.findViewById(R.id.txt_search_category));
    this.textView.setOnClickListener(this);
    android.support.v4.os.SizeScaler.a(this.textView, 34.0F);
    android.support.v4.os.SizeScaler.a(this.textView, -1, 104, 32, -60, 32, 0);
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Clicks from any other context do nothing.
    if ((paramView.getContext() instanceof SearchActivity))
    {
      // Each child of categoryList is cast to a FrameLayout, and the background is set on its
      // first child. getChildAt counts only the children currently laid out in the list.
      SearchActivity localSearchActivity = (SearchActivity)paramView.getContext();
      ((FrameLayout)localSearchActivity.categoryList.getChildAt(localSearchActivity.selectedCategory)).getChildAt(0).setBackgroundResource(R.drawable.sel_search_category);
      ((FrameLayout)localSearchActivity.categoryList.getChildAt(this.position)).getChildAt(0).setBackgroundResource(R.drawable.sel_search_category_default);
      localSearchActivity.selectCategory(this.position);
      // This runs after selectCategory, so during that call selectedCategory still holds the
      // previous index.
      localSearchActivity.selectedCategory = this.position;
    }
  }
}
