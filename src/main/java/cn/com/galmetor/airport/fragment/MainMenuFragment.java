package cn.com.galmetor.airport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galmetor.airport.info.MenuListInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.infomanage.MenuListManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.view.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMenuFragment extends Fragment {

    private RelativeLayout main_menu_title_layout;
    private View.OnClickListener main_menu_title_layout_Listener;
    private TextView main_menu_title_content;
    private Button logout_but;
    private ListView menuListView;
    private ArrayList<MenuListInfo> menuList;
    ArrayList<HashMap<String, Object>> menulistItem;
    private final String MENUID = "MENUID", MENUDRAWABLEID = "MENUDRAWABLEID",
            MENUNAME = "MENUNAME";
    
    public MainMenuFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_menu_fragment, null);
        GlobalVar.fragMenuHandler = new MyHandler();
        main_menu_title_layout = (RelativeLayout) v.findViewById(R.id.radioBase_but);
        menuListView = (ListView) v.findViewById(R.id.goodCode_edit);
        menulistItem = new ArrayList<HashMap<String, Object>>();
        logout_but = (Button) v.findViewById(R.id.trailer_title);
        main_menu_title_content = (TextView) v.findViewById(R.id.addCode_but);
        main_menu_title_content.setText(DynamicConfig.getInstance()
                .GetDynamicArg("STAFFNAME"));
        setListener();
        listenerEvent();
        displayMenuList();
        return v;
    }

    private View.OnClickListener logout_but_cl;
    private AdapterView.OnItemClickListener menuListView_icl;
    private void setListener() {
        logout_but_cl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 5;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
        };

        menuListView_icl = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                int menuID = Integer.valueOf(menuList.get(arg2).getMenuId());
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    Bundle b = new Bundle();
                    b.putInt("MENU_ID_SELECT", menuID);
                    msg.setData(b);
                    msg.what = 2;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
        };
    }

    private void listenerEvent() {
        logout_but.setOnClickListener(logout_but_cl);
        menuListView.setOnItemClickListener(menuListView_icl);
    }

    private void displayMenuList() {
        MenuListManager.getInstance().refreshList();
        menuList = MenuListManager.getInstance().GetMenuList();
        menuListView.setAdapter(new SlidingMenuAdapter(getActivity()));
    }

    class SlidingMenuAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public SlidingMenuAdapter(Context context) {
            if(context != null) {
                mInflater = LayoutInflater.from(context);
            }
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public Object getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlidingMenuHolder holder;
            if (convertView == null) {
                holder = new SlidingMenuHolder();
                convertView = mInflater.inflate(R.layout.main_menu_list, null);
                holder.menuIco = (ImageView) convertView
                        .findViewById(R.id.addgood_title);
                holder.menuName = (TextView) convertView
                        .findViewById(R.id.goodType_content);
                holder.tips_new = (ImageView) convertView
                        .findViewById(R.id.goodType_drop_button);
                holder.tips_new.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (SlidingMenuHolder) convertView.getTag();
            }
            if (position < menuList.size()) {
                holder.menuIco.setBackgroundResource(menuList.get(position)
                        .getMenuDrawableId());
                holder.menuName.setText(menuList.get(position).getMenuName());
                if (Integer.valueOf(menuList.get(position).getMenuId()) == 5) {// bulletin
                    if (BulletinListManager.getInstance().isContainsUnRead()) { // bulletin
                        holder.tips_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tips_new.setVisibility(View.GONE);
                    }
                } else if (Integer.valueOf(menuList.get(position).getMenuId()) == 4) {// message
                    if (ChatContentManager.getInstance().isContainUnRead()) {
                        holder.tips_new.setVisibility(View.VISIBLE);
                    } else {
                        holder.tips_new.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }
    }
    
    public final class SlidingMenuHolder {
        public ImageView menuIco;
        public TextView menuName;
        public ImageView tips_new;
    }

    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // each of these messages refreshes the menu list
            if (msg.what == GlobalVar.WHAT_BULLREADREFRESH) {
                displayMenuList();
            } else if (msg.what == 67) {
                displayMenuList();
            } else if (msg.what == 66) {
                displayMenuList();
            }
        }
    }
}
