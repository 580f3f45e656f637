/*
 * Shows a cart web page in a WebView on the cart tab, with a title bar, progress bar, refresh
 * button and reload panel. inflateView stores the title view and WebView in static fields, marks
 * the view prepared and calls lazyLoad. Once the tab is visible, lazyLoad posts a message that
 * makes loadHomeUrl run 100 ms later. initView wires the click listeners plus WebView clients that
 * update progress and title, clear history on cart pages and pass non-web links to installed apps.
 * The static fields let the static handleBackKey act on the most recently inflated instance, and
 * isCartPage is state shared between navigation callbacks and back-key handling.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.util.AppUtil;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.WebViewUtil;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页底部购物车Tab的界面实现
 */
public class IndexShopCarFragment extends BaseFragment implements View.OnClickListener, AdvancedWebView.Listener {
    // 用于获取WebView的Title
    private static TextView titleView;
    // 用于显示首页WebView内容
    private static AdvancedWebView webView;
    /**
     * Message 0 starts the load of homeUrl; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 进入界面就开始加载WebView链接
                loadHomeUrl();
            } else if (msg.what == 1) {
            }
        }
    };
    // 当前WebView的链接
    private static String homeUrl = "http://h5.m.taobao.com/mlapp/cart.html";
    //判断是否为购物车界面，默认为false
    private static boolean isCartPage = false;

    /**
     * Consumes the key only when it is the back key, the WebView has history and isCartPage is
     * false. In that case it steps the WebView back, copies the WebView title into the bar and
     * returns true. Every other case, including any non-back key, resets isCartPage to false and
     * returns false. So on the cart page one back press is left to the caller, and the next one
     * can navigate back in the WebView if it has history.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !isCartPage) {
            goBackIfPossible();
            // 当前页面的标题
            titleView.setText(webView.getTitle());
            isDeal = true;
        } else {
            isCartPage = false;
        }
        return isDeal;
    }

    /**
     * 返回上一页
     */
    private static void goBackIfPossible() {
        LogUtil.log("true---->?", String.valueOf(isCartPage));
        if (webView.canGoBack()) {
            // WebView后退
            webView.goBack();
        }
    }

    /**
     * Each inflation overwrites the static titleView and webView, so the static back-key handler
     * sees the latest instance's views.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 页面布局
        rootView = inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        //  标题
        titleView = rootView.findViewById(R.id.tv_shop_car_top_title);
        //  WebView
        webView = rootView.findViewById(R.id.webview_shop_car);
        // 标志视图加载完毕 - 可以使用
        isPrepared = true;
        //加载Url
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定 - Bind Views
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        // 刷新当前网页的点击事件
        linearShopCarTopRefresh.setOnClickListener(this);
        // WebView界面加载链接失败时重新加载WebView布局的点击事件
        linearShopCarTopReload.setOnClickListener(this);
        // 代理注册 - 用于回调
        webView.setListener(getActivity(), this);
        //WebViewClient 处理一些跳转 加载请求额时间等
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //当前页面加载完成后，如果为主页面则不要把加载过程中的页面放到history中
                String currentUrl = view.getUrl();
                if (currentUrl.contains("http://h5.m.taobao.com/mlapp/cart.html") || currentUrl.contains(
                        "h5.m.taobao.com/awp/base/cart.html") || currentUrl.contains(
                        "h5.m.taobao.com/mlapp/cart.html")) {
                    view.clearHistory();
                }
                // 加载完毕，进度条消失
                progressShopCar.setVisibility(View.GONE);
                titleView.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //进度条可见
                progressShopCar.setVisibility(View.VISIBLE);
                WebViewUtil.handlePageStart(getActivity(), url, webView, linearShopCarTopReload, tvFix);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records whether the latest intercepted navigation targets the cart page; while
                // it does, handleBackKey lets back presses through.
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {
                    // 是购物车界面
                    isCartPage = true;
                } else {
                    isCartPage = false;
                }
                LogUtil.log("url---->?", url);
                // 非http链接交给已安装的淘宝/天猫应用打开
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isAppInstalled(intent.getScheme())) {
                        startActivity(intent);
                        return true;
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        //WebChromeClient 辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // 页面初始化完毕，首次使用可以加载WebView链接
        if (isVisibleToUser && isPrepared) {
            isPrepared = false;
            LogUtil.log("Title", webView.getTitle());
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * These listener callbacks are left empty; page events are handled by the WebViewClient set in
     * initView.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * 加载最新Url的方法
     */
    private void loadHomeUrl() {
        if (!(null == homeUrl || "".equals(homeUrl))) {
            // 加载新Url
            if (!homeUrl.startsWith("http://") && !homeUrl.startsWith(
                    "https://")) {
                if (homeUrl.startsWith("www.") || homeUrl.startsWith("m.") || homeUrl.startsWith("h5.")) {
                    homeUrl = "http://" + homeUrl;
                    webView.loadUrl(homeUrl);
                } else {
                    webView.loadUrl(homeUrl);
                }
            } else {
                webView.loadUrl(homeUrl);
            }
        }
    }
    /**
     * 判断链接scheme对应的目标应用是否已安装
     * @param urlScheme 链接的scheme
     * @return 安装了true，没有安装false
     */
    private boolean isAppInstalled(String urlScheme) {
        // Only the two schemes compared below map to a package to check; any other scheme,
        // including null, is reported as not installed.
        boolean isInstall = false;  //默认没有安装
        if ("tmall".equals(urlScheme)) {      //跳转天猫的scheme
            isInstall = AppUtil.isInstalled("com.tmall.wireless");
        } else if ("taobao".equals(urlScheme)) {  //跳转淘宝的scheme
            isInstall = AppUtil.isInstalled("com.taobao.taobao");
        }
        return isInstall;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). From here on the bound fields are null.
        ButterKnife.unbind(this);//解绑，相对应
    }

    // 控件初始化
    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;

    /**
     * Reload panel, passed to WebViewUtil.handlePageStart together with tvFix; tapping it reloads
     * homeUrl through onClick.
     */
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;

    @Bind(R.id.tv_fix)
    TextView tvFix;

    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {//重新加载布局中可以点击的控件  重新加载网页地址点击事件
            // The reload panel sets isCartPage so the next back press is not consumed by the
            // WebView, then reloads homeUrl and clears history. The refresh bar reloads the
            // current page, and any other id does nothing.
            case R.id.linear_shop_car_top_load_base:
                isCartPage = true;
                loadHomeUrl();
                webView.clearHistory();

                break;

            case R.id.linear_shop_car_top_refresh:
                webView.reload();
                break;
        }
    }
}
