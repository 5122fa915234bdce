/*
 * Shows a product list for a search URL passed in the launching intent, with pull-down reload,
 * pull-up paging and a popup that picks a sort order. Each load runs Source.getTotalProduct on a
 * new worker thread. For a first page the worker assigns list and sends mHandler what 0, which
 * builds a new ProductAdapter over it. A footer load instead sends its page as what 1 to be
 * appended. The fields url, sort, currentPage, list and total are shared between the UI thread and
 * these workers, and any null fetch goes to handlerError, which opens the no-connection screen and
 * exits the process.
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
import android.widget.AdapterView;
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
import com.galvelor.util.NetworkUtils;
import com.galvelor.util.PullToRefreshView;

import java.util.List;

/**
 * 商品列表Activity
 */
public class SousuoActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    /**
     * Read once from the "url" intent extra in onCreate; every request URL is built by appending
     * &-joined parameters to it.
     */
    private String url = null;// 商品主页面url

    private ImageView back = null;// 返回

    private ImageView paixu = null;// 排序按钮

    /**
     * Last TotalProduct fetched by the onCreate, header or footer workers; each fetch overwrites
     * it, while the sort workers use a local variable instead.
     */
    private TotalProduct total = null;// 总体商品列表

    private ListView mListView = null;// listview列表

    private ProgressBar progressBar = null;// 正在加载进度

    private ProductAdapter mAdapter = null;// ListView Adapter

    /**
     * Set from a worker thread before what 0 is sent, grown by case 1 on the UI thread, and read
     * by row position in the item click listener.
     */
    private List<ProductBean> list = null;// 商品列表

    private PullToRefreshView mPullToRefreshView;

    /**
     * Sort code sent as the sort parameter. It is null until a popup option is chosen, and string
     * concatenation then writes it as the text null in header and footer URLs.
     */
    private String sort = null;// 排序

    /**
     * Page counter for footer loads. It grows by one per page appended, and goes back to 1 when
     * mHandler case 0 shows a first page (a sort change or a header refresh).
     */
    private int currentPage = 1;

    /**
     * Recreated on every tap of the sort button, and set to null once an option is chosen.
     */
    private PopupWindow popupWindow;

    private LinearLayout layout;

    private TextView renqi;

    private TextView zuidi;

    private TextView zuigao;

    private TextView xiaoliang;

    /**
     * Ignores the message content, so any message sent here opens the no-connection screen and
     * then ends the whole process through System.exit, unless the screen was already closed.
     */
    Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            Intent intent = new Intent();
            intent.setClass(SousuoActivity.this, CannotConnectInternetActivity.class);
            startActivity(intent);
            System.exit(0);
        };
    };

    /**
     * Created on the main thread, so these cases run on the UI thread. Worker threads assign list
     * for a first page, or hand a footer page to case 1, and all view changes happen here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new adapter, rather than a change notification, binds the view to the list
                    // object the worker just assigned.
                    mAdapter = new ProductAdapter(SousuoActivity.this, list);
                    mListView.setAdapter(mAdapter);
                    currentPage = 1;
                    // Hides the spinner shown during the first load.
                    progressBar.setVisibility(View.GONE);
                    mPullToRefreshView.onHeaderRefreshComplete();
                    break;
                case 1:
                    // Needs mAdapter from an earlier case 0. The footer load's page is appended
                    // here, on the UI thread, to the list the adapter was built on.
                    list.addAll((List<ProductBean>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
                // The server reported the last page, so nothing is appended and only the footer
                // spinner is stopped.
                case 2:
                    Toast.makeText(SousuoActivity.this, "没有更多宝贝了哦`", Toast.LENGTH_LONG).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;

                default:
                    break;
            }
        };
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sousuo_product);
        // Views must be looked up before the worker's what 0 message is handled. That message runs
        // on the UI thread after onCreate returns, so this order is enough.
        initValues();

        url = getIntent().getStringExtra("url");
        new Thread() {
            public void run() {
                // The first load uses the bare url with no page or sort parameters, and runs off
                // the UI thread because the fetch blocks.
                total = Source.getTotalProduct(url);
                if (total != null) {
                    list = total.getList();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } else {
                    // A null result is treated as a network failure; handlerError ignores both the
                    // what value 100 and the arg1 value 1.
                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                }
            }
        }.start();
        clickListener();
    }

    private void initValues() {
        mListView = (ListView) findViewById(R.id.listview);// 获取ListView对象
        progressBar = (ProgressBar) findViewById(R.id.main_layout);
        back = (ImageView) findViewById(R.id.back);
        paixu = (ImageView) findViewById(R.id.paixu);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    private void clickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped row position and indexes list directly, so list must be the
                // same object the adapter shows.
                String id = list.get(arg2).getNum_iid();
                Intent it = new Intent(SousuoActivity.this, GoodsDetailActivity.class);
                it.putExtra("id", id);
                startActivity(it);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {// 返回

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });

        paixu.setOnClickListener(new View.OnClickListener() {// 排序

                    @Override
                    public void onClick(View arg0) {
                        // Opens the sort popup anchored under this button, with no horizontal
                        // offset.
                        showPopupWindow(0, 0);
                    }
                });

    }

    /*
     * 上拉翻页
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Only states 1 and 2 start a load, and both branches run identical code. Any other value
        // just stops the footer spinner.
        int arg = NetworkUtils.getNetworkState(this);
        switch (arg) {
            case 1:
                // Waits one second on the UI thread before starting the worker, so the footer
                // spinner stays visible at least that long.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            public void run() {
                                // This first request fetches page currentPage only to read is_end.
                                // Trace: after a first page currentPage is 1, so this call fetches
                                // page 1. is_end 0 raises currentPage to 2, page 2 is fetched and
                                // appended, and the next pull repeats from page 2.
                                total = Source.getTotalProduct(url + "&page=" + currentPage + "&sort=" + sort);
                                if (total != null) {
                                    // is_end 0 means more pages follow. Any other value sends what
                                    // 2 and leaves currentPage unchanged.
                                    int is_end = total.getIs_end();
                                    if (is_end == 0) {
                                        currentPage = currentPage + 1;
                                        total = Source.getTotalProduct(url + "&page=" + currentPage + "&sort=" + sort);
                                        if (total != null) {
                                            List<ProductBean> list2 = total.getList();
                                            // The page travels in msg.obj rather than being
                                            // written to list here, so the list the adapter reads
                                            // changes only on the UI thread.
                                            mHandler.sendMessage(mHandler.obtainMessage(1, list2));
                                        } else {
                                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                        }
                                    } else {
                                        mHandler.sendMessage(mHandler.obtainMessage(2));
                                    }
                                } else {
                                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                }
                            }
                        }.start();
                    }
                }, 1000);
                break;
            case 2:
                // Same delayed two-request sequence as the branch for state 1.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            public void run() {
                                total = Source.getTotalProduct(url + "&page=" + currentPage + "&sort=" + sort);
                                if (total != null) {
                                    int is_end = total.getIs_end();
                                    if (is_end == 0) {
                                        currentPage = currentPage + 1;
                                        total = Source.getTotalProduct(url + "&page=" + currentPage + "&sort=" + sort);
                                        if (total != null) {
                                            List<ProductBean> list2 = total.getList();
                                            mHandler.sendMessage(mHandler.obtainMessage(1, list2));
                                        } else {
                                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                        }
                                    } else {
                                        mHandler.sendMessage(mHandler.obtainMessage(2));
                                    }
                                } else {
                                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                }
                            }
                        }.start();
                    }
                }, 1000);
                break;

            default:
                mPullToRefreshView.onFooterRefreshComplete();
                break;
        }

    }

    /*
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Only states 1 and 2 reload, with identical code. Any other state ends the refresh
        // without loading.
        int netWork = NetworkUtils.getNetworkState(this);

        switch (netWork) {
            case 1:
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            public void run() {
                                // Reloads the first page with the current sort but no page
                                // parameter; case 0 then replaces the adapter and resets paging.
                                total = Source.getTotalProduct(url + "&sort=" + sort);
                                if (total != null) {
                                    list = total.getList();
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = list;
                                    mHandler.sendMessage(msg);
                                } else {
                                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                }
                            }
                        }.start();
                    }
                }, 1000);
                break;
            case 2:
                // Same reload as the branch for state 1.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            public void run() {
                                total = Source.getTotalProduct(url + "&sort=" + sort);
                                if (total != null) {
                                    list = total.getList();
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = list;
                                    mHandler.sendMessage(msg);
                                } else {
                                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                                }
                            }
                        }.start();
                    }
                }, 1000);
                break;

            default:
                mPullToRefreshView.onHeaderRefreshComplete();
                break;
        }
    }

    /**
     * Inflates a fresh popup with four sort options on each call. The option views are kept in
     * fields so each click listener can reset the other three backgrounds.
     */
    public void showPopupWindow(int x, int y) {
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog1, null);
        renqi = (TextView) layout.findViewById(R.id.renqi);
        zuidi = (TextView) layout.findViewById(R.id.zuidi);
        zuigao = (TextView) layout.findViewById(R.id.zuigao);
        xiaoliang = (TextView) layout.findViewById(R.id.xiaoliang);
        popupWindow = new PopupWindow(this);
        // A background drawable is set so that, together with outside-touchable and focusable, a
        // touch outside the popup or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Size follows the screen. On a 1080 by 1920 display the popup is 1080 / 3 = 360 wide and
        // 1920 / 5 + 10 = 394 tall.
        popupWindow.setWidth(this.getWindowManager().getDefaultDisplay().getWidth() / 3);
        popupWindow.setHeight(this.getWindowManager().getDefaultDisplay().getHeight() / 5 + 10);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        // The y parameter is not used here; the vertical offset is always 10.
        popupWindow.showAsDropDown(paixu, x, 10);

        renqi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each option sets its own sort code and marks itself with its x-suffixed drawable
                // while resetting the other three. It then reloads the first page under the new
                // order.
                sort = "rq";
                renqi.setBackgroundResource(R.drawable.renqix);
                zuidi.setBackgroundResource(R.drawable.zuidi);
                zuigao.setBackgroundResource(R.drawable.zuigao);
                xiaoliang.setBackgroundResource(R.drawable.xiaoliang);

                new Thread() {
                    public void run() {
                        // A local TotalProduct shadows the field, so this reload leaves total
                        // untouched. The worker still writes list, and what 0 carries no object
                        // because case 0 reads the field.
                        TotalProduct total = Source.getTotalProduct(url + "&sort=" + sort);
                        if (total != null) {
                            list = total.getList();
                            mHandler.sendMessage(mHandler.obtainMessage(0));

                        } else {
                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                        }
                    }
                }.start();
                // Dismissed right after the worker starts, so the popup closes without waiting for
                // the fetch.
                popupWindow.dismiss();
                popupWindow = null;
            }

        });

        zuidi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same flow as the first option, with its own sort code and highlighted drawable.
                sort = "p";
                renqi.setBackgroundResource(R.drawable.renqi);
                zuidi.setBackgroundResource(R.drawable.zuidix);
                zuigao.setBackgroundResource(R.drawable.zuigao);
                xiaoliang.setBackgroundResource(R.drawable.xiaoliang);
                new Thread() {
                    public void run() {
                        TotalProduct total = Source.getTotalProduct(url + "&sort=" + sort);
                        if (total != null) {
                            list = total.getList();
                            mHandler.sendMessage(mHandler.obtainMessage(0));

                        } else {
                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                        }
                    }
                }.start();
                popupWindow.dismiss();
                popupWindow = null;
            }

        });

        zuigao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same flow as the first option, with its own sort code and highlighted drawable.
                sort = "pd";
                renqi.setBackgroundResource(R.drawable.renqi);
                zuidi.setBackgroundResource(R.drawable.zuidi);
                zuigao.setBackgroundResource(R.drawable.zuigaox);
                xiaoliang.setBackgroundResource(R.drawable.xiaoliang);
                new Thread() {
                    public void run() {
                        TotalProduct total = Source.getTotalProduct(url + "&sort=" + sort);
                        if (total != null) {
                            list = total.getList();
                            mHandler.sendMessage(mHandler.obtainMessage(0));

                        } else {
                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                        }
                    }
                }.start();
                popupWindow.dismiss();
                popupWindow = null;
            }

        });

        xiaoliang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same flow as the first option, with its own sort code and highlighted drawable.
                sort = "d";
                renqi.setBackgroundResource(R.drawable.renqi);
                zuidi.setBackgroundResource(R.drawable.zuidi);
                zuigao.setBackgroundResource(R.drawable.zuigao);
                xiaoliang.setBackgroundResource(R.drawable.xiaoliangx);
                new Thread() {
                    public void run() {
                        TotalProduct total = Source.getTotalProduct(url + "&sort=" + sort);
                        if (total != null) {
                            list = total.getList();
                            mHandler.sendMessage(mHandler.obtainMessage(0));

                        } else {
                            handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                        }
                    }
                }.start();
                popupWindow.dismiss();
                popupWindow = null;
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to both statistics agents; onResume makes the matching calls, so the
        // two must stay paired.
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
