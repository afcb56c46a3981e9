package com.syririx.yzonlinesdk.pay;

/**
 * 旧版支付接口的结果监听
 */
public interface YZOnlinePayResultListener {
}
