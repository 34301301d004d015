// Stand-in for Reanimated's PseudoSelectorManager: applies a pseudo-selector state to a view.
package com.swmansion.reanimated.pseudoSelectors;

import android.view.View;

import unnamed.SelectorState;

public final class PseudoSelectorManager {
   private PseudoSelectorManager() {
   }

   public static void k(View view, SelectorState state) {
      view.setPressed(state.pressed);
      view.setHovered(state.hovered);
   }
}
