/*
 * Gives implementers such as AppUtils an implicitly static, final news_android channel constant.
 */
package app.officehours;

public interface NewsChannelSource {
    AppUtils.NewsChannel newsChannel = AppUtils.NewsChannel.news_android;
}
