// Stands in for net.lucode.hackware.magicindicator.MagicIndicator (MagicIndicator, JitPack): the tree
// only binds and returns it, so it is a plain container.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
