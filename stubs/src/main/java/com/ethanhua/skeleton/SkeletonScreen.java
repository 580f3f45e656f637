// Stands in for com.ethanhua.skeleton.SkeletonScreen (Skeleton, JitPack).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
