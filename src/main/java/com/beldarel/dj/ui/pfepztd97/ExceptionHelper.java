/*
 * Holds one method that always throws a RuntimeException wrapping a checked Exception.
 */
package com.beldarel.dj.ui.pfepztd97;

public class ExceptionHelper {
    void throwFailure() {
        try {
            throw new java.lang.Exception("Failed");
        }
        catch (java.lang.Exception e) {
            throw new RuntimeException(e);
        }
    }
}
