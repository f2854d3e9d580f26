/*
 * Shows one short review: the user name followed by a full-width colon, the comment text, and five
 * score marks, of which the first "score" marks are set selected. The view registers itself as its
 * own focus callback and is focusable, so focus changes switch the comment text between a fully
 * opaque and a faded version of the same light color.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

/**
 * 描述：影院详情-热门电影 - 短评具体内容
 */
public class CinemaDetailHeatMovieCommentContentView extends KSFocusBaseView implements KSBaseView.FocusCallback
{
    public TextView userNameView;// 用户名称
    public TextView commentView;// 用户评价

    /**
     * Holds exactly five marks, filled in order by initView; the score loop walks all five.
     */
    public View[] scoreViews = new View[5];

    public CinemaDetailHeatMovieCommentContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public CinemaDetailHeatMovieCommentContentView(Context context)
    {
        super(context);
        initView();
    }

    public final void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_cinema_moviecomment, this);

        userNameView = (TextView)findViewById(R.id.movie_comment_name);
        commentView = (TextView)findViewById(R.id.movie_comment_content);
        scoreViews[0] = findViewById(R.id.movie_comment_score_1);
        scoreViews[1] = findViewById(R.id.movie_comment_score_2);
        scoreViews[2] = findViewById(R.id.movie_comment_score_3);
        scoreViews[3] = findViewById(R.id.movie_comment_score_4);
        scoreViews[4] = findViewById(R.id.movie_comment_score_5);
        setKsBaseFocusInterface(this);
        setFocusable(true);
    }

    public void setCinemaDetailHeatMovieCommentContentData(CinemaMovieCommentEntity commentEntity)
    {
        // A null entity leaves the previous name, comment and marks on screen.
        if (commentEntity == null)
            return;
        String userName = commentEntity.getUser_name() + "：";
        userNameView.setText(userName);
        commentView.setText(commentEntity.getComment());
        // A mark is selected when its index is below the score. A score of 3 selects marks 0 to 2
        // and clears 3 and 4; 0 or less clears all of them, and 5 or more selects all of them.
        // Clearing the rest matters when the view is reused for another comment.
        for (int i = 0; i < scoreViews.length; i++)
        {
            scoreViews[i].setSelected(i < commentEntity.getScore());
        }
    }

    /**
     * 焦点状态改变监听事件
     */
    @Override
    public void onFocusGained()
    {
        commentView.setTextColor(Color.parseColor("#FFEEEEEE"));
    }

    @Override
    public void onFocusLost()
    {
        commentView.setTextColor(Color.parseColor("#66EEEEEE"));
    }
}
