/*
 * Release menu screen with five bound text items. Cancel closes the screen, and each of the other
 * four opens its own release screen through UIHelper. Clicks are wired by annotation, so initView
 * has nothing to set up.
 */
package com.alretra.ecoc.activity.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

/**
 * 发布页
 */

public class ReleaseActivity extends BaseActivity {
  @BindView(R.id.tv_release_cancel)
  TextView mTvReleaseCancel;
  @BindView(R.id.tv_discover_release_dynamic)
  TextView mTvDiscoverReleaseDynamic;
  @BindView(R.id.tv_discover_release_business)
  TextView mTvDiscoverReleaseBusiness;
  @BindView(R.id.tv_discover_release_activity)
  TextView mTvDiscoverReleaseActivity;
  @BindView(R.id.tv_discover_release_topic)
  TextView mTvDiscoverReleaseTopic;
  /**
   * Bound for layout use only, since this view is not in the click id list.
   */
  @BindView(R.id.view_line)
  View mViewLine;

  @Override
  public void layout() {
    setContentView(R.layout.activity_release);
  }

  @Override
  public void initView() {

  }

  /**
   * Only cancel calls finish(). The other four start a new screen and leave this one on the back
   * stack, so pressing back returns to this menu.
   */
  @OnClick({R.id.tv_release_cancel, R.id.tv_discover_release_dynamic, R.id.tv_discover_release_business, R.id.tv_discover_release_activity, R.id.tv_discover_release_topic})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_release_cancel:
        finish();
        break;
      case R.id.tv_discover_release_dynamic:
        UIHelper.gotoReleaseDynamicActivity(mContext);
        break;
      case R.id.tv_discover_release_business:
        UIHelper.gotoReleaseBusinessActivity(this);
        break;
      case R.id.tv_discover_release_activity:
        UIHelper.gotoReleaseActiveActivity(this);
        break;
      case R.id.tv_discover_release_topic:
        UIHelper.gotoReleaseTopicActivity(mContext);
        break;
    }
  }
}
