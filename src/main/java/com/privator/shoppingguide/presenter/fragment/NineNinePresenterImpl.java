package com.privator.shoppingguide.presenter.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.privator.shoppingguide.presenter.fragment.contract.NineNinePresenter;
import com.privator.shoppingguide.ui.fragment.view.NineNineView;

/** The 9.9 grid; the sort group's buttons (in order: average, latest, sales, price) give the sort 0-3. */
public class NineNinePresenterImpl extends OldGoodsGridPresenter implements NineNinePresenter {
    private final NineNineView nineView;

    public NineNinePresenterImpl(NineNineView view) {
        super(view);
        nineView = view;
    }

    /** Starts over: the next load asks for page 1 with the sort shown. */
    @Override
    public void refreshData() {
        RadioGroup group = nineView.getGoodsListOrderGroup();
        sort = String.valueOf(Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()))));
        group.setOnCheckedChangeListener((g, checkedId) -> {
            sort = String.valueOf(g.indexOfChild(g.findViewById(checkedId)));
            loadDataByType(70002);
        });
    }

    @Override
    public void loadDataByType(int type) {
        if (type == 70002) {
            nineView.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        request(1);
    }

    @Override
    void finished() {
        super.finished();
        nineView.getLoadingLayout().setVisibility(View.GONE);
    }
}
