/*
 * Renders CategoryModel entries as item_home_category cells, each with a name and an image loaded
 * by Glide. The entry named "授权人会议" loads its picture from a URL, and every other entry's getImg()
 * value is loaded as an integer resource.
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
import leica.team.zfam.hxsales.data_model.CategoryModel;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private List<CategoryModel> mList;

    public CategoryAdapter(Context context, List<CategoryModel> list) {
        this.context = context;
        this.mList = list;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused, but without a holder the children are looked up again on
        // every call.
        if (view == null) {
            view = mInflate.inflate(R.layout.item_home_category, null);
        }

        TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
        ImageView img_category = (ImageView) view.findViewById(R.id.img_category);


        tv_category.setText(mList.get(i).getName());

        //加载数据
        if (mList.get(i).getName().equals("授权人会议")) {
            Glide.with(context)
                    .load(mList.get(i).getImgURL())
                    .into(img_category);
        } else {
            // Converting to Integer makes Glide load the value as a resource id rather than as a
            // string path.
            Glide.with(context)
                    .load(Integer.valueOf(mList.get(i).getImg()))
                    .into(img_category);
        }


        return view;
    }


}
