/*
 * Hosts a single ChatFragment in the container, built from the userId, userName and chatType
 * intent extras; userId falls back to 0 when absent.
 */
package com.alretra.ecoc.chat.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sudao.basemodule.base.BaseActivity;
import com.alretra.ecoc.R;

public class ChatActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    public void layout() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();

        //获取传递过来的用户的id
        Intent intent = getIntent();
        long userId = intent.getLongExtra("userId",0);
        String chatType = intent.getStringExtra("chatType");
        String userName = intent.getStringExtra("userName");
        ChatFragment chatFragment = ChatFragment.newInstance(userId, userName, chatType);

        // The fragment is added only when the container is empty, so after the activity is
        // recreated the fragment restored by the FragmentManager is kept and no second one is
        // stacked on it.
        if (fm.findFragmentById(R.id.container) == null) {
            fm.beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }
}
