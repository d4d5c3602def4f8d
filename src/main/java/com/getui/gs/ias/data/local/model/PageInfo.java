/*
 * Immutable record of one page visit, set once in the constructor and read through getters; isExit
 * is a string such as "false" rather than a boolean.
 */
package com.getui.gs.ias.data.local.model;

/**
 * One page visit, as LocalDataStore.savePageInfo stores it.
 */
public class PageInfo {

	private final String pageName;
	private final String from;
	private final long enterTime;
	private final long exitTime;
	private final String title;
	private final String webViewTitle;
	private final String isExit;

	/**
	 * Argument order matters because several arguments are Strings: page name, source page, enter
	 * and exit times, title, web-view title, exit flag.
	 */
	public PageInfo(String pageName, String from, long enterTime, long exitTime, String title,
			String webViewTitle, String isExit) {
		this.pageName = pageName;
		this.from = from;
		this.enterTime = enterTime;
		this.exitTime = exitTime;
		this.title = title;
		this.webViewTitle = webViewTitle;
		this.isExit = isExit;
	}

	public String getPageName() {
		return pageName;
	}

	public String getFrom() {
		return from;
	}

	public long getEnterTime() {
		return enterTime;
	}

	public long getExitTime() {
		return exitTime;
	}

	public String getTitle() {
		return title;
	}

	public String getWebViewTitle() {
		return webViewTitle;
	}

	public String getIsExit() {
		return isExit;
	}
}
