/*
 * Search hub screen: the cancel label closes it, and each of the four category labels opens its
 * own search screen through UIHelper. initView has nothing to set up.
 */
package com.alretra.ecoc.activity.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.alretra.ecoc.R;
import com.alretra.ecoc.util.UIHelper;

public class SearchActivity extends BaseActivity {

  @BindView(R.id.tv_search_cancel) TextView mTvSearchCancel;
  @BindView(R.id.tv_discover_search_dynamic) TextView mTvDiscoverSearchDynamic;
  @BindView(R.id.tv_discover_search_business) TextView mTvDiscoverSearchBusiness;
  @BindView(R.id.tv_discover_search_activity) TextView mTvDiscoverSearchActivity;
  @BindView(R.id.tv_discover_search_msg) TextView mTvDiscoverSearchMsg;

  @Override
  public void layout() {
    setContentView(R.layout.activity_search);
  }

  @Override
  public void initView() {

  }

  @OnClick({R.id.tv_search_cancel, R.id.tv_discover_search_dynamic, R.id.tv_discover_search_business,
      R.id.tv_discover_search_activity, R.id.tv_discover_search_msg})
  public void onClick(View view) {
    // The labels do not all map to the screens their ids suggest. "dynamic" opens topic search,
    // "activity" opens personal search and "msg" opens business-info search. Any other id does
    // nothing.
    switch (view.getId()) {
      case R.id.tv_search_cancel:
        finish();
        break;
      case R.id.tv_discover_search_dynamic:
        UIHelper.gotoSearchTopicActivity(this);
        break;
      case R.id.tv_discover_search_business:
          UIHelper.gotoSearchBusinessActivity(this);
        break;
      case R.id.tv_discover_search_activity:
        UIHelper.gotoSearchPersonalActivity(this);
        break;
      case R.id.tv_discover_search_msg:
        UIHelper.gotoSearchBusinessInfoActivity(this);
        break;
    }

  }
}
