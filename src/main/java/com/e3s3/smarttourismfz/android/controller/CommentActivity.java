/*
 * Opens CommentView for one item identified by the intent extras "id", "type" and "name". It
 * registers async action 14, whose result is read as a ResponseBean of String.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.view.CommentView;

import org.codehaus.jackson.type.TypeReference;

public class CommentActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        Class<?> c = HomeActivity.class;
        Intent intent = getIntent();
        String ID = intent.getStringExtra("id");
        // "type" defaults to 0 when absent; "id" and "name" are null when absent and are passed to
        // the view as null.
        int TYPE = intent.getIntExtra("type",0);
        String NAME = intent.getStringExtra("name");
        return new CommentView(this,c,ID,TYPE,NAME);
    }

    @Override
    protected void setUpViewAction() {
        // The TypeReference subclass keeps ResponseBean<String> intact at runtime for Jackson.
        register(new ActionAsync(14, new TypeReference<ResponseBean<String>>() {}));
    }
}
