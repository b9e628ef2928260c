/*
 * Renders a survey as a list where each row is one question, and writes every answer straight back
 * into that row's model object. getView inflates or reuses a row, then branches on the row's type
 * string. "Mark" and "Select" hand their options to nested adapters, and "Text" binds the
 * EditText. "Mutliple" and "Mix" attach a checkbox-style adapter whose callback stores the checked
 * indices and, through statistics, a comma-joined answer string. Because answers live in mList
 * rather than in the views, recycled rows show the right state when rebound, and the caller reads
 * results from the same list it passed in.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import leica.team.zfam.hxsales.model.OHSurveyModel;

/**
 * OH Feedback ContentAdapter
 */

public class OHFeedbackAdapter extends BaseAdapter {
    /**
     * Question rows, held by reference from the constructor. The adapter changes these objects in
     * place as answers arrive, so this is the list the caller later reads results from.
     */
    private List<OHSurveyModel.DataBean.ClassListBean> mList;
    private Context context;

    public OHFeedbackAdapter(Context context, List<OHSurveyModel.DataBean.ClassListBean> mList) {
        this.context = context;
        this.mList = mList;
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
        // The row position doubles as its id, so ids do not stay attached to an item if mList is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int mPosition, View mConvertView, ViewGroup parent) {
        // Declared final so the anonymous watchers below can reach the holder's EditText.
        final ViewHolder holder;

        if (mConvertView == null) {
            holder = new ViewHolder();
            // With a null root, the inflater does not apply the layout root's own size attributes
            // to the row.
            mConvertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            holder.tv_title = (TextView) mConvertView.findViewById(R.id.tv_title);
            holder.gv_mark = (MyListView) mConvertView.findViewById(R.id.gv_mark);
            holder.gv_select = (MyListView) mConvertView.findViewById(R.id.gv_select);
            holder.et_content = (EditText) mConvertView.findViewById(R.id.et_content);
            // Tagging the row with its holder lets a recycled view skip the findViewById lookups
            // on later binds.
            mConvertView.setTag(holder);
        } else {
            holder = (ViewHolder) mConvertView.getTag();
        }
        holder.tv_title.setText(mList.get(mPosition).getDescription());
        // The type string picks which of the three child views is visible. Each branch sets all
        // three visibilities because a recycled row may still show another type's views. Every
        // item's type must be non-null, since equals is called on it.
        if (mList.get(mPosition).getType().equals("Mark")) {
            holder.gv_mark.setVisibility(View.VISIBLE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.GONE);
            if (mList.get(mPosition).getMarkContentList() != null) {
                // A new OHMarkAdapter is built on every bind over the row's own mark list, so star
                // changes land in the model and survive recycling.
                final OHMarkAdapter markAdapter = new OHMarkAdapter(context, mList.get(mPosition).getMarkContentList());
                holder.gv_mark.setAdapter(markAdapter);
                // Each of the five star listeners stores its own fixed score, 1 to 5, on the inner
                // item at the clicked position, then refreshes the inner list so the stars redraw.
                // For example, tapping the third star on inner row 2 sets that item's star to 3.
                markAdapter.setStar1ClickLister(new OHMarkAdapter.OnStar1ClickLister() {
                    @Override
                    public void OnStar1ClickLister(View v, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(1);
                        markAdapter.notifyDataSetChanged();
                    }
                });

                markAdapter.setStar2ClickLister(new OHMarkAdapter.OnStar2ClickLister() {
                    @Override
                    public void OnStar2ClickLister(View v, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(2);
                        markAdapter.notifyDataSetChanged();
                    }
                });

                markAdapter.setStar3ClickLister(new OHMarkAdapter.OnStar3ClickLister() {
                    @Override
                    public void OnStar3ClickLister(View v, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(3);
                        markAdapter.notifyDataSetChanged();
                    }
                });

                markAdapter.setStar4ClickLister(new OHMarkAdapter.OnStar4ClickLister() {
                    @Override
                    public void OnStar4ClickLister(View v, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(4);
                        markAdapter.notifyDataSetChanged();
                    }
                });

                markAdapter.setStar5ClickLister(new OHMarkAdapter.OnStar5ClickLister() {
                    @Override
                    public void OnStar5ClickLister(View v, int position) {
                        mList.get(mPosition).getMarkContentList().get(position).setStar(5);
                        markAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (mList.get(mPosition).getType().equals("Select")) {
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);
            if (mList.get(mPosition).getSelectList() != null) {
                // Single choice. After SelectAdapter.reset is called with the tapped index, the
                // option's own string, not its index, becomes the row's select result.
                final SelectAdapter selectAdapter = new SelectAdapter(context, mList.get(mPosition).getSelectList(), "OH");
                holder.gv_select.setAdapter(selectAdapter);
                holder.gv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SelectAdapter.reset(position);
                        mList.get(mPosition).setSelectResult(mList.get(mPosition).getSelectList().get(position));
                        selectAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (mList.get(mPosition).getType().equals("Text")) {
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.GONE);
            holder.et_content.setVisibility(View.VISIBLE);
            // The row position is kept on the EditText so the watcher looks it up when text
            // changes.
            holder.et_content.setTag(mPosition);
            holder.et_content.clearFocus();//防止EditText重绘时设置文本 触发TextWatcher监听器被触发 afterTextChanged

            // A saved answer is restored as text. Otherwise the field is emptied, which also wipes
            // text left by a recycled row, and the question's text content is shown as the hint.
            if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                holder.et_content.setText(mList.get(mPosition).getTextResult());
            } else {
                holder.et_content.setText("");
                holder.et_content.setHint(mList.get(mPosition).getTextContent());
            }
            // The TextWatcher added by the previous bind of this view is removed here.
            if (holder.watcher != null) {
                holder.et_content.removeTextChangedListener(holder.watcher);
            }
            // Only afterTextChanged does any work; the other two callbacks exist because the
            // interface requires them.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The focus check lets the user's typing through but ignores the setText calls
                    // above, which run while the field is unfocused, so binding never overwrites a
                    // stored answer. An empty field is stored as an empty string.
                    if (holder.et_content.hasFocus()) {
                        int position = (int) holder.et_content.getTag();
                        if (TextUtils.isEmpty(s)) {
                            mList.get(position).setTextResult("");
                        } else {
                            mList.get(position).setTextResult(s.toString());
                        }
                    }

                }
            };
            holder.et_content.addTextChangedListener(watcher);
            // Remembered on the holder so the next bind of this view can detach it, keeping one
            // watcher per EditText.
            holder.watcher = watcher;
        } else if (mList.get(mPosition).getType().equals("Mutliple")) {
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.GONE);
            // Multiple choice is only wired when there is at least one option. The adapter
            // receives the previously checked indices so the checks reappear after recycling.
            if (mList.get(mPosition).getSelectList() != null && mList.get(mPosition).getSelectList().size() != 0) {
                final OHSelectAdapter ohSelectAdapter = new OHSelectAdapter(context,
                        mList.get(mPosition).getSelectList(), mList.get(mPosition).getmSelectPositionList());
                holder.gv_select.setAdapter(ohSelectAdapter);
                ohSelectAdapter.setCheckInterface(new OHSelectAdapter.CheckInterface() {
                    @Override
                    public void checkGroup(int position, boolean isChecked, List<Integer> mPositionList) {
                        mList.get(mPosition).setmSelectPositionList(mPositionList);
                        statistics(mList.get(mPosition).getSelectList(), mPosition, mPositionList);
                        ohSelectAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (mList.get(mPosition).getType().equals("Mix")) {
            holder.gv_mark.setVisibility(View.GONE);
            holder.gv_select.setVisibility(View.VISIBLE);
            holder.et_content.setVisibility(View.VISIBLE);
            // Mix rows combine a multiple-choice list with a free-text box. Both the options and
            // the hint come from the row's MutlipleContent, and nothing is bound while that is
            // null.
            if (mList.get(mPosition).getMutlipleContent() != null) {
                if (mList.get(mPosition).getMutlipleContent().getSelectList() != null && mList.get(mPosition).getMutlipleContent().getSelectList().size() != 0) {
                    final OHMixAdapter adapter = new OHMixAdapter(context,
                            mList.get(mPosition).getMutlipleContent().getSelectList(),
                            mList.get(mPosition).getmSelectPositionList());
                    holder.gv_select.setAdapter(adapter);
                    adapter.setCheckInterface(new OHMixAdapter.CheckInterface() {
                        @Override
                        public void checkGroup(int position, boolean isChecked, List<Integer> mPositionList) {
                            // Same bookkeeping as the Mutliple case, but here the indices refer to
                            // MutlipleContent's option list.
                            mList.get(mPosition).setmSelectPositionList(mPositionList);
                            statistics(mList.get(mPosition).getMutlipleContent().getSelectList(), mPosition, mPositionList);
                        }
                    });
                }
                holder.et_content.setTag(mPosition);
                holder.et_content.clearFocus();//防止EditText重绘时设置文本 触发TextWatcher监听器被触发 afterTextChanged

                // The text part follows the same restore-or-hint and focus-guarded write-back
                // scheme as the Text case, and shares the row's textResult field.
                if (!TextUtils.isEmpty(mList.get(mPosition).getTextResult())) {
                    holder.et_content.setText(mList.get(mPosition).getTextResult());
                } else {
                    holder.et_content.setText("");
                    holder.et_content.setHint(mList.get(mPosition).getMutlipleContent().getHint());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.et_content.hasFocus()) {
                            int position = (int) holder.et_content.getTag();
                            if (TextUtils.isEmpty(s)) {
                                mList.get(position).setTextResult("");
                            } else {
                                mList.get(position).setTextResult(s.toString());
                            }
                        }

                    }
                };
                // Whichever branch attached the previous watcher, it is detached before the new
                // one is added.
                if (holder.watcher != null) {
                    holder.et_content.removeTextChangedListener(holder.watcher);
                }
                holder.et_content.addTextChangedListener(watcher);
                holder.watcher = watcher;
            }
        }
        return mConvertView;
    }

    /**
     * Caches a row's child views plus the watcher currently attached to its EditText.
     */
    public class ViewHolder {
        private TextView tv_title;
        private MyListView gv_mark, gv_select;
        private EditText et_content;
        private TextWatcher watcher;
    }

    /**
     * Builds a comma-separated answer from the checked indices and stores it as the row's select
     * result. It walks SelectList in order and keeps entries whose index is in mPositionList.
     * Output therefore follows option order, not click order, and repeated or out-of-range indices
     * add nothing. Example: options [Red, Green, Blue] with checked [2, 0] give "Red,Blue," which
     * is trimmed to "Red,Blue". With nothing checked, an empty string is stored.
     */
    private void statistics(List<String> SelectList, int mPosition, List<Integer> mPositionList) {
        String selectResult = "";
        for (int i = 0; i < SelectList.size(); i++) {
            if (mPositionList.contains(i)) {
                selectResult = selectResult + SelectList.get(i) + ",";
            }
        }
        // Every kept entry adds a trailing comma, so a non-empty result ends with one, and it is
        // dropped here.
        if (!TextUtils.isEmpty(selectResult)) {
            String lastString = selectResult.substring(selectResult.length() - 1);
            if (lastString.equals(",")) {
                selectResult = selectResult.substring(0, selectResult.length() - 1);
            }
        }
        Log.d("HMall@OHFeednack", "  selectResult ==" + " " + selectResult + "   mPosition ==" + " " + mPositionList);
        mList.get(mPosition).setSelectResult(selectResult);
    }
}
