/*
 * Fills feed rows from DiscoverPulseDetailBean. convert looks up every view of the row and fills
 * the author line, date, like count and comment count. It then branches on feedType between a
 * text-and-picture post and a shared-item block. Each bind sets a fresh click listener on the
 * whole row that reads mListener at tap time, so a listener set after rows are drawn still
 * receives taps. getShareHint maps a feedType to its fixed line of text shown above a shared item.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.sudao.basemodule.common.util.ImageHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.pulse.DiscoverPulseDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 脉田 feed rows. A FEED_NEWS row shows its text and pictures; every other type shows the shared
 * item (cover and title) under a line saying what was shared, as the detail screen does. A tap on
 * the row is reported through PulseItemClickListener.
 */
public class DiscoverPulseListAdapter extends CommonAdapter<DiscoverPulseDetailBean> {

    private Context mContext;
    /**
     * Null until setOnPulseItemClickListener is called; taps before then do nothing.
     */
    private PulseItemClickListener mListener;

    public DiscoverPulseListAdapter(Context context, int layoutId, List<DiscoverPulseDetailBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final DiscoverPulseDetailBean bean) {
        CircleImageView ivPortrait = holder.getView(R.id.iv_portrait);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        NineGridView nineGridView = holder.getView(R.id.image_gallery);
        LinearLayout llShareBlock = holder.getView(R.id.ll_share_block);
        ImageView ivShareImage = holder.getView(R.id.iv_share_image);
        TextView tvShareTitle = holder.getView(R.id.tv_share_title);
        TextView tvFavoriteCount = holder.getView(R.id.tv_favorite_count);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count_small);

        // With a null bean the row is left as it was and gets no new click listener, although its
        // views were already looked up.
        if (bean == null) {
            return;
        }
        if (bean.getPhoto() != null) {
            ImageHelper.load(mContext, bean.getPhoto(), ivPortrait);
        } else {
            ivPortrait.setImageResource(R.drawable.ic_default_user_photo);
        }
        tvUserName.setText(bean.getName() == null ? "" : bean.getName());
        // Company and job title are joined by a space; with both null the text is a single space.
        tvCompany.setText((bean.getCompany() == null ? "" : bean.getCompany()) + " "
                + (bean.getJobTitle() == null ? "" : bean.getJobTitle()));
        tvDate.setText(bean.getDisplayDate() == null ? "" : bean.getDisplayDate());
        // Appending to "" turns the count into its decimal text. The bean's isPraise flag sets the
        // selected state that styles the like count.
        tvFavoriteCount.setText(bean.getPraiseNumber() + "");
        tvFavoriteCount.setSelected(bean.isPraise());
        tvCommentCount.setText(bean.getCommentNumber() + "");

        // The constant goes first, so a null feedType falls into the shared-item branch instead of
        // throwing.
        if ("FEED_NEWS".equals(bean.getFeedType())) {
            llShareBlock.setVisibility(View.GONE);
            tvContent.setText(bean.getContent() == null ? "" : bean.getContent());
            List<String> picList = bean.getPicList();
            // A null or empty picture list hides the grid, so a reused row does not keep the
            // previous post's pictures.
            if (picList == null || picList.size() == 0) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfoList = new ArrayList<>();
                // Each URL serves as both thumbnail and big image. For example, three URLs give
                // three ImageInfo entries, each pointing both sizes at the same address.
                for (String url : picList) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    imageInfoList.add(info);
                }
                // A new adapter is built on each bind, replacing whatever a reused row's grid
                // held.
                nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfoList));
            }
        } else {
            // Hiding the grid here matters for reused rows that last showed a FEED_NEWS post with
            // pictures.
            nineGridView.setVisibility(View.GONE);
            llShareBlock.setVisibility(View.VISIBLE);
            // The content line shows the share hint instead of the bean's content; an unknown type
            // leaves it empty.
            tvContent.setText(getShareHint(bean.getFeedType()));
            // A null thumbnail is passed as "" to ImageHelper.load, rather than falling back to a
            // default drawable as the portrait does.
            ImageHelper.load(mContext, bean.getThumbnail() == null ? "" : bean.getThumbnail(), ivShareImage);
            tvShareTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getLayoutPosition is read at tap time, so it gives the row's current place.
                    // The bean is the one captured when the row was bound.
                    mListener.onPulseItemClick(holder.getLayoutPosition(), bean);
                }
            }
        });
    }

    /**
     * The same lines DiscoverPluseDetailActivity shows for shared items; an unknown type gives "".
     */
    private String getShareHint(String feedType) {
        if (feedType == null) {
            return "";
        }
        // A switch on a String compares with equals and would throw on null, hence the check
        // above.
        switch (feedType) {
            case "NEWS":
                return "转发了一篇新闻";
            case "COURSE":
                return "转发了一个课程";
            case "GOVERNMENT":
                return "转发了一个政策";
            case "TOPIC":
                return "发布了一个话题";
            case "BUSINESS_OPPORTUNITY":
                return "发布了一个商机";
            case "USER_ACTIVITY":
                return "发布了一个活动";
            // The two activity types share one line.
            case "PLATFORM_ACTIVITY":
            case "CHAMBER_ACTIVITY":
                return "转发了一个活动";
            default:
                return "";
        }
    }

    public void setOnPulseItemClickListener(PulseItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface PulseItemClickListener {
        void onPulseItemClick(int position, DiscoverPulseDetailBean bean);
    }
}
