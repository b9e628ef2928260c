/*
 * Binds a list of AddInfoModel.DataBean entries to item_add_info rows, each showing a title and
 * either a read-only text or an editable field, picked by the entry's type. Edits are written
 * straight back into the beans of the list passed to the constructor, through one TextWatcher per
 * row, so that list holds the user's input afterwards. Taps on the read-only text go, with the row
 * position, to the listener set through setOnAddInfoClickLister. The enable flag given at
 * construction switches both input views on or off in every row.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.AddInfoModel;

public class AddInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;
    private OnAddInfoClickLister mAddInfoClickLister;
    /**
     * Kept by reference, so the caller's list and this adapter share the same beans, and the
     * watchers below write content into them.
     */
    private List<AddInfoModel.DataBean> mList;
    /**
     * Applied to every row on each getView call; nothing here changes it after construction.
     */
    private boolean enable;

    public AddInfoAdapter(Context context, List<AddInfoModel.DataBean> list, boolean enable) {
        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
        this.enable = enable;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_add_info, null);
            holder = new ViewHolder();
            holder.et_info = (EditText) view.findViewById(R.id.et_info);
            holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            // The holder rides on the row's tag so a recycled row can skip the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The click listener below is attached once per view and reads the position from this tag
        // when tapped, so the tag must be refreshed on every bind or a recycled row would report
        // its previous position.
        holder.tv_info.setTag(i);
        if (!enable) {
            holder.tv_info.setEnabled(false);
            holder.et_info.setEnabled(false);
        } else {
            holder.tv_info.setEnabled(true);
            holder.et_info.setEnabled(true);
        }


        if (!holder.tv_info.hasOnClickListeners()) {
            holder.tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAddInfoClickLister != null) {
                        mAddInfoClickLister.OnAddInfoClickLister(view, (int) view.getTag());
                    }
                }
            });
        }

        // The tag holds the watcher from this view's previous bind, which captured the old
        // position; it must be removed before the setText calls below, or they would fire it and
        // overwrite another row's bean.
        if (holder.et_info.getTag() instanceof TextWatcher) {
            holder.et_info.removeTextChangedListener((TextWatcher) holder.et_info.getTag());
        }

        //标题
        holder.tv_title.setText(mList.get(i).getAddInfoTitle());

        //判断类型
        if (!TextUtils.isEmpty(mList.get(i).getAddInfoType()) && mList.get(i).getAddInfoType().equals("List")) {
            //列表（不可编辑）
            holder.tv_info.setVisibility(View.VISIBLE);
            holder.et_info.setVisibility(View.GONE);
            // An empty value clears the text explicitly, so a recycled row does not keep the
            // previous row's content, and shows a hint built from the title instead.
            if (!TextUtils.isEmpty(mList.get(i).getAddInfoContent())) {
                holder.tv_info.setText(mList.get(i).getAddInfoContent());
            } else {
                holder.tv_info.setText("");
                holder.tv_info.setHint("请选择" + mList.get(i).getAddInfoTitle());
            }
        } else {
            //String（可编辑）
            if (mList.get(i).getAddInfoTitle().contains("机身号")) {
                // Titles containing "机身号" get numeric-only input and a fixed hint; every other
                // title gets plain text input and a hint built from the title.
                holder.et_info.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!TextUtils.isEmpty(mList.get(i).getAddInfoContent())) {
                    holder.et_info.setText(mList.get(i).getAddInfoContent());
                }
                else {
                    holder.et_info.setText("");
                    holder.et_info.setHint("若和仪器主机一起购买无需输入");
                }
            } else {
                holder.et_info.setInputType(InputType.TYPE_CLASS_TEXT);
                if (!TextUtils.isEmpty(mList.get(i).getAddInfoContent())) {
                    holder.et_info.setText(mList.get(i).getAddInfoContent());
                }
                else {
                    holder.et_info.setText("");
                    holder.et_info.setHint("请输入" + mList.get(i).getAddInfoTitle());
                }
            }

            // A size of 0 means no limit, and the empty filter array then removes any limit left
            // on a recycled view by an earlier row.
            if (mList.get(i).getAddInfoSize() != 0) {
                // The filter admits one character more than the size so the extra character
                // reaches the watcher, which trims it and shows the toast; e.g. size 10 gives a
                // filter of 11, and typing the 11th character is cut back to 10.
                InputFilter[] filters = {new InputFilter.LengthFilter(mList.get(i).getAddInfoSize() + 1)};
                holder.et_info.setFilters(filters);
            } else {
                holder.et_info.setFilters(new InputFilter[0]);
            }
            holder.et_info.setVisibility(View.VISIBLE);
            holder.tv_info.setVisibility(View.GONE);
        }

        // Created after the text is set above, so filling the field for this bind does not pass
        // through it.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field restores the same hint chosen during binding and stores an
                // empty string in the bean.
                if (TextUtils.isEmpty(editable)) {
                    if (mList.get(i).getAddInfoTitle().contains("机身号"))
                    {
                        holder.et_info.setHint("若和仪器主机一起购买无需输入");
                    }
                    else
                    {
                        holder.et_info.setHint("请输入" + mList.get(i).getAddInfoTitle());
                    }
                    mList.get(i).setAddInfoContent("");
                }
                //限制长度
                else if (mList.get(i).getAddInfoSize() != 0 && editable.length() > mList.get(i).getAddInfoSize()) {
                    // setText here runs this watcher again with the trimmed text, which then takes
                    // the plain branch; setText also moves the cursor to the start, hence the
                    // setSelection call that puts it back at the end.
                    holder.et_info.setText(editable.toString().substring(0, mList.get(i).getAddInfoSize()));
                    mList.get(i).setAddInfoContent(editable.toString().substring(0, mList.get(i).getAddInfoSize()));
                    holder.et_info.requestFocus();
                    holder.et_info.setSelection(holder.et_info.getText().length());
                    Toast.makeText(context, "超出限制", Toast.LENGTH_SHORT).show();
                } else {
                    // Within the limit, the bean takes the text exactly as typed.
                    mList.get(i).setAddInfoContent(editable.toString());
                }
            }
        };
        holder.et_info.addTextChangedListener(watcher);
        // Stored so that the next bind of this recycled view can find and remove this watcher.
        holder.et_info.setTag(watcher);
        // Gaining focus removes and then re-adds the watcher so it is attached exactly once;
        // losing focus removes it, so text changes while unfocused do not reach the bean.
        holder.et_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    holder.et_info.removeTextChangedListener(watcher);
                    holder.et_info.addTextChangedListener(watcher);
                } else {
                    holder.et_info.removeTextChangedListener(watcher);
                }
            }
        });
        return view;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    public class ViewHolder {
        private EditText et_info;
        private TextView tv_info, tv_title;
    }

    /**
     * Called when the read-only text is tapped, with the position read from that view's tag.
     */
    public interface OnAddInfoClickLister {
        void OnAddInfoClickLister(View view, int position);
    }

    public void setOnAddInfoClickLister(OnAddInfoClickLister addInfoClickLister) {
        this.mAddInfoClickLister = addInfoClickLister;

    }
}
