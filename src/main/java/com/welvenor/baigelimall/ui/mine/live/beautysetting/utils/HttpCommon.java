/*
 * Abstract Runnable base for the HTTP helper tasks that shares timeout values, buffer sizes and an
 * encoding.
 */
package com.welvenor.baigelimall.ui.mine.live.beautysetting.utils;

/**
 * HttpXXX类的基类
 */

public abstract class HttpCommon implements Runnable {
	/* 超时时间 */
	public  static final int TIMEOUT    = 30000;
	public  static final int TIMEOUT_2G = 30000;
	public  static final int TIMEOUT_3G = 10000;
	public  static final int TIMEOUT_SHORT= 10000;

	/* 请求超时 */
	public  static final int TIMEOUT_WIFI_4G = 8000;
	
	protected static final int SOCKET_BUFFER_SIZE  = 2048;
	protected static final int BUFFERED_READER_SIZE= 8192;

	/**
	 * Defaults to UTF-8. It is protected and not final, so subclasses can replace it.
	 */
	protected String mEncoding = "UTF-8";
	
}
