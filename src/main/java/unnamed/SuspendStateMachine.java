/*
 * A continuation that, when resumed, stores the resumed value and re-runs its suspending block
 * with itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
   public final SuspendingTask block;
   /**
    * Holds the last value handed to invokeSuspend; it is set before the block is re-entered.
    */
   public Object result;
   public int stateFlags;
   public SuspendingTask pendingBlock;
   public Object pendingValue;

   public SuspendStateMachine(SuspendingTask block, ParentContinuation completion) {
      super(completion);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the machine as resumed before re-entering the suspending call
      this.stateFlags |= Integer.MIN_VALUE;
      return this.block.execute(null, this);
   }
}
