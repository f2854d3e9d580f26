/*
 * Shows SearchDataBean results in an AdapterView. Each row has the title with the search keyword
 * highlighted, the year, a category label picked from the bean's top id, and a hot marker. Before
 * binding, getView copies punctuation from the title into the bean's pinyin so that pinyin
 * positions line up with title positions for highlighting. boundPingy remembers the result for
 * each bean so a later bind does not insert it again. setKeyword must be called before any row is
 * drawn, because highlightKeyword reads the keyword.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SearchResultAdapter
  extends BaseAdapter
{
  private Context context;
  private String keyword;
  private List<SearchDataBean> items;
  // Pinyin last written back to each bean by getView, so it is punctuated only once
  private final Map<SearchDataBean, String> boundPingy = new IdentityHashMap<SearchDataBean, String>();
  
  @Override
  public final Object getItem(int paramInt)
  {
    return getBean(paramInt);
  }
  
  public SearchResultAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.items = new ArrayList();
  }
  
  public final void setKeyword(String paramString)
  {
    this.keyword = paramString;
  }
  
  public final void setItems(List<SearchDataBean> paramList)
  {
    // The list is kept by reference, so appendItems later adds into the caller's list.
    this.items = paramList;
    notifyDataSetChanged();
  }
  
  public final void appendItems(List<SearchDataBean> paramList)
  {
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  public final SearchDataBean getBean(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SearchDataBean localSearchDataBean = this.items.get(paramInt);
    String localPingy = localSearchDataBean.getPingy();
    StringBuilder localStringBuilder = new StringBuilder(localPingy);
    // The map is keyed by object identity, so an equal but separate bean is processed again. The
    // check passes only while the bean's pinyin still equals the value stored after the last bind.
    boolean alreadyDone = localPingy.equals(this.boundPingy.get(localSearchDataBean));
    // Copy title characters that are neither Chinese, Latin letters nor digits into the pinyin at the same index
    for (int i = 0; !alreadyDone && i < localSearchDataBean.getTitle().length(); i++) {
      // An insert index past the end of the pinyin throws. The catch swallows it, and the loop
      // goes on to the next character.
      try
      {
        // The last character of the trimmed title is never copied. For a 5-character title, only
        // indices 0 to 3 are checked.
        if (i < localSearchDataBean.getTitle().trim().length() - 1)
        {
          String str = String.valueOf(localSearchDataBean.getTitle().charAt(i));
          "0123456789".contains(str);
          // A single character matches the pattern only if it is Chinese or a Latin letter. For
          // example, a colon at title index 2 is inserted at pinyin index 2, which shifts the rest
          // of the pinyin right.
          if ((!Pattern.compile("^[一-龥]*[a-z]*[A-Z]*$").matcher(str).matches()) && (!"0123456789".contains(str))) {
            localStringBuilder.insert(i, str);
          }
          localSearchDataBean.setPingy(localStringBuilder.toString());
        }
      }
      catch (Exception localException)
      {
        localException.toString();
      }
    }
    // Stored after the loop, so the next getView for this bean skips the insertion while its
    // pinyin is unchanged.
    this.boundPingy.put(localSearchDataBean, localSearchDataBean.getPingy());
    SearchItemHolder localSearchItemHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.item_search, paramViewGroup, false);
      localSearchItemHolder = new SearchItemHolder(paramView);
      paramView.setTag(localSearchItemHolder);
    }
    else
    {
      localSearchItemHolder = (SearchItemHolder)paramView.getTag();
    }
    localSearchItemHolder.contentText.setText(localSearchDataBean.getTitle());
    highlightKeyword(localSearchItemHolder.contentText, localSearchDataBean);
    // Uses the same brackets format as the category counts, with an empty first argument and the
    // year as the second.
    localSearchItemHolder.yearText.setText(this.context.getString(R.string.brackets, "", localSearchDataBean.getYear()));
    // Top ids not listed in the switch keep this first label.
    String localTag = "电影";
    switch (localSearchDataBean.getTopId())
    {
    case "1969": 
      localTag = "电影";
      break;
    case "1970": 
      localTag = "电视剧";
      break;
    case "1971": 
      localTag = "综艺";
      break;
    case "1972": 
      localTag = "动漫";
      break;
    case "1973": 
      localTag = "少儿";
      break;
    case "1974": 
      localTag = "纪录片";
      break;
    case "2263": 
      localTag = "体育";
      break;
    case "2264": 
      localTag = "MV";
      break;
    default: 
      break;
    }
    // Only the value "1" shows the hot tag. Otherwise the tag is INVISIBLE, which still
    // reserves its space.
    if ((localSearchDataBean.getIs_hot() != null) && (localSearchDataBean.getIs_hot().equals("1"))) {
      localSearchItemHolder.hotTagImage.setVisibility(View.VISIBLE);
    } else {
      localSearchItemHolder.hotTagImage.setVisibility(View.INVISIBLE);
    }
    localSearchItemHolder.tagText.setText(localTag);
    return paramView;
  }
  
  // Colors the part of the title that matches the keyword; a keyword with Chinese is matched
  // against the title, otherwise against the pinyin
  private void highlightKeyword(TextView paramTextView, SearchDataBean paramSearchDataBean)
  {
    int start = 0;
    boolean hasChinese = false;
    for (int i = 0; i < this.keyword.length(); i++) {
      // Checks the keyword one character at a time and stops at the first Chinese one.
      if (Pattern.compile("^[一-龥]*$").matcher(this.keyword.substring(i, i + 1)).matches())
      {
        hasChinese = true;
        break;
      }
    }
    // Example: the keyword "ab" against the pinyin "xabc" gives index 1. When there is no match,
    // the highlight starts at 0.
    int indexOf = (hasChinese ? paramSearchDataBean.getTitle() : paramSearchDataBean.getPingy().toLowerCase()).indexOf(this.keyword.toLowerCase());
    if (indexOf != -1) {
      start = indexOf;
    }
    // Both ends are clamped to the title length, because a pinyin index or the keyword length can
    // go past the end of the title.
    if (start > paramSearchDataBean.getTitle().length()) {
      start = paramSearchDataBean.getTitle().length();
    }
    int end = this.keyword.toLowerCase().length() + start;
    if (end > paramSearchDataBean.getTitle().length()) {
      end = paramSearchDataBean.getTitle().length();
    }
    SpannableString localSpannableString = new SpannableString(paramSearchDataBean.getTitle());
    localSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), start, end, 34);
    paramTextView.setText(localSpannableString);
  }
}
