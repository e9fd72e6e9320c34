package com.welvenor.baselibrary.data.event;

/**
 * Asks the main screen to select the tab with this view id.
 */
public class SwitchTabEvent {

    private int tabId;

    public SwitchTabEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
