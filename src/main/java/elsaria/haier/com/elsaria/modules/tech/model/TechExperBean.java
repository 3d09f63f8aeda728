package elsaria.haier.com.elsaria.modules.tech.model;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;

/**
 * An experiment, as the older screens name it: the same bean as the business module's
 * ExperSubsetBean (title, intro, icon, hits, video and the pack it is in).
 */
public class TechExperBean extends ExperSubsetBean {
}
