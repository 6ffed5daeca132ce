/*
 * Lists the events the Java side passes on to the game's script; some carry a string, such as a
 * product id or JSON.
 */
package org.cocos2dx.javascript;

public interface IJsBridgeHandler {
	void AfterPurchased(String productId);

	void LocalCurrencyReady();

	void rewardedVideoClosed();

	void clickAds();

	void FetchedPurchaseHistory();

	void loginGoogleSuccess(String userInfo);

	void loginGoogleFail();

	void logoutGoogleSuccess();

	void loadSnapshot(String snapshot);

	void getSubsResult(String json);
}
