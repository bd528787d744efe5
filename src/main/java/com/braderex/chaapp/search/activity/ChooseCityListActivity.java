/*
 * Lets the user pick a city from an alphabetical index, a hot-city grid or a separate search
 * screen, and returns the choice to the caller through setResult. initView reads the location
 * result the caller passed in and shows either that city or a failure banner. It then loads the
 * city list through PolicyPresenter; the success callback stores the hot cities, binds the index
 * with a hot-city header, and only then attaches item clicks. Returning from the location settings
 * screen reruns the location checks and may start a location request. Local picks return RESULT_OK
 * with "city", search picks are forwarded with code 2, and back returns code 3 with the current
 * location city.
 */
package com.braderex.chaapp.search.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CityListBean;
import com.braderex.chaapp.presenter.PolicyPresenter;
import com.braderex.chaapp.search.adapter.CityIndexAdapter;
import com.braderex.chaapp.search.adapter.HotCityAdapter;
import com.braderex.chaapp.ui.view.QGridView;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseCityListActivity extends BaseActivity {

	@BindView(R.id.rel_isnoaddress_visible)
	public RelativeLayout rel_isnoaddress_visible;

	@BindView(R.id.iv_close_no_address)
	public ImageView iv_close_no_address;

	@BindView(R.id.tv_open_address)
	public TextView tv_open_address;

	@BindView(R.id.tv_location_city)
	public TextView tv_location_city;

	@BindView(R.id.iv_back)
	public ImageView iv_back;

	@BindView(R.id.iv_location_loading)
	public ImageView iv_location_loading;

	private boolean locating;

	@BindView(R.id.yun_search_view)
	public EditText yun_search_view;

	private CityIndexAdapter cityAdapter;
	private CityHeaderAdapter headerAdapter;

	/**
	 * The launching intent is reused as the result intent, so local picks come back with the
	 * caller's extras plus "city".
	 */
	private Intent launchIntent;

	private ArrayList<String> cityNames;

	private PolicyPresenter cityListPresenter;
	private CityListBean cityListBean;

	/**
	 * Set from the loaded bean before binding; the header grid both displays entries from this
	 * list and returns them.
	 */
	private List<String> hotCities;
	private HotCityAdapter hotCityGridAdapter;

	private boolean locationSuccess;
	private String[] defaultHotCities = {"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};
	private LocationHelper locationHelper;
	/**
	 * The city shown and returned on back. It is replaced by the caller's extra, which is null
	 * when the caller sent none, and by each successful location fix.
	 */
	private String locationCity = "";
	//记录定位状态 0=未定位 1=定位成功
	private String locationStatus = "0";

	@Override
	public void initView() {
		showLoading();
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back arrow: returns result code 3 with isLocationSuccess set to true whatever
				// the location state, the same result onKeyDown builds for the hardware back key.
				Intent mIntent = new Intent();

				mIntent.putExtra("isLocationSuccess", true);
				mIntent.putExtra("locationCity", locationCity);
				setResult(3, mIntent);

				//结束当前Activity
				finish();
				finish();

			}
		});

		launchIntent = getIntent();
		if (launchIntent != null) {
			locationSuccess = launchIntent.getBooleanExtra("isLocationSuccess", false);
			locationCity = launchIntent.getStringExtra("locationCity");
		}
		if (locationSuccess) {
			rel_isnoaddress_visible.setVisibility(View.GONE);
			// A success flag with an empty city is treated as a failure and the banner shows; the
			// close and open-settings listeners are attached only in the outer else branch.
			if (!TextFormatUtils.isEmptyOrEmptyJson(locationCity)) {
				tv_location_city.setText(locationCity);
			} else {
				// 定位失败
				locationSuccess = false;
				tv_location_city.setText("定位失败");
				rel_isnoaddress_visible.setVisibility(View.VISIBLE);
			}
		} else {
			rel_isnoaddress_visible.setVisibility(View.VISIBLE);
			tv_location_city.setText("定位失败");
			iv_close_no_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rel_isnoaddress_visible.setVisibility(View.GONE);
				}
			});

			tv_open_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// Request 1000 returns through onActivityResult, which calls requestLocation
					// whatever the result code.
					startActivityForResult(intent, 1000);
				}
			});
		}

		//城市索引列表
		indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
		indexableLayout.setLayoutManager(new LinearLayoutManager(this));

		cityListPresenter = new PolicyPresenter();
		cityListPresenter.loadCityList(this);

		// onSuccess sets hotCities before bindCityList, because the header grid reads that field
		// when it is bound. It calls setItemClickListener last, because that needs the cityAdapter
		// created by bindCityList. Both paths dismiss the loading indicator shown at the top of
		// initView.
		cityListPresenter.setCityListCallback(new IDataCallBack() {
			@Override
			public void onSuccess(Object obj) {
				hideLoadingDialog();
				cityListBean = (CityListBean) obj;
				if (cityListBean != null) {
					hotCities = cityListBean.hotCitys;
				}
				bindCityList(cityListBean);
				setItemClickListener();
			}

			@Override
			public void onError(int status, String message) {
				hideLoadingDialog();
			}
		});

		yun_search_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent toHotCity = new Intent(ChooseCityListActivity.this, CitySearchAcivity.class);
				// Passes the bean as loaded, including the C-prefixed names that bindCityList
				// wrote into it; the pick comes back under request 3.
				toHotCity.putExtra("cityData", cityListBean);
				startActivityForResult(toHotCity, 3);
			}
		});
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_choose_hot_city;
	}

	private IndexableLayout indexableLayout;

	public void bindCityList(CityListBean bean) {
		cityAdapter = new CityIndexAdapter(this);
		indexableLayout.setAdapter(cityAdapter);
		indexableLayout.setOverlayStyle_Center();
		// 以“长”开头的城市名首字改为“C”
		for (int i = 0; i < bean.citys.size(); i++) {
			if (bean.citys.get(i).areaName.equals("长春")) {
				bean.citys.get(i).areaName = "C春";
			} else if (bean.citys.get(i).areaName.equals("长沙")) {
				bean.citys.get(i).areaName = "C沙";
			} else if (bean.citys.get(i).areaName.equals("长治")) {
				bean.citys.get(i).areaName = "C治";
			}
		}

		cityAdapter.setCities(bean.citys);
		indexableLayout.setCompareMode(0);

		// 创建HeaderAdapter
		List<String> headerDatas = new ArrayList<>();
		headerDatas.add("");
		headerAdapter = new CityHeaderAdapter("", null, headerDatas);
		indexableLayout.addHeaderAdapter(headerAdapter);
	}

	public void setItemClickListener() {
		cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityListBean.NormalCityList>() {
			@Override
			public void onItemClick(View v, int originalPosition, int currentPosition, CityListBean.NormalCityList entity) {
				// The else branch treats negative original positions as header or footer rows and
				// only shows a toast; data rows return the city and finish.
				if (originalPosition >= 0) {
					String city = entity.areaName;
					if ("C春".equals(city) || "C沙".equals(city) || "C治".equals(city)) {
						city = "长" + city.substring(1);
					}
					launchIntent.putExtra("city", city);
					setResult(RESULT_OK, launchIntent);
					finish();
				} else {
					ToastUtils.showHiddenIconToast(ChooseCityListActivity.this, "选中Header/Footer:" + entity.areaName + "  当前位置:" + currentPosition);
				}
			}
		});
	}

	/**
	 * Header section above the index whose content row is the hot-city grid; getItemViewType
	 * reports 1 for that row.
	 */
	class CityHeaderAdapter extends IndexableHeaderAdapter {

		private static final int TYPE_HEADER = 1;

		public CityHeaderAdapter(String tag, String header, List list) {
			super(tag, header, list);
		}

		@Override
		public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
			View view = LayoutInflater.from(ChooseCityListActivity.this).inflate(R.layout.index_head, parent, false);
			return new HotCityViewHolder(view);
		}

		@Override
		public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
			HotCityViewHolder vh = (HotCityViewHolder) holder;
			// A new grid adapter is built on every bind from the current hotCities; a grid tap
			// returns that list's entry the same way a list pick does.
			hotCityGridAdapter = new HotCityAdapter(ChooseCityListActivity.this, hotCities);
			vh.gridView.setAdapter(hotCityGridAdapter);
			vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					launchIntent.putExtra("city", hotCities.get(position));
					setResult(RESULT_OK, launchIntent);
					finish();
				}
			});

		}

		@Override
		public int getItemViewType() {
			return 1;
		}

		private class HotCityViewHolder extends RecyclerView.ViewHolder {

			QGridView gridView;

			public HotCityViewHolder(View itemView) {
				super(itemView);

				gridView = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
			}
		}
	}

	private void requestLocation() {
		// There are three outcomes. If location services are off, or either AppOps check reports
		// MODE_IGNORED, the banner shows; otherwise a spinner starts and a LocationHelper request
		// runs, and its listener updates the label and locationCity.
		if (!isLocationEnabled(this)) {
			// 检测未开启手机定位
			rel_isnoaddress_visible.setVisibility(View.VISIBLE);
		} else {
			// 检查定位相关的AppOps权限状态
			int checkResultLocGps = checkAppOp(this, 2, "android:fine_location");
			int checkResultLocWifi = checkAppOp(this, 1, "android:fine_location");

			// checkAppOp returns -1 when it cannot check, which is not MODE_IGNORED (1), so an
			// unknown state goes on to locate.
			if (AppOpsManager.MODE_IGNORED == checkResultLocGps || AppOpsManager.MODE_IGNORED == checkResultLocWifi) {
				// 检测未开启GPS位置信息权限
				rel_isnoaddress_visible.setVisibility(View.VISIBLE);
			} else {
				Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
				LinearInterpolator lin = new LinearInterpolator();
				rotateAnimation.setInterpolator(lin);
				if (rotateAnimation != null) {
					//开始动画
					iv_location_loading.startAnimation(rotateAnimation);
				} else {
					iv_location_loading.setAnimation(rotateAnimation);
					//开始动画
					iv_location_loading.startAnimation(rotateAnimation);
				}
				iv_location_loading.setVisibility(View.VISIBLE);

				//开始定位
				locationHelper = new LocationHelper(this);

				locationHelper.setLocationListener(new AMapLocationListener() {
					@Override
					public void onLocationChanged(AMapLocation location) {
						// Error code 0 is success: the city becomes what back navigation returns
						// and the banner hides. Any other code leaves the previous locationCity in
						// place.
						if (location.getErrorCode() == 0) {
							iv_location_loading.clearAnimation();
							iv_location_loading.setVisibility(View.GONE);
							locationCity = location.getCity();
							tv_location_city.setText(locationCity);
							locationStatus = "1";
							rel_isnoaddress_visible.setVisibility(View.GONE);
						} else {
							iv_location_loading.clearAnimation();
							tv_location_city.setText("定位失败");
							iv_location_loading.setVisibility(View.GONE);
							rel_isnoaddress_visible.setVisibility(View.VISIBLE);
						}
					}
				});
				locationHelper.startLocation();
			}
		}
	}

	// 检测位置信息是否有开启
	public static boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// True when either the GPS provider or the network provider is enabled.
		if (gpsProvider || networkProvider)
			return true;
		else
			return false;

	}

	// GPS检测权限
	public static int checkAppOp(Context context, int operation, String permission) {
		// Calls AppOpsManager.checkOp(int, int, String) through reflection with the calling uid.
		// If that fails, API 23 and later fall back to AppOpsManagerCompat.noteOp by permission
		// name with the app's own uid; older releases, and devices before KitKat, get -1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Object manager = context.getSystemService("appops");
			Class cls = manager.getClass();
			try {
				Method checkOpMethod = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				return (Integer) checkOpMethod.invoke(manager, operation, Binder.getCallingUid(), context.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return AppOpsManagerCompat.noteOp(context, permission, context.getApplicationInfo().uid, context.getPackageName());
				} else {
					return -1;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Intent mIntent = new Intent();
				mIntent.putExtra("isLocationSuccess", true);
				mIntent.putExtra("locationCity", locationCity);
				setResult(3, mIntent);
				finish();
				// Returns without calling super, so the default back handling doesn't run; the
				// result matches the back arrow's.
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the city list presenter created in initView.
		super.onDestroy();
		if (cityListPresenter != null)
			cityListPresenter.dispose();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 3 is the search screen: its resultCity is forwarded under result code 2, not as
		// RESULT_OK with "city" as local picks are. Request 1000 is the location settings screen.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			String city = data.getStringExtra("resultCity");

			Intent mIntent = new Intent();
			mIntent.putExtra("resultCity", city);
			setResult(2, mIntent);
			finish();
		} else if (requestCode == 1000) {
			requestLocation();
		}
	}
}
