/*
 * Holds two resource ids that a row binding displays as text.
 */
package com.zalberio.one.free.model;

public final class IntPair {

	public final int firstRes;
    public final int secondRes;

    public IntPair(int first, int second) {

        this.firstRes = first;
        this.secondRes = second;
    }
}
