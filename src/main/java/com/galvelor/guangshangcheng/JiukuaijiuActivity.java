/*
 * Shows a tabbed screen of eleven product categories: a row of text tabs in a horizontal scroll
 * strip sits above a ViewPager, and each page holds a ListView and a ProgressBar. onCreate binds
 * the views and builds the pages, then starts one background thread per category. Each thread
 * fetches a JkjBean list and posts it to mHandler, which puts an adapter on that page's list and
 * hides its spinner; a null result goes to handlerError instead. Tab clicks and page swipes stay
 * in step, because a page change performs a click on its tab and a click sets the pager item.
 * Tapping a row opens GoodsDetailActivity with that row's id.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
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

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.JkjAdapter;
import com.galvelor.adpter.MyPageAdapter;
import com.galvelor.entity.JkjBean;
import com.galvelor.service.Source;
import com.galvelor.util.NetworkUtils;
import com.galvelor.util.PageDataUtil;

import java.util.List;

public class JiukuaijiuActivity extends Activity implements
		OnClickListener, OnPageChangeListener {
	
	private static final String TAG = "ScrollMenu---->";
	private HorizontalScrollView horiScroll;
	private ViewPager vPager_Sc;
	/**
	 * The tab that is highlighted now. imgTransMod reads its position as the start of the
	 * indicator slide and then replaces it with the tab just chosen.
	 */
	private TextView curTxt;
	/**
	 * Indicator image that imgTransMod slides under the selected tab.
	 */
	private ImageView imgTransBg;
	private TextView txtjiaju, txtmeishi, txtmeizhuang, txtmuying, txtnanzhuang,
			txtnvzhuang, txtpeishi, txtqita, txtquanbu, txtshuma, txtxiaobao;
	private ImageView back;
	private List<View> pageList;
	private MyPageAdapter mAdapter;
	/**
	 * Not reassigned anywhere in this class, so it stays 0 in the screen-edge tests of
	 * imgTransMod.
	 */
	private int offset = 0;
	/**
	 * Screen width in pixels, read once in initView and used only for the right-edge scroll test.
	 */
	private int disWidth;
	/**
	 * The loader threads assign these lists, and mHandler assigns them again from the message. The
	 * item click listeners read them to look up ids, so each list is null until its category has
	 * loaded.
	 */
	private List<JkjBean> quanbu_list=null,nvzhuang_list=null,nanzhuang_list=null;
	private List<JkjBean> shuma_list=null,jiaju_list=null,muying_list=null;
	private List<JkjBean> peishi_list=null,xiebao_list=null,meizhuang_list=null;
	private List<JkjBean> meishi_list=null,qita_list=null;
	/**
	 * Holds only the most recently built adapter; each ListView keeps its own adapter once
	 * setAdapter has been called.
	 */
	private JkjAdapter adapter=null;
	private ListView quanbu_listview,nvzhuang_listview,nanzhuang_listview,shuma_listview;
	private ListView jiaju_listview,muying_listview,peishi_listview,xiebao_listview;
	private ListView meizhuang_listview,meishi_listview,qita_listview;
	/**
	 * One spinner per page, numbered by pager position; mHandler hides a spinner when that page's
	 * data arrives.
	 */
	private ProgressBar progressBar0,progressBar1,progressBar2,progressBar3,progressBar4;
	private ProgressBar progressBar5,progressBar6,progressBar7,progressBar8,progressBar9,progressBar10;
	
	/**
	 * Runs on the main thread because it is created in a field initializer. Any single failed
	 * category load opens CannotConnectInternetActivity with flag 1 and then ends the whole
	 * process with System.exit(0), unless this screen was already closed. The what and obj values
	 * that loaders pass are not read here.
	 */
	Handler handlerError = new  Handler(){
		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			Intent intent=new Intent();
			intent.putExtra("flag", 1);
			intent.setClass(JiukuaijiuActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);
		};
	 };
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The order matters: initView assigns vPager_Sc and back, which setPageAdapter uses, and
		// loadData runs last so the list views and spinners are assigned before mHandler can touch
		// them.
		setContentView(R.layout.jkj);		
		initView();	      
	    setPageAdapter();
	    loadData();
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// Only network states 1 and 2 start loading. For any other value no thread starts, so
		// every page keeps its spinner, and no error screen is shown.
		int networkState=NetworkUtils.getNetworkState(this);
    	if(networkState==1 || networkState==2){
    		// Each category follows the same pattern: a thread fetches with Source.getJkjBean,
    		// stores the result in its field and sends a message whose what equals the page
    		// position. All eleven threads run at once, so the order in which pages fill is not
    		// fixed.
    		new Thread(){
        		public void run() {
        			quanbu_list=Source.getJkjBean("http://catalog.example/view/etao99.php");
        			if (quanbu_list!=null) {
        				// what=0 makes mHandler fill quanbu_listview and hide progressBar0, which
        				// are both on page 0.
        				Message msg=new Message();
        				msg.what=0;
        				msg.obj=quanbu_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
    		
        	
        	// Page 1: the thread sends what=1, so nvzhuang_listview gets the list and progressBar1
        	// is hidden.
        	new Thread(){
        		public void run() {
        			nvzhuang_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=2");
        			if (nvzhuang_list!=null) {
        				Message msg=new Message();
        				msg.what=1;
        				msg.obj=nvzhuang_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        				
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			nanzhuang_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=3");
        			if (nanzhuang_list!=null) {
        				Message msg=new Message();
        				msg.what=2;
        				msg.obj=nanzhuang_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        				
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			shuma_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=1");
        			if (shuma_list!=null) {
        				Message msg=new Message();
        				msg.what=3;
        				msg.obj=shuma_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        				
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			jiaju_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=4");
        			if (jiaju_list!=null) {
        				Message msg=new Message();
        				msg.what=4;
        				msg.obj=jiaju_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{

        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			muying_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=5");
        			if (muying_list!=null) {
        				Message msg=new Message();
        				msg.what=5;
        				msg.obj=muying_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{

        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			peishi_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=7");
        			if (peishi_list!=null) {
        				Message msg=new Message();
        				msg.what=6;
        				msg.obj=peishi_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        		
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			xiebao_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=6");
        			if (xiebao_list!=null) {
        				Message msg=new Message();
        				msg.what=7;
        				msg.obj=xiebao_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{

        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			meizhuang_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=8");
        			if (meizhuang_list!=null) {
        				Message msg=new Message();
        				msg.what=8;
        				msg.obj=meizhuang_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        			
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
        	
        	new Thread(){
        		public void run() {
        			meishi_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=9");
        			if (meishi_list!=null) {
        				Message msg=new Message();
        				msg.what=9;
        				msg.obj=meishi_list;
        				mHandler.sendMessage(msg);
				    	}
        			else{
        				
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));		
        			}
        		};
        	}.start();
        	
        	// The last page, position 10; it sends what=10, which is the highest case in mHandler.
        	new Thread(){
        		public void run() {
        			qita_list=Source.getJkjBean("http://catalog.example/view/list_api.php?cid=10");
        			if (qita_list!=null) {
        				Message msg=new Message();
        				msg.what=10;
        				msg.obj=qita_list;
        				mHandler.sendMessage(msg);
				    	} 
        			else{
        		
        				handlerError.sendMessage(handlerError.obtainMessage(100, 1));
        			}
        		};
        	}.start();
    	}
    	
	}

	/**
	 * Wires the eleven tabs and the pager to this activity's listeners. It starts with the quanbu
	 * tab highlighted to match page 0, which the pager shows first.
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
		txtquanbu = (TextView) findViewById(R.id.txtquanbu);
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
		txtquanbu.setOnClickListener(this);
		txtshuma.setOnClickListener(this);
		txtxiaobao.setOnClickListener(this);

		vPager_Sc.setOnPageChangeListener(this);
		// Must be set before the first imgTransMod call, because that method dereferences curTxt
		// to find where the slide starts.
		curTxt = txtquanbu;
		txtquanbu.setTextColor(getResources().getColor(R.color.purple));

		// Takes the full display width in pixels. It is read once, so a later rotation does not
		// update it.
		disWidth = getWindowManager().getDefaultDisplay().getWidth();
		Log.i(TAG, "手机屏幕宽度disWidth:" + disWidth);
	}
	
	/**
	 * Builds the pages and keeps references to each page's list and spinner. The code assumes
	 * pageList has at least eleven views, in the same order as the what values in mHandler and the
	 * tab cases in onClick and onPageSelected.
	 */
	private void setPageAdapter() {
		pageList = PageDataUtil.getPageList(this);
		mAdapter = new MyPageAdapter(pageList);
		vPager_Sc.setAdapter(mAdapter);
		// Each list and spinner is found on its own page view, so the index passed to get must be
		// the page whose layout holds that id, or findViewById returns null.
		quanbu_listview = (ListView) pageList.get(0).findViewById(R.id.quanbu_listview);
		nvzhuang_listview = (ListView) pageList.get(1).findViewById(R.id.nvzhuang_listview);
		nanzhuang_listview = (ListView) pageList.get(2).findViewById(R.id.nanzhuang_listview);
		shuma_listview = (ListView) pageList.get(3).findViewById(R.id.shuma_listview);
		jiaju_listview = (ListView) pageList.get(4).findViewById(R.id.jiaju_listview);
		muying_listview = (ListView) pageList.get(5).findViewById(R.id.muying_listview);
		peishi_listview = (ListView) pageList.get(6).findViewById(R.id.peishi_listview);
		xiebao_listview = (ListView) pageList.get(7).findViewById(R.id.xiebao_listview);
		meizhuang_listview = (ListView) pageList.get(8).findViewById(R.id.meizhuang_listview);
		meishi_listview = (ListView) pageList.get(9).findViewById(R.id.meishi_listview);
		qita_listview = (ListView) pageList.get(10).findViewById(R.id.qita_listview);
		progressBar0=(ProgressBar) pageList.get(0).findViewById(R.id.main_layout0);
		progressBar1=(ProgressBar) pageList.get(1).findViewById(R.id.main_layout1);
		progressBar2=(ProgressBar) pageList.get(2).findViewById(R.id.main_layout2);
		progressBar3=(ProgressBar) pageList.get(3).findViewById(R.id.main_layout3);
		progressBar4=(ProgressBar) pageList.get(4).findViewById(R.id.main_layout4);
		progressBar5=(ProgressBar) pageList.get(5).findViewById(R.id.main_layout5);
		progressBar6=(ProgressBar) pageList.get(6).findViewById(R.id.main_layout6);
		progressBar7=(ProgressBar) pageList.get(7).findViewById(R.id.main_layout7);
		progressBar8=(ProgressBar) pageList.get(8).findViewById(R.id.main_layout8);
		progressBar9=(ProgressBar) pageList.get(9).findViewById(R.id.main_layout9);
		progressBar10=(ProgressBar) pageList.get(10).findViewById(R.id.main_layout10);
		// Ends the screen without the slide animation that the hardware back key applies in
		// onKeyDown.
		back.setOnClickListener(new OnClickListener() {
			@Override
		    public void onClick(View v) {
				finish();
			}
		});
		
		// Rows exist only after mHandler sets an adapter on this list. By then quanbu_list is the
		// same list the adapter shows, so position indexes it directly, and the row's id is the
		// only extra sent to the detail screen.
		quanbu_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=quanbu_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		nvzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=nvzhuang_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		nanzhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=nanzhuang_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		shuma_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=shuma_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		jiaju_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=jiaju_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		muying_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=muying_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		peishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=peishi_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		xiebao_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=xiebao_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		meizhuang_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=meizhuang_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		meishi_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=meishi_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
		
		qita_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				String id=qita_list.get(position).getId();
				Intent it=new Intent(JiukuaijiuActivity.this, GoodsDetailActivity.class);
				it.putExtra("id",id);
				startActivity(it);
			}
		});
	}

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs where the views may
	 * be changed. Messages whose what is outside 0 to 10 are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// This is the same list reference the loader thread already stored in the field;
				// reassigning it from msg.obj keeps the handler independent of that field write.
				quanbu_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,quanbu_list);
				quanbu_listview.setAdapter(adapter);
				progressBar0.setVisibility(View.GONE);
				break;
			case 1:
				nvzhuang_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,nvzhuang_list);
				nvzhuang_listview.setAdapter(adapter);
				progressBar1.setVisibility(View.GONE);
				break;
			case 2:
				nanzhuang_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,nanzhuang_list);
				nanzhuang_listview.setAdapter(adapter);
				progressBar2.setVisibility(View.GONE);
				break;
			case 3:
				// For example, what=3 comes from the thread that fills shuma_list, so the list
				// goes to shuma_listview on page 3 and progressBar3 is hidden.
				shuma_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,shuma_list);
				shuma_listview.setAdapter(adapter);
				progressBar3.setVisibility(View.GONE);
				break;
			case 4:
				jiaju_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,jiaju_list);
				jiaju_listview.setAdapter(adapter);
				progressBar4.setVisibility(View.GONE);
				break;
			case 5:
				muying_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,muying_list);
				muying_listview.setAdapter(adapter);
				progressBar5.setVisibility(View.GONE);
				break;
			case 6:
				peishi_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,peishi_list);
				peishi_listview.setAdapter(adapter);
				progressBar6.setVisibility(View.GONE);
				break;
			case 7:
				xiebao_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,xiebao_list);
				xiebao_listview.setAdapter(adapter);
				progressBar7.setVisibility(View.GONE);
				break;
			case 8:
				meizhuang_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,meizhuang_list);
				meizhuang_listview.setAdapter(adapter);
				progressBar8.setVisibility(View.GONE);
				break;
			case 9:
				meishi_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,meishi_list);
				meishi_listview.setAdapter(adapter);
				progressBar9.setVisibility(View.GONE);

				break;
			case 10:
				qita_list=(List<JkjBean>) msg.obj;
				adapter=new JkjAdapter(JiukuaijiuActivity.this,qita_list);
				qita_listview.setAdapter(adapter);
				progressBar10.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Required by OnPageChangeListener; nothing here depends on scroll state.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Required by OnPageChangeListener; only the final page selection is acted on.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Turns a swipe into a tab click, so swipes and taps share one path through onClick. For
	 * example, landing on page 7 clicks txtxiaobao, which moves the indicator and highlight there.
	 */
	@Override
	public void onPageSelected(int position) {		
		switch (position) {
		case 0:
			txtquanbu.performClick();
			break;
		case 1:
			txtnvzhuang.performClick();
			break;
		case 2:
			txtnanzhuang.performClick();
			break;
		case 3:
			txtshuma.performClick();
			break;
		case 4:
			txtjiaju.performClick();
			break;
		case 5:
			txtmuying.performClick();
			break;
		case 6:
			txtpeishi.performClick();
			break;
		case 7:
			txtxiaobao.performClick();
			break;
		case 8:
			txtmeizhuang.performClick();
			break;
		case 9:
			txtmeishi.performClick();
			break;

		case 10:
			txtqita.performClick();
			break;
		}
	}

	/**
	 * Handles every tab: it slides the indicator from the current tab to the clicked one, then
	 * shows the matching page. The position numbers here must match onPageSelected and the page
	 * order from PageDataUtil.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtquanbu:
			imgTransMod(txtquanbu);
			vPager_Sc.setCurrentItem(0);
			break;
		case R.id.txtnvzhuang:
			imgTransMod(txtnvzhuang);
			vPager_Sc.setCurrentItem(1);
			break;
		case R.id.txtnanzhuang:
			imgTransMod(txtnanzhuang);
			vPager_Sc.setCurrentItem(2);
			break;
		case R.id.txtshuma:
			imgTransMod(txtshuma);
			vPager_Sc.setCurrentItem(3);
			break;
		case R.id.txtjiaju:
			imgTransMod(txtjiaju);
			vPager_Sc.setCurrentItem(4);
			break;
		case R.id.txtmuying:
			imgTransMod(txtmuying);
			vPager_Sc.setCurrentItem(5);
			break;
		case R.id.txtpeishi:
			imgTransMod(txtpeishi);
			vPager_Sc.setCurrentItem(6);
			break;
		case R.id.txtxiaobao:
			imgTransMod(txtxiaobao);
			vPager_Sc.setCurrentItem(7);
			break;
		case R.id.txtmeizhuang:
			imgTransMod(txtmeizhuang);
			vPager_Sc.setCurrentItem(8);
			break;
		case R.id.txtmeishi:
			imgTransMod(txtmeishi);
			vPager_Sc.setCurrentItem(9);
			break;
		case R.id.txtqita:
			imgTransMod(txtqita);
			vPager_Sc.setCurrentItem(10);
			break;
		}
	}

	/**
	 * Slides the indicator under endTxt, scrolls the tab strip so endTxt is fully visible, and
	 * moves the highlight color to endTxt.
	 */
	private void imgTransMod(TextView endTxt) {

		// The slide runs between tab centers. For example, a current tab at left 0 and width 100
		// has its middle at 50; with an indicator 80 wide, startLeft is 50 - 40 = 10.
		int startMid = curTxt.getLeft() + curTxt.getWidth() / 2;
		int startLeft = startMid - imgTransBg.getWidth() / 2;

		// Continuing the example, a target tab at left 200 and width 120 has its middle at 260, so
		// endLeft is 220 and the indicator moves from 10 to 220.
		int endMid = endTxt.getLeft() + endTxt.getWidth() / 2;
		int endLeft = endMid - imgTransBg.getWidth() / 2;

		// TranslateAnimation deltas are offsets from the indicator's own layout position, so these
		// tab coordinates line up only if that position is the strip's left edge.
		TranslateAnimation move = new TranslateAnimation(startLeft, endLeft, 0,
				0);
		move.setDuration(100);
		// Fill-after keeps the indicator at endLeft once the animation ends; without it the
		// indicator would jump back to its layout position.
		move.setFillAfter(true);
		imgTransBg.startAnimation(move);

		int[] location = new int[2];
		// Gets endTxt's x position on the screen after the current strip scroll, to check whether
		// the tab is cut off at either edge.
		endTxt.getLocationOnScreen(location);
		// If the tab starts left of the screen, the strip scrolls so that the tab's left edge sits
		// at the start of the strip view.
		if (location[0] - offset < 0) {
			Log.i(TAG, "超出左屏幕");
			horiScroll.smoothScrollTo(endTxt.getLeft(), 0);
		} else if (location[0] + endTxt.getWidth() > disWidth) {
			Log.i(TAG, "超出右屏幕");
			Log.i(TAG, "移动像素点:"
					+ (location[0] + offset + endTxt.getWidth() - disWidth));
			// The strip scrolls right by the overflow. For example, x=700 and width 120 on a
			// 720-pixel screen give 700 + 0 + 120 - 720 = 100 pixels.
			horiScroll.smoothScrollBy(location[0] + offset + endTxt.getWidth()
					- disWidth, 0);
		} else {
			// The tab is fully visible, so the strip scrolls to where it already is and does not
			// move.
			horiScroll.smoothScrollTo(horiScroll.getScrollX(), 0);
		}

		// The old tab is reset before the new one is colored, so clicking the tab that is already
		// selected still leaves it purple.
		curTxt.setTextColor(this.getResources().getColor(R.color.sc_black));
		endTxt.setTextColor(this.getResources().getColor(R.color.purple));
		curTxt = endTxt;
	}
	
	  /**
	   * A single back press closes the screen with the slide transition, and repeat events from
	   * holding the key are ignored. The method returns false for every key, reporting the event
	   * as not handled here.
	   */
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	            finish();
	            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
	        }

	        return false;

	    }
	  /**
	   * Reports the pause to both statistics agents. These calls pair with the ones in onResume.
	   */
	  protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
			DianJinStatisticsPlatform.onPause(this);
		}

		/**
		 * Reports the resume to both statistics agents, matching the pause calls in onPause.
		 */
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
			DianJinStatisticsPlatform.onResume(this);
		}
}
