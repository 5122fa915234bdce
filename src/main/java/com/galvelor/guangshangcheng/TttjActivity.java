/*
 * Shows ten product categories as swipeable pages under a horizontally scrolling tab strip, each
 * page holding a pull-to-refresh list of products. onCreate finds the views, builds the pages and
 * listeners, then starts one background thread per category to fetch its first page. Worker
 * threads never touch views: they post results to mHandler, which binds adapters, resets the page
 * counter and ends refresh states, while any failed request goes to handlerError, which opens
 * CannotConnectInternetActivity and exits the process. Tab taps and page swipes feed each other
 * through onClick and onPageSelected, so the sliding highlight, tab color and page stay in step.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.MyPageAdapter;
import com.galvelor.adpter.ProductAdapter;
import com.galvelor.entity.ProductBean;
import com.galvelor.entity.TotalProduct;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.NetworkUtils;
import com.galvelor.util.PageDataUtilTejia;
import com.galvelor.util.PullToRefreshView;
import com.galvelor.util.PullToRefreshView.OnFooterRefreshListener;
import com.galvelor.util.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

/**
 * 
 * Description: 水平滑动菜单
 * 
 */
public class TttjActivity extends Activity implements OnClickListener, OnPageChangeListener {
	
	// ----PullToRefreshView
	private PullToRefreshView mPullToRefreshView0;
	/**
	 * The digit in each of these names is a page index from 0 to 9. The matching ListView,
	 * adapter, progress bar, currentPage counter and mHandler case share that index, and
	 * setPageAdapter finds all ten pull views inside pageListTejia.
	 */
	private PullToRefreshView mPullToRefreshView1;
	private PullToRefreshView mPullToRefreshView2;
	private PullToRefreshView mPullToRefreshView3;
	private PullToRefreshView mPullToRefreshView4;
	private PullToRefreshView mPullToRefreshView5;
	private PullToRefreshView mPullToRefreshView6;
	private PullToRefreshView mPullToRefreshView7;
	private PullToRefreshView mPullToRefreshView8;
	private PullToRefreshView mPullToRefreshView9;
	// -----ListView ;
	private ListView nvzhuang_listview;
	//nvzhuangAdapter
	private ProductAdapter nvzhuangAdapter;
	/**
	 * Each ListView gets a fresh ProductAdapter from mHandler every time that page's first list
	 * arrives. Its adapter field stays null until the first successful load and is replaced after
	 * every header refresh.
	 */
	private ListView nanzhuang_listview;
	//nanzhuangAdapter
	private ProductAdapter nanzhuangAdapter;
	private ListView shuma_listview;
	//shumaAdapter
	private ProductAdapter shumaAdapter;
	private ListView jiaju_listview;
	//jiajuAdapter
	private ProductAdapter jiajuAdapter;
	private ListView muying_listview;
	//muyingAdapter
	private ProductAdapter muyingAdapter;
	private ListView peishi_listview;
	//peishiAdapter
	private ProductAdapter peishiAdapter;
	private ListView xiebao_listview;
	//xiebaoAdapter
	private ProductAdapter xiebaoAdapter;
	private ListView meizhuang_listview;
	//meizhuangAdapter
	private ProductAdapter meizhuangAdapter;
	private ListView meishi_listview;
	//meishiAdapter
	private ProductAdapter meishiAdapter;
	private ListView qita_listview;
	//qitaAdapter
	private ProductAdapter qitaAdapter;

	// -- progressBar
	private ProgressBar progressBar0;
	/**
	 * Found on pages 0–9 by setPageAdapter and hidden by mHandler when that page's first list
	 * arrives. Nothing here makes them visible again, so a later header refresh runs without them.
	 */
	private ProgressBar progressBar1;
	private ProgressBar progressBar2;
	private ProgressBar progressBar3;
	private ProgressBar progressBar4;
	private ProgressBar progressBar5;
	private ProgressBar progressBar6;
	private ProgressBar progressBar7;
	private ProgressBar progressBar8;
	private ProgressBar progressBar9;
	private ProgressBar progressBar10;
	
	//女装数据模块
	private TotalProduct total_nvzhuang;
	/**
	 * For each category the worker thread writes total_ and list_ itself, and then mHandler
	 * assigns list_ again from msg.obj, which holds the same list. The item click listener for
	 * that page indexes into list_.
	 */
	private List<ProductBean> list_nvzhuang;
	
	//男装数据模块
	private TotalProduct total_nanzhuang;
	private List<ProductBean> list_nanzhuang;
	
	//数码数据模块
	private TotalProduct total_shuma;
	private List<ProductBean> list_shuma;
	
	//家居数据模块
	private TotalProduct total_jiaju;
	private List<ProductBean> list_jiaju;
	
	//箱包数据模块
	private TotalProduct total_xiebao;
	private List<ProductBean> list_xiebao;
	
	//妈婴数据模块
	private TotalProduct total_muying;
	private List<ProductBean> list_muying;
	
	//配饰数据模块
	private TotalProduct total_peishi;
	private List<ProductBean> list_peishi;
	
	//美妆数据模块
	private TotalProduct total_meizhuang;
	private List<ProductBean> list_meizhuang;
	
	//美食数据模块
	private TotalProduct total_meishi;
	private List<ProductBean> list_meishi;
	
	//其他数据模块
	private TotalProduct total_qita;
	private List<ProductBean> list_qita;
	
	/**
	 * Page number for load more, one per page index. Each starts at 0, grows by one per page
	 * appended, and goes back to 0 when mHandler shows that page's first page again.
	 */
	private int currentPage0 = 0;//女装
	private int currentPage1 = 0;//男装
	private int currentPage2 = 0;//数码
	private int currentPage3 = 0;//家具
	private int currentPage4 = 0;//妈婴
	private int currentPage5 = 0;//配饰
	private int currentPage6 = 0;//箱包
	private int currentPage7 = 0;//美妆
	private int currentPage8 = 0;//美食
	private int currentPage9 = 0;//其他
	
	private static final String TAG = "ScrollMenu---->";
	/**
	 * The tab drawn purple now. It starts as txtnvzhuang, and imgTransMod animates from it to the
	 * new tab before replacing it.
	 */
	private TextView curTxt;
	/**
	 * Slides under the selected tab by animation only. Its layout position never changes, so
	 * imgTransMod's deltas are measured from that fixed place.
	 */
	private ImageView imgTransBg;
	/**
	 * The tab strip; imgTransMod scrolls it so the newly selected tab is not cut off at either
	 * edge.
	 */
	private HorizontalScrollView horiScroll;
	private ViewPager vPager_Sc;
	/**
	 * Screen width in pixels, set once in initView and used as the right edge in imgTransMod.
	 */
	private int disWidth;
	/**
	 * Nothing assigns offset, so it stays 0 and imgTransMod's edge checks compare the tab's screen
	 * x directly with 0 and disWidth.
	 */
	private int offset = 0;
	/**
	 * Page views in tab order: index i is the page that onClick selects with setCurrentItem(i) and
	 * that mHandler case i fills.
	 */
	private List<View> pageListTejia;
	private MyPageAdapter mAdapter;
	/**
	 * The top image that closes this screen, found in initView and wired in setPageAdapter.
	 */
	private ImageView back;
	
	private TextView txtjiaju;
	private TextView txtmeishi;
	private TextView txtmeizhuang;
	private TextView txtmuying;
	private TextView txtnanzhuang;
	private TextView txtnvzhuang;
	private TextView txtpeishi;
	private TextView txtqita;
	private TextView txtshuma;
	private TextView txtxiaobao;
	
	/**
	 * Base address for all requests. Loaders append a category suffix, and load more also adds
	 * "&page=" with the counter, e.g. url + "1&page=2".
	 */
	private String url = HttpUrl.tejia_url;// 获取服务器地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tejia);
		
		// Order matters here. initView finds vPager_Sc and back, which setPageAdapter uses, and
		// setPageAdapter finds the list views, progress bars and pull views that mHandler writes
		// into. So loadData may start the worker threads only after both have run.
		initView();
		setPageAdapter();
		loadData();
	}
	
	private void loadData() {
		// Only network states 1 and 2 start the loaders. With any other value no thread starts, so
		// every page keeps its progress bar and an empty list until a pull to refresh succeeds.
		int networkState = NetworkUtils.getNetworkState(this);
		if (networkState == 1 || networkState == 2) {
			// 获取女装数据模块
			new Thread() {
				@Override
				public void run() {
					// URL suffix for each page index: 0→1, 1→2, 2→6, 3→7, 4→9, 5→4, 6→3, 7→5, 8→8,
					// 9→10. Each page's header refresh and load more use the same suffix as here.
					String url_nvzhuang = url + "1";
					// The request runs on this worker thread. A null result counts as a failure
					// and goes to handlerError instead of mHandler.
					total_nvzhuang = Source.getTotalProduct(url_nvzhuang);
					if (total_nvzhuang != null) {
						list_nvzhuang = total_nvzhuang.getList();
						Message msg = new Message();
						msg.what = 0;
						// mHandler reads the list from obj, not from the field, so a later write
						// to list_nvzhuang by another thread doesn't change what this message
						// binds.
						msg.obj = list_nvzhuang;
						mHandler.sendMessage(msg);
					} else {
						// obtainMessage(int, Object) boxes the 1 into msg.obj. handlerError reads
						// nothing from the message, so the value plays no part.
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取男装数据模块
			new Thread() {
				@Override
				public void run() {
					String url_nanzhuang = url + "2";
					total_nanzhuang = Source.getTotalProduct(url_nanzhuang);
					if (total_nanzhuang != null) {
						list_nanzhuang = total_nanzhuang.getList();
						Message msg = new Message();
						// what 1 is page index 1, so case 1 binds nanzhuang_listview.
						msg.what = 1;
						msg.obj = list_nanzhuang;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取数码数据模块
			new Thread() {
				@Override
				public void run() {
					String url_shuma = url + "6";
					total_shuma = Source.getTotalProduct(url_shuma);
					if (total_shuma != null) {
						list_shuma = total_shuma.getList();
						Message msg = new Message();
						// Page 2 asks for suffix "6" but reports what 2, the page index, not the
						// suffix.
						msg.what = 2;
						msg.obj = list_shuma;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取家居数据模块
			new Thread() {
				@Override
				public void run() {
					String url_jiaju = url + "7";
					total_jiaju = Source.getTotalProduct(url_jiaju);
					if (total_jiaju != null) {
						list_jiaju = total_jiaju.getList();
						Message msg = new Message();
						msg.what = 3;
						msg.obj = list_jiaju;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取母婴数据模块
			new Thread() {
				@Override
				public void run() {
					// Page 4, reached through txtmuying in onClick, uses suffix "9" with what 4.
					String url_muying = url + "9";
					total_muying = Source.getTotalProduct(url_muying);
					if (total_muying != null) {
						list_muying = total_muying.getList();
						Message msg = new Message();
						msg.what = 4;
						msg.obj = list_muying;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取配饰数据模块
			new Thread() {
				@Override
				public void run() {
					String url_peishi = url + "4";
					total_peishi = Source.getTotalProduct(url_peishi);
					if (total_peishi != null) {
						list_peishi = total_peishi.getList();
						Message msg = new Message();
						msg.what = 5;
						msg.obj = list_peishi;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取箱包数据模块
			new Thread() {
				@Override
				public void run() {
					// Page 6, reached through txtxiaobao in onClick, uses suffix "3" with what 6.
					String url_xiebao = url + "3";
					total_xiebao = Source.getTotalProduct(url_xiebao);
					if (total_xiebao != null) {
						list_xiebao = total_xiebao.getList();
						Message msg = new Message();
						msg.what = 6;
						msg.obj = list_xiebao;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();

			// 获取美妆数据模块
			new Thread() {
				@Override
				public void run() {
					String url_meizhuang = url + "5";
					total_meizhuang = Source.getTotalProduct(url_meizhuang);
					if (total_meizhuang != null) {
						list_meizhuang = total_meizhuang.getList();
						Message msg = new Message();
						msg.what = 7;
						msg.obj = list_meizhuang;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取美食数据模块
			new Thread() {
				@Override
				public void run() {
					String url_meishi = url + "8";
					total_meishi = Source.getTotalProduct(url_meishi);
					if (total_meishi != null) {
						list_meishi = total_meishi.getList();
						Message msg = new Message();
						msg.what = 8;
						msg.obj = list_meishi;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
			// 获取其他数据模块
			new Thread() {
				@Override
				public void run() {
					// The last page uses the two-digit suffix "10" and what 9.
					String url_qita = url + "10";
					total_qita = Source.getTotalProduct(url_qita);
					if (total_qita != null) {
						list_qita = total_qita.getList();
						Message msg = new Message();
						msg.what = 9;
						msg.obj = list_qita;
						mHandler.sendMessage(msg);
					} else {
						Message m = handlerError.obtainMessage(Error_Code,
								1);
						handlerError.sendMessage(m);
					}
				}
			}.start();
		}
	}

	/**
	 * Builds the pager from PageDataUtilTejia's views and finds every page's widgets by index.
	 * Indexes 0–9 are read, so the list must hold at least ten views in tab order. The lookups
	 * come before refreshListener and listViewClickListener because both call methods on those
	 * fields.
	 */
	private void setPageAdapter() {
		pageListTejia = PageDataUtilTejia.getPageList(this);
		mAdapter = new MyPageAdapter(pageListTejia);
		vPager_Sc.setAdapter(mAdapter);
		
		// findViewById on a page view searches only that page's own tree, so the pages need not be
		// attached to the pager yet.
		nvzhuang_listview = (ListView) pageListTejia.get(0).findViewById(R.id.nvzhuang_listview);
		nanzhuang_listview = (ListView) pageListTejia.get(1).findViewById(R.id.nanzhuang_listview);
		shuma_listview = (ListView) pageListTejia.get(2).findViewById(R.id.shuma_listview);
		jiaju_listview = (ListView) pageListTejia.get(3).findViewById(R.id.jiaju_listview);
		muying_listview = (ListView) pageListTejia.get(4).findViewById(R.id.muying_listview);
		peishi_listview = (ListView) pageListTejia.get(5).findViewById(R.id.peishi_listview);
		xiebao_listview = (ListView) pageListTejia.get(6).findViewById(R.id.xiebao_listview);
		meizhuang_listview = (ListView) pageListTejia.get(7).findViewById(R.id.meizhuang_listview);
		meishi_listview = (ListView) pageListTejia.get(8).findViewById(R.id.meishi_listview);
		qita_listview = (ListView) pageListTejia.get(9).findViewById(R.id.qita_listview);
		
		progressBar0 = (ProgressBar) pageListTejia.get(0).findViewById(R.id.main_layout0);
		progressBar1 = (ProgressBar) pageListTejia.get(1).findViewById(R.id.main_layout1);
		progressBar2 = (ProgressBar) pageListTejia.get(2).findViewById(R.id.main_layout2);
		progressBar3 = (ProgressBar) pageListTejia.get(3).findViewById(R.id.main_layout3);
		progressBar4 = (ProgressBar) pageListTejia.get(4).findViewById(R.id.main_layout4);
		progressBar5 = (ProgressBar) pageListTejia.get(5).findViewById(R.id.main_layout5);
		progressBar6 = (ProgressBar) pageListTejia.get(6).findViewById(R.id.main_layout6);
		progressBar7 = (ProgressBar) pageListTejia.get(7).findViewById(R.id.main_layout7);
		progressBar8 = (ProgressBar) pageListTejia.get(8).findViewById(R.id.main_layout8);
		progressBar9 = (ProgressBar) pageListTejia.get(9).findViewById(R.id.main_layout9);
		
		// Each pull view's id carries its page index, matching the ListView and progress bar found
		// on the same page.
		mPullToRefreshView0 = (PullToRefreshView) pageListTejia.get(0).findViewById(R.id.main_pull_refresh_view0);
		mPullToRefreshView1 = (PullToRefreshView) pageListTejia.get(1).findViewById(R.id.main_pull_refresh_view1);
		mPullToRefreshView2 = (PullToRefreshView) pageListTejia.get(2).findViewById(R.id.main_pull_refresh_view2);
		mPullToRefreshView3 = (PullToRefreshView) pageListTejia.get(3).findViewById(R.id.main_pull_refresh_view3);
		mPullToRefreshView4 = (PullToRefreshView) pageListTejia.get(4).findViewById(R.id.main_pull_refresh_view4);
		mPullToRefreshView5 = (PullToRefreshView) pageListTejia.get(5).findViewById(R.id.main_pull_refresh_view5);
		mPullToRefreshView6 = (PullToRefreshView) pageListTejia.get(6).findViewById(R.id.main_pull_refresh_view6);
		mPullToRefreshView7 = (PullToRefreshView) pageListTejia.get(7).findViewById(R.id.main_pull_refresh_view7);
		mPullToRefreshView8 = (PullToRefreshView) pageListTejia.get(8).findViewById(R.id.main_pull_refresh_view8);
		mPullToRefreshView9 = (PullToRefreshView) pageListTejia.get(9).findViewById(R.id.main_pull_refresh_view9);
		
		refreshListener();
		
		// finish() closes only this screen. Worker threads already started keep running, and
		// handlerError drops any failure they report once isFinishing is true.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listViewClickListener();
	}
	
	/**
	 * ListView Item点击事件设置
	 */
	private void listViewClickListener() {
		//女装
		nvzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// position indexes list_nvzhuang directly. nvzhuangAdapter was built from that
				// list and load more appends into it, so row i is element i. No header rows are
				// added to these lists here.
				String id = list_nvzhuang.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				// The tapped product's num_iid travels as a String extra under the key "id".
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
		//男装
		nanzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Same as page 0, reading from list_nanzhuang.
				String id = list_nanzhuang.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
		//数码
		shuma_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_shuma.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
		//家居
		jiaju_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_jiaju.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		//妈婴
		muying_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Reads list_muying, the list that mHandler case 4 bound to this ListView.
				String id = list_muying.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
		//配饰
		peishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_peishi.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		//箱包
		xiebao_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_xiebao.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		
		//美妆
		meizhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_meizhuang.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		//美食
		meishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String id = list_meishi.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
		//其他
		qita_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Reads list_qita, the list bound by mHandler case 9 and extended by
				// HasPage_Code9.
				String id = list_qita.get(position).getNum_iid();
				Intent it = new Intent(TttjActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", id);
				startActivity(it);
			}
		});
	}
	
	/**
	 * 下拉刷新、加载更多监听事件
	 */
	private void refreshListener() {
		// 下拉刷新
		mPullToRefreshView0.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						int networkState = NetworkUtils
								.getNetworkState(TttjActivity.this);
						// Only network states 1 and 2 start a request. Any other value ends the
						// refresh without one.
						if (networkState == 1 || networkState == 2) {
							// postDelayed runs the Runnable on the UI thread one second after the
							// pull. The network call therefore goes to a new Thread rather than
							// running in the Runnable.
							mPullToRefreshView0.postDelayed(new Runnable() {
								@Override
								public void run() {
									new Thread() {
										@Override
										public void run() {
											// Header refresh requests the same first-page URL as
											// loadData and replaces list_nvzhuang; mHandler case 0
											// sets currentPage0 back to 0.
											String url_nvzhuang = url + "1";
											total_nvzhuang = Source.getTotalProduct(url_nvzhuang);
											if (total_nvzhuang != null) {
												list_nvzhuang = total_nvzhuang.getList();
												Message msg = new Message();
												msg.what = 0;
												msg.obj = list_nvzhuang;
												mHandler.sendMessage(msg);
											} else {
												Message m = handlerError
														.obtainMessage(
																Error_Code, 1);
												handlerError
														.sendMessage(m);
											}
										}
									}.start();
								}
							}, 1000);
						} else {
							// With no usable network the header state ends at once; otherwise only
							// mHandler case 0 would end it.
							mPullToRefreshView0.onHeaderRefreshComplete();
						}
					}
				});

		// 加载更多
		mPullToRefreshView0.setOnFooterRefreshListener(new OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
						if (networkState == 1 || networkState == 2) {
							mPullToRefreshView0.postDelayed(new Runnable() {
								@Override
								public void run() {
									new Thread() {
										@Override
										public void run() {
											// Each load more makes two requests. With currentPage0
											// at 0, "...1&page=0" is fetched only to read is_end;
											// if that is 0, the counter becomes 1 and
											// "...1&page=1" is fetched and appended. The next pull
											// checks page 1 and loads page 2.
											String getRUL = url + "1&page=" + currentPage0;
											TotalProduct total0 = Source.getTotalProduct(getRUL);
											if (total0 != null) {
												// Only is_end == 0 moves on. Any other value leaves
												// currentPage0 unchanged, so the next pull checks
												// the same page again.
												int is_end = total0.getIs_end();
												if (is_end == 0) {
													// The counter moves before the next page is fetched.
													// If that fetch fails, the counter already names the
													// page that was not loaded, and handlerError then
													// ends the process.
													currentPage0++;
													String getRULHasPage = url+ "1" + "&page=" + currentPage0;
													TotalProduct totalHasPage0 = Source.getTotalProduct(getRULHasPage);
													if (totalHasPage0 != null) {
														// The page goes to the UI thread, which appends it
														// to the list object the current nvzhuangAdapter
														// was built with.
														mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code0, totalHasPage0.getList()));
													} else {
														Message m = handlerError.obtainMessage(Error_Code, 1);
														handlerError.sendMessage(m);
													}
												} else {
													// This message carries no page index, so mHandler
													// ends the footer state on all ten pull views, not
													// just this one.
													mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
												}
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										}
									}.start();
								}
							}, 1000);
						} else {
							// Without network the footer state ends here, because no message will
							// end it later.
							mPullToRefreshView0.onFooterRefreshComplete();
						}
					}
				});
		
		// 下拉刷新
		mPullToRefreshView1.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView1.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 1 refetches suffix "2" and replaces list_nanzhuang;
									// case 1 rebinds the list and sets currentPage1 back to 0.
									String url_nanzhuang = url + "2";
									total_nanzhuang = Source.getTotalProduct(url_nanzhuang);
									if (total_nanzhuang != null) {
										list_nanzhuang = total_nanzhuang.getList();
										Message msg = new Message();
										msg.what = 1;
										msg.obj = list_nanzhuang;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code,1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView1.onHeaderRefreshComplete();
				}
			}
		});

		// 加载更多
		mPullToRefreshView1.setOnFooterRefreshListener(new OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
						if (networkState == 1 || networkState == 2) {
							mPullToRefreshView1.postDelayed(new Runnable() {
								@Override
								public void run() {
									new Thread() {
										@Override
										public void run() {
											// Page 1 load more: with currentPage1 at 3, page=3 is
											// checked and, if is_end is 0, page=4 is fetched and
											// appended.
											String getRUL = url + "2" + "&page="+ currentPage1;
											TotalProduct total1 = Source.getTotalProduct(getRUL);
											if (total1 != null) {
												int is_end = total1.getIs_end();
												if (is_end == 0) {
													currentPage1++;
													String getRULHasPage = url + "2" + "&page="+ currentPage1;
													TotalProduct totalHasPage1 = Source.getTotalProduct(getRULHasPage);
													if (totalHasPage1 != null) {
														mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code1, totalHasPage1.getList()));
													} else {
														Message m = handlerError.obtainMessage(Error_Code, 1);
														handlerError.sendMessage(m);
													}
												} else {
													// The same shared message as page 0; ending the
													// footer on every pull view also ends this one.
													mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
												}
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										}

									}.start();
								}
							}, 1000);
						} else {
							mPullToRefreshView1.onFooterRefreshComplete();
						}
					}
				});
		
		// 下拉刷新
		mPullToRefreshView2.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView2.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 2 refresh uses suffix "6", matching loadData, and sends
									// what 2.
									String url_shuma = url + "6";
									total_shuma = Source.getTotalProduct(url_shuma);
									if (total_shuma != null) {
										list_shuma = total_shuma.getList();
										Message msg = new Message();
										msg.what = 2;
										msg.obj = list_shuma;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView2.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView2.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView2.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									String getRUL = url + "6" + "&page=" + currentPage2;
									TotalProduct total2 = Source.getTotalProduct(getRUL);
									if (total2 != null) {
										int is_end = total2.getIs_end();
										if (is_end == 0) {
											// For page 2 the counter moves to the page about to be
											// fetched, e.g. from 0 to 1 for "...6&page=1".
											currentPage2++;
											String getRULHasPage = url + "6"+ "&page=" + currentPage2;
											TotalProduct totalHasPage2 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage2 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code2, totalHasPage2.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView2.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView3.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView3.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 3 refresh: suffix "7" and what 3, and case 3 resets
									// currentPage3.
									String url_jiaju = url + "7";
									total_jiaju = Source.getTotalProduct(url_jiaju);
									if (total_jiaju != null) {
										list_jiaju = total_jiaju.getList();
										Message msg = new Message();
										msg.what = 3;
										msg.obj = list_jiaju;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView3.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView3.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView3.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 3 load more sends HasPage_Code3 (13, which is 10 plus
									// page index 3) with the new page as obj.
									String getRUL = url + "7" + "&page=" + currentPage3;
									TotalProduct total3 = Source.getTotalProduct(getRUL);
									if (total3 != null) {
										int is_end = total3.getIs_end();
										if (is_end == 0) {
											currentPage3++;
											String getRULHasPage = url + "7"+ "&page=" + currentPage3;
											TotalProduct totalHasPage3 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage3 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code3, totalHasPage3.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView3.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView4.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView4.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 4 refresh uses suffix "9" and what 4, matching
									// loadData.
									String url_muying = url + "9";
									total_muying = Source.getTotalProduct(url_muying);
									if (total_muying != null) {
										list_muying = total_muying.getList();
										Message msg = new Message();
										msg.what = 4;
										msg.obj = list_muying;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView4.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView4.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView4.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 4 load more reads currentPage4 on this worker thread,
									// and mHandler case 4 sets it to 0 on the UI thread after a
									// header refresh.
									String getRUL = url + "9" + "&page=" + currentPage4;
									TotalProduct total4 = Source.getTotalProduct(getRUL);
									if (total4 != null) {
										int is_end = total4.getIs_end();
										if (is_end == 0) {
											currentPage4++;
											String getRULHasPage = url + "9"+ "&page=" + currentPage4;
											TotalProduct totalHasPage4 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage4 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code4, totalHasPage4.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(
															mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView4.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView5.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView5.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 5 refresh: suffix "4", what 5.
									String url_peishi = url + "4";
									total_peishi = Source.getTotalProduct(url_peishi);
									if (total_peishi != null) {
										list_peishi = total_peishi.getList();
										Message msg = new Message();
										msg.what = 5;
										msg.obj = list_peishi;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView5.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView5.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView5.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 5 load more: with currentPage5 at 1, "...4&page=1" is
									// checked and "...4&page=2" is appended.
									String getRUL = url + "4" + "&page=" + currentPage5;
									TotalProduct total5 = Source.getTotalProduct(getRUL);
									if (total5 != null) {
										int is_end = total5.getIs_end();
										if (is_end == 0) {
											currentPage5++;
											String getRULHasPage = url + "4"+ "&page=" + currentPage5;
											TotalProduct totalHasPage5 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage5 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code5, totalHasPage5.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView5.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView6.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView6.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 6 refresh: suffix "3", what 6.
									String url_xiebao = url + "3";
									total_xiebao = Source.getTotalProduct(url_xiebao);
									if (total_xiebao != null) {
										list_xiebao = total_xiebao.getList();
										Message msg = new Message();
										msg.what = 6;
										msg.obj = list_xiebao;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView6.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView6
				.setOnFooterRefreshListener(new OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
						if (networkState == 1 || networkState == 2) {
							mPullToRefreshView6.postDelayed(new Runnable() {
								@Override
								public void run() {
									new Thread() {
										@Override
										public void run() {
											String getRUL = url + "3" + "&page="
													+ currentPage6;
											TotalProduct total6 = Source
													.getTotalProduct(getRUL);
											if (total6 != null) {
												int is_end = total6.getIs_end();
												if (is_end == 0) {
													// Page 6's counter grows only when the checked page
													// had is_end 0.
													currentPage6++;
													String getRULHasPage = url
															+ "3"
															+ "&page="
															+ currentPage6;
													TotalProduct totalHasPage6 = Source
															.getTotalProduct(getRULHasPage);
													if (totalHasPage6 != null) {
														mHandler.sendMessage(mHandler
																.obtainMessage(HasPage_Code6, totalHasPage6.getList()));
													} else {
														Message m = handlerError
																.obtainMessage(
																		Error_Code,
																		1);
														handlerError
																.sendMessage(m);
													}
												} else {
													mHandler.sendMessage(mHandler
															.obtainMessage(No_More_Data_Code));
												}
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										}
									}.start();
								}
							}, 1000);
						} else {
							mPullToRefreshView6.onFooterRefreshComplete();
						}
					}
				});
		
		// 下拉刷新
		mPullToRefreshView7.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView7.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 7 refresh: suffix "5", what 7.
									String url_meizhuang = url + "5";
									total_meizhuang = Source.getTotalProduct(url_meizhuang);
									if (total_meizhuang != null) {
										list_meizhuang = total_meizhuang.getList();
										Message msg = new Message();
										msg.what = 7;
										msg.obj = list_meizhuang;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView7.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView7.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView7.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 7 load more; a successful page arrives as HasPage_Code7
									// (17).
									String getRUL = url + "5" + "&page=" + currentPage7;
									TotalProduct total7 = Source.getTotalProduct(getRUL);
									if (total7 != null) {
										int is_end = total7.getIs_end();
										if (is_end == 0) {
											currentPage7++;
											String getRULHasPage = url + "5"+ "&page=" + currentPage7;
											TotalProduct totalHasPage7 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage7 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code7, totalHasPage7.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView7.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView8.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView8.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 8 refresh: suffix "8" and what 8. This is the one page
									// whose suffix equals its index.
									String url_meishi = url + "8";
									total_meishi = Source.getTotalProduct(url_meishi);
									if (total_meishi != null) {
										list_meishi = total_meishi.getList();
										Message msg = new Message();
										msg.what = 8;
										msg.obj = list_meishi;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView8.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView8.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView8.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 8 load more: with the counter at 0, "...8&page=0" is
									// checked and "...8&page=1" is appended.
									String getRUL = url + "8" + "&page=" + currentPage8;
									TotalProduct total8 = Source.getTotalProduct(getRUL);
									if (total8 != null) {
										int is_end = total8.getIs_end();
										if (is_end == 0) {
											currentPage8++;
											String getRULHasPage = url + "8"+ "&page=" + currentPage8;
											TotalProduct totalHasPage8 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage8 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code8, totalHasPage8.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView8.onFooterRefreshComplete();
				}
			}
		});
		
		// 下拉刷新
		mPullToRefreshView9.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView9.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 9 refresh: suffix "10", what 9.
									String url_qita = url + "10";
									total_qita = Source.getTotalProduct(url_qita);
									if (total_qita != null) {
										list_qita = total_qita.getList();
										Message msg = new Message();
										msg.what = 9;
										msg.obj = list_qita;
										mHandler.sendMessage(msg);
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView9.onHeaderRefreshComplete();
				}
			}
		});
		
		// 加载更多
		mPullToRefreshView9.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int networkState = NetworkUtils.getNetworkState(TttjActivity.this);
				if (networkState == 1 || networkState == 2) {
					mPullToRefreshView9.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread() {
								@Override
								public void run() {
									// Page 9 load more; its page arrives as HasPage_Code9 (19),
									// the last per-page code before No_More_Data_Code.
									String getRUL = url + "10" + "&page=" + currentPage9;
									TotalProduct total9 = Source.getTotalProduct(getRUL);
									if (total9 != null) {
										int is_end = total9.getIs_end();
										if (is_end == 0) {
											currentPage9++;
											String getRULHasPage = url + "10"+ "&page=" + currentPage9;
											TotalProduct totalHasPage9 = Source.getTotalProduct(getRULHasPage);
											if (totalHasPage9 != null) {
												mHandler.sendMessage(mHandler.obtainMessage(HasPage_Code9, totalHasPage9.getList()));
											} else {
												Message m = handlerError.obtainMessage(Error_Code, 1);
												handlerError.sendMessage(m);
											}
										} else {
											mHandler.sendMessage(mHandler.obtainMessage(No_More_Data_Code));
										}
									} else {
										Message m = handlerError.obtainMessage(Error_Code, 1);
										handlerError.sendMessage(m);
									}
								}
							}.start();
						}
					}, 1000);
				} else {
					mPullToRefreshView9.onFooterRefreshComplete();
				}
			}
		});
	}
	
	/**
	 * Finds the tab strip views and wires each tab to onClick and the pager to onPageSelected. It
	 * must run before setPageAdapter, which uses vPager_Sc and back.
	 */
	private void initView() {
		
		horiScroll = (HorizontalScrollView) findViewById(R.id.horiScroll);
		vPager_Sc = (ViewPager) findViewById(R.id.vPager_Sc);
		imgTransBg = (ImageView) findViewById(R.id.imgTransBg);
		txtjiaju = (TextView) findViewById(R.id.txtjiaju);
		txtmeishi = (TextView) findViewById(R.id.txtmeishi);
		txtmeizhuang = (TextView) findViewById(R.id.txtmeizhuang);
		txtmuying = (TextView) findViewById(R.id.txtmuying);
		txtnanzhuang = (TextView) findViewById(R.id.txtnanzhuang);
		txtnvzhuang = (TextView) findViewById(R.id.txtnvzhuang);
		txtpeishi = (TextView) findViewById(R.id.txtpeishi);
		txtqita = (TextView) findViewById(R.id.txtqita);
		txtshuma = (TextView) findViewById(R.id.txtshuma);
		txtxiaobao = (TextView) findViewById(R.id.txtxiaobao);
		back = (ImageView) findViewById(R.id.img_netease_top);
		
		txtjiaju.setOnClickListener(this);
		txtmeishi.setOnClickListener(this);
		txtmeizhuang.setOnClickListener(this);
		txtmuying.setOnClickListener(this);
		txtnanzhuang.setOnClickListener(this);
		txtnvzhuang.setOnClickListener(this);
		txtpeishi.setOnClickListener(this);
		txtqita.setOnClickListener(this);
		txtshuma.setOnClickListener(this);
		txtxiaobao.setOnClickListener(this);

		vPager_Sc.setOnPageChangeListener(this);
		curTxt = txtnvzhuang;// 默认当前是女装
		// The starting tab is colored to match page 0, the pager's first page.
		txtnvzhuang.setTextColor(getResources().getColor(R.color.purple));
		
		// getDefaultDisplay().getWidth() gives the full display width, which imgTransMod treats as
		// the right edge of the visible strip.
		disWidth = this.getWindowManager().getDefaultDisplay().getWidth();

	}

	/**
	 * Each tab moves the highlight first and then the pager. When the page changes, onPageSelected
	 * calls performClick on the same tab, which runs this method a second time. That second pass
	 * animates from the tab to itself and asks for the page already shown, so the loop stops
	 * there.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtnvzhuang:
			imgTransMod(txtnvzhuang);
			vPager_Sc.setCurrentItem(0);
			break;
		case R.id.txtnanzhuang:
			imgTransMod(txtnanzhuang);
			vPager_Sc.setCurrentItem(1);
			break;
		case R.id.txtshuma:
			imgTransMod(txtshuma);
			vPager_Sc.setCurrentItem(2);
			break;
		case R.id.txtjiaju:
			imgTransMod(txtjiaju);
			vPager_Sc.setCurrentItem(3);
			break;
		case R.id.txtmuying:
			imgTransMod(txtmuying);
			vPager_Sc.setCurrentItem(4);
			break;
		case R.id.txtpeishi:
			imgTransMod(txtpeishi);
			vPager_Sc.setCurrentItem(5);
			break;
		case R.id.txtxiaobao:
			imgTransMod(txtxiaobao);
			vPager_Sc.setCurrentItem(6);
			break;
		case R.id.txtmeizhuang:
			imgTransMod(txtmeizhuang);
			vPager_Sc.setCurrentItem(7);
			break;
		case R.id.txtmeishi:
			imgTransMod(txtmeishi);
			vPager_Sc.setCurrentItem(8);
			break;
		case R.id.txtqita:
			imgTransMod(txtqita);
			vPager_Sc.setCurrentItem(9);
			break;
		}
	}

	/**
	 * Worked case: curTxt at left 0 with width 100 gives a mid of 50; with imgTransBg 60 wide,
	 * startLeft is 20. An endTxt at left 100 with width 120 gives a mid of 160 and an endLeft of
	 * 130, so the image slides from 20 to 130 and ends centred under the new tab.
	 */
	private void imgTransMod(TextView endTxt) {
		// 需要该文字的中点
		int startMid = curTxt.getLeft() + curTxt.getWidth() / 2;
		// 这才是开始移动的地方
		int startLeft = startMid - imgTransBg.getWidth() / 2;

		int endMid = endTxt.getLeft() + endTxt.getWidth() / 2;
		int endLeft = endMid - imgTransBg.getWidth() / 2;
		// TranslateAnimation deltas are offsets from imgTransBg's laid-out position, which stays
		// fixed. Because of that, startLeft and endLeft are computed from tab positions in the
		// same parent coordinates.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				// fromXDelta，横向开始点
				startLeft,
				// toXDelta，横向结束点
				endLeft,
				// fromYDelta，垂直开始点
				0.0F,
				// 垂直结束点
				0.0F);

		// The slide lasts 100 ms. setFillAfter keeps the image at endLeft once the animation ends,
		// and the next call starts from curTxt's centre, which is the same spot.
		localTranslateAnimation.setDuration(100L);
		localTranslateAnimation.setFillAfter(true);
		imgTransBg.startAnimation(localTranslateAnimation);

		// 获取当前文字在屏幕上的位置，结果存放到int[]里
		int[] location = new int[2];
		endTxt.getLocationOnScreen(location);
		// With offset 0, a tab whose screen x is -30 lies partly off the left edge, so the strip
		// scrolls to that tab's left. With disWidth 1080, a tab at x 1000 and 120 wide ends at
		// 1120, so the strip scrolls right by 1000 + 0 + 120 - 1080 = 40.
		if (location[0] - offset < 0) {
			horiScroll.smoothScrollTo(endTxt.getLeft(), 0);
		} else if (location[0] + endTxt.getWidth() > disWidth) {
			horiScroll.smoothScrollBy(location[0] + offset + endTxt.getWidth()
					- disWidth, 0);
		} else {
			// Scrolling to the current scroll x leaves the strip where it is; this branch is taken
			// when the tab is fully on screen.
			horiScroll.smoothScrollTo(horiScroll.getScrollX(), 0);
		}

		// The old tab is colored first and the new one second. When both are the same view, as on
		// the second pass from onPageSelected, it ends purple.
		curTxt.setTextColor(getResources().getColor(R.color.sc_black));
		endTxt.setTextColor(getResources().getColor(R.color.purple));
		curTxt = endTxt;
	}

	/**
	 * Required by OnPageChangeListener; only onPageSelected drives the tabs.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Runs after a swipe or a setCurrentItem call, and clicks the matching tab so the strip
	 * follows. pageId 0–9 maps to the tabs in the same order as onClick; any other value does
	 * nothing.
	 */
	@Override
	public void onPageSelected(int pageId) {
		switch (pageId) {
		case 0:
			txtnvzhuang.performClick();
			break;
		case 1:
			txtnanzhuang.performClick();
			break;
		case 2:
			txtshuma.performClick();
			break;
		case 3:
			txtjiaju.performClick();
			break;
		case 4:
			txtmuying.performClick();
			break;
		case 5:
			txtpeishi.performClick();
			break;
		case 6:
			txtxiaobao.performClick();
			break;
		case 7:
			txtmeizhuang.performClick();
			break;
		case 8:
			txtmeishi.performClick();
			break;
		case 9:
			txtqita.performClick();
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent and DianJinStatisticsPlatform get pause here and resume in onResume, so
		// their calls stay paired.
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}
	
	//Handler msg
	private static final int HasPage_Code0 = 10;
	private static final int HasPage_Code1 = 11;
	private static final int HasPage_Code2 = 12;
	private static final int HasPage_Code3 = 13;
	private static final int HasPage_Code4 = 14;
	private static final int HasPage_Code5 = 15;
	private static final int HasPage_Code6 = 16;
	private static final int HasPage_Code7 = 17;
	private static final int HasPage_Code8 = 18;
	private static final int HasPage_Code9 = 19;
	/**
	 * No_More_Data_Code sits above all the HasPage codes, so the switch cases stay distinct.
	 */
	private static final int No_More_Data_Code = 20;
	
	/**
	 * Created as a field of the activity on the main thread, so handleMessage runs on the UI
	 * thread. The loader threads hand their results here because only this thread may touch the
	 * views. The what values follow three rules. 0–9 is the page index, and obj holds a fresh
	 * first-page list. 10–19 (HasPage_Code0..9) is 10 plus the page index, and obj holds a page to
	 * append. 20 ends load more with no page index.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Binding a new adapter replaces anything appended before. That is why
				// currentPage0 goes back to 0, and the next load more starts again from page 0.
				list_nvzhuang = (List<ProductBean>) msg.obj;
				nvzhuangAdapter = new ProductAdapter(TttjActivity.this, list_nvzhuang);
				nvzhuang_listview.setAdapter(nvzhuangAdapter);
				currentPage0 = 0;
				// Hides the loading indicator shown before the first list arrives; later calls
				// leave it hidden.
				progressBar0.setVisibility(View.GONE);
				// Ends the header state of a pull. When the list came from loadData, no pull is
				// under way.
				mPullToRefreshView0.onHeaderRefreshComplete();
				break;
			case 1:
				list_nanzhuang = (List<ProductBean>) msg.obj;
				nanzhuangAdapter = new ProductAdapter(TttjActivity.this, list_nanzhuang);
				nanzhuang_listview.setAdapter(nanzhuangAdapter);
				currentPage1 = 0;
				progressBar1.setVisibility(View.GONE);
				mPullToRefreshView1.onHeaderRefreshComplete();
				break;
			case 2:
				list_shuma = (List<ProductBean>) msg.obj;
				shumaAdapter = new ProductAdapter(TttjActivity.this, list_shuma);
				shuma_listview.setAdapter(shumaAdapter);
				currentPage2 = 0;
				progressBar2.setVisibility(View.GONE);
				mPullToRefreshView2.onHeaderRefreshComplete();
				break;
			case 3:
				list_jiaju = (List<ProductBean>) msg.obj;
				jiajuAdapter = new ProductAdapter(TttjActivity.this, list_jiaju);
				jiaju_listview.setAdapter(jiajuAdapter);
				currentPage3 = 0;
				progressBar3.setVisibility(View.GONE);
				mPullToRefreshView3.onHeaderRefreshComplete();
				break;
			case 4:
				list_muying = (List<ProductBean>) msg.obj;
				muyingAdapter = new ProductAdapter(TttjActivity.this, list_muying);
				muying_listview.setAdapter(muyingAdapter);
				currentPage4 = 0;
				progressBar4.setVisibility(View.GONE);
				mPullToRefreshView4.onHeaderRefreshComplete();
				break;
			case 5:
				list_peishi = (List<ProductBean>) msg.obj;
				peishiAdapter = new ProductAdapter(TttjActivity.this, list_peishi);
				peishi_listview.setAdapter(peishiAdapter);
				currentPage5 = 0;
				progressBar5.setVisibility(View.GONE);
				mPullToRefreshView5.onHeaderRefreshComplete();
				break;
			case 6:
				list_xiebao = (List<ProductBean>) msg.obj;
				xiebaoAdapter = new ProductAdapter(TttjActivity.this, list_xiebao);
				xiebao_listview.setAdapter(xiebaoAdapter);
				currentPage6 = 0;
				progressBar6.setVisibility(View.GONE);
				mPullToRefreshView6.onHeaderRefreshComplete();
				break;
			case 7:
				list_meizhuang = (List<ProductBean>) msg.obj;
				meizhuangAdapter = new ProductAdapter(TttjActivity.this, list_meizhuang);
				meizhuang_listview.setAdapter(meizhuangAdapter);
				currentPage7 = 0;
				progressBar7.setVisibility(View.GONE);
				mPullToRefreshView7.onHeaderRefreshComplete();
				break;
			case 8:
				list_meishi = (List<ProductBean>) msg.obj;
				meishiAdapter = new ProductAdapter(TttjActivity.this, list_meishi);
				meishi_listview.setAdapter(meishiAdapter);
				currentPage8 = 0;
				progressBar8.setVisibility(View.GONE);
				mPullToRefreshView8.onHeaderRefreshComplete();
				break;
			case 9:
				list_qita = (List<ProductBean>) msg.obj;
				qitaAdapter = new ProductAdapter(TttjActivity.this, list_qita);
				qita_listview.setAdapter(qitaAdapter);
				currentPage9 = 0;
				progressBar9.setVisibility(View.GONE);
				mPullToRefreshView9.onHeaderRefreshComplete();
				break;
			// obj is the page to append. The list is extended here on the UI thread, the adapter
			// is told, and the footer state ends.
			case HasPage_Code0:
				// The appended items go into the same list object the adapter was built from, so
				// notifyDataSetChanged shows them without a new adapter.
				list_nvzhuang.addAll((List<ProductBean>) msg.obj);
				nvzhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView0.onFooterRefreshComplete();
				break;
			case HasPage_Code1:
				list_nanzhuang.addAll((List<ProductBean>) msg.obj);
				nanzhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView1.onFooterRefreshComplete();
				break;
			case HasPage_Code2:
				list_shuma.addAll((List<ProductBean>) msg.obj);
				shumaAdapter.notifyDataSetChanged();
				mPullToRefreshView2.onFooterRefreshComplete();
				break;
			case HasPage_Code3:
				list_jiaju.addAll((List<ProductBean>) msg.obj);
				jiajuAdapter.notifyDataSetChanged();
				mPullToRefreshView3.onFooterRefreshComplete();
				break;
			case HasPage_Code4:
				list_muying.addAll((List<ProductBean>) msg.obj);
				muyingAdapter.notifyDataSetChanged();
				mPullToRefreshView4.onFooterRefreshComplete();
				break;
			case HasPage_Code5:
				list_peishi.addAll((List<ProductBean>) msg.obj);
				peishiAdapter.notifyDataSetChanged();
				mPullToRefreshView5.onFooterRefreshComplete();
				break;
			case HasPage_Code6:
				list_xiebao.addAll((List<ProductBean>) msg.obj);
				xiebaoAdapter.notifyDataSetChanged();
				mPullToRefreshView6.onFooterRefreshComplete();
				break;
			case HasPage_Code7:
				list_meizhuang.addAll((List<ProductBean>) msg.obj);
				meizhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView7.onFooterRefreshComplete();
				break;
			case HasPage_Code8:
				list_meishi.addAll((List<ProductBean>) msg.obj);
				meishiAdapter.notifyDataSetChanged();
				mPullToRefreshView8.onFooterRefreshComplete();
				break;
			case HasPage_Code9:
				list_qita.addAll((List<ProductBean>) msg.obj);
				qitaAdapter.notifyDataSetChanged();
				mPullToRefreshView9.onFooterRefreshComplete();
				break;
			case No_More_Data_Code:
				// One toast serves every page; the message does not say which page ran out.
				Toast.makeText(TttjActivity.this, "没有更多宝贝啦 ~", Toast.LENGTH_LONG).show();
				mPullToRefreshView0.onFooterRefreshComplete();
				mPullToRefreshView1.onFooterRefreshComplete();
				mPullToRefreshView2.onFooterRefreshComplete();
				mPullToRefreshView3.onFooterRefreshComplete();
				mPullToRefreshView4.onFooterRefreshComplete();
				mPullToRefreshView5.onFooterRefreshComplete();
				mPullToRefreshView6.onFooterRefreshComplete();
				mPullToRefreshView7.onFooterRefreshComplete();
				mPullToRefreshView8.onFooterRefreshComplete();
				mPullToRefreshView9.onFooterRefreshComplete();
				break;
			// Any other what value is ignored, including values meant for handlerError.
			default:
				break;
			}
		}
	};
	
	/**********************************************************/
	// Handler manage exit msg
	final int Error_Code = 100;
	/**
	 * Every failed request from any page ends here. handleMessage reads nothing from msg, so the
	 * arg1 of 1 set by the senders has no effect. It opens CannotConnectInternetActivity with flag
	 * 1 and then ends the whole process with System.exit(0). No message still queued from the
	 * other loader threads is handled after that. Once this screen is closed, a late failure is
	 * dropped.
	 */
	Handler handlerError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			Intent i = new Intent();
			i.putExtra("flag", 1);
			i.setClass(TttjActivity.this, CannotConnectInternetActivity.class);
			startActivity(i);
			System.exit(0);
		}
	};
}
