/*
 * Fetches a hot-keyword list on a worker thread, shows it in a grid, and opens SousuoActivity with
 * a search URL built from either the typed text or a tapped keyword. The worker hands the list to
 * mHandler, which builds the grid adapter on the UI thread. A null result goes to handlerError,
 * which opens the no-connection screen and exits the process. The back key asks for confirmation
 * before killing the process.
 */
package com.galvelor.guangshangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bodong.dianjinstatistics.DianJinStatisticsPlatform;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.nvzhuang.R;
import com.galvelor.adpter.SousuoAdapter;
import com.galvelor.service.Source;

import java.net.URLEncoder;
import java.util.List;

/**
 * 搜索主页面
 */
public class TabSousuoActivity extends Activity {
    private String oid;

    private String version = null;// 版本

    private ImageView image;// 搜索

    /**
     * Hot keywords as rows; the grid click reads element 0 of a row as the keyword string.
     */
    private List<List> list;

    private GridView mGridView;

    private SousuoAdapter adapter;

    private EditText edit;

    private String content;

    /**
     * Ignores the message content. With no finishing check, any message opens the no-connection
     * screen and then ends the process.
     */
    Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            intent.setClass(TabSousuoActivity.this, CannotConnectInternetActivity.class);
            startActivity(intent);
            System.exit(0);
        };
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // msg.obj is the same list the worker already stored, so the field and the
                    // adapter share one object.
                    list = (List<List>) msg.obj;
                    adapter = new SousuoAdapter(TabSousuoActivity.this, list);
                    mGridView.setAdapter(adapter);

                    break;

                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window features before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sousuo);
        // 获取手机唯一标识oid

        oid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        version = Source.getVerName(getApplicationContext());

        edit = (EditText) findViewById(R.id.edit);
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(R.drawable.touming_item);
        image = (ImageView) findViewById(R.id.gosearch);

        image.setOnClickListener(new View.OnClickListener() {// 去搜索

                    @Override
                    public void onClick(View arg0) {
                        Source.getVerName(TabSousuoActivity.this);
                        content = edit.getText().toString();
                        // Only an exactly empty string is rejected, so text made of spaces still
                        // searches. The duration 1 equals Toast.LENGTH_LONG.
                        if (content.equals("")) {
                            Toast.makeText(getApplicationContext(), "您还没有输入搜索内容哦~", 1).show();
                        } else {

                            // The one-argument URLEncoder.encode uses the platform default
                            // charset. For example, the text a b becomes a+b in the keyword
                            // parameter.
                            String url = "http://app.api.shop.example/newapps/api/tmall_api.php?keyword="
                                            + URLEncoder.encode(content);
                            Intent it = new Intent(TabSousuoActivity.this, SousuoActivity.class);
                            it.putExtra("url", url);
                            startActivity(it);
                        }

                    }
                });

        new Thread() {// 获取搜索列表
            public void run() {
                // A blocking fetch, kept off the UI thread; a null list is treated as a failed
                // connection.
                list = Source.getKeywords("http://app.api.keywords.example/zkb/api/hot_keyword.php");
                if (list != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } else {
                    handlerError.sendMessage(handlerError.obtainMessage(100, 1));
                }
            };
        }.start();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 搜索列表点击监听事件

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // arg2 is the tapped grid position. The list is set by the worker before
                        // the adapter exists, so any shown cell has a matching row.
                        String content = (String) list.get(arg2).get(0);
                        String url = "http://app.api.shop.example/newapps/api/tmall_api.php?keyword="
                                        + URLEncoder.encode(content);
                        Intent it = new Intent(TabSousuoActivity.this, SousuoActivity.class);
                        it.putExtra("url", url);
                        startActivity(it);
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog isExit = new AlertDialog.Builder(this).create();
            isExit.setTitle("温馨提示");
            isExit.setMessage("您确定要退出本程序吗？");

            // The confirm button kills this app's own process instead of finishing the activity
            // stack.
            isExit.setButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // 杀死该应用进程
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            });

            isExit.setButton2("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only closes the dialog and leaves the screen as it was.
                    dialog.cancel();

                }
            });
            isExit.show();
            // Returning true consumes the back key, so the activity is not finished by it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the calls in onResume for both statistics agents.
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
