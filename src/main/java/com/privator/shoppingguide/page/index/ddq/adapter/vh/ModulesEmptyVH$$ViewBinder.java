/*
 * Sets ModulesEmptyVH.frame_empty_base from the source view on bind and clears it on unbind.
 */
package com.privator.shoppingguide.page.index.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // Throws, naming the field, when the id is absent or is not a FrameLayout.
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {

        target.frame_empty_base = null;
    }
}
