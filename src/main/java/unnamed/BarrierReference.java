/*
 * Resolves the position of a Barrier widget inside a dependency graph of ResolutionAnchor nodes.
 * setup links the barrier's start anchor to the start or end anchors of its referenced widgets and
 * to the barrier's own run anchors. apply then reduces the referenced anchor values to a minimum
 * or maximum plus the barrier margin, and applyResults writes that result to the widget's X or Y.
 * The expected order is setup, then apply once the targets hold values, then applyResults; reset
 * clears the anchor and group for reuse.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierReference extends ReferenceBase
{
    public BarrierReference(WidgetBase widgetBase)
    {
        super(widgetBase);
    }

    @Override
    public final boolean canResolve()
    {
        // Always false; the value arrives through apply once the referenced anchors are resolved.
        return false;
    }

    @Override
    public final void setup()
    {
        WidgetBase widget = this.widget;
        // A non-Barrier widget gets no links at all.
        if (!(widget instanceof Barrier))
        {
            return;
        }
        ResolutionAnchor widgetAnchor = this.start;
        // The start anchor is marked delegated and collects targets; an unknown barrierType still
        // sets this flag but adds no links.
        widgetAnchor.delegated = true;
        ArrayList widgetReferences = widgetAnchor.targets;
        Barrier barrier = (Barrier)widget;
        int barrierOrientation = barrier.barrierType;
        boolean useWidgetVisibility = barrier.allowsGoneWidgets;
        int barrierSize = 0;
        // barrierType picks the side to watch: 0 for horizontal starts, 1 for horizontal ends, 2
        // for vertical starts, 3 for vertical ends.
        switch (barrierOrientation)
        {
            case 0:
                widgetAnchor.type = 4;
                while (barrierSize < barrier.referencedCount)
                {
                    WidgetBase innerWidget = barrier.referencedWidgets[barrierSize];
                    // A referenced widget with visibility 8 is left out unless allowsGoneWidgets
                    // is true.
                    if (useWidgetVisibility || innerWidget.visibility != 8)
                    {
                        ResolutionAnchor innerRef = innerWidget.horizontalRun.start;
                        // Two-way link: the referenced anchor lists the barrier as a dependent,
                        // and the barrier records the anchor as an input to apply.
                        innerRef.dependents.add(widgetAnchor);
                        widgetReferences.add(innerRef);
                    }
                    ++barrierSize;
                }
                // The barrier's own run start and end become dependents of its anchor so they
                // follow its value.
                linkTo(this.widget.horizontalRun.start);
                linkTo(this.widget.horizontalRun.end);
                return;
            case 1:
                widgetAnchor.type = 5;
                while (barrierSize < barrier.referencedCount)
                {
                    WidgetBase innerWidget = barrier.referencedWidgets[barrierSize];
                    if (useWidgetVisibility || innerWidget.visibility != 8)
                    {
                        ResolutionAnchor innerRef = innerWidget.horizontalRun.end;
                        innerRef.dependents.add(widgetAnchor);
                        widgetReferences.add(innerRef);
                    }
                    ++barrierSize;
                }
                linkTo(this.widget.horizontalRun.start);
                linkTo(this.widget.horizontalRun.end);
                return;
            case 2:
                widgetAnchor.type = 6;
                while (barrierSize < barrier.referencedCount)
                {
                    WidgetBase innerWidget = barrier.referencedWidgets[barrierSize];
                    if (useWidgetVisibility || innerWidget.visibility != 8)
                    {
                        ResolutionAnchor innerRef = innerWidget.verticalRun.start;
                        innerRef.dependents.add(widgetAnchor);
                        widgetReferences.add(innerRef);
                    }
                    ++barrierSize;
                }
                linkTo(this.widget.verticalRun.start);
                linkTo(this.widget.verticalRun.end);
                return;
            case 3:
                widgetAnchor.type = 7;
                while (barrierSize < barrier.referencedCount)
                {
                    WidgetBase innerWidget = barrier.referencedWidgets[barrierSize];
                    if (useWidgetVisibility || innerWidget.visibility != 8)
                    {
                        ResolutionAnchor innerRef = innerWidget.verticalRun.end;
                        innerRef.dependents.add(widgetAnchor);
                        widgetReferences.add(innerRef);
                    }
                    ++barrierSize;
                }
                linkTo(this.widget.verticalRun.start);
                linkTo(this.widget.verticalRun.end);
                return;
        }
    }

    /**
     * Makes the given anchor depend on this barrier's start by adding it to start's dependents and
     * adding start to its targets.
     */
    public final void linkTo(ResolutionAnchor resolutionAnchor)
    {
        this.start.dependents.add(resolutionAnchor);
        resolutionAnchor.targets.add(this.start);
    }

    @Override
    public final void applyResults()
    {
        WidgetBase widget = this.widget;
        if (widget instanceof Barrier)
        {
            int barrierOrientation = ((Barrier) widget).barrierType;
            ResolutionAnchor widgetAnchor = this.start;
            // Types 0 and 1 write X; every other type writes Y.
            if (barrierOrientation != 0 && barrierOrientation != 1)
            {
                widget.Y = widgetAnchor.value;
            }
            else
            {
                widget.X = widgetAnchor.value;
            }
        }
    }

    @Override
    public final void reset()
    {
        this.group = null;
        this.start.clear();
    }

    @Override
    public final void apply(Solver solver)
    {
        // Casts without the instanceof test that setup uses, so a non-Barrier widget throws
        // ClassCastException here.
        Barrier barrier = (Barrier) this.widget;
        int orientation = barrier.barrierType;
        ResolutionAnchor barrierAnchor = this.start;
        ArrayList anchors = barrierAnchor.targets;
        int maxValue = 0;
        // -1 marks that no minimum has been seen yet.
        int minValue = -1;
        int anchorsSize = anchors.size();
        for (int i = 0; i < anchorsSize; ++i)
        {
            ResolutionAnchor anchor = (ResolutionAnchor)anchors.get(i);
            int end = anchor.value;
            if (minValue == -1 || end < minValue)
            {
                minValue = end;
            }
            if (maxValue < end)
            {
                maxValue = end;
            }
        }
        // Types 0 and 2 take the minimum, all others the maximum. Example: target values 40, 10
        // and 25 with margin 8 give 18 for type 0 and 48 for type 1. With no targets the minimum
        // stays -1 and the maximum stays 0, giving margin - 1 and margin.
        if ((orientation == 0) || (orientation == 2))
        {
            barrierAnchor.resolve(minValue + barrier.barrierMargin);
            return;
        }
        barrierAnchor.resolve(maxValue + barrier.barrierMargin);
    }
}
