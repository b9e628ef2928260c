/*
 * Shows a list of plain strings as rows of the name-list popup, one string per row. A row view is
 * inflated only when none is given for reuse, and its text view is looked up and filled again on
 * each call.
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

public class NameAdapter extends BaseAdapter {
     private Context context;
     private List<String> mList;
     private LayoutInflater mInflate;
     private int flag;
    public NameAdapter(Context context, List<String> list){
        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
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
        // A reused convertView is kept as it is, so its text view is simply overwritten below.
        if(convertView == null) {
            view = mInflate.inflate(R.layout.item_pup_name_list, null);
        }
        // Without a ViewHolder the lookup runs on every bind, which costs a view search but needs
        // no tag on the row.
        TextView textView = view.findViewById(R.id.tv_name_list);
        textView.setText(mList.get(position));
        return view;
    }

}
