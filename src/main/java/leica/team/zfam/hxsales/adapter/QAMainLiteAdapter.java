/*
 * Shows a short list of question texts, each row marked with a question icon. It inflates the
 * item_main_qa layout, which QAMainQuestionAdapter also uses, but binds the icon instead of the
 * info line. A ViewHolder in the view tag keeps the text view and the icon, so recycled rows skip
 * the lookups.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.QAMainModel;

public class QAMainLiteAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflate;
    private List<QAMainModel.LiteListBean> mList;

    public QAMainLiteAdapter(Context context, List<QAMainModel.LiteListBean> mList) {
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
            mHolder.img_question = convertView.findViewById(R.id.img_question);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The icon is made visible on every bind, whatever state the recycled row had.
        mHolder.img_question.setVisibility(View.VISIBLE);
        // The question text is set without an empty check; a null value shows as empty text.
        mHolder.tv_qa_q.setText(mList.get(position).getQuestionContent());
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_qa_q;
        private ImageView img_question;
    }
}
