/*
 * Shows a product list for the category and brand passed in the Intent. Pages are loaded from the
 * server on background threads, and the results go to mHandler on the UI thread. loadData fills
 * the first page, and pulling the header or choosing a sort option in the popup reloads from page
 * one. Pulling the footer appends the next page. The fields list, currentPage and sort carry state
 * between these paths, and any request that returns null goes to handlerError.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.ProductAdapter;
import com.galvelor.entity.ProductBean;
import com.galvelor.entity.TotalProduct;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.NetworkUtils;
import com.galvelor.util.PullToRefreshView;
import com.galvelor.util.PullToRefreshView.OnFooterRefreshListener;
import com.galvelor.util.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class FenleiProductActivity extends Activity implements OnHeaderRefreshListener,OnFooterRefreshListener{

	// 排序按钮
	private ImageView paixu = null;
	// 明店按钮
	private ImageView mingdian = null;
	// 返回按钮
	private ImageView back = null;
	// 显示商品列表
	private ListView mListView = null;
	// listView的Adapter
	private ProductAdapter mAdapter = null;
	// 从上个activity传递过来的数据
	private Intent it = null;
	// 获取cat
	private String cat = null;
	// 获取brand
	private String brand = null;
	// 设置排序
	private String sort = null;
	// 显示商品列表的数据
	private List<ProductBean> list = null;
	// 进度条
	private ProgressBar progressBar = null;
	// 自定义下拉视图
	private PullToRefreshView mPullToRefreshView;
	/**
	 * 初始化popupwindow布局
	 */
	private LinearLayout layout;
	/**
	 * 自定义类 定制popupwindow
	 */
	private PopupWindow popupWindow;
	/** popupwindow 里的人气 */
	private TextView renqi;
	/** popupwindow 里的最低价 */
	private TextView zuidi;
	/** popupwindow 里的最高价 */
	private TextView zuigao;
	/** popupwindow 里的销量 */
	private TextView xiaoliang;

	// 页数 用于下拉自定义ListView
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenlei_product);
		// initView must run before the other two calls, because the listeners and mHandler's cases
		// use the views it looks up.
		initView();
		loadData();
		allClickListener();
	}

	/**
	 * 获取网络上数据
	 */
	private void loadData() {
		// cat and brand are read here once and reused by every later request; a missing extra
		// leaves them null, which string concatenation puts into the URL as the text null.
		it = getIntent();
		cat = it.getStringExtra("cat");
		brand = it.getStringExtra("brand");
		// Only states 1 and 2 start a request; for any other state nothing is loaded and the
		// progress bar is never hidden.
		int state = NetworkUtils.getNetworkState(this);
		if(state==1 || state==2){
			new Thread() {
				@Override
				public void run() {
					// This first request carries neither a page nor a sort parameter.
					TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand);
					if(total != null) {
						// The list field is assigned before the message is posted, because case 0
						// reads the field, not msg.obj.
						list = total.getList();
						Message msg = new Message();
						msg.what = 0;
						msg.obj = list;
						mHandler.sendMessage(msg);
					}else {
						handlerError.sendMessage(handlerError.obtainMessage(100, 1));
					}
				}
			}.start();
		}
	}

	/**
	 * what and obj are ignored. Any message opens CannotConnectInternetActivity, then
	 * System.exit(0) ends the whole process, not just this activity. Once this screen is closed,
	 * a late failure is dropped.
	 */
	Handler handlerError = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			Intent it = new Intent();
			it.setClass(FenleiProductActivity.this, CannotConnectInternetActivity.class);
			startActivity(it);
			System.exit(0);
		};
	};
	/**
	 * 数据更新界面变化 由handler 来完成
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every case runs on the UI thread, so workers only fetch data and post the outcome
			// here.
			switch (msg.what) {
			// Case 0 builds a fresh adapter over the current list field, so a header refresh or
			// sort change replaces the whole list and restarts paging at page 1.
			case 0:
				mAdapter = new ProductAdapter(FenleiProductActivity.this, list);
				mListView.setAdapter(mAdapter);
				currentPage = 1;
				mPullToRefreshView.onHeaderRefreshComplete();
				// 8 is View.GONE, which removes the progress bar once the first list is shown.
				progressBar.setVisibility(8);
				break;
			case 1:
				// Case 1 assumes case 0 has already created mAdapter over the list object that
				// the footer load's page is appended to here, on the UI thread.
				list.addAll((List<ProductBean>) msg.obj);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			// Case 2 arrives when the server marks the list as ended, so nothing is appended and
			// only the footer is closed.
			case 2:
				Toast.makeText(FenleiProductActivity.this, "没有更多宝贝啦 ~", Toast.LENGTH_LONG).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			}
		};
	};
	/**
	 * 初始化控件id
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.img_netease_top);
		paixu = (ImageView) findViewById(R.id.paixu);
		mingdian = (ImageView) findViewById(R.id.mingdian);
		mListView = (ListView) findViewById(R.id.listview);
		progressBar = (ProgressBar) findViewById(R.id.main_layout);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// Both pull gestures call back into this activity's onHeaderRefresh and onFooterRefresh.
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	/**
	 * 所有点击事件监听器
	 */
	private void allClickListener() {
		// 返回按钮
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// listview 的 item 点击事件
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the list field directly, which case 0 and case 1 keep as the
				// adapter's data.
				String goodsId = list.get(position).getNum_iid();
				Intent it = new Intent(FenleiProductActivity.this, GoodsDetailActivity.class);
				it.putExtra("id", goodsId);
				startActivity(it);
			}
		});
		// 排序按钮
		paixu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup always sits 10 pixels below paixu with horizontal offset 0.
				showPopupWindow(0, 0);
			}
		});
		// 明点按钮
		mingdian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(FenleiProductActivity.this, PingpaiActivity.class);
				// Only cat is passed to the brand screen.
				it.putExtra("cat", cat);
				startActivity(it);
			}
		});
	}
	
	// 友盟统计界面
	@Override
	protected void onResume() {
		super.onResume();
		// Each statistics call here is paired with one in onPause, bracketing the time the screen
		// is in the foreground.
		MobclickAgent.onResume(this);
		DianJinStatisticsPlatform.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		DianJinStatisticsPlatform.onPause(this);
	}
	
	
	// 自定义下拉ListView控件!!!
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		int state = NetworkUtils.getNetworkState(FenleiProductActivity.this);
		if(state==1||state==2) {
			// The 1000 ms delay is posted to the UI thread before the worker starts, so the footer
			// spinner shows for at least a second.
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					new Thread() {
						public void run() {
							// This request fetches the current page only to read its is_end flag.
							// With currentPage 1, page 1 is checked; if is_end is 0 the counter
							// becomes 2, page 2 is fetched and appended. The next pull checks page
							// 2 and fetches page 3.
							TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&page="+currentPage+"&sort="+sort);
							if(total != null) {
								int endFlag = total.getIs_end();
								if(endFlag == 0) {
									currentPage ++;
									total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&page="+currentPage+"&sort="+sort);
									if(total != null) {
										List<ProductBean> tempList = total.getList(); 
										// Case 1 appends it to the list object the adapter
										// already holds.
										mHandler.sendMessage(mHandler.obtainMessage(1, tempList));
									}else {
										handlerError.sendMessage(handlerError.obtainMessage(100, 1));
									}
								}else {
									// Any non-zero is_end counts as the end of the list.
									mHandler.sendMessage(mHandler.obtainMessage(2));
								}
							}else {
								handlerError.sendMessage(handlerError.obtainMessage(100, 1));
							}
						};
					}.start();
				}
			}, 1000);
		}else {
			// With no network the footer is closed at once, so the view does not stay in its
			// loading state.
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		int state = NetworkUtils.getNetworkState(FenleiProductActivity.this);
		if(state==1||state==2) {
			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					new Thread() {
						public void run() {
							// No page parameter is sent, so the reload starts from the first page;
							// case 0 then resets currentPage to 1, while the chosen sort is kept.
							TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&sort="+sort);
							if(total != null) {
								list = total.getList();
								mHandler.sendMessage(mHandler.obtainMessage(0));
							}else {
								handlerError.sendMessage(handlerError.obtainMessage(100, 1));
							}
						};
					}.start();
				}
			}, 1000);
		}else {
			// Closing the header here keeps the view from staying in its loading state when there
			// is no network.
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}
	/**
	 * 实现用户自定义popwindow
	 */
	public void showPopupWindow(int x, int y) {
		// The layout and its four TextViews are inflated anew on each call, so a highlight set by
		// the handlers below is not shown when the popup is opened again.
		layout = (LinearLayout) LayoutInflater.from(FenleiProductActivity.this).inflate(R.layout.dialog, null);
		renqi = (TextView) layout.findViewById(R.id.renqi);
		zuidi = (TextView) layout.findViewById(R.id.zuidi);
		zuigao = (TextView) layout.findViewById(R.id.zuigao);
		xiaoliang = (TextView) layout.findViewById(R.id.xiaoliang);

		popupWindow = new PopupWindow(FenleiProductActivity.this);
		// A background drawable is set so that touches outside the popup and the back key can
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Size follows the display: on a 720 by 1280 screen the popup is 240 wide and 1280 / 5 +
		// 10 = 266 high.
		popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 3);
		popupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 5 + 10);
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		// 设置popupWindow最外层区域是否相应用户处理,只有当popWindow以外是可以相应返回键
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		// 设置好参数之后再show
		popupWindow.showAsDropDown(paixu, x, 10);
		/**
		 * 人气
		 */
		renqi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four options follow this pattern. Each sets its sort code (rq, p, pd or d),
				// highlights its own drawable and resets the other three, then reloads from page
				// one through case 0 and closes the popup.
				sort = "rq";
				renqi.setBackgroundResource(R.drawable.renqix);
				zuidi.setBackgroundResource(R.drawable.zuidi);
				zuigao.setBackgroundResource(R.drawable.zuigao);
				xiaoliang.setBackgroundResource(R.drawable.xiaoliang);
				new Thread() {
					public void run() {
						TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&sort="+sort);
						if(total != null) {
							list = total.getList();
							mHandler.sendMessage(mHandler.obtainMessage(0));
						}else {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
					};
				}.start();
				// The popup is dismissed right away without waiting for the worker; clearing the
				// field means the next open builds a new one.
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		/**
		 * 最低价
		 */
		zuidi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "p";
				renqi.setBackgroundResource(R.drawable.renqi);
				zuidi.setBackgroundResource(R.drawable.zuidix);
				zuigao.setBackgroundResource(R.drawable.zuigao);
				xiaoliang.setBackgroundResource(R.drawable.xiaoliang);
				// Same reload as the popularity option, only with sort p.
				new Thread() {
					public void run() {
						TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&sort="+sort);
						if(total != null) {
							list = total.getList();
							mHandler.sendMessage(mHandler.obtainMessage(0));
						}else {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
					};
				}.start();
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		/**
		 * 最高价
		 */
		zuigao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "pd";
				renqi.setBackgroundResource(R.drawable.renqi);
				zuidi.setBackgroundResource(R.drawable.zuidi);
				zuigao.setBackgroundResource(R.drawable.zuigaox);
				xiaoliang.setBackgroundResource(R.drawable.xiaoliang);
				// Same reload again, with sort pd.
				new Thread() {
					public void run() {
						TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&sort="+sort);
						if(total != null) {
							list = total.getList();
							mHandler.sendMessage(mHandler.obtainMessage(0));
						}else {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
					};
				}.start();
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		/**
		 * 销量
		 */
		xiaoliang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "d";
				renqi.setBackgroundResource(R.drawable.renqi);
				zuidi.setBackgroundResource(R.drawable.zuidi);
				zuigao.setBackgroundResource(R.drawable.zuigao);
				xiaoliang.setBackgroundResource(R.drawable.xiaoliangx);
				// Same reload again, with sort d.
				new Thread() {
					public void run() {
						TotalProduct total = Source.getTotalProduct(HttpUrl.ping_url+"&cat="+cat+"&brand="+brand+"&sort="+sort);
						if(total != null) {
							list = total.getList();
							mHandler.sendMessage(mHandler.obtainMessage(0));
						}else {
							handlerError.sendMessage(handlerError.obtainMessage(100, 1));
						}
					};
				}.start();
				popupWindow.dismiss();
				popupWindow = null;
			}
		});
	}
}
