/*
 * Resolves a PointerEvents value afresh on each call, by reading a view's gesture flag, asking
 * another holder, or returning a stored constant.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * [kind] に応じて [target] からポインターイベントの扱いを決める。
 *
 * 0 と 1 はジェスチャーを止めるビュー、2 と 3 は別のホルダーへの委譲、それ以外は固定値を表す。
 */
public final class PointerEventsHolder implements PointerEventsProvider {

    public Object target;
    public final int kind;

    @Override
    public final PointerEvents getPointerEvents() {
        switch (this.kind) {
            case 0:
                // A true flag yields AUTO and a false one yields NONE.
                return ((GestureBlockingView) this.target).getBlockGestures() ?
                        PointerEvents.AUTO : PointerEvents.NONE;
            case 1:
                return ((GestureBlockingLayout) this.target).getBlockGestures() ?
                        PointerEvents.AUTO : PointerEvents.NONE;
            case 2:
               // A null delegate yields NONE, so a holder made with the kind-only constructor
               // answers NONE until target is assigned.
               return (this.target != null) ? ((PointerEventsHolder) this.target).getPointerEvents() :
                       PointerEvents.NONE;
            case 3:
                return (this.target != null) ? ((PointerEventsHolder) this.target).getPointerEvents() :
                        PointerEvents.NONE;
            default:
                return (PointerEvents) this.target;
        }
    }

    public PointerEventsHolder(ViewGroup target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public PointerEventsHolder(int kind) {
        this.kind = kind;
    }

    /**
     * With kind 4 the call falls to the default branch, which returns the stored BOX_NONE.
     */
    public PointerEventsHolder() {
        this.kind = 4;
        this.target = PointerEvents.BOX_NONE;
    }

}
