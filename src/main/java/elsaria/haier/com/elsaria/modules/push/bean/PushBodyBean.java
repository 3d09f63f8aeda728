package elsaria.haier.com.elsaria.modules.push.bean;

/**
 * The push message handed to PushReceiveActivity as the "body" extra (JSON). Only body.custom is
 * read: the route the notification opens.
 */
public class PushBodyBean {

    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        private String custom;

        public String getCustom() {
            return custom;
        }
    }
}
