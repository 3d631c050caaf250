/*
 * Shows one topic, its author and a paged comment list, and lets the user comment on it or, as its
 * author, delete it. Topic and author ids come from the launching intent, and on start the detail
 * and the first comment page are requested together. A successful detail sets isVisible and
 * rebuilds the options menu, so the menu appears only for the author of a topic that loaded; a
 * failed detail shows a deleted hint and hides the input. Sending a comment resets the offset and
 * reloads the first page, which replaces the list. Deleting goes through a popup, a confirm dialog
 * and a request; success returns RESULT_OK with a back_code extra and finishes.
 */
package com.alretra.ecoc.activity.discover;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.SPHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.chatlibrary.model.Emojicon;
import com.alretra.chatlibrary.widget.ChatInputMenu;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.pulse.DiscoverPluseDetailCommentAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.discover.TopicDetailBean;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseCommentListBean;
import com.alretra.ecoc.http.request.DiscoverPluseCommentRequest;
import com.alretra.ecoc.http.response.DiscoverPluseCommentResponse;
import com.alretra.ecoc.http.response.discover.TopicDetailResponse;
import com.alretra.ecoc.util.ConstantUtil;
import com.alretra.ecoc.util.UIHelper;
import com.alretra.ecoc.widget.SweetAlertDialog;
import com.alretra.ecoc.widget.TopicPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 话题-详情页面
 */

public class TopicDetailActivity extends BaseActivity implements OnLoadMoreListener, TopicPopupWindow.TopicDeleteListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.swipe_target)
    ScrollView mScrollView;
    @BindView(R.id.rv_comment)
    RecyclerView mSwipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.ic_faith)
    ImageView mIvFaith;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_topic_detail_title)
    TextView mTvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_content)
    TextView mTvTopicDetailContent;
    @BindView(R.id.tv_topic_detail_time)
    TextView mTvTopicDetailTime;
    @BindView(R.id.ic_topic_detail_user_photo)
    CircleImageView mIcTopicDetailUserPhoto;
    @BindView(R.id.tv_topic_detail_user_name)
    TextView mTvTopicDetailUserName;
    @BindView(R.id.tv_topic_detail_user_company)
    TextView mTvTopicDetailUserCompany;
    @BindView(R.id.tv_topic_detail_user_position)
    TextView mTvTopicDetailUserPosition;
    @BindView(R.id.tv_topic_detail_agree)
    TextView mTvTopicDetailAgree;
    @BindView(R.id.tv_topic_detail_viewpoint)
    TextView mTvTopicDetailViewpoint;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.input_menu)
    ChatInputMenu mInputMenu;   //聊天编辑输入框

    @BindView(R.id.delete_common_hint)
    RelativeLayout mDeleteHint;


    /**
     * Replaced outright by the first page's list and appended by later pages; the empty list made
     * in initView is dropped once a first page with items arrives.
     */
    private List<DiscoverPulseCommentListBean> datas;
    private DiscoverPluseDetailCommentAdapter adapter;
    /**
     * -1 when the intent has no topic_id; every request sends it as-is.
     */
    private int mTopicId;   //详情Id
    /**
     * 0 when the intent has no create_by; the stored user id also defaults to 0, so with both
     * missing the user counts as the author.
     */
    private long mCreateBy;
    private int mLimit = 10;     //数据个数
    private int mPage = 1;       //第几页
    /**
     * Comment offset: advanced by onLoadMore, reset to 0 after a comment is sent, stepped back on
     * a failed later page.
     */
    private int mOffset = 0;     //偏移量
    private int mTotal;

    /**
     * Set after both requests are enqueued; the popup is built with it.
     */
    private boolean isSelf;   //是否为自己的话题
    /**
     * False until the detail request returns code 200; the options menu depends on it.
     */
    private boolean isVisible; //数据是否存在
    /**
     * Comment type sent with the comment list, the comment submit and to the adapter.
     */
    private static final String TYPE = "TOPIC";  //评论类型
    @BindView(R.id.btn_topic_detail_join)
    Button mBtnTopicDetailJoin;

    private TopicPopupWindow mPopupWindow;


    @Override
    public void layout() {
        setContentView(R.layout.activity_topic_detail);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("话题详情");

        Intent intent = getIntent();
        mTopicId = intent.getIntExtra("topic_id", -1);
        mCreateBy = intent.getLongExtra("create_by", 0);
        initChatView();
        datas = new ArrayList<DiscoverPulseCommentListBean>();

        //加载话题详情
        getTopicDetailData();

        //加载话题评论
        getTopicCommentList();

        // Author check against the stored user id.
        if (mCreateBy == SPHelper.getLong(ConstantUtil.USER_ID, 0)) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // The popup is built once, and this activity is its delete listener.
        mPopupWindow = new TopicPopupWindow(mContext, isSelf);
        mPopupWindow.setOnDeleteItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On the first call the detail has not arrived, so isVisible is false and no menu is
        // shown; invalidateOptionsMenu on success calls this again.
        if (mCreateBy == SPHelper.getLong(ConstantUtil.USER_ID, 0) && isVisible) {
            getMenuInflater().inflate(R.menu.menu_commerce_activity_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_activity_detail:
                // The popup is anchored to the add icon view.
                mPopupWindow.showPopupWindow(mIvAdd);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initChatView() {
        // Voice and emoji input are hidden, leaving only the text send path.
        mInputMenu.init(null);
        mInputMenu.hideVoiceAndButton();
        mInputMenu.hideFaceExpression();
        mInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                //评论操作
                submit(content, mTopicId);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }


            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    //提交评论数据
    private void submit(String content, int topicId) {
        // The request body carries the content, the type and mTopicId as a string.
        DiscoverPluseCommentRequest discoverPluseCommentRequest = new DiscoverPluseCommentRequest(content, TYPE, mTopicId + "");
        HttpUtil.getDiscoverService().submitComment(discoverPluseCommentRequest).enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    // On success the offset goes back to 0, so the reload rebuilds the list from
                    // the first page and shows the new comment; other codes show the server
                    // message, and a null body is ignored.
                    if (body.getCode().equals("200")) {
                        mOffset = 0;
                        getTopicCommentList();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取评论的数据
     */
    private void getTopicCommentList() {
        // The offset is captured so a failure steps back only when no other load has moved mOffset
        // since. Example: a request at 20 fails while mOffset is still 20, giving 10; if a sent
        // comment reset it to 0 meanwhile, it stays 0.
        final int requestOffset = mOffset;
        Call<BaseResponse<DiscoverPluseCommentResponse>> call = HttpUtil.getDiscoverService().getTopicCommentList(mOffset, mLimit, mTopicId, TYPE);
        call.enqueue(new CommonCallback<BaseResponse<DiscoverPluseCommentResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<DiscoverPluseCommentResponse>> call, Response<BaseResponse<DiscoverPluseCommentResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<DiscoverPluseCommentResponse> body = response.body();
                // A non-OK reply leaves the offset advanced; only onFailure steps it back.
                if (body != null && body.isOk()) {
                    final DiscoverPluseCommentResponse data = body.getData();
                    if (data != null) {
                        mTotal = data.getTotal();
                        List<DiscoverPulseCommentListBean> items = data.getItems();
                        // An empty page leaves the current list untouched.
                        if (items != null && items.size() > 0) {
                            initCommentList(items);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DiscoverPluseCommentResponse>> call, Throwable t) {
                super.onFailure(call, t);
                //加载失败时回退偏移量，下次重新请求该页
                if (requestOffset > 0 && mOffset == requestOffset) {
                    mOffset -= mLimit;
                }
            }
        });
    }

    //加载话题详情数据
    private void getTopicDetailData() {
        Call<TopicDetailResponse> call = HttpUtil.getDiscoverService().getTopicDetail(mTopicId);
        call.enqueue(new CommonCallback<TopicDetailResponse>() {
            @Override
            public void onResponse(Call<TopicDetailResponse> call, Response<TopicDetailResponse> response) {
                super.onResponse(call, response);
                TopicDetailResponse body = response.body();
                // The code is compared with "200" through the literal, so a null code falls into
                // the failure branch.
                if (body != null && "200".equals(body.getCode())) {
                    isVisible = true;
                    //菜单依赖 isVisible，数据到达后重新创建
                    invalidateOptionsMenu();
                    TopicDetailBean data = body.getData();
                    if (data != null) {
                        initTopicDetail(data);
                    }
                } else {
                    isVisible = false;
                    mDeleteHint.setVisibility(View.VISIBLE);
                    mInputMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载话题详情
     *
     * @param data
     */
    private void initTopicDetail(TopicDetailBean data) {
        //1. 加载头像
        String photo = data.getPhoto();
        // No photo URL falls back to the default avatar.
        if (photo != null) {
            ImageHelper.load(mContext, photo, mIcTopicDetailUserPhoto);
        } else {
            mIcTopicDetailUserPhoto.setImageResource(R.drawable.ic_default_user_photo);
        }

        //2. 加载 用户名
        String name = data.getName();
        if (name != null) {
            mTvTopicDetailUserName.setText(name);
        }

        //3.2 加载 用户公司
        String company = data.getCompany();
        if (company != null) {
            mTvTopicDetailUserCompany.setText(company);
        }

        //3.3 加载 用户职位
        String jobTitle = data.getJobTitle();
        if (jobTitle != null) {
            mTvTopicDetailUserPosition.setText(jobTitle);
        }

        //3.3 加载 显示的时间
        String displayDate = data.getDisplayDate();
        if (displayDate != null) {
            mTvTopicDetailTime.setText(displayDate);
        }

        //4.1 加载 话题标题
        String title = data.getTopicTitle();
        if (title != null) {
            mTvTopicDetailTitle.setText(title);
        }

        //4.2 加载 话题内容
        String topicContent = data.getTopicContent();
        if (topicContent != null) {
            mTvTopicDetailContent.setText(topicContent);

        }

        //4.3 加载评论数
        int commentNumber = data.getCommentNumber();
        // The count is shown as the number followed by the text 个观点.
        if (commentNumber >= 0) {
            mTvTopicDetailViewpoint.setText(commentNumber + "个观点");
        }

        // The badge is visible only when the auth check is CHECK_PASS.
        if ("CHECK_PASS".equals(data.getAuthCheck())){
            mIvFaith.setVisibility(View.VISIBLE);
        }else {
            mIvFaith.setVisibility(View.GONE);
        }
    }

    /**
     * 加载评论列表
     *
     * @param items
     */
    private void initCommentList(List<DiscoverPulseCommentListBean> items) {
        // Load-more is hooked up only once a page with items has arrived.
        mSwipeToLoad.setOnLoadMoreListener(this);
        // Offset 0 covers both the first load and the reload after a comment: the response list
        // itself becomes datas and a new adapter is set.
        if (mOffset == 0) {
            datas = items;
            adapter = new DiscoverPluseDetailCommentAdapter(mContext, R.layout.item_list_discover_pluse_detail_comment, datas, mTopicId, TYPE);

            // With vertical scrolling disabled the RecyclerView never scrolls itself, leaving
            // scrolling to the views around it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mSwipeTarget.setLayoutManager(layoutManager);
            mSwipeTarget.setAdapter(adapter);

        } else {
            // Later pages are appended to the same list the adapter holds, then the adapter is
            // refreshed.
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The offset moves forward before the check and stays there even when nothing is sent.
        // Example: total 15, limit 10: offset 10 is requested, and 20 only shows the toast.
        mOffset += mLimit;
        if (mOffset >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了!");
        } else {
            getTopicCommentList();
        }
        // The loading indicator stops right away, not on response.
        mSwipeToLoad.setLoadingMore(false);
    }

    @OnClick(R.id.btn_topic_detail_join)
    public void onClick() {
        InputMethodManager service = (InputMethodManager) mInputMenu.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show flags are 0 and the hide flag is HIDE_NOT_ALWAYS, so each tap toggles the keyboard
        // for typing a comment.
        service.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onDeleteItemClick() {
        // The popup is dismissed before the confirm dialog opens.
        mPopupWindow.dismiss();
        showTopicDialog();
    }

    //删除话题确认对话框
    private void showTopicDialog() {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定删除该话题?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                //处理删除功能
                deleteTopic();
            }
        });
        // The negative listener does nothing.
        builder.setNegativeButton("取消", new SweetAlertDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {

            }
        });

        builder.show();
    }

    //处理删除功能
    private void deleteTopic() {
        // Runs only after the user confirms in the dialog.
        Call<BaseResponse> call = HttpUtil.getDiscoverService().deletePersonalTopic(mTopicId);
        call.enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        //删除成功
                        ToastHelper.showToast(mContext, "删除成功");
                        // The caller gets RESULT_OK with back_code "OK" before this screen
                        // finishes.
                        Intent intent = new Intent();
                        intent.putExtra("back_code", "OK");
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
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
     * The avatar and the name both open the author's profile with mCreateBy.
     */
    @OnClick({R.id.ic_topic_detail_user_photo, R.id.tv_topic_detail_user_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_topic_detail_user_photo:
                UIHelper.gotoPersonalActivity(mContext,mCreateBy);
                break;
            case R.id.tv_topic_detail_user_name:
                UIHelper.gotoPersonalActivity(mContext,mCreateBy);
                break;
        }
    }
}
