/*
 * Shows ten product pages in a ViewPager under a horizontally scrolling strip of ten title
 * TextViews, and each page holds a pull-to-refresh ListView filled from Source.getTotalProduct1.
 * Network work runs on new threads, and results come back as Messages to mHandler on the main
 * thread. There, the what value picks the page and the action: 0 to 9 install a first page, 10 to
 * 19 append a further page, and 20 means no more pages. Any failed request goes to handlerError
 * instead. Tapping a title and swiping the pager both end in imgTransMod, which slides the
 * highlight, scrolls the strip and recolors the titles, while tapping a product opens
 * GoodsDetailActivity with its num_iid under the key "id".
 */
package com.galvelor.guangshangcheng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
 * Pages are tied together by index only. For page i, these all refer to the same page: entry i of
 * pageListTejia, the i-th title in onClick and onPageSelected, list view, progress bar and pull
 * view number i, currentPage i, and message codes i and 10+i. Adding or reordering a page means
 * changing every one of these in step.
 */
public class ChaozhigouActivity extends Activity implements OnClickListener,ViewPager.OnPageChangeListener{
	private static final String TAG = "ScrollMenu---->";
	/**增加背景动画所用变量*/
	private ImageView imgTransBg;		//标记背景
	/**
	 * imgTransMod starts the highlight's slide from this title and then replaces it with the new
	 * one, so it must always name the title currently shown in purple; initView sets it to
	 * txtnvzhuang because page 0 is shown first.
	 */
	private TextView curTxt;		//记录当前文本
	private int offset = 0;			//背景偏移量
	/**
	 * Screen width in pixels, read once in initView; imgTransMod compares a title's right edge on
	 * screen against it to decide whether the strip has to scroll right.
	 */
	private int disWidth;
	/**实现滚动条所用变量*/
	private HorizontalScrollView horiScroll;
	/**文本标题*/
	private TextView txtnvzhuang, txtnanzhuang, txtshuma, txtjiaju, txtmuying, txtpeishi, txtxiaobao, txtmeizhuang,
		txtmeishi, txtqita;
	private ImageView back;
	/**
	 * Its adapter is set in setPageAdapter; when a page is selected this activity's onPageSelected
	 * is called, which clicks the matching title.
	 */
	private ViewPager vPager_Sc;		//视图切换
	private List<View> pageListTejia;		//视图队列
	private MyPageAdapter mAdapter;			//视图适配器
	private ListView nvzhuang_listview, nanzhuang_listview, shuma_listview, jiaju_listview, muying_listview,
		peishi_listview, xiebao_listview, meizhuang_listview, meishi_listview, qita_listview;
	/**
	 * Each list holds the products shown on its page: messages 0 to 9 replace it with a fresh
	 * first page and messages 10 to 19 grow it. Item clicks index into it by row position, so its
	 * order must match the rows on screen.
	 */
	private List<ProductBean> list_nvzhuang, list_nanzhuang, list_shuma, list_jiaju, list_muying, list_peishi,
		list_xiebao, list_meizhuang, list_meishi, list_qita;
	private ProductAdapter nvzhuangAdapter, nanzhuangAdapter, shumaAdapter, jiajuAdapter, muyingAdapter, peishiAdapter,
			xiebaoAdapter, meizhuangAdapter, meishiAdapter, qitaAdapter;
	/**
	 * Last response of the first-page request for each page, written by the worker thread of
	 * loadData or of a header refresh; only its list is used afterwards, footer loads use local
	 * variables instead.
	 */
	private TotalProduct total_nvzhuang, total_nanzhuang, total_shuma, total_jiaju, total_muying, total_peishi,
	total_xiebao, total_meizhuang, total_meishi, total_qita;
	/**
	 * Pull view N drives page N: its header listener reloads the first page, its footer listener
	 * appends a further page, and mHandler ends the matching refresh when the results arrive.
	 */
	private PullToRefreshView mPullToRefreshView0, mPullToRefreshView1, mPullToRefreshView2, mPullToRefreshView3,
	mPullToRefreshView4, mPullToRefreshView5, mPullToRefreshView6, mPullToRefreshView7, mPullToRefreshView8,
	mPullToRefreshView9;
	/**
	 * progressBarN stays visible on page N until mHandler shows that page's first list;
	 * setVisibility is called nowhere else, so without a usable network state the spinner keeps
	 * showing.
	 */
	private ProgressBar progressBar0, progressBar1, progressBar2, progressBar3, progressBar4, progressBar5,
	progressBar6, progressBar7, progressBar8, progressBar9, progressBar10;
	
	/**
	 * Page number of the last request made by footer refresh for page N. Starts at 0, is
	 * incremented per page appended, and goes back to 0 when mHandler shows page N's first page.
	 */
	private int currentPage0 = 0;
	private int currentPage1 = 0;
	private int currentPage2 = 0;
	private int currentPage3 = 0;
	private int currentPage4 = 0;
	private int currentPage5 = 0;
	private int currentPage6 = 0;
	private int currentPage7 = 0;
	private int currentPage8 = 0;
	private int currentPage9 = 0;
	
	/**
	 * Base address for every request; each page appends its own fixed suffix, and footer loads add
	 * "&page=" and a page number, giving for example url+"1401&page=2".
	 */
	private String url = HttpUrl.czg_url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: initView finds vPager_Sc and back, which setPageAdapter uses, and
		// setPageAdapter finds the list views, progress bars and pull views that mHandler touches,
		// so loadData must run last or an early result could reach views that are still null.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tejia);
		initView();
		setPageAdapter();
		loadData();
	}
	
	/**
	 * Starts ten independent threads, one per page, each making a single request with the page's
	 * suffix and no page parameter. Replies arrive in no fixed order, and each message only
	 * touches its own page, so the pages fill in one by one as their responses come back.
	 */
	private void loadData() {
		int net_state = NetworkUtils.getNetworkState(this);
		// Only network states 1 and 2 start the requests; for any other value nothing is fetched,
		// no message is shown, and every page keeps its progress bar.
		if (net_state == 1 || net_state == 2) {
			new Thread(){
				@Override
				public void run() {
					// The response is kept in the field and its list is sent as msg.obj with what
					// 0, and mHandler then installs it on page 0. A null response sends message
					// 100 to handlerError instead.
					total_nvzhuang = Source.getTotalProduct1(url+"1401");
					if (total_nvzhuang != null) {
						list_nvzhuang = total_nvzhuang.getList();
						Message msg = new Message();
						msg.what = 0;
						msg.obj = list_nvzhuang;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			// Same pattern as the thread above, for page 1 with what 1; the threads after it
			// follow with what 2 to 9 in page order, each with its own suffix.
			new Thread(){
				@Override
				public void run() {
					total_nanzhuang = Source.getTotalProduct1(url+"1403");
					if (total_nanzhuang != null) {
						list_nanzhuang = total_nanzhuang.getList();
						Message msg = new Message();
						msg.what = 1;
						msg.obj = list_nanzhuang;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_shuma = Source.getTotalProduct1(url+"1409");
					if (total_shuma != null) {
						list_shuma = total_shuma.getList();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list_shuma;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_jiaju = Source.getTotalProduct1(url+"1407");
					if (total_jiaju != null) {
						list_jiaju = total_jiaju.getList();
						Message msg = new Message();
						msg.what = 3;
						msg.obj = list_jiaju;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_muying = Source.getTotalProduct1(url+"1406");
					if (total_muying != null) {
						list_muying = total_muying.getList();
						Message msg = new Message();
						msg.what = 4;
						msg.obj = list_muying;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_peishi = Source.getTotalProduct1(url+"1411");
					if (total_peishi != null) {
						list_peishi = total_peishi.getList();
						Message msg = new Message();
						msg.what = 5;
						msg.obj = list_peishi;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_xiebao = Source.getTotalProduct1(url+"1405");
					if (total_xiebao != null) {
						list_xiebao = total_xiebao.getList();
						Message msg = new Message();
						msg.what = 6;
						msg.obj = list_xiebao;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_meizhuang = Source.getTotalProduct1(url+"1408");
					if (total_meizhuang != null) {
						list_meizhuang = total_meizhuang.getList();
						Message msg = new Message();
						msg.what = 7;
						msg.obj = list_meizhuang;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			new Thread(){
				@Override
				public void run() {
					total_meishi = Source.getTotalProduct1(url+"1413");
					if (total_meishi != null) {
						list_meishi = total_meishi.getList();
						Message msg = new Message();
						msg.what = 8;
						msg.obj = list_meishi;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
			
			// Page 9's thread; what 9 is the last first-page code that mHandler handles.
			new Thread(){
				@Override
				public void run() {
					total_qita = Source.getTotalProduct1(url+"1416");
					if (total_qita != null) {
						list_qita = total_qita.getList();
						Message msg = new Message();
						msg.what = 9;
						msg.obj = list_qita;
						mHandler.sendMessage(msg);
					}
					else
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
				}	
			}.start();
		}
    }

	private void setPageAdapter() {
		// Builds the ten pages from PageDataUtilTejia and looks each page's views up inside that
		// page's own view, since they live in the pager's pages rather than the activity layout.
		// The hard-coded indices 0 to 9 must match the order PageDataUtilTejia returns, or
		// findViewById returns null for the ids asked of the wrong page.
		pageListTejia = PageDataUtilTejia.getPageList(this);
		mAdapter = new MyPageAdapter(pageListTejia); // 设置视图
		vPager_Sc.setAdapter(mAdapter);// 关联适配器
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
		
		// The spinners are looked up under ids main_layout0 to main_layout9 and cast to
		// ProgressBar, so those ids must name ProgressBar views in the page layouts.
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
		// Listeners are attached only after all ten pull views are found, because refreshListener
		// dereferences each of them.
		refreshListener();
		
		// The top image finishes this activity; threads already started are not stopped and still
		// post their results afterwards.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listViewClickListener();   //点击单个商品跳转到详情页
	}

	/**
	 * Each of the ten listeners reads its page's list field at click time rather than at
	 * registration, so a list replaced by a header refresh is what the next click sees. Rows exist
	 * only after mHandler has set an adapter, and mHandler sets the list field just before that,
	 * so the field is set by the time a row can be clicked.
	 */
	private void listViewClickListener() {
		nvzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position is used directly as the list index.
				String num_iid = list_nvzhuang.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		nanzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_nanzhuang.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		shuma_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_shuma.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		jiaju_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_jiaju.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		muying_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_muying.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		peishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_peishi.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		xiebao_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_xiebao.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		meizhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_meizhuang.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		meishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_meishi.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
		qita_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String num_iid = list_qita.get(position).getNum_iid();
				Intent it = new Intent(ChaozhigouActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", num_iid);
				startActivity(it);
			}
			
		});
		
	}
	
	/**
	 * Gives each of the ten pull views a header listener that reloads the page's first page and a
	 * footer listener that loads a further page, both after a 1000 ms delay and on a new thread.
	 * Each path ends or hands off the pull indicator: success through mHandler, a bad network
	 * state directly in the listener, no more data through message 20, and a null response through
	 * handlerError.
	 */
	private void refreshListener() {
		mPullToRefreshView0.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// The network state is read when the pull happens, not when the delayed fetch
				// runs. Other states end the refresh without a fetch.
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					// postDelayed on the pull view runs this Runnable on the main thread after
					// 1000 ms; it only starts the worker thread, so the wait does not block the UI
					// and the network call stays off the main thread.
					mPullToRefreshView0.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									// Same request as loadData's page 0. On success, message 0
									// replaces the list, resets currentPage0 to 0 and ends the
									// header refresh.
									total_nvzhuang = Source.getTotalProduct1(url+"1401");
									if (total_nvzhuang != null) {
										list_nvzhuang = total_nvzhuang.getList();
										Message msg = new Message();
										msg.what = 0;
										msg.obj = list_nvzhuang;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100,1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView0.onHeaderRefreshComplete();
			}

		});
		
		// Loads one more page onto page 0 after the same 1000 ms delay and network check as the
		// header listener.
		mPullToRefreshView0.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView0.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									// Each pull makes two requests. This first one only supplies
									// is_end for page currentPage0; the list actually shown comes
									// from the next page number. For example, after a first-page
									// load currentPage0 is 0, so a pull asks for page=0, finds
									// is_end 0, moves to 1 and appends page=1. The next pull asks
									// for page=1 and then appends page=2.
									TotalProduct total0 = Source.getTotalProduct1(url+"1401&page="+currentPage0);
									if (total0 != null) {
										int is_end = total0.getIs_end();
										// is_end 0 leads to fetching and appending the next page;
										// any other value sends message 20, which shows the toast
										// and ends the footer refresh.
										if (is_end==0) {
											currentPage0 = currentPage0+1;
											TotalProduct total = Source.getTotalProduct1(url+"1401&page="+currentPage0);
											if (total != null) {
												// The page goes to message 10, which appends it on
												// the UI thread and ends the footer refresh.
												mHandler.sendMessage(mHandler.obtainMessage(10, total.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView0.onFooterRefreshComplete();
			}
		});
		
		
		// Page 1 header: reloads with suffix 1403 and reports through message 1, which also resets
		// currentPage1 to 0.
		mPullToRefreshView1.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView1.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_nanzhuang = Source.getTotalProduct1(url+"1403");
									if (total_nanzhuang != null) {
										list_nanzhuang = total_nanzhuang.getList();
										Message msg = new Message();
										msg.what = 1;
										msg.obj = list_nanzhuang;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView1.onHeaderRefreshComplete();
			}
		});
		
		// Page 1 footer: checks is_end for page currentPage1, advances the counter and appends the
		// next page through message 11.
		mPullToRefreshView1.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView1.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									// total and tt here play the roles of total0 and total in page
									// 0's footer; the names differ but the two-request flow is the
									// same.
									TotalProduct total = Source.getTotalProduct1(url+"1403&page="+currentPage1);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage1 = currentPage1+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1403&page="+currentPage1);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(11, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView1.onFooterRefreshComplete();
			}
		});
		
		
		// Page 2 header: reloads with suffix 1409 and reports through message 2, which also resets
		// currentPage2.
		mPullToRefreshView2.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView2.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_shuma = Source.getTotalProduct1(url+"1409");
									if (total_shuma != null) {
										list_shuma = total_shuma.getList();
										Message msg = new Message();
										msg.what = 2;
										msg.obj = list_shuma;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView2.onHeaderRefreshComplete();
			}
		});

		// Page 2 footer: checks is_end at currentPage2, then appends the next page through message
		// 12.
		mPullToRefreshView2.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView2.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1409&page="+currentPage2);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage2 = currentPage2+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1409&page="+currentPage2);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(12, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView2.onFooterRefreshComplete();
			}
		});
		
		
		// Page 3 header: reloads with suffix 1407 and reports through message 3, which also resets
		// currentPage3.
		mPullToRefreshView3.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView3.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_jiaju = Source.getTotalProduct1(url+"1407");
									if (total_jiaju != null) {
										list_jiaju = total_jiaju.getList();
										Message msg = new Message();
										msg.what = 3;
										msg.obj = list_jiaju;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView3.onHeaderRefreshComplete();
			}
		});
		
		// Page 3 footer: checks is_end at currentPage3, then appends the next page through message
		// 13.
		mPullToRefreshView3.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView3.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1407&page="+currentPage3);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage3 = currentPage3+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1407&page="+currentPage3);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(13, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView3.onFooterRefreshComplete();
			}
		});
		
		
		// Page 4 header: reloads with suffix 1406 and reports through message 4, which also resets
		// currentPage4.
		mPullToRefreshView4.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView4.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_muying = Source.getTotalProduct1(url+"1406");
									if (total_muying != null) {
										list_muying = total_muying.getList();
										Message msg = new Message();
										msg.what = 4;
										msg.obj = list_muying;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView4.onHeaderRefreshComplete();
			}
		});
		
		// Page 4 footer: checks is_end at currentPage4, then appends the next page through message
		// 14.
		mPullToRefreshView4.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView4.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1406&page="+currentPage4);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage4 = currentPage4+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1406&page="+currentPage4);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(14, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView4.onFooterRefreshComplete();
			}
		});
		
		
		// Page 5 header: reloads with suffix 1411 and reports through message 5, which also resets
		// currentPage5.
		mPullToRefreshView5.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView5.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_peishi = Source.getTotalProduct1(url+"1411");
									if (total_peishi != null) {
										list_peishi = total_peishi.getList();
										Message msg = new Message();
										msg.what = 5;
										msg.obj = list_peishi;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView5.onHeaderRefreshComplete();
			}
		});
		
		// Page 5 footer: checks is_end at currentPage5, then appends the next page through message
		// 15.
		mPullToRefreshView5.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView5.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1411&page="+currentPage5);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage5 = currentPage5+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1411&page="+currentPage5);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(15, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView5.onFooterRefreshComplete();
			}
		});
		
		
		// Page 6 header: reloads with suffix 1405 and reports through message 6, which also resets
		// currentPage6.
		mPullToRefreshView6.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView6.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_xiebao = Source.getTotalProduct1(url+"1405");
									if (total_xiebao != null) {
										list_xiebao = total_xiebao.getList();
										Message msg = new Message();
										msg.what = 6;
										msg.obj = list_xiebao;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView6.onHeaderRefreshComplete();
			}
		});
		
		// Page 6 footer: checks is_end at currentPage6, then appends the next page through message
		// 16.
		mPullToRefreshView6.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView6.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1405&page="+currentPage6);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage6 = currentPage6+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1405&page="+currentPage6);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(16, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView6.onFooterRefreshComplete();
			}
		});
		
		
		// Page 7 header: reloads with suffix 1408 and reports through message 7, which also resets
		// currentPage7.
		mPullToRefreshView7.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView7.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_meizhuang = Source.getTotalProduct1(url+"1408");
									if (total_meizhuang != null) {
										list_meizhuang = total_meizhuang.getList();
										Message msg = new Message();
										msg.what = 7;
										msg.obj = list_meizhuang;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView7.onHeaderRefreshComplete();
			}
		});
		
		// Page 7 footer: checks is_end at currentPage7, then appends the next page through message
		// 17.
		mPullToRefreshView7.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView7.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1408&page="+currentPage7);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage7 = currentPage7+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1408&page="+currentPage7);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(17, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView7.onFooterRefreshComplete();
			}
		});
		
		
		// Page 8 header: reloads with suffix 1413 and reports through message 8, which also resets
		// currentPage8.
		mPullToRefreshView8.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView8.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_meishi = Source.getTotalProduct1(url+"1413");
									if (total_meishi != null) {
										list_meishi = total_meishi.getList();
										Message msg = new Message();
										msg.what = 8;
										msg.obj = list_meishi;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView8.onHeaderRefreshComplete();
			}
		});
		
		// Page 8 footer: checks is_end at currentPage8, then appends the next page through message
		// 18.
		mPullToRefreshView8.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView8.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1413&page="+currentPage8);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage8 = currentPage8+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1413&page="+currentPage8);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(18, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView8.onFooterRefreshComplete();
			}
		});
		
		
		// Page 9 header: reloads with suffix 1416 and reports through message 9, which also resets
		// currentPage9.
		mPullToRefreshView9.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView9.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									total_qita = Source.getTotalProduct1(url+"1416");
									if (total_qita != null) {
										list_qita = total_qita.getList();
										Message msg = new Message();
										msg.what = 9;
										msg.obj = list_qita;
										mHandler.sendMessage(msg);
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView9.onHeaderRefreshComplete();
			}
		});
		
		// Page 9 footer: checks is_end at currentPage9, then appends the next page through message
		// 19.
		mPullToRefreshView9.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				int state = NetworkUtils.getNetworkState(ChaozhigouActivity.this);
				if (state == 1 || state == 2) {
					mPullToRefreshView9.postDelayed(new Runnable() {
						@Override
						public void run() {
							new Thread(){
								@Override
								public void run() {
									TotalProduct total = Source.getTotalProduct1(url+"1416&page="+currentPage9);
									if (total != null) {
										int is_end = total.getIs_end();
										if (is_end==0) {
											currentPage9 = currentPage9+1;
											TotalProduct tt = Source.getTotalProduct1(url+"1416&page="+currentPage9);
											if (tt != null) {
												mHandler.sendMessage(mHandler.obtainMessage(19, tt.getList()));
											}
											else
												handlerError.sendMessage(handlerError.obtainMessage(100, 1));
										}
										else
											mHandler.sendMessage(mHandler.obtainMessage(20));
									}
									else
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
								}	
							}.start();
						}
					}, 1000);
				}
				else
					mPullToRefreshView9.onFooterRefreshComplete();
			}
		});
		
	}

	private void initView() {
		// Only views of the activity's own layout are found here; the per-page views live inside
		// the pager's pages and are looked up in setPageAdapter.
		horiScroll = (HorizontalScrollView)this.findViewById(R.id.horiScroll);
		// 找到ViewPager
		vPager_Sc = (ViewPager) findViewById(R.id.vPager_Sc);
		// 关联背景控件
		imgTransBg = (ImageView) findViewById(R.id.imgTransBg);
		
		//文本控件
		txtjiaju = (TextView)findViewById(R.id.txtjiaju);
		txtmeishi = (TextView)findViewById(R.id.txtmeishi);
		txtmeizhuang = (TextView)findViewById(R.id.txtmeizhuang);
		txtmuying = (TextView)findViewById(R.id.txtmuying);
		txtnanzhuang = (TextView)findViewById(R.id.txtnanzhuang);
		txtnvzhuang = (TextView)findViewById(R.id.txtnvzhuang);
		txtpeishi = (TextView)findViewById(R.id.txtpeishi);
		txtqita = (TextView)findViewById(R.id.txtqita);
		txtshuma = (TextView)findViewById(R.id.txtshuma);
		txtxiaobao = (TextView)findViewById(R.id.txtxiaobao);
		back = (ImageView)findViewById(R.id.img_netease_top);
		
		//注册标题栏控件事件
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
		// Swipes reach onPageSelected through this listener. Page 0 is shown first, so its title
		// is marked as current below without going through imgTransMod.
		vPager_Sc.setOnPageChangeListener(this);
		//设置默认标题栏，第一个“女装”
		curTxt = txtnvzhuang;
		// curTxt must point at the purple title, because imgTransMod turns curTxt back to sc_black
		// and starts the slide from its position.
		txtnvzhuang.setTextColor(getResources().getColor(R.color.purple));
		// Full width of the default display in pixels, read once here for imgTransMod's right-edge
		// check.
		disWidth = getWindowManager().getDefaultDisplay().getWidth();
		
	}
	
	@Override
	public void onClick(View v) {
		// A title tap first slides the highlight and recolors the titles, then switches the page.
		// The page switch fires onPageSelected, which clicks the same title again; by then curTxt
		// already equals that title, so the slide has equal start and end and nothing visibly
		// moves.
		switch(v.getId()){
			case R.id.txtnvzhuang:
				imgTransMod(txtnvzhuang);
				// setCurrentItem runs after imgTransMod, so curTxt already names this title when
				// onPageSelected clicks it again; the other nine cases keep the same order.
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
	
	private void imgTransMod(TextView endTxt){
		//计算起始位移坐标x
		int sLeft = curTxt.getLeft() + curTxt.getWidth()/2;
		// x of the highlight's left edge that centres it under curTxt. For example, curTxt at left
		// 0 and width 100 with a highlight 60 wide gives sLeft 50 and sRight 20. An endTxt at left
		// 100 and width 100 gives eLeft 150 and eRight 120, so the slide below runs from 20 to
		// 120.
		int sRight = sLeft - imgTransBg.getWidth()/2;
		//计算结束位移坐标
		int eLeft = endTxt.getLeft() + endTxt.getWidth()/2;
		int eRight = eLeft - imgTransBg.getWidth()/2;
		
		// The x values are pixel offsets from the image's laid-out position. The slide lasts 100
		// ms, and setFillAfter keeps the image drawn at eRight afterwards, which is why the next
		// slide starts from curTxt's position.
		TranslateAnimation anim = new TranslateAnimation(sRight, eRight, 0, 0);
		anim.setDuration(100);
		anim.setFillAfter(true);
		imgTransBg.startAnimation(anim);	
		
		// Scrolls the strip so the new title is visible: getLocationOnScreen fills scrPos[0] with
		// its left edge's screen x, which is tested against the left side (less offset) and
		// against disWidth on the right.
		int[] scrPos = new int[2];
		endTxt.getLocationOnScreen(scrPos);
		if(scrPos[0] -offset<0){
			// Left edge off screen: scroll the strip so the title's left edge sits at the strip's
			// start.
			horiScroll.smoothScrollTo(endTxt.getLeft(), 0);
		}else if(scrPos[0]+endTxt.getWidth()>disWidth){
			// Right edge past the screen: scroll by the overflow. For example, with disWidth 480,
			// a title at screen x 450 and 80 wide, and offset 0, the scroll is 0+450+80-480 = 50
			// px, which brings its right edge to x 480.
			horiScroll.smoothScrollBy(offset +scrPos[0]+endTxt.getWidth()-disWidth, 0);
		}else{
			// Fully visible: scrolling to the current scrollX leaves the strip where it is.
			horiScroll.smoothScrollTo(horiScroll.getScrollX(), 0);
		}
		
		//更改文本颜色
		curTxt.setTextColor(getResources().getColor(R.color.sc_black));
		// The recoloring happens after the position reads, and curTxt is replaced last, so during
		// this call it still names the old title.
		endTxt.setTextColor(getResources().getColor(R.color.purple));
		curTxt = endTxt;
	}

	/**
	 * Only page selection is used; this callback and onPageScrolled below do nothing.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Maps the selected page index to its title and clicks it, so swipes go through onClick
		// and imgTransMod just as taps do; an index outside 0 to 9 matches no case and changes
		// nothing.
		switch(arg0){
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
	
	/**
	 * Reads neither what nor obj, so every failed request from any page leads to the same outcome.
	 * It opens CannotConnectInternetActivity with flag 1, then ends the whole process with
	 * System.exit(0), unless this screen was already closed. Created during construction on the
	 * main thread, so it runs there.
	 */
	Handler handlerError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			Intent intent =new Intent(); 
			intent.putExtra("flag", 1);
			intent.setClass(ChaozhigouActivity.this, CannotConnectInternetActivity .class);
			startActivity(intent);
			System.exit(0);
		};
	};
	
	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views. Codes 0 to 9 carry a first page, 10 to 19 an
	 * extra page, and 20 no data; any other code matches no case and has no effect.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Each first page gets a new ProductAdapter over the list in msg.obj, replacing
			// whatever the list view showed before.
			case 0:
				list_nvzhuang = (List<ProductBean>) msg.obj;
				nvzhuangAdapter = new ProductAdapter(ChaozhigouActivity.this, list_nvzhuang);
				nvzhuang_listview.setAdapter(nvzhuangAdapter);
				// Reset so that the next footer pull starts again from page=0 after a fresh first
				// page.
				currentPage0 = 0;
				// Hides the first-load spinner; repeated later it changes nothing.
				// onHeaderRefreshComplete also runs after loadData's initial load, when no header
				// pull is in progress.
				progressBar0.setVisibility(View.GONE);
				mPullToRefreshView0.onHeaderRefreshComplete();
				break;
			// Cases 1 to 9 repeat case 0 with their own page's list, adapter, counter, progress
			// bar and pull view.
			case 1:
				list_nanzhuang = (List<ProductBean>) msg.obj;
				nanzhuangAdapter = new ProductAdapter(ChaozhigouActivity.this, list_nanzhuang);
				nanzhuang_listview.setAdapter(nanzhuangAdapter);
				currentPage1 = 0;
				progressBar1.setVisibility(View.GONE);
				mPullToRefreshView1.onHeaderRefreshComplete();
				break;
			case 2:
				list_shuma = (List<ProductBean>) msg.obj;
				shumaAdapter = new ProductAdapter(ChaozhigouActivity.this, list_shuma);
				shuma_listview.setAdapter(shumaAdapter);
				currentPage2 = 0;
				progressBar2.setVisibility(View.GONE);
				mPullToRefreshView2.onHeaderRefreshComplete();
				break;
				
			case 3:
				list_jiaju = (List<ProductBean>) msg.obj;
				jiajuAdapter = new ProductAdapter(ChaozhigouActivity.this, list_jiaju);
				jiaju_listview.setAdapter(jiajuAdapter);
				currentPage3 = 0;
				progressBar3.setVisibility(View.GONE);
				mPullToRefreshView3.onHeaderRefreshComplete();
				break;
			case 4:
				list_muying = (List<ProductBean>) msg.obj;
				muyingAdapter = new ProductAdapter(ChaozhigouActivity.this, list_muying);
				muying_listview.setAdapter(muyingAdapter);
				currentPage4 = 0;
				progressBar4.setVisibility(View.GONE);
				mPullToRefreshView4.onHeaderRefreshComplete();
				break;
			case 5:
				list_peishi = (List<ProductBean>) msg.obj;
				peishiAdapter = new ProductAdapter(ChaozhigouActivity.this, list_peishi);
				peishi_listview.setAdapter(peishiAdapter);
				currentPage5 = 0;
				progressBar5.setVisibility(View.GONE);
				mPullToRefreshView5.onHeaderRefreshComplete();
				break;
			case 6:
				list_xiebao = (List<ProductBean>) msg.obj;
				xiebaoAdapter = new ProductAdapter(ChaozhigouActivity.this, list_xiebao);
				xiebao_listview.setAdapter(xiebaoAdapter);
				currentPage6 = 0;
				progressBar6.setVisibility(View.GONE);
				mPullToRefreshView6.onHeaderRefreshComplete();
				break;
			case 7:
				list_meizhuang = (List<ProductBean>) msg.obj;
				meizhuangAdapter = new ProductAdapter(ChaozhigouActivity.this, list_meizhuang);
				meizhuang_listview.setAdapter(meizhuangAdapter);
				currentPage7 = 0;
				progressBar7.setVisibility(View.GONE);
				mPullToRefreshView7.onHeaderRefreshComplete();
				break;
			case 8:
				list_meishi = (List<ProductBean>) msg.obj;
				meishiAdapter = new ProductAdapter(ChaozhigouActivity.this, list_meishi);
				meishi_listview.setAdapter(meishiAdapter);
				currentPage8 = 0;
				progressBar8.setVisibility(View.GONE);
				mPullToRefreshView8.onHeaderRefreshComplete();
				break;
			case 9:
				list_qita = (List<ProductBean>) msg.obj;
				qitaAdapter = new ProductAdapter(ChaozhigouActivity.this, list_qita);
				qita_listview.setAdapter(qitaAdapter);
				currentPage9 = 0;
				progressBar9.setVisibility(View.GONE);
				mPullToRefreshView9.onHeaderRefreshComplete();
				break;
				
			// The page in obj is appended to list_nvzhuang here, on the UI thread, then redrawn, and
			// the footer refresh ends.
			case 10:
				list_nvzhuang.addAll((List<ProductBean>) msg.obj);
				nvzhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView0.onFooterRefreshComplete();
				break;
			// Cases 11 to 19 do for pages 1 to 9 what case 10 does for page 0.
			case 11:
				list_nanzhuang.addAll((List<ProductBean>) msg.obj);
				nanzhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView1.onFooterRefreshComplete();
				break;
			case 12:
				list_shuma.addAll((List<ProductBean>) msg.obj);
				shumaAdapter.notifyDataSetChanged();
				mPullToRefreshView2.onFooterRefreshComplete();
				break;
			case 13:
				list_jiaju.addAll((List<ProductBean>) msg.obj);
				jiajuAdapter.notifyDataSetChanged();
				mPullToRefreshView3.onFooterRefreshComplete();
				break;
			case 14:
				list_muying.addAll((List<ProductBean>) msg.obj);
				muyingAdapter.notifyDataSetChanged();
				mPullToRefreshView4.onFooterRefreshComplete();
				break;
			case 15:
				list_peishi.addAll((List<ProductBean>) msg.obj);
				peishiAdapter.notifyDataSetChanged();
				mPullToRefreshView5.onFooterRefreshComplete();
				break;
			case 16:
				list_xiebao.addAll((List<ProductBean>) msg.obj);
				xiebaoAdapter.notifyDataSetChanged();
				mPullToRefreshView6.onFooterRefreshComplete();
				break;
			case 17:
				list_meizhuang.addAll((List<ProductBean>) msg.obj);
				meizhuangAdapter.notifyDataSetChanged();
				mPullToRefreshView7.onFooterRefreshComplete();
				break;
			case 18:
				list_meishi.addAll((List<ProductBean>) msg.obj);
				meishiAdapter.notifyDataSetChanged();
				mPullToRefreshView8.onFooterRefreshComplete();
				break;
			case 19:
				list_qita.addAll((List<ProductBean>) msg.obj);
				qitaAdapter.notifyDataSetChanged();
				mPullToRefreshView9.onFooterRefreshComplete();
				break;
			// The footer loaders of all ten pages send this same code without saying which page
			// asked, so it ends all ten footer refreshes.
			case 20:
				// Duration 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(ChaozhigouActivity.this, "没有更多宝贝啦 ~", 1).show();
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
		}
	}
	
};

	/**
	 * Both statistics libraries are told of the pause after the activity's own super.onPause call.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}
	/**
	 * Matches onPause: both libraries are told of the resume after super.onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}
}
