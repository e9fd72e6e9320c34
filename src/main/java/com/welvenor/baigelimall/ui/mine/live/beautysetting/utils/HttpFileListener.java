/*
 * Callbacks for download progress, the end of processing, and whether the local file was saved.
 */
package com.welvenor.baigelimall.ui.mine.live.beautysetting.utils;

import java.io.File;

/**
 * 文件下载Listener
 */

public interface HttpFileListener {
	void onProgressUpdate(int progress);
	
	void onProcessEnd();
	
	void onSaveSuccess(File localFile);
	void onSaveFailed(File localFile, Exception e);
}
