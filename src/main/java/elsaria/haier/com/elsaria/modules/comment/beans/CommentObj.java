package elsaria.haier.com.elsaria.modules.comment.beans;

/**
 * What a comment was made on (older comment beans). The same object as the business module's
 * CommentObj, which holds its fields.
 */
public class CommentObj extends com.quamenia.app.business.model.comment.bean.CommentObj {
}
