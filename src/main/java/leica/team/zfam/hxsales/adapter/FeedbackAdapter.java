/*
 * Renders a list of feedback questions, one row per ClassListBean, and writes each answer back
 * into that same bean. getView reads the bean's type string and shows the matching child view.
 * "Mark" shows a star-rating list, "Select" and "Mutliple" show an option list, "Text" shows a
 * text box, and "Mix" shows both an option list and a text box. Each bind builds a fresh
 * MarkAdapter, SelectAdapter, OHSelectAdapter or OHMixAdapter for the nested list. Their callbacks
 * write stars, the chosen option, checked indices and joined labels (through statistics) into the
 * row's bean. Rows are recycled, so the ViewHolder keeps the text box's current TextWatcher, and
 * every bind removes it before attaching a new one.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.ExpoModel;

/**
 * Adapter for a plain AdapterView; the outer row index is captured as the final mPosition so
 * nested callbacks can reach the right bean long after binding.
 */
public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflate;

    /**
     * Stored by reference, not copied: every answer the rows collect is set on elements of the
     * list the caller passed in.
     */
    private List<ExpoModel.DataBean.ClassListBean> mList;

    public FeedbackAdapter(Context context, List<ExpoModel.DataBean.ClassListBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int mPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_feedback, null);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.gv_mark = convertView.findViewById(R.id.gv_mark);
            holder.gv_select = convertView.findViewById(R.id.gv_select);
            holder.et_content = convertView.findViewById(R.id.et_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(mList.get(mPosition).getDescription());

        if (mList.get(mPosition).getType().equals("Mark")) {//打分
            holder.gv_mark.setVisibility(View.VISIBLE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.GONE);

            // A new MarkAdapter is made on every bind; the five star listeners below differ only
            // in the value 1–5 they store.
            final MarkAdapter markAdapter;

            if (mList.get(mPosition).getMarkContentList() != null) {
                markAdapter = new MarkAdapter(context, mList.get(mPosition).getMarkContentList());
                holder.gv_mark.setAdapter(markAdapter);

                markAdapter.setStar1ClickLister(new MarkAdapter.OnStar1ClickLister() {
                    @Override
                    public void OnStar1ClickLister(View view, int position) {
                        // position is the index inside the nested list, mPosition the outer row:
                        // tapping star 1 on the second mark item of row 4 sets row 4's
                        // getMarkContentList().get(1) to 1, then redraws the nested list so the
                        // stars reflect it.
                        mList.get(mPosition).getMarkContentList().get(position).setStar(1);
                        markAdapter.notifyDataSetChanged();
                    }
                });

                markAdapter.setStar2ClickLister(new MarkAdapter.OnStar2ClickLister() {
                    @Override
                    public void OnStar2ClickLister(View view, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(2);
                        markAdapter.notifyDataSetChanged();
                    }
                });
                markAdapter.setStar3ClickLister(new MarkAdapter.OnStar3ClickLister() {
                    @Override
                    public void OnStar3ClickLister(View view, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(3);
                        markAdapter.notifyDataSetChanged();
                    }
                });
                markAdapter.setStar4ClickLister(new MarkAdapter.OnStar4ClickLister() {
                    @Override
                    public void OnStar4ClickLister(View view, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(4);
                        markAdapter.notifyDataSetChanged();
                    }
                });
                markAdapter.setStar5ClickLister(new MarkAdapter.OnStar5ClickLister() {
                    @Override
                    public void OnStar5ClickLister(View view, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(5);
                        markAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Clearing the adapter stops a recycled row from still showing another row's
                // nested list.
                holder.gv_mark.setAdapter(null);
            }
        } else if (mList.get(mPosition).getType().equals("Select")) {//单选
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);

            final SelectAdapter selectAdapter;

            if (mList.get(mPosition).getSelectList() != null) {
                selectAdapter = new SelectAdapter(context, mList.get(mPosition).getSelectList(), "User");
                holder.gv_select.setAdapter(selectAdapter);

                //listview的子项的点击事件
                holder.gv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // reset is called on the SelectAdapter class rather than on this row's
                        // selectAdapter instance.
                        SelectAdapter.reset(position);//将position的值更新

                        // For single choice the answer is the tapped option's own string,
                        // replacing any earlier choice.
                        mList.get(mPosition).setSelectResult(mList.get(mPosition).getSelectList().get(position));

                        selectAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.gv_select.setAdapter(null);
            }
        } else if (mList.get(mPosition).getType().equals("Text")) {//文字
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.VISIBLE);

            // The tag carries the current row index, so the watcher's afterTextChanged always
            // writes to the row this EditText now shows.
            holder.et_content.setTag(mPosition);

            // setText below still fires the previous row's watcher, because it is removed only
            // afterwards. Clearing focus first makes that watcher's hasFocus check fail, so the
            // loaded text is not written back as a user edit.
            holder.et_content.clearFocus();
            // With no saved answer the box is emptied and the question's textContent is shown as
            // the hint instead.
            if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                holder.et_content.setText(mList.get(mPosition).getTextResult());
            } else {
                holder.et_content.setText("");
                holder.et_content.setHint(mList.get(mPosition).getTextContent());
            }
            final ViewHolder finalHolder = holder;

            // Without this removal a recycled EditText would pile up watchers from every row it
            // had shown.
            if (holder.textWatcher != null) {
                holder.et_content.removeTextChangedListener(holder.textWatcher);
            }
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only edits made while the box has focus, i.e. typed by the user, are stored;
                    // programmatic setText calls are ignored.
                    if (finalHolder.et_content.hasFocus()) {
                        int position = (int) finalHolder.et_content.getTag();
                        if (TextUtils.isEmpty(s)) {
                            // An emptied box stores "" rather than leaving the previous answer in
                            // place.
                            mList.get(position).setTextResult("");
                        } else
                            mList.get(position).setTextResult(s.toString());
                    }
                }
            };
            holder.et_content.addTextChangedListener(textWatcher);
            holder.textWatcher = textWatcher;
        } else if (mList.get(mPosition).getType().equals("Mutliple")) {//多选
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);

            // A null or empty option list returns early with the list visible but without an
            // adapter.
            if (mList.get(mPosition).getSelectList() == null || mList.get(mPosition).getSelectList().size() == 0) {
                holder.gv_select.setAdapter(null);
                return convertView;
            }
            // The row's saved index list is handed in so previously checked options show as
            // checked when the row is redrawn.
            final OHSelectAdapter ohSelectAdapter = new OHSelectAdapter(context, mList.get(mPosition).getSelectList(), mList.get(mPosition).getmSelectPositionList());
            holder.gv_select.setAdapter(ohSelectAdapter);

            ohSelectAdapter.setCheckInterface(new OHSelectAdapter.CheckInterface() {
                @Override
                public void checkGroup(int position, boolean isChecked, List<Integer> selectlist) {
                    // The adapter reports its full list of checked indices; it is stored as-is and
                    // also turned into a comma-joined label string by statistics.
                    mList.get(mPosition).setmSelectPositionList(selectlist);
                    statistics(mList.get(mPosition).getSelectList(), mPosition, selectlist);

                    ohSelectAdapter.notifyDataSetChanged();
                }
            });
        } else if (mList.get(mPosition).getType().equals("Mix")) {//多选后加文字
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.VISIBLE);

            // The options and the hint both come from getMutlipleContent. When it is null, the
            // list is emptied and the text box only shows the row's saved text.
            if (mList.get(mPosition).getMutlipleContent() != null) {
                if (mList.get(mPosition).getMutlipleContent().getSelectList() == null || mList.get(mPosition).getMutlipleContent().getSelectList().size() == 0) {
                    holder.gv_select.setAdapter(null);
                } else {
                    // Options come from the nested getMutlipleContent() object, while checked
                    // indices still live on the row bean itself.
                    final OHMixAdapter ohMixAdapter = new OHMixAdapter(context, mList.get(mPosition).getMutlipleContent().getSelectList(), mList.get(mPosition).getmSelectPositionList());
                    holder.gv_select.setAdapter(ohMixAdapter);

                    ohMixAdapter.setCheckInterface(new OHMixAdapter.CheckInterface() {
                        @Override
                        public void checkGroup(int position, boolean isChecked, List<Integer> selectlist) {
                            // Unlike the Mutliple branch, no notifyDataSetChanged is requested
                            // after a check change here.
                            mList.get(mPosition).setmSelectPositionList(selectlist);
                            statistics(mList.get(mPosition).getMutlipleContent().getSelectList(), mPosition, selectlist);
                        }
                    });
                }

                // Same tag, clearFocus and watcher-swap order as the Text branch, for the same
                // reasons.
                holder.et_content.setTag(mPosition);

                holder.et_content.clearFocus();
                if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                    holder.et_content.setText(mList.get(mPosition).getTextResult());
                } else {
                    holder.et_content.setText("");
                    // The hint comes from the nested content object rather than getTextContent as
                    // in the Text branch.
                    holder.et_content.setHint(mList.get(mPosition).getMutlipleContent().getHint());
                }
                final ViewHolder finalHolder = holder;
                if (holder.textWatcher != null) {
                    holder.et_content.removeTextChangedListener(holder.textWatcher);
                }
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (finalHolder.et_content.hasFocus()) {
                            int position = (int) finalHolder.et_content.getTag();
                            if (TextUtils.isEmpty(s)) {
                                mList.get(position).setTextResult("");
                            } else
                                mList.get(position).setTextResult(s.toString());
                        }
                    }
                };
                holder.et_content.addTextChangedListener(textWatcher);
                holder.textWatcher = textWatcher;
            } else {
                holder.gv_select.setAdapter(null);
                holder.et_content.setTag(mPosition);
                holder.et_content.clearFocus();
                holder.et_content.setText(mList.get(mPosition).getTextResult());
                // Clearing the hint stops a recycled box from keeping another row's hint.
                holder.et_content.setHint(null);
            }
        }

        return convertView;
    }

    /**
     * Walks dataList in index order and appends each label whose index is in chooseList, followed
     * by a comma, then drops the final comma. The result follows list order, not tap order: labels
     * [A, B, C] with chooseList [2, 0] give "A,C". Indices outside dataList are ignored, and
     * repeated indices add the label once. An empty chooseList stores "".
     */
    private void statistics(List<String> dataList, int position, List<Integer> chooseList) {
        String chooseString = "";
        for (int i = 0; i < dataList.size(); i++) {
            if (chooseList.contains(i)) {
                chooseString += dataList.get(i) + ",";
            }
        }

        // Every appended label ends in ",", so any non-empty string ends with one here; the guard
        // only skips the empty case.
        if (!TextUtils.isEmpty(chooseString)) {
            String lastString = chooseString.substring(chooseString.length() - 1);
            if (lastString.equals(",")) {
                chooseString = chooseString.substring(0, chooseString.length() - 1);
            }
        }

        // position is the outer row index passed in from the callbacks, not an option index.
        mList.get(position).setSelectResult(chooseString);
    }


    /**
     * Cached children of one row; textWatcher is the watcher currently attached to et_content,
     * kept so the next bind can detach it.
     */
    public class ViewHolder {
        private TextView tv_title;
        private MyListView gv_mark;
        private MyListView gv_select;
        private EditText et_content;
        private TextWatcher textWatcher;
    }
}
