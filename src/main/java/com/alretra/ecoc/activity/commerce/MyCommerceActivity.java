/*
 * Lists the user's chambers (我的商会) and lets the user pick one before opening the main screen.
 * initView picks the toolbar style from intent extras, then starts a network fetch. A non-empty
 * item list fills the RecyclerView, while an empty or missing one shows a non-cancelable dialog
 * whose confirm button logs the user out. Tapping a row saves that chamber's logo, slogan, member
 * count, founding time and id in SPHelper, sets the static ConstantUtil.IS_CHAMBER flag, opens the
 * main activity and finishes this one.
 */
package com.alretra.ecoc.activity.commerce;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.base.BaseApplication;
import com.sudao.basemodule.common.listview.OnItemClickListener;
import com.sudao.basemodule.common.util.AppManager;
import com.sudao.basemodule.common.util.LogUtil;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.MyCommerceAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.commerce.MyCommerceBean;
import com.alretra.ecoc.http.response.commerce.MyCommerceResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe: 我的商会
 */

public class MyCommerceActivity extends BaseActivity {

  @BindView(R.id.tv_toolbar_title)
  TextView mTvToolbarTitle;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.swipe_target)
  RecyclerView mSwipeTarget;


  /**
   * mFlag comes from the "is_login" extra and only chooses the toolbar style. mTag comes from
   * "is_main" and is copied into ConstantUtil.IS_CHAMBER when a row is tapped. Both default to
   * false when the extra is absent.
   */
  private boolean mFlag, mTag;


  @Override
  public void layout() {
    setContentView(R.layout.activity_my_commerce);
  }

  @Override
  public void initView() {
    mFlag = getIntent().getBooleanExtra("is_login", false);
    mTag = getIntent().getBooleanExtra("is_main", false);
    if (mFlag) {
      ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
    } else {
      ToolbarUtil.setupToolbarRed(mContext, mToolbar);
    }
    mTvToolbarTitle.setText("我的商会");
    // The fetch starts only after the views are bound, because its callback fills mSwipeTarget.
    getMyCommerceData();
  }

  private void getMyCommerceData() {
    Call<BaseResponse<MyCommerceResponse>> call = HttpUtil.getCommerceService().getMyCommerceList();
    call.enqueue(new CommonCallback<BaseResponse<MyCommerceResponse>>() {
      @Override
      public void onResponse(Call<BaseResponse<MyCommerceResponse>> call, Response<BaseResponse<MyCommerceResponse>> response) {
        super.onResponse(call, response);
        BaseResponse<MyCommerceResponse> body = response.body();
        // A null body, or one that is not ok, leaves the screen as it is and shows no message.
        if (body != null) {
          if (body.isOk()) {
            MyCommerceResponse data = body.getData();
            // An item list that is null or has size 0 leads to the exit dialog instead of the
            // list.
            if (data.getItems() != null && data.getItems().size() > 0) {
              initMyCommerceList(data.getItems());
            } else {
              showExitDialog();
            }
          }
        }
      }

      @Override
      public void onFailure(Call<BaseResponse<MyCommerceResponse>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }

  private void showExitDialog() {
    // The dialog is built non-cancelable with a confirm button only, and that button starts the
    // logout.
    SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
    builder.setTitle(mContext.getResources().getString(R.string.remove_chamber_hint));
    builder.setCancelable(false);
    builder.setPositiveButton(getResources().getString(R.string.dialog_ensure), new SweetAlertDialog.OnDialogClickListener() {
      @Override
      public void onClick(Dialog dialog, int which) {
        exitLogin();
      }
    });
    builder.show();
  }

  /**
   * Asks the server to log out, and only after an ok response clears the local session. The chat
   * client is logged out, the login flag, user info, token, user id and stored cookies are reset,
   * IS_FIRST_LOGIN is set back to true, all activities are finished and the login screen is
   * opened. A failed or non-ok request leaves everything stored as it was.
   */
  private void exitLogin() {
    Call<BaseResponse> call = HttpUtil.getUserService().exitLogin();
    call.enqueue(new CommonCallback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        super.onResponse(call, response);
        BaseResponse body = response.body();
        if (body != null) {
          if (body.isOk()) {
            LogUtil.i("devlog", "---------exitLogin------------");
            EMClient.getInstance().logout(true);
            SPHelper.putBoolean("hasLogin", false);
            SPHelper.putString("user_info", null);
            SPHelper.putString("token", null);
            SPHelper.putBoolean(ConstantUtil.IS_FIRST_LOGIN, true);
            SPHelper.putLong(ConstantUtil.USER_ID, 0);
            SPHelper.putStringSet(BaseApplication.instance, "cookie", null);
            // All activities are finished first, and only then is the login screen started from
            // this activity's context.
            AppManager.getAppManager().finishAllActivity();
            UIHelper.gotoLoginActivity(mContext);
          }
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }

  /**
   * Called once per successful fetch with a non-empty list. It attaches a vertical linear layout,
   * an adapter over data, and dividers of size 1.
   */
  private void initMyCommerceList(final List<MyCommerceBean> data) {
    MyCommerceAdapter mAdapter = new MyCommerceAdapter(mContext, R.layout.item_list_my_commerce, data);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    mSwipeTarget.setLayoutManager(linearLayoutManager);
    mSwipeTarget.setAdapter(mAdapter);
    mSwipeTarget.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(mContext).size(1).build());
    mAdapter.setOnItemClickListener(new OnItemClickListener<MyCommerceBean>() {
      @Override
      public void onItemClick(ViewGroup parent, View view, MyCommerceBean o, int position) {
        // o is already declared as MyCommerceBean, so this check is false only when o is null, and
        // then no chamber details are saved.
        if (o instanceof MyCommerceBean) {
          MyCommerceBean cb = (MyCommerceBean) o;
          String imgUrl = cb.getChamberLogo();
          SPHelper.putString("commerce_logo", imgUrl);
          String slogan = cb.getChamberSlogan();
          SPHelper.putString("commerce_slogan", slogan);
          int memberNumber = cb.getMemberNumber();
          SPHelper.putInt("commerce_member", memberNumber);
          long foundedTime = cb.getFoundedTime();
          SPHelper.putLong("commerce_time", foundedTime);
        }
        // The chamber id is read from data at the clicked position rather than from o. It is
        // stored as the last main chamber id before the main screen opens.
        int chamberId = data.get(position).getChamberId();
        SPHelper.putInt(ConstantUtil.LAST_MAIN_COMMERCE_ID, chamberId);
        // IS_CHAMBER is a static field. It is set from the "is_main" extra just before the main
        // activity starts, so that screen sees the value at launch.
        if (mTag) {
          ConstantUtil.IS_CHAMBER = true;
        } else {
          ConstantUtil.IS_CHAMBER = false;
        }
        UIHelper.gotoMainActivity(mContext);
        // Finishing removes this picker from the back stack after the main screen is launched.
        finish();
      }

      @Override
      public boolean onItemLongClick(ViewGroup parent, View view, MyCommerceBean o, int position) {
        return false;
      }
    });
  }

}
