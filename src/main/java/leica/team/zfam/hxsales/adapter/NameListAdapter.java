/*
 * Shows comma-separated name records in a RecyclerView, one row per string. Each bind splits the
 * string and puts fields 0, 2, 3 and 5 into the number, name, company and time views, and field 6,
 * when present, into the status view. Taps on a row's content area go to the listener set through
 * setOnItemClickLister, with the row position, and refresh replaces the list's contents with a new
 * set of strings.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import leica.team.zfam.hxsales.R;

public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.MyViewHolder> {
    private Context mContext;
    private MyViewHolder holder = null;
    private List<String> mList ;

    public NameListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for its layout params but without attaching it, because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name_list, parent, false); // 实例化展示的view
        holder = new NameListAdapter.MyViewHolder(view); // 实例化ViewHolder
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Each string needs at least six comma-separated fields; fields 1 and 4 are not shown. For
        // "1,a,Name,Co,b,10:00" the row shows 1, Name, Co and 10:00 with an empty status.
        String[] fields = mList.get(position).split(",");
        holder.tv_num.setText(fields[0]);
        holder.tv_name.setText(fields[2]);
        holder.tv_company.setText(fields[3]);
        holder.tv_time.setText(fields[5]);
        // Java's split drops trailing empty strings, so a record ending in an empty seventh field
        // also yields six fields and gets a blank status.
        if (fields.length == 6){
            holder.tv_statue.setText("");
        }else{
            holder.tv_statue.setText(fields[6]);
        }

        // 设置item点击事件
        holder.ll_content.setTag(position);
        // The tag holds the position of the latest bind, and the single listener reads it when
        // tapped, so a recycled holder reports its current row.
        if (!holder.ll_content.hasOnClickListeners()) {
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickLister != null)
                        mItemClickLister.OnItemClickLister(v, (Integer) v.getTag());
                }
            });
        }

    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_content;
        private TextView tv_num;
        private TextView tv_name;
        private TextView tv_job;
        private TextView tv_company;
        private TextView tv_time;
        private TextView tv_statue;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_job = itemView.findViewById(R.id.tv_job);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_statue = itemView.findViewById(R.id.tv_statue);
        }
    }

    /**
     * Null until setOnItemClickLister is called; taps are ignored while it is null.
     */
    private OnItemClickLister mItemClickLister;

    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        this.mItemClickLister = itemClickLister;
    }

    public interface OnItemClickLister {
        void OnItemClickLister(View v, int pos);
    }

    /**
     * Empties the adapter's current list object and copies the new strings into it, keeping the
     * same list instance; a null argument leaves the contents as they were.
     */
    public void refresh(List<String> list) {
        if (list != null) {
            Log.d("HMall@NameListAdapter", "  refresh    list == " + list.size());
            mList.clear();
            for (String s : list)
                mList.add(s);
        }
    }
}
