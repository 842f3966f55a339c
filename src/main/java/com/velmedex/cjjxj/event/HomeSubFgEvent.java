package com.velmedex.cjjxj.event;

/**
 * Posted by a home news page: its scroll height, its page index and the hash of the parent
 * fragment that holds it.
 */
public class HomeSubFgEvent {
    private int height;
    private int index;
    private int parentHash;

    public HomeSubFgEvent(int height, int index, int parentHash) {
        this.height = height;
        this.index = index;
        this.parentHash = parentHash;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public int getParentHash() {
        return parentHash;
    }
}
