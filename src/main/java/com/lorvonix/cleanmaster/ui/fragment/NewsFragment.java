/*
 * Shows a web page inside the fragment, with a progress bar that tracks the load. init configures
 * the WebView bound by NewsFragment_ViewBinding, attaches the two client objects and starts the
 * load. The chrome client feeds load progress into setNewProgress. The view client keeps each
 * navigation inside this WebView and cancels loads that hit certificate errors.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs after view binding, so webView and progress are set here; mClient and mChromeClient are
     * already non-null because field initializers run when the fragment is constructed.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //支持js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets scripts open windows on their own. Multiple windows stay off, so a link or script
        // that asks for a new window loads in this WebView instead.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(false);
        //设置缓存
        webView.getSettings().setDatabaseEnabled(false);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();

        //设置WebViewClient
        webView.setWebViewClient(mClient);
        webView.setWebChromeClient(mChromeClient);
        //填加链接
        webView.loadUrl("https://www.baidu.com");

    }

    /**
     * Each call makes the bar visible again, so a new navigation that restarts at a low value
     * shows it once more; 40 shows the bar at 40, and 100 hides it.
     */
    private void setNewProgress(int newProgress) {
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(newProgress);
        if (newProgress >= 100) {
            //进度条消失
            progress.setVisibility(View.GONE);
        }
    }
    //WebViewClient
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link navigation in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails validation, so no
            // content from it is shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    //WebChromeClient
    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setNewProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 拦截文件选择，不做处理
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

            return true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_news;
    }

}
