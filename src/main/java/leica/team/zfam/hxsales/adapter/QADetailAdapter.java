/*
 * Lists the answers to one question. The type given to the constructor fixes, for every row,
 * whether the answerer's avatar, name, date, agree icon and agree count are shown (type 1) or
 * hidden in favour of a plain answer icon. Glide loads avatars, and the agree icon shows the agree
 * or disagree drawable from each answer's flag. Taps on the agree icon reach the listener set
 * through setAgreeClickLister together with the row position, which is read from the icon's tag;
 * the adapter itself changes no data on a tap.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.model.QADetailModel;

public class QADetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    private List<QADetailModel.DataBean.AnswerListBean> mList;
    private OnAgreeClickLister mAgreeClickLister;
    /**
     * Fixed at construction; only the value 1 is tested, and any other value selects the compact
     * layout.
     */
    private int mType;

    public QADetailAdapter(Context context, List<QADetailModel.DataBean.AnswerListBean> mList, int type) {
        this.context = context;
        this.mList = mList;
        this.mType = type;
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
        // All seven child views are found once per inflated row and kept in the holder.
        if (null == convertView) {
            mHolder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_qa_detail, null);
            mHolder.tv_qa_a = convertView.findViewById(R.id.tv_qa_a);
            mHolder.tv_qa_user = convertView.findViewById(R.id.tv_qa_user);
            mHolder.tv_qa_date = convertView.findViewById(R.id.tv_qa_date);
            mHolder.tv_agree = convertView.findViewById(R.id.tv_agree);
            mHolder.img_qa_a = convertView.findViewById(R.id.img_qa_a);
            mHolder.img_qa_user = convertView.findViewById(R.id.img_qa_user);
            mHolder.img_agree = convertView.findViewById(R.id.img_agree);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        //类型1显示回答者信息和点赞，其他类型只显示回答图标
        if (mType == 1) {
            // INVISIBLE keeps the answer icon's space in the layout, while the other branch uses
            // GONE so hidden answerer details take no space.
            mHolder.img_qa_a.setVisibility(View.INVISIBLE);
            mHolder.img_qa_user.setVisibility(View.VISIBLE);
            mHolder.tv_qa_user.setVisibility(View.VISIBLE);
            mHolder.img_agree.setVisibility(View.VISIBLE);
            mHolder.tv_agree.setVisibility(View.VISIBLE);
            mHolder.tv_qa_date.setVisibility(View.VISIBLE);
        } else {
            // Every visibility is set in both branches, so a recycled row always matches this
            // adapter's type.
            mHolder.img_qa_a.setVisibility(View.VISIBLE);
            mHolder.img_qa_user.setVisibility(View.GONE);
            mHolder.tv_qa_user.setVisibility(View.GONE);
            mHolder.img_agree.setVisibility(View.GONE);
            mHolder.tv_agree.setVisibility(View.GONE);
            mHolder.tv_qa_date.setVisibility(View.GONE);
        }
        // The avatar is loaded in both modes, even when its view is GONE.
        Glide.with(context).load(mList.get(position).getHeadImage()).into(mHolder.img_qa_user);
        mHolder.tv_qa_a.setText(mList.get(position).getAnswerContent());
        mHolder.tv_qa_user.setText(mList.get(position).getUserName());
        mHolder.tv_qa_date.setText(mList.get(position).getAnswerDate());
        // Appending "" turns the count into a String, so setText does not take a number as a
        // resource id.
        mHolder.tv_agree.setText(mList.get(position).getAgreeCount() + "");
        // Both branches set a drawable, so a reused row never keeps the previous row's agree
        // state.
        if (mList.get(position).isAgree()) {
            mHolder.img_agree.setBackgroundResource(R.drawable.agree);
        } else {
            mHolder.img_agree.setBackgroundResource(R.drawable.disagree);
        }
        // The tag is refreshed on every bind, so a reused icon reports the row it now shows, not
        // the row it was created for.
        mHolder.img_agree.setTag(position);
        // The listener is attached once per icon view. It reads both the position and
        // mAgreeClickLister at tap time, so it stays correct after recycling and also reaches a
        // listener set after the rows exist.
        if (!mHolder.img_agree.hasOnClickListeners()) {
            mHolder.img_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is ignored while no listener is registered.
                    if (null != mAgreeClickLister) {
                        mAgreeClickLister.OnAgreeClickLister(view, (int) view.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Can be called at any time; rows already on screen use the new listener on their next tap.
     */
    public void setAgreeClickLister(OnAgreeClickLister agreeClickLister) {
        this.mAgreeClickLister = agreeClickLister;
    }

    public interface OnAgreeClickLister {
        /**
         * position is an index into the list passed to the constructor.
         */
        void OnAgreeClickLister(View v, int position);
    }

    public class ViewHolder {
        private TextView tv_qa_a;
        private CircleImageView img_qa_user;
        private TextView tv_qa_user;
        private TextView tv_qa_date;
        private TextView tv_agree;
        private ImageView img_agree;
        private ImageView img_qa_a;
    }
}
