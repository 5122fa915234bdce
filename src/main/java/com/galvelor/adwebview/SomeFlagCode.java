/*
 * Holds integer codes for messages and events, grouped by range. 1001–1007 are general handler
 * messages, 1101–1104 are search kinds, 1301–1302 are main-webview signals, 2001–2005 are web page
 * events, and 3001–3002 are interruption markers. Every value in the class is distinct, so codes
 * from different groups can share one handler or switch without clashing.
 */
package com.galvelor.adwebview;

public class SomeFlagCode {

     public static final int HANDLE_ERROR = 1001;//联网错误
     public static final int HANDLE_PRODUCT = 1002;//刷新DateList<Product>数据集合,用于下拉刷新
     public static final int HANDLE_PAGE =1003;//网络连接上后，更新相 page值和 Date<ProductList>的创建初始化时
     public static final int HANDLE_SLEEP = 1004;//处理睡眠（处理隐藏栏的动画等一些事件）
     public static final int HANDLE_AD = 1005;//对广告点击时的处理
     public static final int HANDLE_SCROLLTASK = 1006;//向 searchActivity发送提示
     public static final int HANDLE_CAT_PRODUCT = 1007;//通过三级分类进入热搜或搜索结果listview界面
     
     public static final int HANDLE_SEARCH_ONLY = 1101;//只传递搜索事件
     public static final int HANDLE_SEARCH_DAY = 1102;//传递日热搜事件
     public static final int HANDLE_SEARCH_WEEK = 1103;//传递周热搜事件
     public static final int HANDLE_SEARCH_LIKE = 1104;//传递猜你喜欢事件
	
     public static final int HANDLE_WEB_SLEEP = 1301;//主webWiew休眠信号（用于唯一标识）
     public static final int HANDLE_WEB_POP = 1302;//主webview弹响
     
     /**
      * Values 2001–2005 stand apart from the 1000-range handler codes, so a web-page event cannot
      * be mistaken for a handler message.
      */
     public static final int WEB_PRODUCT = 2001;//对web网页中产品事件进行处理
     public static final int WEB_SEARCH = 2002;//对web网页中搜索事件进行处理
     public static final int WEB_ADB = 2003;//对web网页中广告事件进行处理
     public static final int WEB_AD = 2004;//对web网页中系统广数据最近一的条点击事件处理;
     public static final int WEB_TAOBAO = 2005;//对web网页中打开淘宝事件进行处理
     
     //程序停止标识标记（用于购物车结算数据提交等重要操作导致程序中断时）
     public static final int CCI_RESTART = 3001;//程序中断markID（返回当前fragment的起始碎片）
     public static final int  CCI_CANBACK = 3002;//程序中断markID(允许程序返回上一步)
     
     
}
