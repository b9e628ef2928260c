/*
 * Backs an expandable list of sales activities: each group row shows a label, and each child row
 * shows one ModelSell record with its title, date and review status. The owning SellListActivity
 * supplies the context, the account phone and the instrument model list, and it starts the
 * follow-up screens. Tapping a child row disables that row and stores it in Util. It then fetches
 * the record's details over HTTP and opens the matching read-only detail screen, chosen by the
 * first three letters of the sale code. Tapping the rejection-reason label opens a screen that
 * shows the stored failure message.
 */
package leica.team.zfam.hxsales.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.AddDemoRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddRecommendRegistActivity;
import leica.team.zfam.hxsales.activity_base.AddShowRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddTrainRecordActivity;
import leica.team.zfam.hxsales.activity_base.AddVisitClientRecordActivity;
import leica.team.zfam.hxsales.activity_base.WatchFailedReasonActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.model.ModelSell;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups and children are matched by index: child_list must have one inner list for each entry in
 * group_list.
 */
public class AdapterSell extends BaseExpandableListAdapter {
	// 父级标签数据列表
	private ArrayList<String> group_list;
	// 子级内容数据列表
	private ArrayList<ArrayList<ModelSell>> child_list;
	/**
	 * Used as the Context for inflating views and building Intents, as the thread for showing UI
	 * messages, and as the source of accountPhone and mList.
	 */
	private SellListActivity activity;
	/**
	 * Each group is expanded on this view whenever the group's row is drawn.
	 */
	private ExpandableListView elv;
	
	/**
	 * One client is built in the constructor and shared by every detail request this adapter
	 * sends.
	 */
	private OkHttpClient client;
	/**
	 * Fetches one sale record by code on OkHttp's background thread. On success it builds an
	 * Intent from the JSON fields and starts the detail screen for that record type. sale_code
	 * must have at least three characters because of the substring(0,3) checks; the row click
	 * handler only calls this when the code is longer than three characters. sale_action_blcheck
	 * is not sent to the server and is only forwarded as the "检查值" extra.
	 */
	public void sendRequestGetSaleInfo(String sale_code,String sale_action_blcheck) {
        Request request = new Request.Builder()
                .url("https://api.sales-backend.example:1203/api/sale/list?sale_code=" + sale_code)
                .get()
                .build();

        Call call = client.newCall(request);
        // Both callbacks run off the main thread, so toasts are posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure, such as no connection or a timeout, shows a message
                        // and opens nothing.
                        Util.showText(activity, activity.getString(R.string.get_sale_action_list_info_failed));
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The whole body is read into a String first, so the response can be closed
                    // before parsing.
                    String json = response.body().string();
                    response.close();
                    // A literal body of "null" or "NULL" means no record was found; the tap is
                    // then dropped silently.
                    if (json == null) return;
                    if (json != null && json.equals("null")) return;
                    if (json != null && json.equals("NULL")) return;

                    try {
                        // Any getString call below throws JSONException if its key is missing. A
                        // record that lacks even one expected field opens no screen and goes to
                        // the catch block.
                        JSONObject object = new JSONObject(json);
                        // The prefix selects the screen. For example, "VST0012" gives "VST", which
                        // opens AddVisitClientRecordActivity. A prefix matching none of the five
                        // branches starts nothing and shows no message.
                        if (sale_code.substring(0,3).equals("RCR")) {
                            // 申请转介绍注册佣金请求编码
                            Intent intent = new Intent(activity, AddRecommendRegistActivity.class);
                            // Every branch sends the same "展示" extra, plus the account phone,
                            // title, code and check value; only the record-specific keys differ.
                            intent.putExtra("展示", "展示");
                            intent.putExtra("账户手机号", "" + activity.accountPhone);  // 账户手机号
                            intent.putExtra("标题", "" + object.getString("sale_action_title"));   // 业务活动标题
                            intent.putExtra("姓名", "" + object.getString("recommend_register_contact"));  // 联系人
                            intent.putExtra("手机号", "" + object.getString("recommend_register_contact_phonenum")); // 联系人电话
                            intent.putExtra("身份证号", "" + object.getString("recommend_register_contact_IDnum"));  // 身份证号
                            intent.putExtra("编码", "" + sale_code);    // 业务活动编码
                            intent.putExtra("检查值", sale_action_blcheck);    // 检查值

                            activity.startActivity(intent);
                        }else if (sale_code.substring(0,3).equals("VST")) {
                            // 申请拜访客户记录添加请求编码
                            Intent intent = new Intent(activity, AddVisitClientRecordActivity.class);
                            intent.putExtra("展示", "展示");
                            intent.putExtra("账户手机号", "" + activity.accountPhone);  // 账户手机号
                            intent.putExtra("标题", "" + object.getString("sale_action_title"));   // 业务活动标题
                            intent.putExtra("客户名称", "" + object.getString("visit_client_name"));   // 客户名称
                            intent.putExtra("省市区", "" + object.getString("visit_client_address_region"));   // 客户地址
                            intent.putExtra("街道", "" + object.getString("visit_client_address_street"));   // 客户地址
                            intent.putExtra("联系人", "" + object.getString("visit_client_contact"));   // 联系人
                            intent.putExtra("联系人职务", "" + object.getString("visit_client_position"));  // 联系人职务
                            intent.putExtra("联系人电话", "" + object.getString("visit_client_contact_phonenum")); // 联系人电话
                            intent.putExtra("型号", "" + object.getString("visit_purchase_instrumentmodel"));  // 型号
                            intent.putExtra("数量", "" + object.getString("visit_purchase_count"));  // 数量
                            intent.putExtra("采购时间", "" + object.getString("visit_purchase_date"));   // 采购时间
                            intent.putExtra("编码", "" + sale_code);    // 业务活动编码
                            intent.putExtra("检查值", sale_action_blcheck);    // 检查值

                            // The instrument model list is attached only when it has at least one
                            // entry, so the target screen must handle the extra being absent.
                            if (activity != null && activity.mList != null && activity.mList.size() > 0) {
                                intent.putStringArrayListExtra("仪器型号集合",activity.mList);
                            }

                            activity.startActivity(intent);
                        } else if (sale_code.substring(0,3).equals("TRA")) {
                            // 申请培训记录添加请求编码
                            Intent intent = new Intent(activity, AddTrainRecordActivity.class);
                            intent.putExtra("展示", "展示");
                            intent.putExtra("账户手机号", "" + activity.accountPhone);  // 账户手机号
                            intent.putExtra("标题", "" + object.getString("sale_action_title"));   // 业务活动标题
                            intent.putExtra("仪器类型", "" + object.getString("train_instrumentmodel"));
                            intent.putExtra("培训时间", "" + object.getString("train_date"));
                            intent.putExtra("省市区", "" + object.getString("train_address_region"));
                            intent.putExtra("街道", "" + object.getString("train_address_street"));
                            intent.putExtra("参与人数", "" + object.getString("train_people_number"));
                            // The six photo fields are sent as six separate numbered extras.
                            // Values are prefixed with "" so they always arrive as Strings.
                            intent.putExtra("现场照片1", "" + object.getString("train_photo1"));
                            intent.putExtra("现场照片2", "" + object.getString("train_photo2"));
                            intent.putExtra("现场照片3", "" + object.getString("train_photo3"));
                            intent.putExtra("现场照片4", "" + object.getString("train_photo4"));
                            intent.putExtra("现场照片5", "" + object.getString("train_photo5"));
                            intent.putExtra("现场照片6", "" + object.getString("train_photo6"));
                            intent.putExtra("编码", "" + sale_code);    // 业务活动编码
                            intent.putExtra("检查值", sale_action_blcheck);    // 检查值

                            if (activity != null && activity.mList != null && activity.mList.size() > 0) {
                                intent.putStringArrayListExtra("仪器型号集合",activity.mList);
                            }

                            activity.startActivity(intent);
                        } else if (sale_code.substring(0,3).equals("EXH")) {
                            // 申请展会/学术会议记录添加请求编码
                            Intent intent = new Intent(activity, AddShowRecordActivity.class);
                            intent.putExtra("展示", "展示");
                            intent.putExtra("账户手机号", "" + activity.accountPhone);  // 账户手机号
                            intent.putExtra("标题", "" + object.getString("sale_action_title"));   // 业务活动标题
                            intent.putExtra("仪器型号", "" + object.getString("exhibition_instrumentmodel"));
                            intent.putExtra("会议名称", "" + object.getString("exhibition_meeting_name"));
                            intent.putExtra("现场照片1", "" + object.getString("exhibition_photo1"));
                            intent.putExtra("现场照片2", "" + object.getString("exhibition_photo2"));
                            intent.putExtra("现场照片3", "" + object.getString("exhibition_photo3"));
                            intent.putExtra("现场照片4", "" + object.getString("exhibition_photo4"));
                            intent.putExtra("现场照片5", "" + object.getString("exhibition_photo5"));
                            intent.putExtra("现场照片6", "" + object.getString("exhibition_photo6"));
                            intent.putExtra("编码", "" + sale_code);    // 业务活动编码
                            intent.putExtra("检查值", sale_action_blcheck);    // 检查值

                            if (activity != null && activity.mList != null && activity.mList.size() > 0) {
                                intent.putStringArrayListExtra("仪器型号集合",activity.mList);
                            }

                            activity.startActivity(intent);
                        } else if (sale_code.substring(0,3).equals("DEM")) {
                            // 申请展示示范记录添加请求编码
                            Intent intent = new Intent(activity, AddDemoRecordActivity.class);
                            intent.putExtra("展示", "展示");
                            intent.putExtra("账户手机号", "" + activity.accountPhone);  // 账户手机号
                            intent.putExtra("标题", "" + object.getString("sale_action_title"));   // 业务活动标题
                            intent.putExtra("仪器型号", "" + object.getString("demonstration_instrumentmodel"));
                            intent.putExtra("客户名称", "" + object.getString("demonstration_client_name"));
                            intent.putExtra("省市区", "" + object.getString("demonstration_client_address_region"));
                            intent.putExtra("街道", "" + object.getString("demonstration_client_address_street"));
                            intent.putExtra("联系人", "" + object.getString("demonstration_client_contact"));
                            intent.putExtra("联系人职务", "" + object.getString("demonstration_client_position"));
                            intent.putExtra("联系电话", "" + object.getString("demonstration_client_contact_phonenum"));
                            intent.putExtra("现场照片1", "" + object.getString("demonstration_photo1"));
                            intent.putExtra("现场照片2", "" + object.getString("demonstration_photo2"));
                            intent.putExtra("现场照片3", "" + object.getString("demonstration_photo3"));
                            intent.putExtra("现场照片4", "" + object.getString("demonstration_photo4"));
                            intent.putExtra("现场照片5", "" + object.getString("demonstration_photo5"));
                            intent.putExtra("现场照片6", "" + object.getString("demonstration_photo6"));
                            intent.putExtra("客户想法", "" + object.getString("demonstration_response"));
                            intent.putExtra("编码", "" + sale_code);    // 业务活动编码
                            intent.putExtra("检查值", sale_action_blcheck);    // 检查值

                            if (activity != null && activity.mList != null && activity.mList.size() > 0) {
                                intent.putStringArrayListExtra("仪器型号集合",activity.mList);
                            }

                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Reached for malformed JSON or a missing field; the user is asked to
                        // fetch again.
                        e.printStackTrace();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(activity, "获取业务活动内容失败，请重新获取");
                            }
                        });
                    }
                } else {
                    // A non-success HTTP status closes the response with no message to the user.
                    response.close();
                }
            }
        });
    }

    /**
     * Keeps the given lists by reference, so changes the caller makes to them later show up the
     * next time the list redraws.
     */
    public AdapterSell(ArrayList<String> group_list, ArrayList<ArrayList<ModelSell>> child_list, SellListActivity activity, ExpandableListView elv) {
		super();
		this.group_list = group_list;
		this.child_list = child_list;
		this.activity = activity;
		this.elv = elv;

		this.client = new OkHttpClient();
	}

	@Override
	public int getGroupCount() {

		// A null group list counts as empty instead of throwing.
		return group_list != null ? group_list.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Only a null outer list is handled; an index without a matching inner list is not guarded
		// here.
		return child_list != null ? child_list.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return group_list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return child_list.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// IDs are the plain positions, so they change whenever the data shifts; this is why
		// hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child IDs repeat across groups, because each group numbers its children from zero.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so each view and
		// holder are fresh.
		View groupView =LayoutInflater.from(activity).inflate(R.layout.sell_list_item_father, null);

		final GroupViewHolder holder = new GroupViewHolder();
		
		holder.tv_groupName = (TextView) groupView.findViewById(R.id.tv_list_sell_father_name);
		// The label is disabled, which lets the layout style it as non-interactive.
		holder.tv_groupName.setEnabled(false);
		
		if (group_list != null && group_list.get(groupPosition) != null) {
			holder.tv_groupName.setText(group_list.get(groupPosition));	
		}
		
		// Calling expandGroup on every draw keeps all groups open, so the user cannot collapse
		// them.
		if (elv != null) {
			elv.expandGroup(groupPosition);
		}
		
		return groupView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		// As with groups, a fresh view is inflated for each call and convertView is ignored.
		View childView = LayoutInflater.from(activity).inflate(R.layout.sell_list_item_child, null);
		
		// The holder exists only for this call and is never set as a view tag. It collects the
		// views so the final click listeners below can reach them.
		final ChildrenViewHolder childrenViewHolder = new ChildrenViewHolder();

		childrenViewHolder.rl = (RelativeLayout) childView.findViewById(R.id.rl);
		childrenViewHolder.tv_child_sale_action_check_result = (TextView) childView.findViewById(R.id.tv_check_result);
		childrenViewHolder.tv_child_sale_action_name = (TextView) childView.findViewById(R.id.meeting_habitate);
		childrenViewHolder.tv_child_sale_action_date = (TextView) childView.findViewById(R.id.meeting_date);
		childrenViewHolder.tv_child_sale_action_failed_reason = (TextView) childView.findViewById(R.id.tv_failed_reason);
		childrenViewHolder.view = childView;
		
		if (child_list != null && child_list.get(groupPosition) != null && child_list.get(groupPosition).get(childPosition) != null) {
			ModelSell sell = child_list.get(groupPosition).get(childPosition);
			childrenViewHolder.tv_child_sale_action_name.setText(sell.getSale_action_title());
			childrenViewHolder.tv_child_sale_action_date.setText(sell.getSale_action_date());
			if (sell != null && sell.getSale_action_blcheck() != null) {
				// Status codes are "0" for pending, "1" for approved and "2" for rejected. Any
				// other value, or null, leaves the status text as the layout defines it.
				if (sell.getSale_action_blcheck().equals("0")) {
					childrenViewHolder.tv_child_sale_action_check_result.setText("待审核");
					childrenViewHolder.tv_child_sale_action_check_result.setTextColor(activity.getResources().getColor(R.color.little_green_theme));

					// For pending and approved rows the reason label is made INVISIBLE, so it
					// keeps its space without showing.
					if (childrenViewHolder.tv_child_sale_action_failed_reason.getVisibility() == View.VISIBLE) {
						childrenViewHolder.tv_child_sale_action_failed_reason.setVisibility(View.INVISIBLE);
					}
				} else if (sell.getSale_action_blcheck().equals("1")) {
					childrenViewHolder.tv_child_sale_action_check_result.setText("审核通过");
					childrenViewHolder.tv_child_sale_action_check_result.setTextColor(activity.getResources().getColor(R.color.green));

					if (childrenViewHolder.tv_child_sale_action_failed_reason.getVisibility() == View.VISIBLE) {
						childrenViewHolder.tv_child_sale_action_failed_reason.setVisibility(View.INVISIBLE);
					}
				} else if (sell.getSale_action_blcheck().equals("2")) {
					childrenViewHolder.tv_child_sale_action_check_result.setText("申请被拒绝");
					childrenViewHolder.tv_child_sale_action_check_result.setTextColor(activity.getResources().getColor(R.color.red));

					// Only rejected rows show the reason label, and only if it is INVISIBLE at
					// that moment; a label in any other visibility state is left as it is.
					if (childrenViewHolder.tv_child_sale_action_failed_reason.getVisibility() == View.INVISIBLE) {
						childrenViewHolder.tv_child_sale_action_failed_reason.setVisibility(View.VISIBLE);
					}
				}
			}
			// The last child in a group gets the rounded-bottom background. For example, with 3
			// children, childPosition 2 is last because 3 - 1 = 2.
			if (childPosition == child_list.get(groupPosition).size() - 1){
				childrenViewHolder.rl.setBackgroundResource(R.drawable.background_sell_bottom_radius);
			} else {//如果不是最后一项，则背景设置为纯白色
				childrenViewHolder.rl.setBackgroundResource(R.color.white);
			}
		}
		
		// Clicks are handled by the row itself because isChildSelectable returns false, so the
		// list's own child-click callback is not used.
		childrenViewHolder.view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row is disabled as soon as it is tapped and kept in Util.view_sell_row. This adapter
				// never enables it again.
				childrenViewHolder.view.setEnabled(false);
        		Util.view_sell_row = childrenViewHolder.view;
        		// The request is sent only when the record exists and its code is longer than
        		// three characters; otherwise the row is still disabled but nothing loads.
        		if (child_list != null && child_list.get(groupPosition) != null && child_list.get(groupPosition).get(childPosition) != null && child_list.get(groupPosition).get(childPosition).getSale_code() != null && child_list.get(groupPosition).get(childPosition).getSale_code().length() > 3) {
            		// All three status branches make the same call, so a status outside "0", "1"
            		// and "2" gets no request.
            		if (child_list.get(groupPosition).get(childPosition).getSale_action_blcheck() != null && child_list.get(groupPosition).get(childPosition).getSale_action_blcheck().equals("0")) {
                        // 待审核状态请求
                        sendRequestGetSaleInfo("" + child_list.get(groupPosition).get(childPosition).getSale_code(),""+child_list.get(groupPosition).get(childPosition).getSale_action_blcheck());
                    } else if (child_list.get(groupPosition).get(childPosition).getSale_action_blcheck() != null && child_list.get(groupPosition).get(childPosition).getSale_action_blcheck().equals("2")) {
                        // 申请被拒绝
                    	sendRequestGetSaleInfo("" + child_list.get(groupPosition).get(childPosition).getSale_code(),""+child_list.get(groupPosition).get(childPosition).getSale_action_blcheck());
                    } else if (child_list.get(groupPosition).get(childPosition).getSale_action_blcheck() != null && child_list.get(groupPosition).get(childPosition).getSale_action_blcheck().equals("1")) {
                        // 审核通过
                    	sendRequestGetSaleInfo("" + child_list.get(groupPosition).get(childPosition).getSale_code(),""+child_list.get(groupPosition).get(childPosition).getSale_action_blcheck());
                    }
            	}
			}
		});

		// This listener is set for every row, but the label is normally visible only on rejected
		// rows.
		childrenViewHolder.tv_child_sale_action_failed_reason.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reason label is disabled on tap and kept in Util.view_sell_failed_reason, just like the row.
				childrenViewHolder.tv_child_sale_action_failed_reason.setEnabled(false);
        		Util.view_sell_failed_reason = childrenViewHolder.tv_child_sale_action_failed_reason;
        		if (activity != null) {
        			// 查看驳回原因
        			Intent intent = new Intent(activity, WatchFailedReasonActivity.class);
        			// If the record has no failure message, the screen opens without the "驳回原因"
        			// extra.
        			if (child_list != null && child_list.get(groupPosition) != null && child_list.get(groupPosition).get(childPosition) != null && child_list.get(groupPosition).get(childPosition).getDetail_check_failure_message() != null) {
        				intent.putExtra("驳回原因","" + child_list.get(groupPosition).get(childPosition).getDetail_check_failure_message());
        			}
        			activity.startActivity(intent);
        		}
			}
		});
		
		return childView;
	}

	@Override
	public int getChildTypeCount() {
		
		// Every child row uses the same layout, so there is one child view type.
		return 1;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Returning false keeps the list's built-in selection and child-click handling off; taps
		// reach only the listeners set in getChildView.
		return false;
	}
	
	/*
	 * holder类
	 */
	class GroupViewHolder {		
		/**
		 * Holds the group label view while getGroupView runs; it is not kept after the call.
		 */
		private TextView tv_groupName;
	}
	
	/**
	 * Its fields are read by the click listeners created in getChildView, so each listener works
	 * on the views of its own row.
	 */
	class ChildrenViewHolder {
		private RelativeLayout rl;
		/**
		 * The inflated row itself; it takes the row click listener and is what gets disabled and
		 * stored in Util.view_sell_row.
		 */
		private View view;
		private TextView tv_child_sale_action_check_result;
		private TextView tv_child_sale_action_name;
		private TextView tv_child_sale_action_date;
		/**
		 * Tapping this label opens the rejection-reason screen; it is made visible only for status
		 * "2".
		 */
		private TextView tv_child_sale_action_failed_reason;
	}
}
