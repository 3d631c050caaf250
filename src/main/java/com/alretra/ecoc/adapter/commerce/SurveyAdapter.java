/*
 * Binds each survey to a list row through CommonAdapter's convert callback, filling four TextViews
 * with title, content, vote count and status. Null strings are written as a single space, so every
 * view is overwritten whenever the bean is present. A null bean skips all four views.
 */
package com.alretra.ecoc.adapter.commerce;

import android.content.Context;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.SurveyBean;

import java.util.List;

public class SurveyAdapter extends CommonAdapter<SurveyBean> {

    public SurveyAdapter(Context context, int layoutId, List<SurveyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SurveyBean bean) {

        //获取控件
        TextView surveyTitle = holder.getView(R.id.tv_survey_title);
        TextView surveyContent = holder.getView(R.id.tv_survey_content);
        TextView surveyVote = holder.getView(R.id.tv_survey_vote_number);
        TextView surveyStatus = holder.getView(R.id.tv_survey_status);

        if (bean != null) {
            String title = bean.getSurveyTitle();
            if (title != null) {
                surveyTitle.setText(title);
            } else {
                surveyTitle.setText(" ");
            }
            String content = bean.getSurveyContent();
            if (content != null) {
                surveyContent.setText(content);
            } else {
                surveyContent.setText(" ");
            }
            int number = bean.getTotalNum();
            // A negative total is clamped to zero: -3 displays as 已投票：0, while 7 displays as
            // 已投票：7.
            if (number >= 0) {
                surveyVote.setText("已投票：" + number);
            } else {
                surveyVote.setText("已投票：" + 0);
            }
            String status = bean.getServeyStatusStr();
            if (status != null) {
                surveyStatus.setText(status);
            } else {
                surveyStatus.setText(" ");
            }
        }
    }
}
