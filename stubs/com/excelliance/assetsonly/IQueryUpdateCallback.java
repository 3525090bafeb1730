/*
 * Stand-in for the Lebian update SDK's callback type (stubs/): receives the result code of one
 * update query.
 */
package com.excelliance.assetsonly;

public interface IQueryUpdateCallback {

    void onUpdateResult(int result);
}
