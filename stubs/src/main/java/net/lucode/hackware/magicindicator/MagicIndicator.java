// Stands in for net.lucode.hackware.magicindicator.MagicIndicator (MagicIndicator, JitPack): a plain
// container the app adds its own tab strip to.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
