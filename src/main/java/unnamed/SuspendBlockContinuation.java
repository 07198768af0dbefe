/*
 * A resumable state machine driven by label. The first resume runs the stored block with the
 * completion and this object, the second returns the result it was resumed with, and any later
 * resume is reported as already completed.
 */
package unnamed;

public final class SuspendBlockContinuation extends ContinuationBase {
    public final BinaryFunction block;

    public final ContinuationHandle completion;
    public int label;

    public SuspendBlockContinuation(ContinuationHandle completion, BinaryFunction block, ContinuationHandle completion1) {
        super(completion);
        this.block = block;
        this.completion = completion1;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Advanced before the block is invoked, so when the block later resumes this
                // object, control lands in case 1.
                this.label = 1;
                MatchNavigator.throwOnFailure(result);
                BinaryFunction block = this.block;
                BaseWidget.checkNotNull(block);
                return block.invoke(this.completion, this);
            case 1:
                this.label = 2;
                MatchNavigator.throwOnFailure(result);
                return result;
            default:
                ChartUtils.fail("This coroutine had already completed");
        }

        return (Object) null;
    }
}
