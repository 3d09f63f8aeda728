package elsaria.haier.com.elsaria.modules.tech.model;

/**
 * A work uploaded for an experiment, as the older screens name it: the same bean as the business
 * module's ExperWorkBean (user, content, pictures, likes, comments).
 */
public class ExperWorkBean extends com.quamenia.app.business.model.exper.bean.ExperWorkBean {
}
