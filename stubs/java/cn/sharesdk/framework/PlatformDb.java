// Stands in for ShareSDK's PlatformDb (cn.sharesdk.framework.PlatformDb): the signed-in user's data; nobody signs in here.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }
}
