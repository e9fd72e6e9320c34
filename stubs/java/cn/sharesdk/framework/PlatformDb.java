// Stands in for ShareSDK's PlatformDb (cn.sharesdk.framework.PlatformDb): the signed-in user's data, filled by authorize().
package cn.sharesdk.framework;

public class PlatformDb {
    String userId = "";

    public String getUserId() {
        return userId;
    }
}
