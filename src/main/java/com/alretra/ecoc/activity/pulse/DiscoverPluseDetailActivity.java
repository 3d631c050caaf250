/*
 * Shows one feed post with its author, content and a paged list of comments, and lets the viewer
 * comment on it, toggle a praise on it and, when they wrote it, delete it. The post arrives as a
 * parcelable in the launching intent. initView passes it to setView, which fills the header,
 * stores the feed id, type and creator, wires the listeners and then calls onRefresh to load the
 * first comment page. initData fetches one page using the shared mPage and mLimit, and initList
 * either builds the adapter for a first page or appends a later one. A successful comment reloads
 * from page one, and a successful delete finishes the screen with a result for the caller.
 */
package com.alretra.ecoc.activity.pulse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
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
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseCommentListBean;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;
import com.alretra.ecoc.http.request.CommonPriceRequest;
import com.alretra.ecoc.http.request.DiscoverPluseCommentRequest;
import com.alretra.ecoc.http.response.DiscoverPluseCommentResponse;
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
 * Implements the swipe layout's load-more callback for comment paging and the popup's delete
 * callback for removing the post.
 */
public class DiscoverPluseDetailActivity extends BaseActivity implements OnLoadMoreListener,TopicPopupWindow.TopicDeleteListener{


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_company)
    TextView mTvCompanyAndTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.image_gallery)
    NineGridView mNineGridView;
    @BindView(R.id.tv_favorite_count)
    TextView mTvFavoriteCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.input_menu)
    ChatInputMenu mInputMenu;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.rv_comment)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_target)
    ScrollView mScrollView;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.ll_share_block)
    LinearLayout mLlShareBlock;
    @BindView(R.id.iv_share_image)
    ImageView mIvShareImage;
    @BindView(R.id.tv_share_title)
    TextView mTvShareTitle;
    @BindView(R.id.tv_share_content)
    TextView mTvShareContent;
    @BindView(R.id.tv_comment_count_small)
    TextView mTvCommentCountSmall;
    @BindView(R.id.delete_common_hint)
    RelativeLayout mCommonHintDelete;
    @BindView(R.id.rl_personal)
    RelativeLayout mLlPersonal;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * Page size sent with every comment request; onLoadMore also uses it to work out how many
     * comments are already loaded.
     */
    private int mLimit = 10;
    /**
     * One-based number of the next page to request. onRefresh resets it to 1, and only a
     * successful response in initData advances it.
     */
    private int mPage = 1;
    private String type;
    private int id;
    /**
     * Comments the adapter shows. onRefresh swaps in an empty list so that the next initList call
     * rebuilds the adapter instead of appending.
     */
    private List<DiscoverPulseCommentListBean> datas;
    private DiscoverPluseDetailCommentAdapter adapter;
    /**
     * Total comment count reported by the last successful page response; onLoadMore compares
     * against it.
     */
    private int mTotal;
    /**
     * Count shown in both comment labels. It is seeded from the post data and then increased
     * locally on each successful comment, not re-read from the server.
     */
    private int commentCount = 0;
    /**
     * True when the post's creator id equals the stored user id; it decides whether the options
     * menu is inflated and is handed to the popup.
     */
    private boolean isSelf;
    private long createBy;
    /**
     * Popup anchored on mIvAdd whose delete entry calls back into onDeleteItemClick. It is only
     * created when the screen is not in the deleted state.
     */
    private TopicPopupWindow mPopupWindow;

    @Override
    public void layout() {
        setContentView(R.layout.activity_discover_pluse_detail);

    }

    @Override
    public void initView() {
        ToolbarUtil.setupToolbarRed(mContext, mToolbar);
        mTvToolbarTitle.setText("脉田详情");
        // With the "is_delete" extra set, only the hint is shown. No post data is read, no
        // listeners are set, datas and the popup stay null, and isSelf stays false, so the menu
        // that opens the popup is never inflated.
        boolean is_delete = getIntent().getBooleanExtra("is_delete", false);
        if (is_delete) {
            mCommonHintDelete.setVisibility(View.VISIBLE);
        } else {
            mCommonHintDelete.setVisibility(View.GONE);
            mSwipeToLoad.setOnLoadMoreListener(this);
            datas = new ArrayList<>();
            // setView must run before the ownership check, because it is the step that copies
            // createBy out of the intent data. Before it, createBy still holds its default.
            setView();
            if (createBy == SPHelper.getLong(ConstantUtil.USER_ID, 0)) {
                isSelf = true;
            } else {
                isSelf = false;
            }
            mPopupWindow = new TopicPopupWindow(mContext,isSelf);
            mPopupWindow.setOnDeleteItemClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the creator of the post gets the menu item that leads to deletion.
        if (isSelf){
            getMenuInflater().inflate(R.menu.menu_commerce_activity_detail, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_activity_detail:
                // The popup is shown against the add icon, and its delete choice returns through
                // onDeleteItemClick.
                mPopupWindow.showPopupWindow(mIvAdd);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setView() {
        // The chat input is reduced to plain text entry by hiding the voice control and the emoji
        // panel.
        mInputMenu.init(null);
        mInputMenu.hideVoiceAndButton();
        mInputMenu.hideFaceExpression();
        // Every later step reads this parcelable, so the launching intent must carry the "data"
        // extra whenever "is_delete" is false.
        final DiscoverPulseDetailBean data = getIntent().getParcelableExtra("data");
        if (data.getPhoto() != null) {
            ImageHelper.load(mContext, data.getPhoto(), mIvPortrait);
        } else {
            mIvPortrait.setImageResource(R.drawable.ic_default_user_photo);
        }
        mTvUserName.setText(data.getName());
        mTvCompanyAndTitle.setText(data.getCompany() + " " + data.getJobTitle());
        mTvDate.setText(data.getDisplayDate());
        // The praise count is kept only as view text, and setPriceListener parses it back to
        // adjust it. The selected state mirrors whether the viewer has already praised the post.
        mTvFavoriteCount.setText(data.getPraiseNumber() + "");
        mTvFavoriteCount.setSelected(data.isPraise());
        mTvCommentCountSmall.setText(data.getCommentNumber() + "");
        // The long label and the small counter both start from the same server number and are kept
        // in step by submit.
        mTvCommentCount.setText("共" + data.getCommentNumber() + "条评论");
        id = data.getFeedId();
        type = data.getFeedType();
        createBy = data.getCreateBy();
        commentCount = data.getCommentNumber();
        setContent(data);
        mLlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.gotoPersonalActivity(mContext, data.getCreateBy());
            }
        });
        mInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                submit(content, data.getFeedId());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });
        // The praise listener and the first comment load come after id has been set, because both
        // send it to the server.
        setPriceListener(data.getFeedId());
        onRefresh();
    }

    private void setContent(DiscoverPulseDetailBean data) {
        // The feed type picks the layout. FEED_NEWS shows its own text and image grid. Each listed
        // shared type shows a link card plus a fixed caption. Any other value leaves the content
        // text, grid and card as the layout defines them.
        switch (type) {
            case "FEED_NEWS":
                setFeedNewsType(data);
                break;
            case "NEWS":
                setShareType(data);
                mTvContent.setText("转发了一篇新闻");
                break;
            case "COURSE":
                setShareType(data);
                mTvContent.setText("转发了一个课程");
                break;
            case "GOVERNMENT":
                setShareType(data);
                mTvContent.setText("转发了一个政策");
                break;
            case "TOPIC":
                setShareType(data);
                mTvContent.setText("发布了一个话题");
                break;
            case "BUSINESS_OPPORTUNITY":
                setShareType(data);
                mTvContent.setText("发布了一个商机");
                break;
            case "USER_ACTIVITY":
                setShareType(data);
                mTvContent.setText("发布了一个活动");
                break;
            case "PLATFORM_ACTIVITY":
                setShareType(data);
                mTvContent.setText("转发了一个活动");
                break;
            case "CHAMBER_ACTIVITY":
                setShareType(data);
                mTvContent.setText("转发了一个活动");
                break;
        }
    }

    private void setShareType(final DiscoverPulseDetailBean data) {
        mNineGridView.setVisibility(View.GONE);
        mLlShareBlock.setVisibility(View.VISIBLE);
        // Missing thumbnail, title or content fall back to empty strings before they reach the
        // loader and the text views.
        ImageHelper.load(mContext, data.getThumbnail() == null ? "" : data.getThumbnail(), mIvShareImage);
        mTvShareTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        mTvShareContent.setText(data.getContent() == null ? "" : data.getContent());
        mLlShareBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vew) {
                // Tapping the card routes by feed type: topics, business opportunities and user
                // activities each have their own screen, and every other shared type opens in the
                // generic discover web view.
                if (data.getFeedType().equals("TOPIC")) {
                    UIHelper.gotoTopicDetailActivity(mContext, data.getRelationId(), data.getCreateBy());
                } else if (data.getFeedType().equals("BUSINESS_OPPORTUNITY")) {
                    UIHelper.gotoBusinessDetailActivity(mContext, data.getInfoUrl(), data.getRelationId(), data.getTitle(), data.getThumbnail(), data.getContent(),data.getCreateBy());
                } else if (data.getFeedType().equals("USER_ACTIVITY")){
                    // The boolean argument tells the activity screen whether the viewer is the one
                    // who created the post, using the same stored user id check as initView.
                    UIHelper.gotoActivityDetailWebView(mContext,data.getInfoUrl(),data.getRelationId(),data.getFeedType(),data.getCreateBy() == SPHelper.getLong(ConstantUtil.USER_ID, 0),data.getThumbnail(), data.getContent(),data.getTitle());
                } else {
                    UIHelper.gotoDiscoverDetailWebActivity(mContext, data.getInfoUrl(), data.getFeedType(), data.getRelationId(), data.getCreateBy());
                }
            }
        });
    }

    private void setFeedNewsType(final DiscoverPulseDetailBean data) {
        mLlShareBlock.setVisibility(View.GONE);
        mTvContent.setText(data.getContent());
        // A null or empty picture list hides the grid entirely, so no adapter is set.
        if (data.getPicList() == null || data.getPicList().size() == 0) {
            mNineGridView.setVisibility(View.GONE);
        } else {
            mNineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (String url : data.getPicList()) {
                // Each picture has a single URL, so the same value serves as both the thumbnail
                // and the full-size preview.
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfoList.add(info);
            }
            mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfoList));
        }
    }

    private void initData() {
        // Requests the page at the current mPage with mLimit items for this feed id. The comment
        // type is always "FEED_NEWS", whatever the post type is.
        Call<BaseResponse<DiscoverPluseCommentResponse>> call = HttpUtil.getDiscoverService().getDiscoverPulseComment(mPage, mLimit, id, "FEED_NEWS");
        call.enqueue(new CommonCallback<BaseResponse<DiscoverPluseCommentResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<DiscoverPluseCommentResponse>> call, Response<BaseResponse<DiscoverPluseCommentResponse>> response) {
                super.onResponse(call, response);
                BaseResponse<DiscoverPluseCommentResponse> body = response.body();
                if (body != null) {
                    // The response code is compared as a string. A non-200 code shows the server
                    // message and leaves mPage unchanged, so the next attempt asks for the same
                    // page.
                    if (body.getCode().equals("200")) {
                        DiscoverPluseCommentResponse data = body.getData();
                        mTotal = data.getTotal();
                        initList(body.getData().getItems());
                        // mPage advances only here, after the page has been handed to initList.
                        mPage++;
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
                // Both swipe indicators are cleared whatever the outcome, including a null body,
                // so neither a refresh nor a load-more spinner stays stuck.
                mSwipeToLoad.setRefreshing(false);
                mSwipeToLoad.setLoadingMore(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<DiscoverPluseCommentResponse>> call, Throwable t) {
                super.onFailure(call, t);
                mSwipeToLoad.setRefreshing(false);
                mSwipeToLoad.setLoadingMore(false);
            }
        });
    }

    private void initList(List<DiscoverPulseCommentListBean> items) {
        // A null or empty list means a first page, either after onRefresh or while no comments are
        // shown yet. The list is then taken from the response, and a new adapter and layout
        // manager are attached. Later pages are appended to the existing list and the adapter is
        // notified.
        if (datas == null || datas.size() == 0) {
            mSwipeToLoad.setOnLoadMoreListener(this);
            datas = items;
            adapter = new DiscoverPluseDetailCommentAdapter(mContext, R.layout.item_list_discover_pluse_detail_comment, datas, id, "FEED_NEWS");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mSwipeTarget.setLayoutManager(linearLayoutManager);
            mSwipeTarget.setAdapter(adapter);
        } else {
            datas.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }


    private void submit(String content, int feedId) {
        // The feed id is sent as a string, paired with the fixed "FEED_NEWS" comment type.
        DiscoverPluseCommentRequest discoverPluseCommentRequest = new DiscoverPluseCommentRequest(content, "FEED_NEWS", feedId + "");
        HttpUtil.getDiscoverService().submitComment(discoverPluseCommentRequest).enqueue(new CommonCallback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    if (body.getCode().equals("200")) {
                        ToastHelper.showToast(mContext, "评论成功");
                        // The counters are bumped locally. onRefresh then reloads from page one so
                        // the new comment shows up in the list.
                        commentCount++;
                        mTvCommentCount.setText("共" + commentCount + "条评论");
                        mTvCommentCountSmall.setText(commentCount + "");
                        onRefresh();
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
            }
        });
    }

    public void setPriceListener(final int id) {
        mTvFavoriteCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post id and "FEED_NEWS" are each passed twice, once for each pair of fields
                // the request takes.
                CommonPriceRequest commonPriceRequest = new CommonPriceRequest(id, "FEED_NEWS", id, "FEED_NEWS");
                HttpUtil.getDiscoverService().commonPrice(commonPriceRequest).enqueue(new CommonCallback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        super.onResponse(call, response);
                        BaseResponse body = response.body();
                        if (body != null) {
                            if (body.getCode().equals("200")) {
                                // On success the shown count moves against the current state and
                                // the state then flips. For example, 5 while selected becomes 4
                                // and unselected, and tapping again turns it back to 5 and
                                // selected.
                                if (mTvFavoriteCount.isSelected()) {
                                    mTvFavoriteCount.setText((Integer.parseInt(mTvFavoriteCount.getText().toString()) - 1) + "");
                                } else {
                                    mTvFavoriteCount.setText((Integer.parseInt(mTvFavoriteCount.getText().toString()) + 1) + "");
                                }
                                mTvFavoriteCount.setSelected(!mTvFavoriteCount.isSelected());
                            } else {
                                ToastHelper.showToast(mContext, body.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }


    @Override //加载更多
    public void onLoadMore() {
        // (mPage - 1) * mLimit is how many comments have been loaded so far. With mTotal 25 and
        // mLimit 10, mPage 2 gives 10 and mPage 3 gives 20, so both load; mPage 4 gives 30, which
        // is at least 25, so a toast is shown and the spinner is cleared.
        if ((mPage - 1) * mLimit >= mTotal) {
            ToastHelper.showToast(mContext, "没有更多数据了");
            mSwipeToLoad.setLoadingMore(false);
        } else {
            initData();
        }
    }

    public void onRefresh() {
        // Resetting both the page and the list makes initData fetch page one, and makes initList
        // build a fresh adapter instead of appending duplicates.
        mPage = 1;
        datas = new ArrayList<>();
        initData();
    }

    @Override
    public void onDeleteItemClick() {
        // The popup is dismissed first so that the confirmation dialog is not shown on top of it.
        mPopupWindow.dismiss();
        showDynamicDialog();
    }

    // 删除动态
    private void showDynamicDialog() {
        SweetAlertDialog.Builder builder = new SweetAlertDialog.Builder(mContext);
        builder.setTitle("确定删除该动态?");
        builder.setCancelable(true);
        builder.setPositiveButton("确认",
                new SweetAlertDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // The post is deleted only after the user confirms; the cancel button does
                        // nothing beyond closing the dialog.
                        deleteDynamic();
                    }
                });

        builder.setNegativeButton("取消",
                new SweetAlertDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(Dialog dialog, int which) {

                    }
                });

        builder.show();
    }

    private void deleteDynamic() {
        Call<BaseResponse> call = HttpUtil.getDiscoverService().deletePersonalDynamic(id);
        call.enqueue(new CommonCallback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                BaseResponse body = response.body();
                if (body != null) {
                    // Writing the check as "200".equals avoids calling equals on a null code.
                    if ("200".equals(body.getCode())) {
                        ToastHelper.showToast(mContext, "删除成功");
                        Intent intent = new Intent();
                        // Returns RESULT_OK with "back_code" set to "OK" so the launching screen
                        // can tell that the post is gone, then closes this screen.
                        intent.putExtra("back_code", "OK");
                        setResult(Activity.RESULT_OK, intent);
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
}
