package com.dalsafen.game.window.bean;

import java.io.Serializable;

/** One item of the floating button's circle menu: cs, platformStore, fgame, fhide, person or summary. */
public class FloatItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String itemType;

    public FloatItemBean(String itemType) {
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }
}
