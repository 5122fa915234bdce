/*
 * Builds a shopping home screen from two network fetches: a list of banner adverts and a
 * three-floor list of product tiles. onCreate binds the views and, when the network state is 1 or
 * 2, starts one background thread for each fetch. Each thread hands its result to mHandler on the
 * main thread. Message 1 loads the tile images and attaches the click listeners, and message 30
 * builds the banner pager and its dots. While the activity is started, a scheduled executor posts
 * message 40 to advance the banner. A fetch that returns null goes to handlerError instead, which
 * opens an error screen and exits the process.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.entity.AdviceBean;
import com.galvelor.entity.ShouyeBean;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.ImageLoader;
import com.galvelor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TabShouyeActivity extends Activity {
	private ImageView fenlei;
	private String url = null;
	/**
	 * Filled with the device's ANDROID_ID in onCreate and appended to every banner link as
	 * app_oid.
	 */
	private String oid = null;
	private ImageView rightimg = null;

	private ImageView firstf_nvzhuang;
	private ImageView firstf_nvzhuang_shang;
	private ImageView firstf_nvzhuang_xia;

	private ImageView secondf_nanzhuang;
	private ImageView secondf_nanzhuang_shang;
	private ImageView secondf_nanzhuang_xia;

	private ImageView thirdf_nvxie;
	private ImageView thirdf_nvxie_shang;
	private ImageView thirdf_nvxie_xia;

	private ImageView yingman;
	private ImageView handu;
	private ImageView artka;
	private ImageView gxg;
	private ImageView jack;
	private ImageView uniqlo;
	private ImageView dafuni;
	private ImageView ugg;
	private ImageView achette;

	private ImageView firstf;
	private ImageView secondf;
	private ImageView thirdf;

	private ImageView jiukuaijiu;
	private ImageView tttj;// tejia
	private ImageView chaozhigou;

	/**
	 * Prefix joined to each tile entry's click URL in allClick; the result is passed to the search
	 * screen.
	 */
	private String ping_url = HttpUrl.ping_url;
	private String ad_url = HttpUrl.ad_url;
	private String shouye_url = HttpUrl.shouye_url;
	/**
	 * App version name from Source.getVerName, appended to banner links as app_version.
	 */
	private String version = null;

	private ViewPager viewPager; // android-support-v4中的滑动组件
	/**
	 * Filled in case 30 with one view per advert, in advert order. Its size is the adapter's page
	 * count and the modulus for rotation, and it stays empty until then, so ScrollTasks skips
	 * every tick before that.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>(); // 滑动的图片集合

	/**
	 * Gets one advert title per banner page in case 30, at the same index as imageViews.
	 */
	private List<String> titles = new ArrayList<String>(); // 图片标题
	/**
	 * Stays null until case 30 builds one dot per banner page, so onPageSelected can only run
	 * after that.
	 */
	private List<View> dots; // 图片标题正文的那些点

	/**
	 * Index of the banner page to show. The modulo in ScrollTasks keeps it in
	 * 0..imageViews.size()-1.
	 */
	private int currentItem = 0; // 当前图片的索引号

	/**
	 * Written by the advert loader thread and read on the main thread in case 30 and in the banner
	 * click listeners.
	 */
	private List<AdviceBean> adviceBeans;

	public ImageLoader imageLoader = null;

	/**
	 * The outer index is a floor (0 to 2) and the inner index is a slot (0 to 5). Case 1 shows
	 * images for slots 0 to 2, and the clicks read all six, so a floor with fewer entries throws
	 * IndexOutOfBoundsException when its higher slot is tapped.
	 */
	private List<List<ShouyeBean>> shouyelist = new ArrayList<List<ShouyeBean>>();
	/**
	 * Both loaders send what 100 with the boxed Integer 1 as obj, and nothing here reads either
	 * value. The error screen is requested before System.exit(0) ends the process.
	 */
	Handler handlerError = new Handler() {
		@Override
		public void handleMessage(Message mess) {
			Intent intent = new Intent();
			intent.setClass(TabShouyeActivity.this,
					CannotConnectInternetActivity.class);
			TabShouyeActivity.this.startActivity(intent);
			System.exit(0);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.shouye);

		// Created before the loader threads start, because both handler cases call it.
		imageLoader = new ImageLoader(this);
		version = Source.getVerName(this.getApplicationContext());
		// Must follow setContentView, since findViewById only searches the inflated layout.
		initValues();
		oid = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// Any state other than 1 or 2 starts no thread and shows no error screen. The tiles then
		// keep no listeners, and the banner timer skips every tick.
		int result = NetworkUtils.getNetworkState(this);
		if (result == 1 || result == 2)
			// 首页广告
			new Thread() {
				public void run() {
					// Runs off the main thread. Message 30 carries no payload, so case 30 reads
					// this field directly.
					adviceBeans = Source.getAdvices(ad_url);

					if (adviceBeans == null) {
						// obtainMessage(int, Object) boxes 1 into obj; the handler ignores it.
						handlerError.sendMessage(handlerError.obtainMessage(
								100, 1));
					} else
						mHandler.sendMessage(mHandler.obtainMessage(30));
				};
			}.start();

		// The two loaders run independently, so messages 1 and 30 can arrive in either order.
		int result2 = NetworkUtils.getNetworkState(this);
		if (result2 == 1 || result2 == 2)
			new Thread() {
				@Override
				public void run() {
					// The list is assigned here on the loader thread and again from msg.obj in
					// case 1. Clicks only read it after case 1 has run, because allClick is called
					// there.
					shouyelist = Source.getShouye(shouye_url);
					if (shouyelist != null) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = shouyelist;
						mHandler.sendMessage(msg);
					} else { // 获取数据失败
						handlerError.sendMessage(handlerError.obtainMessage(
								100, 1));
					}
				}
			}.start();

	}

	/**
	 * Must run after setContentView; it only caches view references and attaches no listeners.
	 */
	private void initValues() {
		fenlei = (ImageView) findViewById(R.id.img_netease_top);
		rightimg = (ImageView) findViewById(R.id.img_netease_top);
		firstf_nvzhuang = (ImageView) findViewById(R.id.firstf_nvzhuang);
		firstf_nvzhuang_shang = (ImageView) findViewById(R.id.firstf_nv_shang);
		firstf_nvzhuang_xia = (ImageView) findViewById(R.id.firstf_nv_xia);

		secondf_nanzhuang = (ImageView) findViewById(R.id.secondf_nanzhuang);
		secondf_nanzhuang_shang = (ImageView) findViewById(R.id.secondf_nanzhuang_shang);
		secondf_nanzhuang_xia = (ImageView) findViewById(R.id.secondf_nanzhuang_xia);

		thirdf_nvxie = (ImageView) findViewById(R.id.thirdf_nvxie);
		thirdf_nvxie_shang = (ImageView) findViewById(R.id.thirdf_nvxie_shang);
		thirdf_nvxie_xia = (ImageView) findViewById(R.id.thirdf_nvxie_xia);

		yingman = (ImageView) findViewById(R.id.yingman);
		handu = (ImageView) findViewById(R.id.handu);
		artka = (ImageView) findViewById(R.id.artka);
		gxg = (ImageView) findViewById(R.id.gxg);
		jack = (ImageView) findViewById(R.id.jack);
		uniqlo = (ImageView) findViewById(R.id.uniqlo);
		dafuni = (ImageView) findViewById(R.id.dafuni);
		ugg = (ImageView) findViewById(R.id.ugg);
		achette = (ImageView) findViewById(R.id.achette);

		firstf = (ImageView) findViewById(R.id.firstf);
		secondf = (ImageView) findViewById(R.id.secondf);
		thirdf = (ImageView) findViewById(R.id.thirdf);

		jiukuaijiu = (ImageView) findViewById(R.id.jiukuaijiu);
		tttj = (ImageView) findViewById(R.id.tejia);
		chaozhigou = (ImageView) findViewById(R.id.chaozhigou);

	}

	/**
	 * Called only from case 1, so tiles stay inert until tile data exists. Each tile listener
	 * joins ping_url with the click URL at a fixed [floor][slot] and opens SousuoActivity with it
	 * as the "url" extra. The floor images and the last three buttons do not read shouyelist.
	 */
	protected void allClick() {
		fenlei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(TabShouyeActivity.this,
						FenleiActivity.class);
				startActivity(it);
			}
		});
		firstf_nvzhuang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Floor 0, slot 0. Floor 0 slots 1 to 5 go to the up, down, yingman, handu and
				// artka views in that order.
				String url = ping_url + shouyelist.get(0).get(0).getClickurl();
				System.out.println("url=" + url);
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		firstf_nvzhuang_shang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(0).get(1).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		firstf_nvzhuang_xia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(0).get(2).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		yingman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Slots 3 to 5 get no image from case 1; here they only supply the click URL.
				String url = ping_url + shouyelist.get(0).get(3).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		handu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(0).get(4).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		artka.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(0).get(5).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		secondf_nanzhuang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Floor 1 uses the same slot order as floor 0, with gxg, jack and uniqlo on slots
				// 3 to 5.
				String url = ping_url + shouyelist.get(1).get(0).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		secondf_nanzhuang_shang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(1).get(1).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		secondf_nanzhuang_xia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(1).get(2).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		gxg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(1).get(3).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		jack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(1).get(4).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		uniqlo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String url = ping_url + shouyelist.get(1).get(5).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		thirdf_nvxie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Floor 2 follows the same pattern, with dafuni, ugg and achette on slots 3 to 5.
				String url = ping_url + shouyelist.get(2).get(0).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		thirdf_nvxie_shang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(2).get(1).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		thirdf_nvxie_xia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(2).get(2).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});
		dafuni.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(2).get(3).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		ugg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(2).get(4).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		achette.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = ping_url + shouyelist.get(2).get(5).getClickurl();
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);

			}
		});

		firstf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Fixed request with a percent-encoded keyword; unlike the tiles, it does not use
				// ping_url or the fetched data.
				String url = "http://app.api.example/newapps/api/tmall_api.php?cat=50025135&keyword=%E9%9D%92%E6%98%A5%E7%94%9C%E7%BE%8E";
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});

		secondf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "http://app.api.example/newapps/api/tmall_api.php?cat=50025135&keyword=%E4%BC%98%E9%9B%85%E5%90%8D%E5%AA%9B";
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});

		thirdf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "http://app.api.example/newapps/api/tmall_api.php?cat=50025135&keyword=%E6%B0%94%E8%B4%A8%E6%B7%91%E5%A5%B3";
				Intent it = new Intent(TabShouyeActivity.this,
						SousuoActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});

		jiukuaijiu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// These three entries open their screens with no extras.
				Intent it = new Intent(TabShouyeActivity.this,
						JiukuaijiuActivity.class);
				startActivity(it);

			}
		});

		tttj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(TabShouyeActivity.this,
						TttjActivity.class);
				startActivity(it);
			}
		});

		chaozhigou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(TabShouyeActivity.this,
						ChaozhigouActivity.class);
				startActivity(it);

			}
		});
	}

	/**
	 * 利用线程池定时执行动画轮播
	 */
	@Override
	protected void onStart() {
		// A new executor is created on every onStart and shut down in onStop. The first switch
		// comes after 1 s, then one every 5 s.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每五秒钟切换一次图片显示
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTasks(), 1, 5,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Periodic tasks stop running after shutdown by default. A message 40 already queued on
		// mHandler is still delivered.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	private ScheduledExecutorService scheduledExecutorService;

	@Override
	protected void onPause() {
		super.onPause();
		// The two statistics agents are paired with the calls in onResume.
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}

	/**
	 * 切换图片的任务类
	 */
	private class ScrollTasks implements Runnable {
		/**
		 * Runs on the executor thread and only advances the index. The pager itself is moved on
		 * the main thread in case 40. With 3 adverts and currentItem 2, the next value is (2+1)%3
		 * = 0, wrapping to the first page.
		 */
		public void run() {
			// 广告尚未加载完成时跳过本次切换
			if (viewPager == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				currentItem = (currentItem + 1) % imageViews.size();
				// Posts to the main thread, since ViewPager must be changed there.
				mHandler.obtainMessage(40).sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	// 1：加载首页图片并设置点击事件；30：加载广告轮播图和圆点；40：切换轮播图片。
	private Handler mHandler = new Handler() {

		// The handler is created during field initialisation on the main thread, so every case
		// runs on the main looper.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Replaces the field with the list from msg.obj, which is the same list the loader
				// thread already assigned.
				shouyelist = (List<List<ShouyeBean>>) msg.obj;
				imageLoader.DisplayImage(shouyelist.get(0).get(0).getImg(),
						TabShouyeActivity.this, firstf_nvzhuang, 200);
				imageLoader.DisplayImage(shouyelist.get(0).get(1).getImg(),
						TabShouyeActivity.this, firstf_nvzhuang_shang, 200);
				imageLoader.DisplayImage(shouyelist.get(0).get(2).getImg(),
						TabShouyeActivity.this, firstf_nvzhuang_xia, 200);

				imageLoader.DisplayImage(shouyelist.get(1).get(0).getImg(),
						TabShouyeActivity.this, secondf_nanzhuang, 200);
				imageLoader.DisplayImage(shouyelist.get(1).get(1).getImg(),
						TabShouyeActivity.this, secondf_nanzhuang_shang, 200);
				imageLoader.DisplayImage(shouyelist.get(1).get(2).getImg(),
						TabShouyeActivity.this, secondf_nanzhuang_xia, 200);
				imageLoader.DisplayImage(shouyelist.get(2).get(0).getImg(),
						TabShouyeActivity.this, thirdf_nvxie, 200);
				imageLoader.DisplayImage(shouyelist.get(2).get(1).getImg(),
						TabShouyeActivity.this, thirdf_nvxie_shang, 200);
				imageLoader.DisplayImage(shouyelist.get(2).get(2).getImg(),
						TabShouyeActivity.this, thirdf_nvxie_xia, 200);
				// Listeners are attached only after every entry above was read, so clicks never
				// see a list that has not been delivered.
				allClick();

				break;
			case 30:
				// Views are added in advert order, so page i always matches adviceBeans.get(i),
				// which the banner click listener relies on.
				for (int i = 0; i < adviceBeans.size(); i++) {
					ImageView imageView = new ImageView(TabShouyeActivity.this);
					String imgurl = adviceBeans.get(i).getPic_url();
					imageLoader.DisplayImage(imgurl, TabShouyeActivity.this,
							imageView, 400);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageViews.add(imageView);
					titles.add(adviceBeans.get(i).getTitle());
				}
				// The adapter is set only after imageViews is filled, so getCount reports every
				// page.
				viewPager = (ViewPager) findViewById(R.id.vp);
				viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
				// 设置一个监听器，当ViewPager中的页面改变时调用
				MyPageChangeListener pageChangeListener = new MyPageChangeListener();
				viewPager.setOnPageChangeListener(pageChangeListener);

				LinearLayout linear = (LinearLayout) findViewById(R.id.lvdots);
				dots = new ArrayList<View>();
				for (int i = 0; i < imageViews.size(); i++) {
					View v = new View(TabShouyeActivity.this);
					// Sizes and margins are in pixels: each dot is 10 by 10, with 15 on each side.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							10, 10);
					lp.setMargins(15, 0, 15, 0);
					v.setLayoutParams(lp);
					v.setBackgroundResource(R.drawable.dot_normal);
					dots.add(v);
					linear.addView(v);
				}
				// The pager shows page 0 without a page-selected callback, so it is selected here.
				if (!imageViews.isEmpty()) {
					pageChangeListener.onPageSelected(0);
				}
				break;
			case 40:
				// Selecting the page triggers onPageSelected, which moves the focused dot and
				// rewrites currentItem with the same value.
				viewPager.setCurrentItem(currentItem);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Serves the prebuilt views from imageViews as pages. Each page's key object is its view, so
	 * isViewFromObject compares by identity. The container-View overloads are the older
	 * PagerAdapter signatures.
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() { // 返回可滑动的VIew的数量
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(imageViews.get(position)); // 对ViewPager页号position处的View进行添加

			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object); // 删除ViewPager页号position处的View

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returns null, so the pager keeps no state across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * Keeps the dots and currentItem in step with the visible page, and binds the visible banner
	 * view to its advert link.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0; // 上一个选中页的索引号

		public void onPageSelected(int position) {

			// Written here and by ScrollTasks. The click handler reads position, the page it is
			// set on, since ScrollTasks may already have moved currentItem on.
			currentItem = position;

			// oldPosition starts at 0, so the first selection resets dot 0. Case 30 selects page 0
			// once the dots exist.
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal); // 恢复圆点图片

			// Example: moving from page 1 to page 2 sets dot 1 to normal, dot 2 to focused, and
			// then oldPosition to 2.
			dots.get(position).setBackgroundResource(R.drawable.dot_focused); // 聚集状态下的图片

			oldPosition = position;
			// The listener is attached only when a page becomes selected.
			imageViews.get(position).setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {
							{
								// The parameters are joined with "&" straight onto the advert
								// link, so the link must already contain a query part. The result
								// opens GoodsDetail as the "url" extra.
								String url = adviceBeans.get(position)
										.getLink()
										+ "&app_id="
										+ HttpUrl.appid
										+ "&app_oid="
										+ oid
										+ "&app_version="
										+ version
										+ "&app_channel="
										+ getResources().getString(
												R.string.channel)
										+ "&sche="
										+ getResources().getString(
												R.string.pashley);

								Intent it = new Intent(TabShouyeActivity.this,
										GoodsDetail.class);
								it.putExtra("url", url);
								startActivity(it);
							}
						}
					});
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * Consumes the back key and asks for confirmation; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 继承自Activity的控件，对返回键进行监听，如果按了则会弹出窗口

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(TabShouyeActivity.this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								// Ends the whole process instead of finishing only this activity.
								public void onClick(DialogInterface dialog,
										int which) {

									// 退出系统
									android.os.Process
											.killProcess(android.os.Process
													.myPid());

								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Closes only the dialog; the app stays open.
									dialog.cancel();// 选择取消则关闭对话框
								}
							}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
