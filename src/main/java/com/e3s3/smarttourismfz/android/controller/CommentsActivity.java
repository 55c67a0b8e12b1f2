/*
 * Shows the comment list for an item identified by intent extras, and refreshes the view whenever
 * a broadcast with action S_COMMENTS_ACTION arrives. The receiver is registered in setUpViewAction
 * alongside async action 12, whose response is a ResponseBean of CommentInfoBean. It is
 * unregistered in onDestroy, so the two calls stay paired over the activity's life.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentInfoBean;
import com.e3s3.smarttourismfz.android.view.CommentsView;

import org.codehaus.jackson.type.TypeReference;

public class CommentsActivity extends AbsActivity {

    /**
     * This action string is shared by senders of the refresh broadcast and by the IntentFilter in
     * setUpViewAction.
     */
    public static final String S_COMMENTS_ACTION = "com.intent.comments";

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action, so only the refresh broadcast calls CommentsView.refresh.
            if (intent.getAction().equals(S_COMMENTS_ACTION)) {
                ((CommentsView) mBaseView).refresh();
            }
        }
    };

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        Class<?> c = HomeActivity.class;
        Intent intent = getIntent();
        String ID = intent.getStringExtra("id");
        // "type" defaults to 0 when the extra is missing.
        int TYPE = intent.getIntExtra("type", 0);
        String NAME = intent.getStringExtra("name");
        return new CommentsView(this, c, ID, TYPE, NAME);
    }

    @Override
    protected void setUpViewAction() {
        registerReceiver(mReceiver, new IntentFilter(S_COMMENTS_ACTION));
        register(new ActionAsync(12, new TypeReference<ResponseBean<CommentInfoBean>>() {}));
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in setUpViewAction; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
