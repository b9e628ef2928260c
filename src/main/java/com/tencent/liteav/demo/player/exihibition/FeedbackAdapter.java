/*
 * Binds a list of feedback questions to rows. Each row shows a title and one kind of input, chosen
 * by the item's type string: a star rating list, a single-choice list, a free-text field, a
 * multi-choice list, or multi-choice plus text. Answers are not sent back through a callback. Each
 * input writes straight into the matching list element through its setters (setStar,
 * setSelectResult, setTextResult, setmSelectPositionList), so whoever holds the list reads the
 * results from it. Rows are recycled through a ViewHolder, so each type branch of getView sets the
 * visibility of all three input views and rebinds its nested adapter or text watcher for the
 * current position.
 */
package com.tencent.liteav.demo.player.exihibition;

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

import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.ExpoModel;
import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

/**
 * 反馈列表Adapter
 */
public class FeedbackAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflate;
    /**
     * Held by reference, not copied, so the answer setters called in getView and statistics change
     * the caller's own elements.
     */
    private List<ExpoModel.DataBean.ClassListBean> mList;

    public FeedbackAdapter(Context context, List<ExpoModel.DataBean.ClassListBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflate = LayoutInflater.from(context);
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
        // The position doubles as the row id, so ids carry no meaning beyond order.
        return i;
    }

    @Override
    public View getView(final int mPosition, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the tag is reused, so later code must overwrite any state a previous row may have
        // left behind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflate.inflate(R.layout.item_feedback, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.gv_mark = (MyListView) convertView.findViewById(R.id.gv_mark);
            holder.gv_select = (MyListView) convertView.findViewById(R.id.gv_select);
            holder.et_content = (EditText) convertView.findViewById(R.id.et_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        holder.tv_title.setText(mList.get(mPosition).getDescription());

        //判断类型
        if (mList.get(mPosition).getType().equals("Mark")) {
            //打星
            holder.gv_mark.setVisibility(View.VISIBLE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.GONE);

            if (mList.get(mPosition).getMarkContentList() != null) {
                // A fresh MarkAdapter is built on every bind, wrapping this question's mark list.
                // The five listeners differ only in the star count they record: a click on star N
                // for sub-item position writes N into that sub-item, then redraws the inner list
                // so the new rating shows.
                final MarkAdapter markAdapter = new MarkAdapter(context, mList.get(mPosition).getMarkContentList());
                holder.gv_mark.setAdapter(markAdapter);
                markAdapter.setStar1ClickLister(new MarkAdapter.OnStar1ClickLister() {
                    @Override
                    public void OnStar1ClickLister(View view, int position) {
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
                // Clearing the adapter stops a recycled row from showing another question's stars.
                holder.gv_mark.setAdapter(null);
            }
        } else if (mList.get(mPosition).getType().equals("Select")) {
            //单选
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);

            if (mList.get(mPosition).getSelectList() != null) {
                final SelectAdapter selectAdapter = new SelectAdapter(context, mList.get(mPosition).getSelectList(), "User");
                holder.gv_select.setAdapter(selectAdapter);
                holder.gv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int mSelectPosition, long l) {
                        // reset is called statically on SelectAdapter with the tapped index,
                        // before the chosen option's string is stored as this question's select
                        // result.
                        SelectAdapter.reset(mSelectPosition);
                        mList.get(mPosition).setSelectResult(mList.get(mPosition).getSelectList().get(mSelectPosition));
                        selectAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.gv_select.setAdapter(null);
            }
        } else if (mList.get(mPosition).getType().equals("Text")) {
            //文本
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.VISIBLE);

            // The row index is stored on the EditText itself; the watcher reads it back from the
            // tag instead of using a captured position, so writes go to whatever position the view
            // is bound to at the moment of typing.
            holder.et_content.setTag(mPosition);

            // Focus is cleared before setText because setText fires afterTextChanged; with no
            // focus the hasFocus guard skips the write, so binding a recycled view does not copy
            // its text into a list element.
            holder.et_content.clearFocus();
            if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                holder.et_content.setText(mList.get(mPosition).getTextResult());
            } else {
                holder.et_content.setText("");
                holder.et_content.setHint(mList.get(mPosition).getTextContent());
            }

            // Each recycled EditText keeps one watcher: the one saved in the holder is removed
            // before a new one is added, otherwise every past bind would keep writing on each
            // keystroke.
            if (holder.watcher != null) {
                holder.et_content.removeTextChangedListener(holder.watcher);
            }

            holder.et_content.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //获取焦点的时候监听内容变化
                    if (holder.et_content.hasFocus()) {
                        int index = (int) holder.et_content.getTag();
                        // Deleting all text stores an empty string as the answer.
                        if (TextUtils.isEmpty(editable)) {
                            mList.get(index).setTextResult("");
                        } else {
                            mList.get(index).setTextResult(editable.toString());
                        }
                    }
                }
            });
        } else if (mList.get(mPosition).getType().equals("Mutliple")) {
            //多选
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);

            // An empty option list is treated like null and binds no adapter. The adapter is also
            // given the previously stored selected indices for this question.
            if (mList.get(mPosition).getSelectList() != null && mList.get(mPosition).getSelectList().size() != 0) {
                final OHSelectAdapter ohSelectAdapter = new OHSelectAdapter(context, mList.get(mPosition).getSelectList(), mList.get(mPosition).getmSelectPositionList());
                holder.gv_select.setAdapter(ohSelectAdapter);
                ohSelectAdapter.setCheckInterface(new OHSelectAdapter.CheckInterface() {
                    @Override
                    public void checkGroup(int position, boolean isChecked, List<Integer> childList) {
                        // On each check change the full index list is saved, turned into the
                        // comma-joined text answer by statistics, and the inner list is redrawn.
                        mList.get(mPosition).setmSelectPositionList(childList);
                        statistics(mList.get(mPosition).getSelectList(), mPosition, childList);
                        ohSelectAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.gv_select.setAdapter(null);
            }
        } else if (mList.get(mPosition).getType().equals("Mix")) {
            //多选+文本

            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.VISIBLE);
            // The option list is cleared first so that, when this Mix question has no options, a
            // recycled row does not keep another question's adapter.
            holder.gv_select.setAdapter(null);
            // Mix rows take their options and hint from getMutlipleContent; when it is null,
            // no options are bound and the text field is only retagged and reset.
            if (mList.get(mPosition).getMutlipleContent() != null) {
                if (mList.get(mPosition).getMutlipleContent().getSelectList() != null && mList.get(mPosition).getMutlipleContent().getSelectList().size() != 0) {
                    OHMixAdapter adapter = new OHMixAdapter(context, mList.get(mPosition).getMutlipleContent().getSelectList(), mList.get(mPosition).getmSelectPositionList());
                    holder.gv_select.setAdapter(adapter);

                    adapter.setCheckInterface(new OHMixAdapter.CheckInterface() {
                        @Override
                        public void checkGroup(int position, boolean isChecked, List<Integer> childList) {
                            // Same save as the multi-choice case, but the labels passed to
                            // statistics come from getMutlipleContent's select list.
                            mList.get(mPosition).setmSelectPositionList(childList);
                            statistics(mList.get(mPosition).getMutlipleContent().getSelectList(), mPosition, childList);
                        }
                    });
                }

                // The text part follows the same tag, clear-focus and watcher-swap steps as the
                // Text type, with the hint taken from getMutlipleContent.
                holder.et_content.setTag(mPosition);

                holder.et_content.clearFocus();
                if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                    holder.et_content.setText(mList.get(mPosition).getTextResult());
                } else {
                    holder.et_content.setText("");
                    holder.et_content.setHint(mList.get(mPosition).getMutlipleContent().getHint());
                }

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //获取焦点的时候监听内容变化
                        if (holder.et_content.hasFocus()) {
                            int index = (int) holder.et_content.getTag();
                            if (TextUtils.isEmpty(editable)) {
                                mList.get(index).setTextResult("");
                            } else {
                                mList.get(index).setTextResult(editable.toString());
                            }
                        }
                    }
                };
                if (holder.watcher != null) {
                    holder.et_content.removeTextChangedListener(holder.watcher);
                }
                // The new watcher is saved before being attached so the next bind of this view can
                // remove it.
                holder.watcher = watcher;
                holder.et_content.addTextChangedListener(watcher);
            } else {
                holder.et_content.setTag(mPosition);
                holder.et_content.clearFocus();
                holder.et_content.setText(mList.get(mPosition).getTextResult());
            }
        }

        return convertView;
    }

    /**
     * 统计结果到返回结果
     */
    private void statistics(List<String> array, int index, List<Integer> childList) {
        String res = "";
        for (int i = 0; i < array.size(); i++) {
            if (childList.contains(i)) {
                res = res + array.get(i) + ",";
            }
        }
        // Only a non-empty result can end with the separator, so the emptiness check keeps
        // substring away from an empty string.
        if (!TextUtils.isEmpty(res) && res.substring(res.length() - 1).equals(",")) {
            res = res.substring(0, res.length() - 1);
        }

        mList.get(index).setSelectResult(res);
    }

    /**
     * watcher tracks the listener currently attached to et_content so it can be detached when the
     * view is rebound.
     */
    public class ViewHolder {
        private TextView tv_title;
        private MyListView gv_mark;
        private MyListView gv_select;
        private EditText et_content;
        private TextWatcher watcher;
    }
}
