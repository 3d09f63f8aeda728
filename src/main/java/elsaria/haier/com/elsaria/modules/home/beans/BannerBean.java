package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * The older pages' name for an ad or banner slot (plugin/ad, the older routers and lists). It is
 * the business module's BannerBean, so both kinds of pages hand the same slots around.
 */
public class BannerBean extends com.quamenia.app.business.common.beans.BannerBean {
}
