package com.lanvezo.app.view;

public interface ThirdPartyCallBack {
	void Result(ThirdPartyResult result);
}
