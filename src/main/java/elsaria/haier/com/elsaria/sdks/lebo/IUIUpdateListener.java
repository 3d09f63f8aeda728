package elsaria.haier.com.elsaria.sdks.lebo;

/**
 * What LeLinkHelper tells the casting page. onUpdateState carries an action code: 1 devices
 * found (list changed), 2 none found, 3 search timed out, 10 connect failed, 11 connected and
 * casting, 12 disconnected (obj holds the message to show), 21 play/pause changed on the TV, 23
 * casting finished.
 */
public interface IUIUpdateListener {

    void onUpdateText(String info);

    void onUpdateState(int action, Object obj);
}
