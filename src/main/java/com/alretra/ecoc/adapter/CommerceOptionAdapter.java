/*
 * Binds one row of the user's submitted opinions or help requests. The type sets the colour of the
 * side line and the heading, and then the date, question and optional reply are shown. Row views
 * are reused, so when a row has no reply the reply view's background is stored in a view tag, and
 * it is put back when a later row does have one.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.sudao.basemodule.common.listview.CommonAdapter;
import com.sudao.basemodule.common.listview.ViewHolder;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.commerce.OptionBean;

import java.util.List;

public class CommerceOptionAdapter extends CommonAdapter<OptionBean> {

    public CommerceOptionAdapter(Context context, int layoutId, List<OptionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OptionBean optionBean) {
        View line = holder.getView(R.id.line_option_vertical);
        TextView myOption = holder.getView(R.id.tv_option_title);
        TextView time = holder.getView(R.id.tv_option_time);
        TextView questionText = holder.getView(R.id.tv_option_question);
        TextView answerText = holder.getView(R.id.tv_option_reply);

        if (optionBean != null) {
            String type = optionBean.getType();
            // Only the exact type OPINION gets the purple line and 我的意见; every other type, null
            // included, is treated as a help request.
            if ("OPINION".equals(type)) {
                line.setBackgroundColor(Color.parseColor("#972CE5"));
                myOption.setText("我的意见");
            } else {
                line.setBackgroundColor(Color.parseColor("#F9930E"));
                myOption.setText("我的求助");
            }

            String displayDate = optionBean.getDisplayDate();
            if (displayDate != null) {
                time.setText("提交时间：" + displayDate);
            }

            String question = optionBean.getQuestion();
            if (question != null) {
                questionText.setText(question);
            } else {
                questionText.setText(" ");
            }

            String answer = optionBean.getAnswer();

            if (answer != null) {
                answerText.setText("回复：" + answer);
                // The tag is keyed by the view's own id, so it cannot clash with other tags set on
                // this view.
                Object savedBackground = answerText.getTag(R.id.tv_option_reply);
                if (savedBackground instanceof Drawable) {
                    answerText.setBackground((Drawable) savedBackground);
                }
                answerText.setVisibility(View.VISIBLE);
            } else {
                // Saves the background only once, so the drawable from the layout is what is kept
                // and later binds cannot overwrite it with the cleared null.
                if (answerText.getTag(R.id.tv_option_reply) == null) {
                    answerText.setTag(R.id.tv_option_reply, answerText.getBackground());
                }
                // The background is cleared as well as hidden, and with GONE the reply takes no
                // space in the row.
                answerText.setBackground(null);
                answerText.setVisibility(View.GONE);
            }
        }
    }
}
