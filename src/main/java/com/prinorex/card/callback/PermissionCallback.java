/*
 * Single-method callback that receives a yes or no answer as isAgreed.
 */
package com.prinorex.card.callback;

public interface PermissionCallback {

    void clickCallback(boolean isAgreed);

}
