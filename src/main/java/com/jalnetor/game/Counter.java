package com.jalnetor.game;

/**
 * Counts frames: update() adds one, sets finished at end and, when looping, starts again from 0.
 */
public class Counter {
    public int current = 0;
    public int end;
    public boolean finished = false;
    private boolean loop;

    public Counter(int end, boolean loop) {
        this.end = end;
        this.loop = loop;
    }

    public void update() {
        current++;
        if (current >= end) {
            finished = true;
            if (loop)
                current = 0;
        }
    }
}
