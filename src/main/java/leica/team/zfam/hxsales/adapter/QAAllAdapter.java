/*
 * Shows every question with its answer and a line naming who asked and when. getView keeps the
 * three TextViews in a ViewHolder stored as the view tag, so recycled rows skip the lookups.
 * Question and answer fall back to empty text when missing, and the info line joins the asker's
 * name and the question date with fixed connecting words.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.QAAllModel;

public class QAAllAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflate;
    private List<QAAllModel.DataBean> mList;

    public QAAllAdapter(Context context, List<QAAllModel.DataBean> mList) {
        this.context = context;
        this.mList = mList;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (null == convertView) {
            mHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_qa_all, null);
            mHolder.tv_qa_q = convertView.findViewById(R.id.tv_qa_q);
            mHolder.tv_qa_a = convertView.findViewById(R.id.tv_qa_a);
            mHolder.tv_qa_info = convertView.findViewById(R.id.tv_qa_info);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty is true for both null and "", so either case shows an empty question
        // line.
        if(!TextUtils.isEmpty(mList.get(position).getQuestionContent())){
            mHolder.tv_qa_q.setText(mList.get(position).getQuestionContent());
        }else {
            mHolder.tv_qa_q.setText("");
        }
        // Same null-or-empty rule for the answer, so a row with no answer shows a blank answer
        // line.
        if(!TextUtils.isEmpty(mList.get(position).getAnswerContent())){
            mHolder.tv_qa_a.setText(mList.get(position).getAnswerContent());
        }else {
            mHolder.tv_qa_a.setText("");
        }

        // Plain concatenation, so a null name or date appears as the text "null"; a name "A" with
        // date "D" gives "A 于 D 提问".
        mHolder.tv_qa_info.setText(mList.get(position).getQuestionUserName() + " 于 " + mList.get(position).getQuestionDate() + " 提问");
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_qa_q;
        private TextView tv_qa_a;
        private TextView tv_qa_info;
    }
}
