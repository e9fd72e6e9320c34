/*
 * Declares the view callbacks for file uploads: success receives the list of uploaded file
 * strings, failure a message; the presenter adds no methods.
 */
package com.welvenor.baigelimall.contract;

import com.welvenor.baselibrary.presenter.BasePresenter;
import com.welvenor.baselibrary.ui.BaseView;

import java.util.List;

public interface FileContract {

    interface FilesUpView extends BaseView {
        void filesUpSuccess(List<String> files);

        void filesUpFailure(String message);
    }

    interface Presenter extends BasePresenter {
    }
}
