/*
 * Shows a two-level category picker as a view for a dialog to host: a row of tabs with a sliding
 * indicator sits above one ListView, which switches between a first-level and a second-level
 * adapter. The constructor's list and each category load are posted to the handler. The handler
 * swaps the backing list, sets the adapter, and refreshes the tabs, the progress bar and the
 * indicator. Clicking a first-level row labels its tab, starts a second-level load through
 * CategoryPresenter and resets the lower selections. Clicking a second-level row labels that tab
 * and passes both chosen beans to the listener. The click handlers, the adapters and the tab
 * renderer all share currentLevel and the selected indices.
 */
package com.braderex.chaapp.ui.activity.serviceitem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smarttop.library.utils.Lists;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.presenter.CategoryPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类别二级联动选择控件
 */
public class ServiceAddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Only the first two levels drive behaviour: the county and street values appear in switches
     * and tab colouring, but no shown code sets currentLevel to them.
     */
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_COUNTY = 2;
    private static final int TAB_STREET = 3;
    /**
     * Each level equals its tab index and also serves as the handler's message what:
     * LEVEL_PROVINCE (0) carries a first-level list and LEVEL_CITY (1) a second-level list.
     */
    private static final int LEVEL_PROVINCE = TAB_PROVINCE;
    private static final int LEVEL_CITY = TAB_CITY;
    private static final int LEVEL_COUNTY = TAB_COUNTY;
    private static final int LEVEL_STREET = TAB_STREET;

    /**
     * Marks a selected index as unset; the adapters and tab listeners test for it before they
     * index a list.
     */
    private static final int NO_SELECTION = -1;

    private Context context;

    private final LayoutInflater inflater;

    private View rootView;
    private View indicatorView;
    private LinearLayout tabLayout;
    private TextView provinceTab, cityTab, countyTab, streetTab;
    private ImageView closeButton;

    private FirstLevelAdapter firstLevelAdapter;
    private SecondLevelAdapter secondLevelAdapter;
    private ListView listView;
    private ProgressBar progressBar;

    /**
     * Created by the first showLoading call and reused for every later load.
     */
    private Dialog loadingDialog;
    private CategoryPresenter areaPresenter;//请求数据

    private List<CateGrayLevelBean> firstLevelItems;
    private List<CateGrayLevelBean> secondLevelItems, emptyList = new ArrayList<>();

    /**
     * Beans from the last clicked row at each level; onItemClick passes selectedProvince to the
     * listener as the first level.
     */
    private CateGrayLevelBean selectedProvince;
    private CateGrayLevelBean selectedCity;

    /**
     * Chooses which list the ListView shows, and onItemClick reads it to decide how a row position
     * is resolved.
     */
    private int currentLevel = LEVEL_PROVINCE;
    /**
     * Row positions of the current picks. The adapters use them to draw check marks and the tab
     * listeners use them to scroll back. A new first-level click resets the lower ones to
     * NO_SELECTION.
     */
    private int selectedProvinceIndex = NO_SELECTION;
    private int selectedCityIndex = NO_SELECTION;
    private int selectedCountyIndex = NO_SELECTION;

    /**
     * These hold colour resource ids, not colour values; updateTabState applies them only once
     * both are non-zero.
     */
    private int normalTextColor;
    private int selectedTextColor;

    private OnServiceItemSelectedListener itemSelectedListener;
    /**
     * Called by the close button; while it is null, a click on the button does nothing.
     */
    private OnDialogCloseListener dialogCloseListener;

    /**
     * 最近一次点击的各级列表位置
     */
    public int lastProvincePosition;
    public int lastCityPosition;
    public int lastCountyPosition;


    /**
     * Handler(Callback) binds to the looper of the constructing thread, so the selector must be
     * built on a looper thread. List swaps from the initial list and from category loads both
     * arrive here. what 1 switches to the city level only when Lists.notEmpty(secondLevelItems) holds;
     * otherwise the first-level adapter stays in place.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case LEVEL_PROVINCE:
                    firstLevelItems = (List<CateGrayLevelBean>) message.obj;
                    firstLevelAdapter.notifyDataSetChanged();
                    // The constructor posts this message, so the first-level adapter is in place
                    // before updateProgressVisibility calls listView.getAdapter().
                    listView.setAdapter(firstLevelAdapter);
                    break;
                case LEVEL_CITY:
                    secondLevelItems = (List<CateGrayLevelBean>) message.obj;
                    secondLevelAdapter.notifyDataSetChanged();
                    if (Lists.notEmpty(secondLevelItems)) {
                        listView.setAdapter(secondLevelAdapter);
                        currentLevel = LEVEL_CITY;
                    }
                    break;
            }
            // Runs for both message kinds: tab visibility follows the new lists, the progress bar
            // hides once the shown adapter has rows, and the indicator slides to the tab of
            // currentLevel.
            updateTabState();
            updateProgressVisibility();
            animateIndicatorToTab();
            return true;
        }

    });

    /**
     * Views and adapters must exist before the list is posted, because handling the message calls
     * setAdapter and reads the tab views. The list is also stored at once, so the first-level
     * adapter has data even before the message runs.
     */
    public ServiceAddressSelector(Context context, List<CateGrayLevelBean> cateGrayLevelBeen) {
        this.context = context;
        firstLevelItems = cateGrayLevelBeen;
        this.inflater = LayoutInflater.from(context);
        initViews();
        createAdapters();
        sendItemsToHandler(cateGrayLevelBeen);
    }

    private void initViews() {
        // Inflated without a parent; the host attaches the view returned by getContentView.
        rootView = inflater.inflate(R.layout.service_choose_layout, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_colse);
        listView = (ListView) rootView.findViewById(R.id.listView);
        indicatorView = rootView.findViewById(R.id.indicator);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.layout_tab);
        provinceTab = (TextView) rootView.findViewById(R.id.textViewProvince);
        cityTab = (TextView) rootView.findViewById(R.id.textViewCity);
        countyTab = (TextView) rootView.findViewById(R.id.textViewCounty);
        streetTab = (TextView) rootView.findViewById(R.id.textViewStreet);
        // Only the first two tabs get click listeners, so the county and street tabs never react
        // to taps.
        provinceTab.setOnClickListener(new ProvinceTabClickListener());
        cityTab.setOnClickListener(new CityTabClickListener());
        listView.setOnItemClickListener(this);
        closeButton.setOnClickListener(new CloseClickListener());
        //初始化presenter
        areaPresenter = new CategoryPresenter();

        // Runs before layout; the posted runnable moves the indicator to the tab of currentLevel
        // once positions have been measured.
        animateIndicatorToTab();
    }

    /**
     * Takes a colour resource id, which updateTabColors resolves through the context's resources.
     */
    public void setNormalTextColor(int color) {
        normalTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    /**
     * Applies to all four tabs, whether or not they are visible.
     */
    public void setTabTextSize(float textSize) {
        provinceTab.setTextSize(textSize);
        cityTab.setTextSize(textSize);
        countyTab.setTextSize(textSize);
        streetTab.setTextSize(textSize);
    }

    /**
     * Despite the name, color must be a resource id, which is resolved through the context's
     * resources.
     */
    public void setTabBackgroundColor(int color) {
        tabLayout.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setIndicatorColorRes(int colorRes) {
        indicatorView.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * Accepts any string Color.parseColor understands, such as "#FF3366"; an unparseable string
     * throws IllegalArgumentException.
     */
    public void setIndicatorColor(String color) {
        indicatorView.setBackgroundColor(Color.parseColor(color));
    }

    private void createAdapters() {
        firstLevelAdapter = new FirstLevelAdapter();
        secondLevelAdapter = new SecondLevelAdapter();
    }

    private void animateIndicatorToTab() {
        //控件的位置和宽度在被drawn/visible之后才能被正确获值。
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Levels 2 and 3 have no tab animation, so at those levels the indicator stays
                // where it is.
                switch (currentLevel) {
                    //省级
                    case LEVEL_PROVINCE:
                        createIndicatorAnimator(provinceTab).start();
                        break;
                    //市级
                    case LEVEL_CITY:
                        createIndicatorAnimator(cityTab).start();
                        break;
                    //区县级
                    case LEVEL_COUNTY:
                        break;
                    //街道级
                    case LEVEL_STREET:
                        break;

                }
            }
        });
    }

    /**
     * Animates the indicator's X from its current position to the tab's X, and its width from the
     * current layout width to the tab's measured width, with both running together. Example: an
     * indicator at x=0 and 120px wide, moving to a tab at x=160 that is 90px wide, tweens to x=160
     * and width 90.
     */
    private AnimatorSet createIndicatorAnimator(TextView tab) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(indicatorView,
                "X", indicatorView.getX(), tab.getX());

        // The same LayoutParams object is changed on every frame and set back on the view, so the
        // new width takes effect at the next layout.
        final ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();

        ValueAnimator animatorWidth = ValueAnimator.ofInt(layoutParams.width, tab.getMeasuredWidth());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.width = (int) animation.getAnimatedValue();
                indicatorView.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // The support-library interpolator starts fast and eases into the target tab.
        set.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        set.playTogether(animatorX, animatorWidth);
        return set;
    }

    /**
     * A tab is shown only when Lists.notEmpty holds for its list. The tab of the current level is disabled so
     * it cannot be clicked again; the others stay clickable.
     */
    private void updateTabState() {
        provinceTab.setVisibility(Lists.notEmpty(firstLevelItems) ? View.VISIBLE : View.GONE);
        cityTab.setVisibility(Lists.notEmpty(secondLevelItems) ? View.VISIBLE : View.GONE);

        provinceTab.setEnabled(currentLevel != LEVEL_PROVINCE);
        cityTab.setEnabled(currentLevel != LEVEL_CITY);
        countyTab.setEnabled(currentLevel != LEVEL_COUNTY);
        // Tab colours keep the layout defaults until both colour setters have been called with
        // non-zero ids.
        if (normalTextColor != 0 && selectedTextColor != 0) {
            updateTabColors();
        }
    }

    /**
     * Gives the tab of currentLevel the selected colour and every other tab the normal one,
     * including the county and street tabs.
     */
    private void updateTabColors() {
        if (currentLevel != LEVEL_PROVINCE) {
            provinceTab.setTextColor(context.getResources().getColor(normalTextColor));
        } else {
            provinceTab.setTextColor(context.getResources().getColor(selectedTextColor));
        }
        if (currentLevel != LEVEL_CITY) {
            cityTab.setTextColor(context.getResources().getColor(normalTextColor));
        } else {
            cityTab.setTextColor(context.getResources().getColor(selectedTextColor));
        }
        if (currentLevel != LEVEL_COUNTY) {
            countyTab.setTextColor(context.getResources().getColor(normalTextColor));
        } else {
            countyTab.setTextColor(context.getResources().getColor(selectedTextColor));
        }
        if (currentLevel != LEVEL_STREET) {
            streetTab.setTextColor(context.getResources().getColor(normalTextColor));
        } else {
            streetTab.setTextColor(context.getResources().getColor(selectedTextColor));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int itemLevel = currentLevel;
        // The level on screen decides how position is read: at 0 it indexes firstLevelAdapter, at
        // 1 secondLevelAdapter.
        switch (itemLevel) {
            case LEVEL_PROVINCE:
                selectedProvince = firstLevelAdapter.getItemAt(position);
                lastProvincePosition = position;
                // The tab text follows the same label rule as the rows: typeName, or title when
                // typeName is empty or empty JSON. For example, code "A1" with typeName "Repair"
                // gives "[A1]Repair".
                if (TextFormatUtils.isEmptyOrEmptyJson(selectedProvince.typeName)) {
                    provinceTab.setText("[" + selectedProvince.code + "]" + selectedProvince.title);
                } else {
                    provinceTab.setText("[" + selectedProvince.code + "]" + selectedProvince.typeName);
                }
                // The second tab shows this placeholder until a second-level row is picked.
                cityTab.setText("请选择二级类别");
                // Starts the load; the list switches to level 1 only when the handler receives a
                // non-empty result.
                loadCities(selectedProvince.code);
                // Clears the old rows from the second-level adapter. The handler later reassigns
                // secondLevelItems from message.obj, so this null does not replace a list that has
                // already loaded.
                secondLevelItems = null;
                secondLevelAdapter.notifyDataSetChanged();
                // Picking a first-level row makes the lower picks stale, so their indices return
                // to NO_SELECTION and the redraw moves the check mark to this position.
                selectedProvinceIndex = position;
                selectedCityIndex = NO_SELECTION;
                selectedCountyIndex = NO_SELECTION;
                firstLevelAdapter.notifyDataSetChanged();
                break;
            case LEVEL_CITY:
                selectedCity = secondLevelAdapter.getItemAt(position);
                lastCityPosition = position;
                if (TextFormatUtils.isEmptyOrEmptyJson(selectedCity.typeName)) {
                    cityTab.setText("[" + selectedCity.code + "]" + selectedCity.title);
                } else {
                    cityTab.setText("[" + selectedCity.code + "]" + selectedCity.typeName);
                }
                setSelectedCode(selectedCity.code);
                selectedCityIndex = position;
                selectedCountyIndex = NO_SELECTION;
                secondLevelAdapter.notifyDataSetChanged();
                // The listener receives the bean from the last first-level click together with
                // this one; with no listener, the pick only updates the tab and the check mark.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onServiceItemSelected(selectedProvince, selectedCity);
                }
                break;
            case LEVEL_COUNTY:
                break;
            case LEVEL_STREET:
                break;
        }
    }


    private void setSelectedCode(String code) {

    }

    /**
     * Shows the progress bar and queues the list as a LEVEL_PROVINCE message; the handler hides
     * the bar again once the adapter has rows.
     */
    private void sendItemsToHandler(List<CateGrayLevelBean> items) {
        progressBar.setVisibility(View.VISIBLE);
        handler.sendMessage(Message.obtain(handler, LEVEL_PROVINCE, items));
    }

    /**
     * Builds the loading dialog lazily from the selector's context and reuses it afterwards.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling it twice, or before showLoading, does
     * nothing.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载市级服务事项
     */
    private void loadCities(String categoryCode) {
        // The loading dialog stays up until onSuccess or onError hides it.
        showLoading();
        areaPresenter.loadGrayLevels(context, categoryCode);
        // The callback casts the response to a list of CateGrayLevelBean. A null or empty result
        // only hides the loading dialog, leaving currentLevel and the adapter on screen unchanged.
        areaPresenter.setGrayLevelCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleCities((List<CateGrayLevelBean>) response);
            }

            public void handleCities(List<CateGrayLevelBean> cities) {
                hideLoading();
                if (cities == null || cities.size() == 0) {
                    return;
                }
                secondLevelItems = cities;
                // Sending through the handler runs the list swap on the handler's looper thread.
                // That swap switches the ListView to the second-level adapter and sets
                // currentLevel to LEVEL_CITY.
                handler.sendMessage(Message.obtain(handler, LEVEL_CITY, secondLevelItems));
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // On error the loading dialog is hidden and a fixed toast is shown; currentLevel
                // stays where it was.
                ToastUtils.showHiddenIconToast(context, "查询出错,请稍后再试");
            }
        });

    }

    /**
     * Resolves both picks from their stored indices, and passes null for any level that has no
     * selection or no list.
     */
    private void notifyItemSelected(List<CateGrayLevelBean> cities) {
        if (itemSelectedListener != null) {
            CateGrayLevelBean provinces = firstLevelItems != null && selectedProvinceIndex != NO_SELECTION ? firstLevelItems.get(selectedProvinceIndex) : null;
            CateGrayLevelBean city = cities != null && selectedCityIndex != NO_SELECTION ? cities.get(selectedCityIndex) : null;
            itemSelectedListener.onServiceItemSelected(provinces, city);
        }
    }

    /**
     * Reads whichever adapter the ListView holds, so setAdapter must already have run. Zero rows
     * keep the progress bar visible, as with the empty default list from ServiceItemDialog.
     */
    private void updateProgressVisibility() {
        int itemCount = listView.getAdapter().getCount();
        progressBar.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The host must add this view itself; the selector never shows it.
     */
    public View getContentView() {
        return rootView;
    }

    public OnServiceItemSelectedListener getOnServiceItemSelectedListener() {
        return itemSelectedListener;
    }

    public void setOnServiceItemSelectedListener(OnServiceItemSelectedListener onServiceItemSelectedListener) {
        this.itemSelectedListener = onServiceItemSelectedListener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.dialogCloseListener = onDialogCloseListener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener onSelectorAreaPositionListener) {
        this.areaPositionListener = onSelectorAreaPositionListener;
    }

    private onSelectorAreaPositionListener areaPositionListener;

    public interface onSelectorAreaPositionListener {
        public void selectorAreaPosition(int positionA, int positionB, int positionC, int positionD);
    }

    public interface OnDialogCloseListener {
        public void dialogclose();
    }

    class FirstLevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView draws nothing before data arrives.
            return firstLevelItems == null ? 0 : firstLevelItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public CateGrayLevelBean getItemAt(int position) {
            // Reads the field at call time, so it follows whatever list the handler assigned last.
            return firstLevelItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the beans' own ids.
            return getItemAt(position).id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            FirstLevelHolder holder;
            // View holder pattern: a recycled row keeps its holder in the view's tag, so
            // findViewById runs only when a row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_new, parent, false);
                holder = new FirstLevelHolder();
                holder.label = (TextView) view.findViewById(R.id.textView);
                holder.checkMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (FirstLevelHolder) view.getTag();
            }
            CateGrayLevelBean item = getItemAt(position);
            if (TextFormatUtils.isEmptyOrEmptyJson(item.typeName)) {
                holder.label.setText("[" + item.code + "]" + item.title);
            } else {
                holder.label.setText("[" + item.code + "]" + item.typeName);
            }

            // Selection is matched by bean id, not by position: the stored index is resolved to a
            // bean, and every row with that id gets a disabled label and a check mark. Example:
            // with selectedProvinceIndex 2 and that bean's id 7, only rows whose id is 7 are
            // marked.
            boolean isSelected = selectedProvinceIndex != ServiceAddressSelector.NO_SELECTION
                    && firstLevelItems.get(selectedProvinceIndex).id == item.id;
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return view;
        }

        class FirstLevelHolder {
            TextView label;
            ImageView checkMark;
        }

    }

    /**
     * Same structure as FirstLevelAdapter, but backed by secondLevelItems, with selectedCityIndex
     * choosing the checked row.
     */
    class SecondLevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return secondLevelItems == null ? 0 : secondLevelItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public CateGrayLevelBean getItemAt(int position) {
            return secondLevelItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItemAt(position).id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SecondLevelHolder holder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_new, parent, false);
                holder = new SecondLevelHolder();
                holder.label = (TextView) view.findViewById(R.id.textView);
                holder.checkMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (SecondLevelHolder) view.getTag();
            }
            CateGrayLevelBean item = getItemAt(position);
            if (TextFormatUtils.isEmptyOrEmptyJson(item.typeName)) {
                holder.label.setText("[" + item.code + "]" + item.title);
            } else {
                holder.label.setText("[" + item.code + "]" + item.typeName);
            }
            // Uses the same id match as the first level; right after a new first-level pick,
            // selectedCityIndex is NO_SELECTION, so no row is checked.
            boolean isSelected = selectedCityIndex != ServiceAddressSelector.NO_SELECTION
                    && secondLevelItems.get(selectedCityIndex).id == item.id;
            holder.label.setEnabled(!isSelected);
            holder.checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return view;
        }

        class SecondLevelHolder {
            TextView label;
            ImageView checkMark;
        }

    }

    class ProvinceTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Switches back without reloading: the list and picks kept in fields reappear, and
            // setSelection scrolls the picked row into view.
            currentLevel = LEVEL_PROVINCE;
            listView.setAdapter(firstLevelAdapter);
            if (selectedProvinceIndex != NO_SELECTION) {
                listView.setSelection(selectedProvinceIndex);
            }
            updateTabState();
            animateIndicatorToTab();
        }
    }

    class CityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows the second-level list as it stands without reloading, then scrolls to the
            // picked row if there is one.
            currentLevel = LEVEL_CITY;
            listView.setAdapter(secondLevelAdapter);
            if (selectedCityIndex != NO_SELECTION) {
                listView.setSelection(selectedCityIndex);
            }
            updateTabState();
            animateIndicatorToTab();
        }
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The selector dismisses nothing itself; closing is left to this listener, and without
            // one the button does nothing.
            if (dialogCloseListener != null) {
                dialogCloseListener.dialogclose();
            }
        }
    }

}
