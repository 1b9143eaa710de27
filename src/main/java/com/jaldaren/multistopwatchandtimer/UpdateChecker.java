/*
 * Holds only an empty listener interface, with no fields or methods.
 */
package com.jaldaren.multistopwatchandtimer;

public class UpdateChecker {
    public interface UpdateCheckerListener {
    }
}
