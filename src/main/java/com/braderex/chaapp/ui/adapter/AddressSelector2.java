/*
 * Runs a four-level picker for province, city, county and street inside one inflated view.
 * selectedIndexes holds the chosen position for each level, and currentLevel is the level the list
 * shows. The adapter, the tab row and the callbacks all read these two together with the four item
 * lists, which loadChildren refills from AddressDictManager as choices are made. A pick clears
 * every deeper choice, loads the next level and moves to it. When that level is empty, or the pick
 * was a street, it reports the result instead. setSelectedAreas restores earlier positions by
 * repeating the same load steps level by level.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.AddressDictManager;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县、街道四级地址选择（放在底部弹框里，getView 取内容视图）。
 * 顶部一排页签显示已选的各级名称，下一级页签显示默认文字（“请选择”），点页签回到那一级；
 * 下面的列表显示当前级，选中一项后载入下一级，下一级为空时结束选择：回调所选的四级
 * （未选到的级为 null）和它们在各自列表中的位置。
 * <p>
 * 样式设置按页面传入的值：setTextSize 为页签和列表的字号，setTextColor 为选中的页签/条目颜色，
 * setTitleColor 为未选中的页签颜色，setSelectedTextSize 为页签下指示条的颜色，
 * setSelectedColor 为页签栏的背景色（颜色都是颜色资源 id）。
 */
public class AddressSelector2 implements AdapterView.OnItemClickListener {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;
    /**
     * Marks a level with no choice. It is also the value reported for unchosen levels through
     * selectorAreaPosition.
     */
    private static final int NO_SELECTION = -1;

    private final Context context;
    private final AddressDictManager addressDictManager = new AddressDictManager();

    private View rootView;
    private LinearLayout tabLayout;
    private TextView[] tabs;
    private View indicatorView;
    private ListView listView;
    private final AreaAdapter adapter = new AreaAdapter();

    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    private List<Street> streets = new ArrayList<>();
    /**
     * Holds one entry per level, indexed by the LEVEL_ constants. An entry only makes sense while
     * every shallower entry is set; onItemClick and setSelectedAreas keep this true by resetting
     * the deeper entries.
     */
    private final int[] selectedIndexes = {NO_SELECTION, NO_SELECTION, NO_SELECTION, NO_SELECTION};
    private int currentLevel = LEVEL_PROVINCE;

    private String defaultText = "请选择";
    private int selectedColor = Color.parseColor("#3D7EFF");
    private int unselectedColor = Color.parseColor("#333333");

    private OnAddressSelectedListener addressSelectedListener;
    private OnDialogCloseListener dialogCloseListener;
    private onSelectorAreaPositionListener areaPositionListener;

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    /**
     * initViews must run first, because showLevel uses the list, the tabs and the indicator it
     * finds. The provinces are loaded before showLevel so the first tab refresh can already count
     * them.
     */
    public AddressSelector2(Context context) {
        this.context = context;
        initViews();
        provinces = addressDictManager.getProvinceList();
        showLevel(LEVEL_PROVINCE);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_address_selector, null);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.layout_address_tab);
        tabs = new TextView[]{
                (TextView) rootView.findViewById(R.id.tv_tab_province),
                (TextView) rootView.findViewById(R.id.tv_tab_city),
                (TextView) rootView.findViewById(R.id.tv_tab_county),
                (TextView) rootView.findViewById(R.id.tv_tab_street)};
        indicatorView = rootView.findViewById(R.id.view_address_indicator);
        listView = (ListView) rootView.findViewById(R.id.lv_address);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Each tab jumps back to its own level. i is copied into the final local level so every
        // listener keeps its own index.
        for (int i = 0; i < tabs.length; i++) {
            final int level = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
        }
        // The close button only calls the listener; hiding whatever contains this view is left to
        // the caller.
        rootView.findViewById(R.id.tv_address_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCloseListener != null) {
                    dialogCloseListener.dialogclose();
                }
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.addressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.areaPositionListener = listener;
    }

    /**
     * 页签和列表的字号（sp）
     */
    public void setTextSize(float size) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        // Stored on the adapter so rows bound later use it too. The default of 0 keeps the size
        // set in the row layout.
        adapter.textSize = size;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中的页签和列表条目的颜色（颜色资源 id）
     */
    public void setTextColor(int colorRes) {
        selectedColor = context.getResources().getColor(colorRes);
        refreshTabs();
        adapter.notifyDataSetChanged();
    }

    /**
     * 未选中的页签的颜色（颜色资源 id）
     */
    public void setTitleColor(int colorRes) {
        unselectedColor = context.getResources().getColor(colorRes);
        refreshTabs();
    }

    /**
     * 指示条的颜色（颜色资源 id）
     */
    public void setSelectedTextSize(int colorRes) {
        indicatorView.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * 页签栏的背景色（颜色资源 id）
     */
    public void setSelectedColor(int colorRes) {
        tabLayout.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * 待选一级的页签文字（默认“请选择”）
     */
    public void setDefaultText(String text) {
        defaultText = text;
        refreshTabs();
    }

    /**
     * 恢复上次的选择：各级依次按列表位置选中（编码与位置对应同一项；位置超出列表时停在上一级）
     */
    public void setSelectedAreas(String provinceCode, int provincePosition,
                                 String cityCode, int cityPosition,
                                 String countyCode, int countyPosition,
                                 String streetCode, int streetPosition) {
        int[] positions = {provincePosition, cityPosition, countyPosition, streetPosition};
        for (int i = 0; i < selectedIndexes.length; i++) {
            selectedIndexes[i] = NO_SELECTION;
        }
        int level = LEVEL_PROVINCE;
        // Example: positions 3, 5, -1, -1 choose province 3 and load its cities. If city 5 exists
        // it is chosen and its counties load. Then -1 ends the loop, and the list opens on
        // counties if that list has items, otherwise on cities.
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] < 0 || positions[i] >= levelSize(i)) {
                break;
            }
            selectedIndexes[i] = positions[i];
            loadChildren(i);
            // Moves to the next level only when its list has items. After the street level, or
            // when the next list is empty, it stays on the last chosen level.
            level = i + 1 < positions.length && levelSize(i + 1) > 0 ? i + 1 : i;
        }
        showLevel(level);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int level = currentLevel;
        // position indexes the list of currentLevel, because that is the list the adapter is
        // showing.
        selectedIndexes[level] = position;
        // 换了这一级，下面各级的选择作废
        for (int i = level + 1; i < selectedIndexes.length; i++) {
            selectedIndexes[i] = NO_SELECTION;
        }
        // Loading also empties the lists below the next level, so counties or streets from the old
        // parent can no longer be read.
        loadChildren(level);
        // Example: picking a county whose street list is empty stays on the county level and
        // reports the street as null. A pick on the street level always reports, since
        // loadChildren does nothing for that level.
        if (level < LEVEL_STREET && levelSize(level + 1) > 0) {
            showLevel(level + 1);
        } else {
            showLevel(level);
            notifySelected();
        }
    }

    /**
     * 按 level 级的选中项载入下一级
     */
    private void loadChildren(int level) {
        switch (level) {
            case LEVEL_PROVINCE:
                // Each case replaces the child list and empties every list below it. This keeps
                // levelSize of the deeper levels at 0 until they are loaded.
                cities = addressDictManager.getCityList(provinces.get(selectedIndexes[LEVEL_PROVINCE]).id);
                counties = new ArrayList<>();
                streets = new ArrayList<>();
                break;
            case LEVEL_CITY:
                counties = addressDictManager.getCountyList(cities.get(selectedIndexes[LEVEL_CITY]).id);
                streets = new ArrayList<>();
                break;
            case LEVEL_COUNTY:
                streets = addressDictManager.getStreetList(counties.get(selectedIndexes[LEVEL_COUNTY]).id);
                break;
            default:
                break;
        }
    }

    private void notifySelected() {
        // An unchosen level becomes null instead of a list lookup, which would fail on index -1.
        Province province = selectedIndexes[LEVEL_PROVINCE] != NO_SELECTION ? provinces.get(selectedIndexes[LEVEL_PROVINCE]) : null;
        City city = selectedIndexes[LEVEL_CITY] != NO_SELECTION ? cities.get(selectedIndexes[LEVEL_CITY]) : null;
        County county = selectedIndexes[LEVEL_COUNTY] != NO_SELECTION ? counties.get(selectedIndexes[LEVEL_COUNTY]) : null;
        Street street = selectedIndexes[LEVEL_STREET] != NO_SELECTION ? streets.get(selectedIndexes[LEVEL_STREET]) : null;
        // The position callback runs before the address callback.
        if (areaPositionListener != null) {
            areaPositionListener.selectorAreaPosition(selectedIndexes[LEVEL_PROVINCE], selectedIndexes[LEVEL_CITY],
                    selectedIndexes[LEVEL_COUNTY], selectedIndexes[LEVEL_STREET]);
        }
        if (addressSelectedListener != null) {
            addressSelectedListener.onAddressSelected(province, city, county, street);
        }
    }

    private void showLevel(int level) {
        currentLevel = level;
        adapter.notifyDataSetChanged();
        // Scrolls to the chosen row of this level, or to the top when nothing is chosen there.
        listView.setSelection(Math.max(0, selectedIndexes[level]));
        refreshTabs();
    }

    /**
     * 已选的级显示名称，当前待选的级显示默认文字，其余隐藏；当前级的页签用选中色
     */
    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            String name = nameAt(i, selectedIndexes[i]);
            // A level is shown when it is the province level, or when its parent is chosen and its
            // own list has items. && binds tighter than ||, so the size check applies only below
            // the province level.
            boolean reachable = i == 0 || selectedIndexes[i - 1] != NO_SELECTION && levelSize(i) > 0;
            if (!reachable) {
                tabs[i].setVisibility(View.GONE);
                continue;
            }
            tabs[i].setVisibility(View.VISIBLE);
            // A reachable level with no choice shows defaultText, which marks the next level to
            // pick.
            tabs[i].setText(name != null ? name : defaultText);
            tabs[i].setTextColor(i == currentLevel ? selectedColor : unselectedColor);
        }
        final TextView current = tabs[currentLevel];
        // Posted so the width and position are read after the tabs' new text and visibility have
        // been laid out. Read immediately, getWidth could still return the old value or 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // 指示条移到当前页签下方，与页签同宽
                ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
                params.width = current.getWidth();
                indicatorView.setLayoutParams(params);
                indicatorView.setX(tabLayout.getX() + current.getX());
            }
        });
    }

    /**
     * Level 3, and any higher value, falls through to the street list.
     */
    private int levelSize(int level) {
        switch (level) {
            case LEVEL_PROVINCE:
                return provinces.size();
            case LEVEL_CITY:
                return cities.size();
            case LEVEL_COUNTY:
                return counties.size();
            default:
                return streets.size();
        }
    }

    private String nameAt(int level, int index) {
        // Covers both the no-choice value and an index past the end, for example after a list was
        // reloaded with fewer items.
        if (index == NO_SELECTION || index >= levelSize(level)) {
            return null;
        }
        switch (level) {
            case LEVEL_PROVINCE:
                return provinces.get(index).name;
            case LEVEL_CITY:
                return cities.get(index).name;
            case LEVEL_COUNTY:
                return counties.get(index).name;
            default:
                return streets.get(index).name;
        }
    }

    private class AreaAdapter extends BaseAdapter {
        float textSize;

        @Override
        public int getCount() {
            // Count and items follow currentLevel, so notifyDataSetChanged after a level change is
            // enough to swap the list content.
            return levelSize(currentLevel);
        }

        @Override
        public Object getItem(int position) {
            return nameAt(currentLevel, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_selector, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_address_name);
            View checkView = convertView.findViewById(R.id.tv_address_check);
            // The chosen row of this level gets the selected color and the check mark. Rows are
            // recycled, so both branches always set the color and the visibility.
            boolean selected = selectedIndexes[currentLevel] == position;
            nameView.setText(nameAt(currentLevel, position));
            nameView.setTextColor(selected ? selectedColor : unselectedColor);
            if (textSize > 0) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
