/*
 * Shows industry-solution entries as rows with a title, an abstract and a picture loaded by Glide.
 * Only the inflated row view is reused; its three child views are looked up again on each bind and
 * all three are reset, so nothing from an earlier row stays visible.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.ProductIndustryModel;

public class IndustrySolutionAdapter extends BaseAdapter {
    private Context context;
    private List<ProductIndustryModel.IndustrySolutionListBean> mList;
    private LayoutInflater mInflate;



    public IndustrySolutionAdapter(Context context, List<ProductIndustryModel.IndustrySolutionListBean> mList) {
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
        // A new row is inflated only when the list offers no recycled view.
        if(convertView==null){
            convertView=mInflate.inflate(R.layout.item_industry_solution,null);
        }
        ImageView img_industry_solution=convertView.findViewById(R.id.img_industry_solution);
        TextView tv_industry_solution_name= convertView.findViewById(R.id.tv_industry_solution_name);
        TextView tv_industry_solution_abstract= convertView.findViewById(R.id.tv_industry_solution_abstract);
        tv_industry_solution_name.setText(mList.get(position).getSolution_Title());
        tv_industry_solution_abstract.setText(mList.get(position).getSolution_Abstract());
        // dontAnimate skips Glide's transition, so a reused row switches straight from the app
        // icon placeholder to the picture. The same icon stays if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .dontAnimate();
        // Glide ties the request to the context's lifecycle. Calling into() on a reused ImageView
        // replaces any earlier request for that view, so a late load cannot land in the wrong row.
        Glide.with(context)
                .load(mList.get(position).getSolution_PictueUrl())
                .apply(options)
                .into(img_industry_solution);
        return convertView;
    }


}
