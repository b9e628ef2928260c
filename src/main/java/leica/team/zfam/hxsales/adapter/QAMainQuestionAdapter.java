/*
 * Lists quick questions with an optional remark line under each one. It uses the same item_main_qa
 * layout as QAMainLiteAdapter but binds the info text view instead of the icon. A ViewHolder in
 * the view tag keeps both text views, and the remark line is shown only when the entry has a
 * non-empty remark.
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
import leica.team.zfam.hxsales.model.QAMainModel;

public class QAMainQuestionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<QAMainModel.QuickQuestionListBean> mList;

    public QAMainQuestionAdapter(Context context, List<QAMainModel.QuickQuestionListBean> mList) {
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
            convertView = mInflate.inflate(R.layout.item_main_qa, null);
            mHolder.tv_qa_q = convertView.findViewById(R.id.tv_qa_q);
            mHolder.tv_qa_info = convertView.findViewById(R.id.tv_qa_info);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The question text is set on every bind, so a reused row never shows the previous
        // question.
        mHolder.tv_qa_q.setText(mList.get(position).getQuestionContent());
        // Null or empty remarks hide the line with GONE so it takes no space; the other branch
        // restores VISIBLE because a recycled row may have been hidden.
        if(!TextUtils.isEmpty(mList.get(position).getRemark())){
            mHolder.tv_qa_info.setText(mList.get(position).getRemark());
            mHolder.tv_qa_info.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_qa_info.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_qa_q;
        private TextView tv_qa_info;
    }
}
