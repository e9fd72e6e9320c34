/*
 * Callbacks for a file download that could not get a response or could not close its reader.
 */
package com.welvenor.baigelimall.ui.mine.live.beautysetting.utils;

import java.io.File;

/**
 * 下载文件base Listener
 */

public interface HttpBaseListener {
	void onGetResponseFailed(File localFile, Exception e, int statusCode);
	void onCloseReaderFailed(File localFile, Exception e);
}
