/*
 * Renders the comment list on a pulse detail page and lets the user toggle a like on each comment.
 * convert fills a row from one comment bean and attaches two click handlers: the portrait opens
 * the commenter's personal page, and the like count sends a like request through the discover
 * service. The bean's praise flag and count change only after the server answers with code 200,
 * and then the whole list is refreshed. The target id and type given at construction tell the
 * server which topic or feed the liked comment belongs to.
 */
package com.alretra.ecoc.adapter.pulse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseCommentListBean;
import com.alretra.ecoc.http.request.CommonPriceRequest;
import com.alretra.ecoc.util.UIHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发现脉搏模块 脉搏点详情的评论列表适配器
 */

public class DiscoverPluseDetailCommentAdapter extends CommonAdapter<DiscoverPulseCommentListBean> {
    /**
     * 传递过来的动态ID 专题ID
     */
    private int targetId;
    /**
     * 传递过来的类型
     */
    private String targetType;

    /**
     * Sets no target: targetId stays 0 and targetType stays null.
     */
    public DiscoverPluseDetailCommentAdapter(Context context, int layoutId, List<DiscoverPulseCommentListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * targetType only picks the request's target kind: exactly TOPIC sends TOPIC, and any other
     * value sends FEED_NEWS.
     */
    public DiscoverPluseDetailCommentAdapter(Context context, int layoutId, List<DiscoverPulseCommentListBean> datas, int targetId, String targetType) {
        super(context, layoutId, datas);
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void convert(ViewHolder holder, final DiscoverPulseCommentListBean item) {
        //获取控件
        CircleImageView mIvPortrait = holder.getView(R.id.iv_portrait);
        TextView mTvUserName = holder.getView(R.id.tv_user_name);
        final TextView mTvFavorite = holder.getView(R.id.tv_favorite);
        TextView mTvDate = holder.getView(R.id.tv_date);
        TextView mTvCommentContent = holder.getView(R.id.tv_comment_content);
        ImageView mTvFaith = holder.getView(R.id.ic_faith);

        //绑定数据
        if (item.getAuthCheck().equals("CHECK_PASS")){
            // The badge shows only when the author check is exactly CHECK_PASS; any other value
            // hides it.
            mTvFaith.setVisibility(View.VISIBLE);
        } else {
            mTvFaith.setVisibility(View.GONE);
        }
        // Without a photo URL the default portrait is set explicitly, so a reused view never keeps
        // an image from another comment.
        if (item.getPhoto() != null) {
            ImageHelper.load(mContext, item.getPhoto(), mIvPortrait);
        } else {
            mIvPortrait.setImageResource(R.drawable.ic_default_user_photo);
        }
        mTvUserName.setText(item.getName());
        mTvDate.setText(item.getDisplayDate());
        // Appending to an empty string matters here, because TextView.setText with a bare int
        // looks the number up as a string resource ID.
        mTvFavorite.setText(item.getPraiseNumber() + "");//数字始终显示

        mTvCommentContent.setText(item.getComment());
        //点过赞和没点过赞的的 drawableLeft 通过selected 来区分
        mTvFavorite.setSelected(item.isPraise());//点过赞
        //跳转到个人信息界面
        mIvPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the comment's createBy value to the personal page.
                UIHelper.gotoPersonalActivity(mContext,item.getCreateBy());
            }
        });
        //设置点赞点击事件
        setPriceListener(item, mTvFavorite);
    }

    /**
     * 设置点赞事件 点赞接口
     *
     * @param item
     * @param mTvFavorite
     */
    private void setPriceListener(final DiscoverPulseCommentListBean item, final TextView mTvFavorite) {
        // setOnClickListener replaces any earlier listener, so a tap always acts on the bean most
        // recently bound to this view.
        mTvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first two arguments mark this comment as the liked object; targetId and the
                // chosen kind name the content it sits under.
                CommonPriceRequest commonPriceRequest ;
                if(targetType.equals("TOPIC")){
                    commonPriceRequest = new CommonPriceRequest(item.getCommentId(),
                            "COMMENT", targetId, "TOPIC");
                }else{
                    commonPriceRequest = new CommonPriceRequest(item.getCommentId(),
                            "COMMENT", targetId, "FEED_NEWS");
                }
                // The same request is sent for like and unlike. Which way it went is decided only
                // when the response arrives, from the item's praise state.
                HttpUtil.getDiscoverService().commonPrice(commonPriceRequest)
                        .enqueue(new CommonCallback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                super.onResponse(call, response);
                                BaseResponse body = response.body();
                                // Retrofit gives a null body for an unsuccessful HTTP response,
                                // and in that case nothing changes and nothing is shown.
                                if (body != null) {
                                    // Only a code string of exactly 200 counts as success, and it
                                    // is the only path that changes the count, the flag or the
                                    // selected state.
                                    if (body.getCode().equals("200")) {
                                        //点过赞
                                        if (item.isPraise()) {
                                            // The count is read from the item, not from the
                                            // TextView, which may now show another comment.
                                            // For example, 12 while praised becomes 11.
                                            mTvFavorite.setText("" + (item.getPraiseNumber() - 1));
                                            //改变评论对象属性
                                            item.setPraiseNumber(item.getPraiseNumber() - 1);
                                        } else {
                                            // For example, 12 while not praised becomes 13.
                                            mTvFavorite.setText("" + (item.getPraiseNumber() + 1));
                                            //改变评论对象属性
                                            item.setPraiseNumber(item.getPraiseNumber() + 1);
                                        }
                                        //点赞状态取反
                                        item.setPraise(!item.isPraise());
                                        // The selected state picks the liked or unliked drawable,
                                        // so it is set after the flag flips to show the new state.
                                        mTvFavorite.setSelected(item.isPraise());
                                        //更新适配器数据源
                                        notifyDataSetChanged();
                                    } else {
                                        // On any other code the server's message is shown and the
                                        // bean stays as it was.
                                        ToastHelper.showToast(mContext, body.getMessage());
                                    }
                                }
                            }
                        });
            }
        });
    }

}
