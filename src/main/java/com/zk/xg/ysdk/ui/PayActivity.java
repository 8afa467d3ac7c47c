/*
 * Shows a payment web page in a WebView and passes the payment method the user picks to
 * PayManager. initVariable reads the launching intent's extras into fields, then initView builds
 * the WebView, loads the URL and exposes a PayJsInterface to page script. Both steps run at
 * creation and again when a new intent reaches a running instance. The Back key steps back through
 * the web history first, and only on the first page does it open a quit dialog.
 */
package com.zk.xg.ysdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.zk.xg.ysdk.UnionYSDK;
import com.zk.xg.ysdk.common.bean.PayInfo;
import com.zk.xg.ysdk.common.bean.UnionUserInfo;
import com.zk.xg.ysdk.interfaces.UnionCallBack;
import com.zk.xg.ysdk.res.UIManager;
import com.zk.xg.ysdk.server.pay.PayManager;
import com.zk.xg.ysdk.ui.base.BaseActivity;
import com.zk.xg.ysdk.ui.base.BaseWebView;
import com.zk.xg.ysdk.ui.js.AccountJsInterface;
import com.zk.xg.ysdk.ui.js.PayJsInterface;
import com.zk.xg.ysdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys: PAY_INFO and PAY_USER_INFO hold Serializable beans, and PAY_URL holds the
     * page address as a String.
     */
    public final static String PAY_INFO = "pay_info";
    public final static String PAY_USER_INFO = "pay_user_info";
    public final static String PAY_URL = "pay_url";

    /**
     * showDialog is the only method that sets these three, so onClick depends on it having run
     * first.
     */
    private Dialog dialog = null;
    private Button payCancelBtn;
    private Button payContinueBtn;

    private PayInfo mPayInfo;
    private UnionUserInfo mUnionUserInfo;
    private String mUrl;
    /**
     * Copied from the static UnionYSDK.mPayUnionCallBack on every initVariable call, so it holds
     * whatever value that field had at that moment.
     */
    private UnionCallBack mUnionCallBack;

    private BaseWebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);          
        initVariable();  
        initView();
        initListener();  
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initVariable, or getIntent would still return the first intent
        // and the old order and URL would be reused.
        setIntent(intent);
        initVariable();
        initView();
    }


    @Override
    protected void initVariable() {
        mUnionCallBack = UnionYSDK.mPayUnionCallBack;
        mPayInfo = (PayInfo) getIntent().getSerializableExtra(PAY_INFO);
        mUnionUserInfo = (UnionUserInfo) getIntent().getSerializableExtra(PAY_USER_INFO);
        mUrl = getIntent().getStringExtra(PAY_URL);
    }

    @Override
    protected void initView() {
        webView = new BaseWebView(this);
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(false);
        LogUtil.d("pay_ui = " + mUrl);
        // A URL containing "alipay" loads with no extra headers, and any other URL loads with a
        // fixed Referer header.
        if (mUrl.contains("alipay")) {
            webView.loadUrl(mUrl);
        }else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://upload.payvendor.example");
            webView.loadUrl(mUrl, extraHeaders);
        }

        PayJsInterface payJsInterface = new PayJsInterface();
        payJsInterface.setWebView(webView);

        AccountJsInterface accountJsInterface = new AccountJsInterface();
        accountJsInterface.setWebView(webView);
        // Only payJsInterface is exposed to page script, under the JavaScript name "UnionSDK".
        webView.addJavascriptInterface(payJsInterface, "UnionSDK");
        setContentView(webView);
    }
    
    @Override
    protected void initListener() {

    }

    /**
     * 第三方支付接口
     *
     * @param type 支付类型
     * @param params
     */
    public void pay(int type, String params) {
        LogUtil.i("PayActivitypay type: " + type + ", params: " + params);
        // Writes into the same PayInfo object read from the intent, so repeated calls overwrite it
        // and only the latest type and params reach PayManager.
        mPayInfo.setPay_type(type);
        mPayInfo.setUnion_extend(params);
        PayManager.getInstance().pay(this, mPayInfo, type, mUnionCallBack);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            showDialog();
        }
    }

    public void showDialog(){
        LogUtil.d("payActivity showDialog");
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(UIManager.getLayout(this,"ysdk_zk_dialog_pay_quit"), null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The layout is set after show() because AlertDialog installs its own content when it is
        // first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        payCancelBtn = view.findViewById(UIManager.getID(this,"ysdk_dalan_btn_pay_cancel"));
        payContinueBtn = view.findViewById(UIManager.getID(this,"ysdk_dalan_btn_pay_continue"));
        payCancelBtn.setOnClickListener(this);
        payContinueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes the dialog and finishes the activity, ending payment, while continue only
        // closes the dialog.
        if(id == payCancelBtn.getId()){
            dialog.dismiss();
            this.finish();
        }else if(id == payContinueBtn.getId()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("PayActivity onSaveInstanceState " + outState.toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.d("PayActivity onRestoreInstanceState " + savedInstanceState.toString());
    }
}
