package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.EmojiUutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.mine.editname.EditNicknameActivity;

import static org.junit.Assert.assertEquals;

/**
 * J27: the profile's name and the child's gender, as the edit pages send them.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoActivityTest {

    @Test
    public void nameAndChildAreSavedOnTheServer() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101002");

        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class,
                new Intent().putExtra(EditNicknameActivity.NICK_NAME, "")).setup().get();
        ((android.widget.EditText) edit.findViewById(R.id.edit_nickname_et)).setText("小明同学");
        edit.findViewById(R.id.edit_submit_tv).performClick();
        String sent = EmojiUutil.encodeToNonLossyAscii("小明同学");
        MineTestEnv.waitFor("the new name", () -> sent.equals(UserMgr.getUser().getName()));
        assertEquals(sent, MineTestEnv.http("GET", "user/info", null)
                .getAsJsonObject("data").get("nickname").getAsString());

        BabyInfoActivity baby = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        MineTestEnv.waitFor("the child info", () -> baby.mPresenter.getBabyInfo() != null);
        baby.findViewById(R.id.baby_info_girl_iv).performClick();
        baby.findViewById(R.id.baby_info_confirm_tv).performClick();
        MineTestEnv.waitFor("the child on the server", () -> {
            JsonObject child = MineTestEnv.http("GET", "children/getChildrenInfo%20", null).getAsJsonObject("data");
            return child.has("gender") && "0".equals(child.get("gender").getAsString());
        });
    }
}
