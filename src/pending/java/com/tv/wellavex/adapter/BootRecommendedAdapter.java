/*
 * Fills one boot-recommended video card with a poster, a title and a score. Each bind resizes the
 * card's views in scaled units, sets their colors and text sizes, and loads the poster with a
 * placeholder drawable. It also fills in a default score when the data has none.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.utils.AppUtils;
import com.dalsaria.a.b.b.d_2;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.utils.StringUtils;

import java.util.List;

public final class BootRecommendedAdapter
  extends BaseListAdapter<BootRecommendedVideoData>
{
  public BootRecommendedAdapter(Context paramContext, int paramInt, List<BootRecommendedVideoData> paramList)
  {
    super(paramContext, R.layout.adapter_boot_recommended, paramList);
  }
  
  @Override
  protected final void bindView(ListViewHolder paramListViewHolder, int paramInt)
  {
    BootRecommendedVideoData localBootRecommendedVideoData = getItem(paramInt);
    ImageView localImageView = (ImageView)paramListViewHolder.findView(R.id.iv_video_bg);
    paramListViewHolder.findView(R.id.root);
    TextView localTextView1 = (TextView)paramListViewHolder.findView(R.id.tv_score);
    TextView localTextView2 = (TextView)paramListViewHolder.findView(R.id.tv_title);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    localTextView1.setTextColor(Color.parseColor("#ff7300"));
    // -1 is opaque white.
    localTextView2.setTextColor(-1);
    AppUtils.setScaledLayoutParams(localImageView, 266, 350, 0, 0, 0, 0);
    android.support.v4.os.SizeScaler.a(localTextView2, 30);
    android.support.v4.os.SizeScaler.a(localTextView1, 24);
    // The score box starts 214 units from the left and is 52 units wide, so it ends at 266, the
    // image's right edge.
    AppUtils.setScaledLayoutParams(localTextView1, 52, 38, 214, 0, 0, 0);
    AppUtils.setScaledLayoutParams(localTextView2, 266, -2, 0, 19, 0, 0);
    localTextView2.setText(localBootRecommendedVideoData.getTitle());
    // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16).
    localTextView2.setGravity(17);
    localTextView1.setGravity(17);
    d_2 localDisplayOptions = com.dalsaria.a.a.a_2.a().a(R.drawable.ranking_list_bj);
    // getImg() must be non-null. Any https address is loaded as http.
    com.dalsaria.a.a.a_2.a().a(localBootRecommendedVideoData.getImg().replace("https://", "http://"), localImageView, localDisplayOptions);
    localTextView2.setText(localBootRecommendedVideoData.getTitle());
    String localScore = localBootRecommendedVideoData.getScore();
    // Missing or zero scores are shown as 6.0
    if (StringUtils.isBlank(localScore)) {
      localTextView1.setText("6.0");
    } else if ((!"0.0".equals(localScore)) && (!"0".equals(localScore))) {
      localTextView1.setText(localScore);
    } else {
      localTextView1.setText("6.0");
    }
  }
}
