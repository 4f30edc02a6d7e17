package com.talnora.os.bean;

/** One third-party login button of the start screen; sorts ascending by its order. */
public class ThirdLoginBean implements Comparable<ThirdLoginBean> {
	private String loginType;
	private Integer order;

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	@Override
	public int compareTo(ThirdLoginBean other) {
		return order.compareTo(other.order);
	}
}
