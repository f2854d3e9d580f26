/*
 * Screen that lists messages in a vertical grid, or shows an empty-state image and text when there
 * are none. onCreate sets the layout, connects the grid to a MessageAdapter holding an empty list,
 * then asks AppRepository for messages with a LoadCallback built on this activity. showMessages
 * switches between the empty state and the list, and for a non-empty list converts the data on the
 * io scheduler before a ShowListConsumer receives the result on the main thread.
 */
package com.dalsaria.flames.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.util.ViewUtils;
import com.dalsaria.flames.ui.base.BaseActivity;
import com.dalsaria.flames.ui.base.leanbacksource.VerticalGridView;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.list.adapter.MessageAdapter;

import app.autosize.ScreenScaler;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    MessageAdapter adapter;
    private VerticalGridView listView;
    private FlaImageView emptyImage;
    private FlaTextView emptyText;


    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fla_activity_message_list);
        initViews();
        // initViews runs first so the views and adapter exist before any loaded result is shown.
        loadMessages();
    }


    private void initViews() {
        emptyImage = (FlaImageView) findViewById(R.id.activity_message_list_empty_iv);
        emptyText = (FlaTextView) findViewById(R.id.activity_message_list_empty_tv);
        listView = (VerticalGridView) findViewById(R.id.activity_message_list_rv);

        listView.setClipChildren(false);
        listView.setClipToPadding(false);
        listView.setVerticalMargin(ScreenScaler.scaleY(0));
        adapter = new MessageAdapter();
        // The adapter gets an empty list so the grid has a list to bind before data arrives.
        adapter.setList(new ArrayList<MessageData>());
        listView.setAdapter(adapter);
        listView.requestFocus();
    }

    private void loadMessages() {
        AppRepository.getInstance().requestMessages(new LoadCallback(this));
    }

    void showMessages(List<MessageData> messages) {
        if (ListUtils.isEmpty(messages)) {
            ViewUtils.show(emptyImage);
            ViewUtils.show(emptyText);
            ViewUtils.hide(listView);
        } else {
            ViewUtils.hide(emptyImage);
            ViewUtils.hide(emptyText);
            ViewUtils.show(listView);
            // just emits the whole list as a single item; ToViewModelFunc runs on the io thread,
            // toList gathers everything it emits into one list, and that list reaches
            // ShowListConsumer on the main thread.
            Observable.just(messages)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new ToViewModelFunc(this))
                    .toList()
                    .toObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShowListConsumer(this));
        }
    }
}
