package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail screen for a historical flight. Dialog ids used with removeDialog and showDialog here: 28
 * for system time, 11 for abnormal-reason input, 23 for the reason picker.
 */
public class HisFlightDetailActivity extends SherlockActivity {
    // 行李号添加列表
    private List<String> addLugageList;

    // 对话框相关控件
    private EditText sysTimeInput_Tmp_Edit = null;
    /**
     * Target field for the abnormal-reason dialog (11). Confirm and Clear both write into it, so
     * it must be set before that dialog opens.
     */
    private EditText abnormalInput_Tmp_Edit = null;
    /**
     * Remembers which dialog EditText the reason picker (23) should fill.
     */
    private EditText abnormalInput_DlgTmp_Edit = null;
    private Button ok_but = null;
    private Button cancel_but = null;
    /**
     * Every close path of dialogs 28 and 11 sets this back to true.
     */
    private boolean nodeQueryFlag = true;

    private String endTime;

    // 保障节点列表
    private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList = null;

    // 异常原因列表
    private ArrayList<String> abnormalArrayList = null;

    /**
     * 系统时间设定对话框显示初始化
     *
     * @param dialogView
     */
    private void initSystimeDlg(View dialogView) {

        // 获取控件
        final EditText yearinput_edit = (EditText) dialogView
                .findViewById(R.id.yearinput_edit);

        final EditText monthinput_edit = (EditText) dialogView
                .findViewById(R.id.monthinput_edit);

        final EditText dayinput_edit = (EditText) dialogView
                .findViewById(R.id.dayinput_edit);

        final EditText timeinput_edit = (EditText) dialogView
                .findViewById(R.id.timeinput_edit);
        Button ok_but = (Button) dialogView.findViewById(R.id.ok_but);
        Button cancel_but = (Button) dialogView.findViewById(R.id.cancel_but);

        final String sysTimeStr = DynamicConfig.getInstance().GetDynamicArg(
                "RET_SYSTIME");

        // A null or empty RET_SYSTIME leaves all four fields blank. Otherwise the string is read
        // by fixed offsets in a "yyyy-MM-dd HH:mm" layout and needs at least 16 characters.
        if (sysTimeStr != null && !"".equals(sysTimeStr)) {
            yearinput_edit.setText(sysTimeStr.subSequence(0, 4));
            monthinput_edit.setText(sysTimeStr.subSequence(5, 7));
            dayinput_edit.setText(sysTimeStr.subSequence(8, 10));
            // Hour and minute are joined without a colon. This is the same 4-digit HHmm form the
            // OK handler parses back.
            timeinput_edit.setText("" + sysTimeStr.subSequence(11, 13)
                    + sysTimeStr.subSequence(14, 16));
        }

        // 设定
        ok_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // 格式确认
                String sysTimeOnly = timeinput_edit.getText().toString();

                // 4位数字?
                if (sysTimeOnly.length() == 4) {
                    // A 4-character entry is split into HH and mm, so "0930" gives hour 09 and
                    // minute 30. Hour must be 00–23 and minute 00–59.
                    String hourStr = sysTimeOnly.substring(0, 2);
                    String minStr = sysTimeOnly.substring(2, 4);
                    // The result is written as "HH:mm[dd]". The day in brackets comes from
                    // RET_SYSTIME offsets 8–10, not from the day field. This matches the time
                    // format shown in the history child rows.
                    if (Integer.valueOf(hourStr).intValue() >= 0
                            && Integer.valueOf(hourStr).intValue() <= 23
                            && Integer.valueOf(minStr).intValue() >= 0
                            && Integer.valueOf(minStr).intValue() <= 59) {
                        // 合法时间
                        sysTimeInput_Tmp_Edit.setText(""
                                + hourStr
                                + ":"
                                + minStr
                                + "["
                                + sysTimeStr.subSequence(8, 10)
                                + "]");
                    } else {
                        // 非法时间
                        Toast.makeText(HisFlightDetailActivity.this,
                                "时间格式不对，请重新输入!", 0).show();
                    }
                } else {
                    Toast.makeText(HisFlightDetailActivity.this,
                            "时间格式不对，请重新输入!", 0).show();
                }

                // The dialog closes whether or not the input was accepted. removeDialog discards
                // it, so the next showDialog(28) rebuilds it from the current RET_SYSTIME.
                nodeQueryFlag = true;
                // 关闭系统时间对话框
                removeDialog(28);
            }

        });

        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                nodeQueryFlag = true;
                removeDialog(28);
            }

        });
    }

    /**
     * 异常原因初始化
     *
     * @param dialogView
     */
    private void initAbnormalNode(View dialogView,
                                  final String abnormalKeyNodeId) {

        // 获取控件
        final RadioGroup abnormalreportmode = (RadioGroup) dialogView
                .findViewById(R.id.abnormalreportmode);
        final RadioButton abnormalselect_but = (RadioButton) dialogView
                .findViewById(R.id.abnormalselect_but);
        final RadioButton abnormalinput_but = (RadioButton) dialogView
                .findViewById(R.id.abnormalinput_but);
        final EditText abnormalinput_edit = (EditText) dialogView
                .findViewById(R.id.abnormalinput_edit);
        Button confirm_but = (Button) dialogView.findViewById(R.id.confirm_but);
        Button clear_but = (Button) dialogView.findViewById(R.id.clear_but);

        abnormalinput_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In select mode the field is not focusable. A touch then opens the reason picker
                // instead of the keyboard.
                if (abnormalinput_edit.isFocusable() == false) {

                    // 获取异常原因选择列表
                    List<WlAbnormalReasonNodeInfo> abnormalReasonSelectList = AbnormalReasonBaseManager
                            .getInstance().GetAbnormalNodeList(
                                    abnormalKeyNodeId);

                    // A null reason list for this key node gives no picker. The user is told to
                    // switch to edit mode.
                    if (abnormalReasonSelectList != null) {

                        // 排序
                        Collections.sort(abnormalReasonSelectList, new SortList(
                                11));

                        ArrayList<String> abnormalArrayList = new ArrayList<String>();
                        // The activity field is cleared and refilled on every touch, so the picker
                        // shows only this key node's reasons. Each entry is "code、name".
                        HisFlightDetailActivity.this.abnormalArrayList.clear();

                        for (WlAbnormalReasonNodeInfo abnormalNodeInfo : abnormalReasonSelectList) {
                            HisFlightDetailActivity.this.abnormalArrayList.add(abnormalNodeInfo.getCode() + "、"
                                    + abnormalNodeInfo.getName());
                        }

                        // Must be assigned before showDialog(23) so the picker knows which field
                        // to fill.
                        abnormalInput_DlgTmp_Edit = abnormalinput_edit;

                        // The key node id travels in the Bundle so dialog 23 can be built for this
                        // node.
                        Bundle b = new Bundle();
                        b.putString("ABNORMALKEYNODEID", abnormalKeyNodeId);
                        // 弹出异常原因选择对话框
                        showDialog(23, b);
                    } else {
                        Toast.makeText(HisFlightDetailActivity.this,
                                "没有可选项，请使用编辑模式！", 0).show();
                    }

                }
                // Returning false lets the touch continue to the EditText's default handling.
                return false;
            }
        });

        // 设定
        abnormalreportmode
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                        // setFocusable(false) also clears focusable-in-touch-mode. That is why the
                        // input branch restores both flags.
                        if (i == abnormalselect_but.getId()) {
                            abnormalinput_edit.setFocusable(false);
                        } else if (i == abnormalinput_but.getId()) {
                            // 设定可以输入
                            abnormalinput_edit.setFocusable(true);
                            abnormalinput_edit.setFocusableInTouchMode(true);
                        }
                    }

                });

        // 点击确定后的事件注册
        confirm_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String abnormalStr = abnormalinput_edit.getText().toString();

                // Confirm copies the dialog text as-is, including an empty string. Clear always
                // writes an empty string.
                abnormalInput_Tmp_Edit.setText(abnormalStr);

                nodeQueryFlag = true;
                // 关闭异常原因输入对话框
                removeDialog(11);
            }

        });

        // 点击清除后的事件注册
        clear_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                abnormalInput_Tmp_Edit.setText("");

                nodeQueryFlag = true;
                removeDialog(11);
            }

        });
    }

    /**
     * Caches the child row's views so rebinding skips findViewById. Every field is reassigned or
     * re-shown on each bind because rows are recycled.
     */
    public final class FliKeyNodeChildHolder {
        public TextView keyNodeTimeTitle_list;
        public TextView keyNodeTimeText_list;
        public ScrollTextView keyNodeUserText_list;
        public TextView abnormal_title_Text;
        public TextView abnormal_content_Text;
        public RelativeLayout nodeTimeLayout;
        public RelativeLayout nodeAbnormalLayout;
    }

    // 异常列表显示Adapter
    class AbnormalBaseAdapter extends ArrayAdapter<String> {
        public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp) {
            super(HisFlightDetailActivity.this,
                    R.layout.spinner_seftdefine_list,
                    R.id.contentText,
                    abnormalListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = super.getView(position, convertView, parent);
            // ArrayAdapter returns the convertView it was given when recycling. A holder is
            // attached only to a freshly inflated view; reused views already carry one.
            if (v != convertView && v != null) {
                final AbnormalBaseHolder holder = new AbnormalBaseHolder();
                holder.abnormalBaseText = (TextView) v
                        .findViewById(R.id.contentText);

                v.setTag(holder);
            }

            AbnormalBaseHolder holder = (AbnormalBaseHolder) v.getTag();

            String abnormalName = (String) getItem(position);

            holder.abnormalBaseText.setText(abnormalName);

            return v;
        }
    }

    public final class AbnormalBaseHolder {
        public TextView abnormalBaseText;
    }

    // 行李号添加注册Adapter
    class AddLugageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public AddLugageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return addLugageList.size();
        }

        @Override
        public Object getItem(int position) {
            return addLugageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddLugageViewHolder holder = null;

            if (convertView == null) {
                holder = new AddLugageViewHolder();
                convertView = mInflater.inflate(R.layout.lugageadd_list, null);
                holder.lugagecodeText = (TextView) convertView
                        .findViewById(R.id.lugagecodeText);
                convertView.setTag(holder);
            } else {
                holder = (AddLugageViewHolder) convertView.getTag();
            }

            holder.lugagecodeText.setText(addLugageList.get(position));

            return convertView;
        }
    }

    public final class AddLugageViewHolder {
        public TextView lugagecodeText;
    }

    class FliKeyNodeAdapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;

        public FliKeyNodeAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Assumes getHistorynodes() is non-null. That holds whenever the list asks for a
            // child, because getChildrenCount reports 0 for a null list.
            return listItem_flightKeyNodeList.get(groupPosition)
                    .getHistorynodes().get(childPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            FliKeyNodeChildHolder fliKeyNodeChildHolder = null;

            if (convertView == null) {
                fliKeyNodeChildHolder = new FliKeyNodeChildHolder();
                convertView = mInflater
                        .inflate(R.layout.flightkeynodechild_list, null);

                fliKeyNodeChildHolder.keyNodeUserText_list = (ScrollTextView) convertView
                        .findViewById(R.id.keyNodeUserText);
                fliKeyNodeChildHolder.keyNodeTimeTitle_list = (TextView) convertView
                        .findViewById(R.id.keyNodeTimeTitle);
                fliKeyNodeChildHolder.keyNodeTimeText_list = (TextView) convertView
                        .findViewById(R.id.keyNodeTimeText);

                fliKeyNodeChildHolder.abnormal_title_Text = (TextView) convertView
                        .findViewById(R.id.abnormal_title_Text);
                fliKeyNodeChildHolder.abnormal_content_Text = (TextView) convertView
                        .findViewById(R.id.abnormal_content_Text);
                fliKeyNodeChildHolder.nodeTimeLayout = (RelativeLayout) convertView
                        .findViewById(R.id.nodeTimeLayout);
                fliKeyNodeChildHolder.nodeAbnormalLayout = (RelativeLayout) convertView
                        .findViewById(R.id.nodeAbnormalLayout);

                convertView.setTag(fliKeyNodeChildHolder);
            } else {
                fliKeyNodeChildHolder = (FliKeyNodeChildHolder) convertView
                        .getTag();
            }

            // 当前历史节点
            WlHistoryNodesInfo wlHistoryNodesInfo = listItem_flightKeyNodeList
                    .get(groupPosition).getHistorynodes().get(childPosition);

            fliKeyNodeChildHolder.keyNodeUserText_list.setText(wlHistoryNodesInfo.getReportuser());

            // set node abnormal data
            if ("".equals(wlHistoryNodesInfo.getAbnormalname())) {
                fliKeyNodeChildHolder.nodeAbnormalLayout
                        .setVisibility(View.GONE);
            } else {
                //display
                fliKeyNodeChildHolder.nodeAbnormalLayout
                        .setVisibility(View.VISIBLE);
                //set data
                if (wlHistoryNodesInfo.getAbnormalcode() != null
                        && !"".equals(wlHistoryNodesInfo.getAbnormalcode())) {
                    // With a code the text reads "[code]name". A null or empty code shows the name
                    // alone.
                    fliKeyNodeChildHolder.abnormal_content_Text
                            .setText("["
                                    + wlHistoryNodesInfo.getAbnormalcode()
                                    + "]"
                                    + wlHistoryNodesInfo.getAbnormalname());
                } else {
                    fliKeyNodeChildHolder.abnormal_content_Text
                            .setText(wlHistoryNodesInfo.getAbnormalname());
                }

            }

            // set node time data
            if (wlHistoryNodesInfo.getEndtime() != null
                    && !"".equals(wlHistoryNodesInfo.getEndtime())) {
                String endTime = wlHistoryNodesInfo.getEndtime();

                if (endTime.length() > 0) {
                    //display
                    fliKeyNodeChildHolder.keyNodeTimeTitle_list
                            .setVisibility(View.VISIBLE);
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setVisibility(View.VISIBLE);
                    //set data
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setText(""
                                    + endTime.substring(11, 16)
                                    + "["
                                    + endTime.substring(8, 10)
                                    + "]");

                } else {
                    //hide
                    fliKeyNodeChildHolder.keyNodeTimeTitle_list
                            .setVisibility(View.GONE);
                    // Hidden rows also get their text cleared, so a recycled view never shows an
                    // earlier node's time.
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setVisibility(View.GONE);
                    //set data
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setText("");
                }
            } else {
                //hide
                fliKeyNodeChildHolder.keyNodeTimeTitle_list
                        .setVisibility(View.GONE);
                // Same reset for a null or empty end time.
                fliKeyNodeChildHolder.keyNodeTimeText_list
                        .setVisibility(View.GONE);
                //set data
                fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null history list counts as zero children, so the group expands to nothing.
            return listItem_flightKeyNodeList.get(groupPosition).getHistorynodes() == null ? 0
                    : listItem_flightKeyNodeList.get(groupPosition)
                    .getHistorynodes().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listItem_flightKeyNodeList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listItem_flightKeyNodeList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are plain positions.
            return groupPosition;
        }
    }


    // 航班选择Adapter
    class AppTaskFlightSelectAdapter extends ArrayAdapter<WlFlightInfo> {
        public AppTaskFlightSelectAdapter(
                ArrayList<WlFlightInfo> areaSelectListTmp) {
            super(HisFlightDetailActivity.this,
                    R.layout.spinner_seftdefine_list,
                    R.id.contentText,
                    areaSelectListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = super.getView(position, convertView, parent);
            if (v != convertView && v != null) {
                final AppTaskFlightSelectHolder holder = new AppTaskFlightSelectHolder();
                holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);

                v.setTag(holder);
            }

            AppTaskFlightSelectHolder holder = (AppTaskFlightSelectHolder) v.getTag();

            String flightNoTmp = ((WlFlightInfo) getItem(position)).getFlightno();
            String isOffInTmp = ((WlFlightInfo) getItem(position)).getIsoffin();
            // Only "A" is labelled 进港. Any other value, including null, shows 出港.
            if ("A".equals(isOffInTmp)) {
                isOffInTmp = "进港";
            } else {
                isOffInTmp = "出港";
            }


            // The row text is flight number, two spaces, then the direction label.
            holder.areaSelectText.setText(flightNoTmp + "  " + isOffInTmp);

            return v;
        }
    }

    public final class AppTaskFlightSelectHolder {
        public TextView areaSelectText;
    }
}
