package com.dalsafen.game.window.listener;

import com.dalsafen.game.window.view.FloatingBtn;

/** Hears the floating button being dragged; cancle is true when the finger lifts. */
public interface ViewMoveListener {

    void move(FloatingBtn view, int x, int y, boolean cancle);
}
