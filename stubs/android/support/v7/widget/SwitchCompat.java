// Stand-in for the support library's SwitchCompat (appcompat-v7 is not served by Maven Central):
// the platform's Switch.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
