/*
 * Lists lucky-draw activities. Each row has a status label, title, prize line, result text and
 * rounded picture, held in a ViewHolder kept in the view's tag. The result color marks a win: text
 * containing 恭喜 gets the feedback_reason color, and all other text, including empty text, gets
 * black. The status label's background is chosen by exact match against three fixed strings.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.LuckDrawModel;

public class LuckDrawAdapter extends BaseAdapter {
    private Context context;
    private List<LuckDrawModel.DataBean> mList;
    private LayoutInflater mInflate;




    public LuckDrawAdapter(Context context, List<LuckDrawModel.DataBean> mList) {
        this.context=context;
        this.mList=mList;
        mInflate= LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=mInflate.inflate(R.layout.item_luck_draw,null);
            holder.tv_statue=convertView.findViewById(R.id.tv_statue);
            holder.tv_title=convertView.findViewById(R.id.tv_title);
            holder.tv_luck=convertView.findViewById(R.id.tv_luck);
            holder.tv_result=convertView.findViewById(R.id.tv_result);
            holder.img_luck=convertView.findViewById(R.id.img_luck);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon2)
                .error(R.drawable.app_icon2);
        // The picture is loaded with a 20 pixel rounded-corner transform.
        RequestOptions roundedCorners = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(context)
                .load(mList.get(position).getContentUrl())
                .apply(roundedCorners)
                .into(holder.img_luck);
        //抽中了
        if (!TextUtils.isEmpty(mList.get(position).getResultWord()) && mList.get(position).getResultWord().contains("恭喜")){
            // TextUtils.isEmpty is checked before contains(), so a null result word falls through
            // to black instead of throwing.
            holder.tv_result.setTextColor(context.getResources().getColor(R.color.feedback_reason));
        }else {
            holder.tv_result.setTextColor(context.getResources().getColor(R.color.black));
        }
        // 进行中 uses background5, 未开始 uses background4 and 已开奖 uses background6. Empty or other
        // status text leaves the background the view already has.
        if (!TextUtils.isEmpty(mList.get(position).getCurrentType())){
            if (mList.get(position).getCurrentType().equals("进行中")){
                holder.tv_statue.setBackgroundResource(R.drawable.background5);

            }else if (mList.get(position).getCurrentType().equals("未开始")){
                holder.tv_statue.setBackgroundResource(R.drawable.background4);
            }else if (mList.get(position).getCurrentType().equals("已开奖")){
                holder.tv_statue.setBackgroundResource(R.drawable.background6);
            }
        }
        holder.tv_statue.setText(mList.get(position).getCurrentType());
        holder.tv_title.setText(mList.get(position).getTitle());
        // The prize line is the luck string followed directly by the content, with no separator.
        holder.tv_luck.setText(context.getResources().getString(R.string.luck)+mList.get(position).getContent());
        // The result text is set whatever its value, and its color was chosen above.
        holder.tv_result.setText(mList.get(position).getResultWord());
        return convertView;
    }

    /**
     * Holds the five views looked up once per inflated row.
     */
    public class ViewHolder{
        private TextView tv_statue;
        private TextView tv_title;
        private TextView tv_luck;
        private TextView tv_result;
        private ImageView img_luck;
    }

}
