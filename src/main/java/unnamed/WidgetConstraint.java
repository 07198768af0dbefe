/*
 * Holds a full set of constraint-layout attributes for one widget. They are split into layout,
 * motion, property and transform groups, plus a map of custom attributes. The constructor fills
 * every group with defaults. applyTo copies the layout group onto a layout-params object and
 * validates it. clone builds a fresh instance and copies field values across group by group. Only
 * the layout group ever reaches the params.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class WidgetConstraint {
    public final WidgetAttributes propertySet;
    public final MotionAttributes motion;
    public final LayoutAttributes layout;
    public final TransformAttributes transform;
    /**
     * Copied by clone; nothing shown here changes it.
     */
    public int revision;
    /**
     * Starts empty and is not carried over by clone, whose copy gets its own empty map.
     */
    public HashMap customAttributes;

    /**
     * Every group object is created fresh per instance, so two constraints never share attribute
     * objects unless the final fields' contents are assigned from one another later.
     */
    public WidgetConstraint() {
        WidgetAttributes obj = new WidgetAttributes();
        obj.mode = 0;
        obj.flags = 0;
        obj.startValue = 1.0f;
        // Float.NaN never equals any number, not even itself, so code testing these defaults must
        // use Float.isNaN rather than ==.
        obj.endValue = Float.NaN;
        this.propertySet = obj;
        MotionAttributes motionValues = new MotionAttributes();
        motionValues.animateRelativeTo = -1;
        motionValues.animateCircleAngleTo = 0;
        motionValues.pathMotionArc = -1;
        motionValues.motionStagger = Float.NaN;
        motionValues.pathRotate = Float.NaN;
        motionValues.quantizeMotionPhase = Float.NaN;
        motionValues.quantizeMotionSteps = -1;
        motionValues.quantizeInterpolatorString = null;
        motionValues.quantizeInterpolatorType = -1;
        this.motion = motionValues;
        LayoutAttributes layoutValues = new LayoutAttributes();
        layoutValues.isGuideline = false;
        // -1 is the default for guides, every anchor, the circle target, editor positions and
        // orientation; guidePercent uses -1.0.
        layoutValues.guideBegin = -1;
        layoutValues.guideEnd = -1;
        layoutValues.guidePercent = -1.0f;
        layoutValues.guidelineUseRtl = true;
        layoutValues.leftToLeft = -1;
        layoutValues.leftToRight = -1;
        layoutValues.rightToLeft = -1;
        layoutValues.rightToRight = -1;
        layoutValues.topToTop = -1;
        layoutValues.topToBottom = -1;
        layoutValues.bottomToTop = -1;
        layoutValues.bottomToBottom = -1;
        layoutValues.baselineToBaseline = -1;
        layoutValues.baselineToTop = -1;
        layoutValues.baselineToBottom = -1;
        layoutValues.startToEnd = -1;
        layoutValues.startToStart = -1;
        layoutValues.endToStart = -1;
        layoutValues.endToEnd = -1;
        // Both biases start halfway, at 0.5.
        layoutValues.horizontalBias = 0.5f;
        layoutValues.verticalBias = 0.5f;
        layoutValues.dimensionRatio = null;
        layoutValues.circleConstraint = -1;
        layoutValues.circleRadius = 0;
        layoutValues.circleAngle = 0.0f;
        layoutValues.editorAbsoluteX = -1;
        layoutValues.editorAbsoluteY = -1;
        layoutValues.orientation = -1;
        layoutValues.leftMargin = 0;
        layoutValues.rightMargin = 0;
        layoutValues.topMargin = 0;
        layoutValues.bottomMargin = 0;
        layoutValues.endMargin = 0;
        layoutValues.startMargin = 0;
        layoutValues.baselineMargin = 0;
        // Gone margins default to Integer.MIN_VALUE, a value distinct from every ordinary margin
        // including 0, so an explicit gone margin of 0 differs from an unset one.
        layoutValues.goneLeftMargin = Integer.MIN_VALUE;
        layoutValues.goneTopMargin = Integer.MIN_VALUE;
        layoutValues.goneRightMargin = Integer.MIN_VALUE;
        layoutValues.goneBottomMargin = Integer.MIN_VALUE;
        layoutValues.goneEndMargin = Integer.MIN_VALUE;
        layoutValues.goneStartMargin = Integer.MIN_VALUE;
        layoutValues.goneBaselineMargin = Integer.MIN_VALUE;
        // Weights start at -1 and size percents at 1.0, while minimum, maximum and default sizes
        // start at 0.
        layoutValues.verticalWeight = -1.0f;
        layoutValues.horizontalWeight = -1.0f;
        layoutValues.horizontalChainStyle = 0;
        layoutValues.verticalChainStyle = 0;
        layoutValues.widthDefault = 0;
        layoutValues.heightDefault = 0;
        layoutValues.widthMax = 0;
        layoutValues.heightMax = 0;
        layoutValues.widthMin = 0;
        layoutValues.heightMin = 0;
        layoutValues.widthPercent = 1.0f;
        layoutValues.heightPercent = 1.0f;
        layoutValues.barrierDirection = -1;
        layoutValues.barrierMargin = 0;
        layoutValues.helperType = -1;
        layoutValues.constrainedWidth = false;
        layoutValues.constrainedHeight = false;
        layoutValues.barrierAllowsGoneWidgets = true;
        layoutValues.wrapBehavior = 0;
        this.layout = layoutValues;
        TransformAttributes transformValues = new TransformAttributes();
        transformValues.rotation = 0.0f;
        transformValues.rotationX = 0.0f;
        transformValues.rotationY = 0.0f;
        transformValues.scaleX = 1.0f;
        transformValues.scaleY = 1.0f;
        transformValues.pivotX = Float.NaN;
        transformValues.pivotY = Float.NaN;
        transformValues.pivotTarget = -1;
        transformValues.translationX = 0.0f;
        transformValues.translationY = 0.0f;
        transformValues.translationZ = 0.0f;
        transformValues.applyElevation = false;
        transformValues.elevation = 0.0f;
        this.transform = transformValues;
        this.customAttributes = new HashMap();
    }

    /**
     * Copies the layout group field by field onto params, renaming the size defaults, minimums,
     * maximums and percents to their matchConstraint names. baselineMargin, the left, right and
     * baseline gone margins, the barrier, helper and guideline-flag fields, and everything from
     * the other groups are not transferred.
     */
    public final void applyTo(ConstraintParams params) {
        LayoutAttributes layoutValues = this.layout;
        params.leftToLeft = layoutValues.leftToLeft;
        params.leftToRight = layoutValues.leftToRight;
        params.rightToLeft = layoutValues.rightToLeft;
        params.rightToRight = layoutValues.rightToRight;
        params.topToTop = layoutValues.topToTop;
        params.topToBottom = layoutValues.topToBottom;
        params.bottomToTop = layoutValues.bottomToTop;
        params.bottomToBottom = layoutValues.bottomToBottom;
        params.baselineToBaseline = layoutValues.baselineToBaseline;
        params.baselineToTop = layoutValues.baselineToTop;
        params.baselineToBottom = layoutValues.baselineToBottom;
        params.startToEnd = layoutValues.startToEnd;
        params.startToStart = layoutValues.startToStart;
        params.endToStart = layoutValues.endToStart;
        params.endToEnd = layoutValues.endToEnd;
        params.leftMargin = layoutValues.leftMargin;
        params.rightMargin = layoutValues.rightMargin;
        params.topMargin = layoutValues.topMargin;
        params.bottomMargin = layoutValues.bottomMargin;
        params.goneStartMargin = layoutValues.goneStartMargin;
        params.goneEndMargin = layoutValues.goneEndMargin;
        params.goneTopMargin = layoutValues.goneTopMargin;
        params.goneBottomMargin = layoutValues.goneBottomMargin;
        params.horizontalBias = layoutValues.horizontalBias;
        params.verticalBias = layoutValues.verticalBias;
        params.circleConstraint = layoutValues.circleConstraint;
        params.circleRadius = layoutValues.circleRadius;
        params.circleAngle = layoutValues.circleAngle;
        params.dimensionRatio = layoutValues.dimensionRatio;
        params.editorAbsoluteX = layoutValues.editorAbsoluteX;
        params.editorAbsoluteY = layoutValues.editorAbsoluteY;
        params.verticalWeight = layoutValues.verticalWeight;
        params.horizontalWeight = layoutValues.horizontalWeight;
        params.verticalChainStyle = layoutValues.verticalChainStyle;
        params.horizontalChainStyle = layoutValues.horizontalChainStyle;
        params.constrainedWidth = layoutValues.constrainedWidth;
        params.constrainedHeight = layoutValues.constrainedHeight;
        params.matchConstraintDefaultWidth = layoutValues.widthDefault;
        params.matchConstraintDefaultHeight = layoutValues.heightDefault;
        params.matchConstraintMaxWidth = layoutValues.widthMax;
        params.matchConstraintMaxHeight = layoutValues.heightMax;
        params.matchConstraintMinWidth = layoutValues.widthMin;
        params.matchConstraintMinHeight = layoutValues.heightMin;
        params.matchConstraintPercentWidth = layoutValues.widthPercent;
        params.matchConstraintPercentHeight = layoutValues.heightPercent;
        params.orientation = layoutValues.orientation;
        params.guidePercent = layoutValues.guidePercent;
        params.guideBegin = layoutValues.guideBegin;
        params.guideEnd = layoutValues.guideEnd;
        // width and height get no value in the constructor, so on a new instance they carry Java's
        // default of 0.
        params.width = layoutValues.width;
        params.height = layoutValues.height;
        String tag = layoutValues.constraintTag;
        // A null tag leaves whatever tag params already had, rather than clearing it.
        if (tag != null) {
            params.constraintTag = tag;
        }
        params.wrapBehaviorInParent = layoutValues.wrapBehavior;
        // Start and end margins go through setters rather than direct fields, and are applied
        // after the left and right margins.
        params.setMarginStart(layoutValues.startMargin);
        params.setMarginEnd(layoutValues.endMargin);
        // validate runs last, so it sees every value copied above; running it earlier would check
        // values that were about to be overwritten.
        params.validate();
    }

    @Override
    public final Object clone() {
        WidgetConstraint copy = new WidgetConstraint();
        LayoutAttributes layoutCopy = copy.layout;
        LayoutAttributes layoutSource = this.layout;
        layoutCopy.isGuideline = layoutSource.isGuideline;
        layoutCopy.width = layoutSource.width;
        layoutCopy.height = layoutSource.height;
        layoutCopy.guideBegin = layoutSource.guideBegin;
        layoutCopy.guideEnd = layoutSource.guideEnd;
        layoutCopy.guidePercent = layoutSource.guidePercent;
        layoutCopy.guidelineUseRtl = layoutSource.guidelineUseRtl;
        layoutCopy.leftToLeft = layoutSource.leftToLeft;
        layoutCopy.leftToRight = layoutSource.leftToRight;
        layoutCopy.rightToLeft = layoutSource.rightToLeft;
        layoutCopy.rightToRight = layoutSource.rightToRight;
        layoutCopy.topToTop = layoutSource.topToTop;
        layoutCopy.topToBottom = layoutSource.topToBottom;
        layoutCopy.bottomToTop = layoutSource.bottomToTop;
        layoutCopy.bottomToBottom = layoutSource.bottomToBottom;
        layoutCopy.baselineToBaseline = layoutSource.baselineToBaseline;
        layoutCopy.baselineToTop = layoutSource.baselineToTop;
        layoutCopy.baselineToBottom = layoutSource.baselineToBottom;
        layoutCopy.startToEnd = layoutSource.startToEnd;
        layoutCopy.startToStart = layoutSource.startToStart;
        layoutCopy.endToStart = layoutSource.endToStart;
        layoutCopy.endToEnd = layoutSource.endToEnd;
        layoutCopy.horizontalBias = layoutSource.horizontalBias;
        layoutCopy.verticalBias = layoutSource.verticalBias;
        // String fields such as dimensionRatio, constraintTag and referenceIdString are shared by
        // reference. Strings are immutable, so the two copies cannot affect each other through
        // them.
        layoutCopy.dimensionRatio = layoutSource.dimensionRatio;
        layoutCopy.circleConstraint = layoutSource.circleConstraint;
        layoutCopy.circleRadius = layoutSource.circleRadius;
        layoutCopy.circleAngle = layoutSource.circleAngle;
        layoutCopy.editorAbsoluteX = layoutSource.editorAbsoluteX;
        layoutCopy.editorAbsoluteY = layoutSource.editorAbsoluteY;
        layoutCopy.orientation = layoutSource.orientation;
        layoutCopy.leftMargin = layoutSource.leftMargin;
        layoutCopy.rightMargin = layoutSource.rightMargin;
        layoutCopy.topMargin = layoutSource.topMargin;
        layoutCopy.bottomMargin = layoutSource.bottomMargin;
        layoutCopy.endMargin = layoutSource.endMargin;
        layoutCopy.startMargin = layoutSource.startMargin;
        layoutCopy.baselineMargin = layoutSource.baselineMargin;
        layoutCopy.goneLeftMargin = layoutSource.goneLeftMargin;
        layoutCopy.goneTopMargin = layoutSource.goneTopMargin;
        layoutCopy.goneRightMargin = layoutSource.goneRightMargin;
        layoutCopy.goneBottomMargin = layoutSource.goneBottomMargin;
        layoutCopy.goneEndMargin = layoutSource.goneEndMargin;
        layoutCopy.goneStartMargin = layoutSource.goneStartMargin;
        layoutCopy.goneBaselineMargin = layoutSource.goneBaselineMargin;
        layoutCopy.verticalWeight = layoutSource.verticalWeight;
        layoutCopy.horizontalWeight = layoutSource.horizontalWeight;
        layoutCopy.horizontalChainStyle = layoutSource.horizontalChainStyle;
        layoutCopy.verticalChainStyle = layoutSource.verticalChainStyle;
        layoutCopy.widthDefault = layoutSource.widthDefault;
        layoutCopy.heightDefault = layoutSource.heightDefault;
        layoutCopy.widthMax = layoutSource.widthMax;
        layoutCopy.heightMax = layoutSource.heightMax;
        layoutCopy.widthMin = layoutSource.widthMin;
        layoutCopy.heightMin = layoutSource.heightMin;
        layoutCopy.widthPercent = layoutSource.widthPercent;
        layoutCopy.heightPercent = layoutSource.heightPercent;
        layoutCopy.barrierDirection = layoutSource.barrierDirection;
        layoutCopy.barrierMargin = layoutSource.barrierMargin;
        layoutCopy.helperType = layoutSource.helperType;
        layoutCopy.constraintTag = layoutSource.constraintTag;
        int[] referenceIds = layoutSource.referenceIds;
        // referenceIds gets its own array only when there is no referenceIdString; when a string
        // is present the copy's array is null and only the string is carried over. Example: ids
        // {5, 7} with no string give the copy a separate {5, 7}, and changes to it do not reach
        // the source.
        if (referenceIds == null || layoutSource.referenceIdString != null) {
            layoutCopy.referenceIds = null;
        } else {
            layoutCopy.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        }
        layoutCopy.referenceIdString = layoutSource.referenceIdString;
        layoutCopy.constrainedWidth = layoutSource.constrainedWidth;
        layoutCopy.constrainedHeight = layoutSource.constrainedHeight;
        layoutCopy.barrierAllowsGoneWidgets = layoutSource.barrierAllowsGoneWidgets;
        layoutCopy.wrapBehavior = layoutSource.wrapBehavior;

        MotionAttributes motionCopy = copy.motion;
        MotionAttributes motionSource = this.motion;
        // Only four motion fields are copied; animateCircleAngleTo and the quantize fields stay at
        // their constructor defaults in the copy.
        motionCopy.animateRelativeTo = motionSource.animateRelativeTo;
        motionCopy.pathMotionArc = motionSource.pathMotionArc;
        motionCopy.pathRotate = motionSource.pathRotate;
        motionCopy.motionStagger = motionSource.motionStagger;

        WidgetAttributes propertySource = this.propertySet;
        int mode = propertySource.mode;
        WidgetAttributes propertyCopy = copy.propertySet;
        propertyCopy.mode = mode;
        propertyCopy.startValue = propertySource.startValue;
        propertyCopy.endValue = propertySource.endValue;
        propertyCopy.flags = propertySource.flags;

        TransformAttributes transformCopy = copy.transform;
        TransformAttributes transformSource = this.transform;
        transformCopy.rotation = transformSource.rotation;
        transformCopy.rotationX = transformSource.rotationX;
        transformCopy.rotationY = transformSource.rotationY;
        transformCopy.scaleX = transformSource.scaleX;
        transformCopy.scaleY = transformSource.scaleY;
        transformCopy.pivotX = transformSource.pivotX;
        transformCopy.pivotY = transformSource.pivotY;
        transformCopy.pivotTarget = transformSource.pivotTarget;
        transformCopy.translationX = transformSource.translationX;
        transformCopy.translationY = transformSource.translationY;
        transformCopy.translationZ = transformSource.translationZ;
        transformCopy.applyElevation = transformSource.applyElevation;
        transformCopy.elevation = transformSource.elevation;

        // revision is copied but customAttributes is not, so the copy keeps the empty map from its
        // constructor.
        copy.revision = this.revision;
        return copy;
    }
}
