/*
 * Lists the search categories from the search_category string array in an AdapterView, and can add
 * a video count to each label. updateCounts reloads the plain labels from resources before adding
 * counts, then refreshes the list. getView shows the label for each position through a
 * SearchCategoryHolder kept in the row view's tag.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.List;

public final class SearchCategoryAdapter
  extends BaseAdapter
{
  private Context context;
  private String[] data;
  
  public SearchCategoryAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.data = paramContext.getResources().getStringArray(R.array.search_category);
  }
  
  public final void updateCounts(List<SubtotalBean> paramList)
  {
    // Reloading the array first drops the counts from any earlier call, so counts from an older
    // list are not shown next to the new ones.
    this.data = this.context.getResources().getStringArray(R.array.search_category);
    for (SubtotalBean localSubtotalBean : paramList)
    {
      String str;
      // Large counts are capped in the label: a count of 1500 shows as "999+", while 999 shows as
      // "999".
      if (localSubtotalBean.videoCount > 999) {
        str = "999+";
      } else {
        str = String.valueOf(localSubtotalBean.videoCount);
      }
      // Types from 6 upwards are stored two slots lower in the category array
      if (localSubtotalBean.videoType < 6)
      {
        // Below type 6 the videoType is the array index itself, so type 2 gets its count added to
        // the label in slot 2.
        this.data[localSubtotalBean.videoType] = this.context.getResources().getString(R.string.brackets, this.data[localSubtotalBean.videoType], str);
        continue;
      }
      // Worked example: type 6 writes slot 4 and type 7 writes slot 5.
      this.data[(localSubtotalBean.videoType - 2)] = this.context.getResources().getString(R.string.brackets, this.data[(localSubtotalBean.videoType - 2)], str);
    }
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.data.length;
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return this.data[paramInt];
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SearchCategoryHolder localSearchCategoryHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.item_search_category, paramViewGroup, false);
      // The holder keeps the position passed here. When a view is reused below, only its text is
      // set again.
      localSearchCategoryHolder = new SearchCategoryHolder(paramView, paramInt);
      paramView.setTag(localSearchCategoryHolder);
    }
    else
    {
      localSearchCategoryHolder = (SearchCategoryHolder)paramView.getTag();
    }
    localSearchCategoryHolder.textView.setText(this.data[paramInt]);
    return paramView;
  }
}
