package com.dalsafen.game.window.listener;

import com.dalsafen.game.window.bean.FloatItemBean;

/** The game's answer to an item picked in the circle menu. */
public interface PopItemClickListener {

    void itemClicked(FloatItemBean bean);
}
