package com.lanvezo.app.login.bean;

/**
 * Stand-in for the BesTV player SDK's beanThirdPart (outside code): the third-party login state: VIP only after a login that the SDK accepted (none here).
 */
public class beanThirdPart {
	private static final beanThirdPart INSTANCE = new beanThirdPart();
	private volatile boolean vip;

	public static beanThirdPart getInstance() {
		return INSTANCE;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}
}
