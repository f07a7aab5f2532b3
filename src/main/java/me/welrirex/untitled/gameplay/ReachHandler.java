/*
 * Holds one shared constant, a reach distance of 38.0.
 */
package me.welrirex.untitled.gameplay;

public class ReachHandler {
    public static final double EXTENDED_REACH = 38.0;
}
