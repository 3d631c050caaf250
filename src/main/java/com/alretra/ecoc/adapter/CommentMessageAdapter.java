/*
 * Lists comment messages with the related item's title and the comment text, and routes a row tap
 * by target type. A "TOPIC" target opens the topic detail screen directly. A "FEED_NEWS" target
 * first fetches the feed detail from the pulse service and opens the detail screen when the
 * response arrives. Any other target type does nothing.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.http.BaseResponse;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;
import com.alretra.ecoc.http.response.CommentMessageResponse;
import com.alretra.ecoc.util.UIHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentMessageAdapter  extends CommonAdapter<CommentMessageResponse.ItemsBean> {
    public CommentMessageAdapter(Context context, int layoutId, List<CommentMessageResponse.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CommentMessageResponse.ItemsBean item ) {
        TextView mTvTitle = holder.getView(R.id.tv_title);
        TextView mTvContent = holder.getView(R.id.tv_content);

        mTvTitle.setText(item.getRelationTitle());
        mTvContent.setText(item.getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.getTargetType();
                // equals is called on the target type, so it must be non-null, and the match is
                // case-sensitive.
                if (item.getTargetType().equals("TOPIC")){
                    UIHelper.gotoTopicDetailActivity(mContext,item.getTargetId(),item.getCreateBy());
                }else if(item.getTargetType().equals("FEED_NEWS")){
                    getDetail(item.getTargetId());
                }
            }
        });

    }

    /**
     * The call is asynchronous, so navigation happens only in the callback after the network round
     * trip, and nothing opens if the response body is null.
     */
    private void getDetail(int feedId) {
        HttpUtil.getPulseService()
                .getDetail(feedId)
                .enqueue(new CommonCallback<BaseResponse<DiscoverPulseDetailBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<DiscoverPulseDetailBean>> call, Response<BaseResponse<DiscoverPulseDetailBean>> response) {
                        // Runs the base callback's handling before the body is inspected here.
                        super.onResponse(call, response);
                        BaseResponse<DiscoverPulseDetailBean> body = response.body();
                        if (body != null){
                            // The code is compared as the string "200", and the constant-first
                            // equals treats a null code as non-200. Both branches open the same
                            // screen with the returned data, passing false for "200" and true for
                            // any other code.
                            if ("200".equals(body.getCode())) {
                                UIHelper.gotoDiscoverPulseDetail(mContext, body.getData(), false);
                            } else {
                                UIHelper.gotoDiscoverPulseDetail(mContext, body.getData(), true);
                            }
                        }
                    }
                });
    }
}
