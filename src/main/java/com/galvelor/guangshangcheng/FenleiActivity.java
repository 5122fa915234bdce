/*
 * Category screen. When the network state allows, it fetches a two-level category list on a worker
 * thread and posts the result to mHandler on the main thread. The handler builds a title matrix
 * for the adapter, attaches it, and installs click listeners. Group clicks keep at most one group
 * open, tracked in expandFlag. Child clicks open FenleiProductActivity with that child's cat. A
 * null fetch result goes to handlerError instead.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.FenleiAdapter;
import com.galvelor.entity.FenleiBean;
import com.galvelor.service.Source;
import com.galvelor.util.HttpUrl;
import com.galvelor.util.NetworkUtils;

import java.util.List;

public class FenleiActivity extends Activity{
	
	private ExpandableListView elistview;
	private String url = HttpUrl.fenlei_url;
	private FenleiAdapter fenleiAdapter;
	/**
	 * children[i][j] is the title of child j in group i, built from list so indices match between
	 * the two.
	 */
	private String[][] children = null;
	/**
	 * Assigned on the worker thread and reassigned from the message on the main thread; the child
	 * click listener reads it by the same indices as children.
	 */
	private List<List<FenleiBean>> list = null;
	private ImageView back = null;
	/**
	 * -1 means no group is expanded; otherwise it holds the index of the one open group.
	 */
	private int expandFlag=-1;//控制列表的展开
	
	/**
	 * Reached when the category fetch returns null. It shows the no-connection screen and then
	 * ends the whole process with System.exit, unless this screen was already closed.
	 */
	Handler handlerError = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// If the screen is already closing, nothing is shown and the process keeps running.
			if (isFinishing()) return;
			Intent intent = new Intent();
			intent.setClass(FenleiActivity.this, CannotConnectInternetActivity.class);
			startActivity(intent);
			System.exit(0);	
		}
	};
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	setContentView(R.layout.fenlei);
		back = (ImageView) findViewById(R.id.img_netease_top);
	 	loadData();
	 	back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FenleiActivity.this.finish();	
			}
		});
	
	 }
	 
	 private void loadData() {
			
			// Only state values 1 or 2 start the fetch. Any other value loads nothing and shows no
			// error screen.
			int i = NetworkUtils.getNetworkState(this);

			if (i == 1 || i == 2) {
				new Thread() {
					public void run() {
						list = Source.getFenleiBean(url);
						// On null, handlerError is used, and its handleMessage reads neither the
						// what nor the obj of the message.
						if (list != null) {
							android.os.Message msg = new android.os.Message();
							msg.what = 0;
							msg.obj = list;
							mHandler.sendMessage(msg);
						} else
							handlerError.sendMessage(handlerError
									.obtainMessage(100, 1));
					}

				}.start();
			}
		}
	 
	 /**
	  * Created during field initialization, before onCreate, so it exists when the worker posts.
	  * Without a Looper argument it binds to the constructing thread, so handleMessage runs on the
	  * UI thread and may touch views.
	  */
	 private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					list = (List<List<FenleiBean>>) msg.obj;
					// Rows are jagged: groups with 3 and 5 children give rows of length 3 and 5.
					children = new String[list.size()][];
					for (int i = 0; i < list.size(); i++) {
						List<FenleiBean> bean = list.get(i);
						children[i] = new String[list.get(i).size()];
						for (int j = 0; j < bean.size(); j++) {
							children[i][j] = bean.get(j).getTitle();
						}
					}
					
					// Must run before the listener setup below, because it is what assigns
					// elistview.
					initView();
					elistview.setGroupIndicator(null);//去指示器
					elistview.setDivider(null);//去边线
					elistview.setOnGroupClickListener(new OnGroupClickListener() {
						
						@Override
						public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
								long id) {
							
							// Trace: with the flag at -1, clicking group 2 expands it and sets the
							// flag to 2. Clicking 2 again collapses it and resets the flag to -1.
							// Clicking 4 while 2 is open collapses 2, expands 4 and sets the flag
							// to 4.
							if(expandFlag==-1){
								//展开被选的group
								elistview.expandGroup(groupPosition);  
								//设置被选中的group置于顶端
								elistview.setSelectedGroup(groupPosition);
								expandFlag=groupPosition;
							}else if(expandFlag==groupPosition){
								elistview.collapseGroup(expandFlag);
								expandFlag=-1;
							}else{
								//收缩已展开的group
								elistview.collapseGroup(expandFlag);
								elistview.expandGroup(groupPosition);
								elistview.setSelectedGroup(groupPosition);
								expandFlag=groupPosition;
							}
							// Returning true consumes the click, so the list's default toggle does
							// not undo the expand or collapse done here.
							return true;
						}
					});
					elistview.setOnChildClickListener(new OnChildClickListener() {
						
						@Override
						public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {
								
							// groupPosition and childPosition index list directly, which is valid
							// because the adapter was built from the same list.
							String cat = list.get(groupPosition).get(childPosition).getCat();
							String brand = null;
							Intent it = new Intent(FenleiActivity.this,FenleiProductActivity.class);
							it.putExtra("cat", cat);
							// brand is always null from this screen; only the category is passed
							// on.
							it.putExtra("brand", brand);
							startActivity(it);
							return true;
						}
					});
					break;
				}

			}
		};
	 
	 private void initView() {
		elistview = (ExpandableListView) findViewById(R.id.elistview);
		fenleiAdapter = new FenleiAdapter(this, children);
		elistview.setAdapter(fenleiAdapter);
	}
	 
	  @Override
	  protected void onPause() {
	  	super.onPause();
	  	// Paired with the resume calls below, so both analytics SDKs see matching lifecycle
	  	// events.
	  	MobclickAgent.onPause(this);
	  	DianJinStatisticsPlatform.onPause(this);
	  }
	  @Override
	  protected void onResume() {
	  	super.onResume();
	  	MobclickAgent.onResume(this);
	  	DianJinStatisticsPlatform.onResume(this);
	  }

}
