/*
 * Reserves dividerHeight of space below each qualifying child and paints the divider drawable
 * across the full width into that gap. A child qualifies when its holder is a checked ItemState
 * and either the next attached child's holder is a selectable ItemState, or it is the last
 * attached child and includeLast is true. Both a and b use shouldDrawDivider, so space and drawing
 * always agree.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends yt
{
	public final ItemAdapter adapter;

	public Drawable divider;
	public int dividerHeight;
	public boolean includeLast;

	public DividerDecoration(final ItemAdapter adapter)
	{
		this.adapter = adapter;
		this.includeLast = true;
	}

	@Override
	public void a(Rect outRect, View view, RecyclerView parent)
	{
		if (this.shouldDrawDivider(view, parent))
			outRect.bottom = this.dividerHeight;
	}

	@Override
	public void b(Canvas canvas, RecyclerView parent)
	{
		// With no drawable nothing is painted, but a still reserves the gap.
		if (this.divider == null)
			return;

		int childCount = parent.getChildCount();
		int width = parent.getWidth();

		for (int childViewIndex = 0; childViewIndex < childCount; ++childViewIndex)
		{
			View view = parent.getChildAt(childViewIndex);
			if (this.shouldDrawDivider(view, parent))
			{
				// The divider starts at the child's bottom edge: y 100 and height 48 with
				// dividerHeight 2 give bounds from 148 to 150.
				int top = (int) view.getY() + view.getHeight();
				this.divider.setBounds(0, top, width, top + this.dividerHeight);
				this.divider.draw(canvas);
			}
		}
	}

	public boolean shouldDrawDivider(View view, RecyclerView parent)
	{
		qu vh = parent.K(view);
		if (vh instanceof ItemState && ((ItemState) vh).checked)
		{
			boolean includeLast = this.includeLast;
			int nextChildPosition = parent.indexOfChild(view);
			// The last visible child only gets a divider when trailing dividers are enabled
			if (nextChildPosition >= parent.getChildCount() - 1)
				return includeLast;
			// The neighbour is taken by index among attached children, so it is the next child on
			// screen.
			qu nextVh = parent.K(parent.getChildAt(nextChildPosition + 1));
			return nextVh instanceof ItemState && ((ItemState) nextVh).selectable;
		}
		else
		{
			return false;
		}
	}
}
