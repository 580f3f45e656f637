/*
 * Requests a category's rank through SnapUpRankService on the io scheduler and reports to the list
 * view on the main thread. The view is shown loading first, then gets the list, or an error for a
 * failed request or a non-zero result code. Each step checks that a view is still attached, so a
 * detached view gets no calls.
 */
package com.privator.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.Presenter;
import com.privator.shoppingguide.page.rank.contract.SnapUpListContract;
import com.privator.shoppingguide.page.rank.model.SnapUpRankService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads one category's rank into the list view, showing the skeleton while it loads. */
public class SnapUpListPresenter extends Presenter<SnapUpListContract.ListView> {
    private final SnapUpListContract.ListService service = new SnapUpRankService();

    public void loadSnapUpList(Context context, String typeId) {
        // With no view attached, nothing is requested, since there is nowhere to show the answer.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        service.fetchSnapUpList(context, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view can detach while the request runs; the answer is then dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    // A non-zero code becomes an error carrying the server message, and
                    // hideLoading is not called, so the error path is left to the view's onError.
                    if (result.getCode() != 0) {
                        getView().onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    // Loading is hidden before the list is shown.
                    getView().hideLoading();
                    getView().showSnapUpList(result.getData());
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onError(throwable);
                    }
                });
    }
}
