/*
 * Acts on target according to kind. Kind 0 treats target as a ViewPager2 and sets two of its
 * flags, and any other kind calls onDataSetChanged on a PagerController. A target of the wrong
 * type for its kind fails with ClassCastException. onCallback ignores its arguments and just runs
 * execute.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerTask extends BaseTask
{
    public final int kind;
    public final Object target;

    public PagerTask(int kind, Object target)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute()
    {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ViewPager2 chartView = (ViewPager2)target;
                chartView.e = true;
                chartView.l.l = true;
                return;
            default:
                ((PagerController) target).onDataSetChanged();
                return;
        }
    }

    @Override
    public void onCallback(int index, int strategyStatus, Object strategyMode)
    {
        execute();
    }
}
