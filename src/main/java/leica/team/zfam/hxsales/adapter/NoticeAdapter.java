/*
 * Shows notices as list rows with a title and a creation date taken from each NoticeModel. A row
 * view is inflated only when none is given for reuse, and both text views are looked up and filled
 * again on every call.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.NoticeModel;

public class NoticeAdapter extends BaseAdapter {
     private Context context;
     private LayoutInflater mInflate;
     private List<NoticeModel> mList;
    public NoticeAdapter(Context context, List<NoticeModel> list) {
        this.context = context;
        this.mList = list;
        mInflate = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return  position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A reused convertView already has the notice layout, so only its text is replaced.
        if(convertView == null) {
            view = mInflate.inflate(R.layout.item_notice, null);
        }
        TextView title = view.findViewById(R.id.tv_notice_name) ;
        TextView date = view.findViewById(R.id.tv_notice_date) ;
        // Both texts are set on every bind, so a reused row never keeps an earlier notice's title
        // or date.
        title.setText(mList.get(position).getNotice_title());
        date.setText(mList.get(position).getNotice_create_date());
        return view;
    }
}
