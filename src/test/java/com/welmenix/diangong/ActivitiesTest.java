/*
 * Opens each screen of the app once in Robolectric, with the extras its callers pass, and checks
 * that its window is shown. A logged-in user is stored first, and string extras are assembled
 * through the intent helper. Screens that need non-string extras or static setup get those added
 * by hand. A shared loop then builds and resumes each activity.
 */
package com.welmenix.diangong;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.diangong.baoming.XieYiActivity;
import com.welmenix.diangong.dingdan.CancelDDActivity;
import com.welmenix.diangong.dingdan.DingDanActivity;
import com.welmenix.diangong.dingdan.DingDanDetailActivity;
import com.welmenix.diangong.dingdan.EDingDanActivity;
import com.welmenix.diangong.dingdan.EDingDanDetailActivity;
import com.welmenix.diangong.dingdan.ElecticianDetailActivity;
import com.welmenix.diangong.dingdan.FindListActivity;
import com.welmenix.diangong.dingdan.FindListDetailActivity;
import com.welmenix.diangong.dingdan.OrderActivity;
import com.welmenix.diangong.dingdan.OrderAgainActivity;
import com.welmenix.diangong.homepage.AboutActivity;
import com.welmenix.diangong.homepage.HotFindListActivity;
import com.welmenix.diangong.homepage.IntegerActivity;
import com.welmenix.diangong.personal_center.ChangePMActivity;
import com.welmenix.diangong.personal_center.ChangePasswordActivity;
import com.welmenix.diangong.personal_center.MeJiFenActivity;
import com.welmenix.diangong.personal_center.MyStoreActivity;
import com.welmenix.diangong.personal_center.WelcomeActivity;
import com.welmenix.diangong.quanzhi.FaBuActivity;
import com.welmenix.diangong.quanzhi.ImagePagerActivity;
import com.welmenix.diangong.quanzhi.LocationActivity;
import com.welmenix.diangong.quanzhi.MeQuanZhiActivity;
import com.welmenix.diangong.quanzhi.QuanZhiDetailActivity;
import com.welmenix.diangong.quanzhi.TaActivity;
import com.welmenix.diangong.textbook.JiaoCaiWebActivity;
import com.welmenix.diangong.textbook.ViDeoWeb1Activity;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** Every screen opens: each Activity with the extras its callers pass. */
public class ActivitiesTest extends AppTest {

    /**
     * Takes extras as key, value pairs, so ("id", "1") puts one extra. An odd count reads past the
     * end of the array and throws.
     */
    private static Intent intent(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    @Test
    public void eachActivityOpensWithItsCallersExtras() throws Exception {
        // Stores a logged-in user of type 1 and id 1, as login would, so screens that read the
        // account find one.
        loginAs("13800000001", "e14fcd72fc01736928c70c08a0328de5", "1", "1");
        // One order's details as pairs, shared by the find list and its detail screen.
        String[] order = {"productid", "1", "phone", "13800000001", "set_province", "四川", "set_city", "成都",
                "set_area", "武侯区", "set_detail", "武侯大道1号", "num", "2", "hint", "插座不通电"};
        Intent pager = intent(ImagePagerActivity.class);
        // The image pager needs a list extra and an int position, which the string-only helper
        // cannot put.
        pager.putStringArrayListExtra("imgurls", new ArrayList<>(Arrays.asList("http://www.service.example/uploads/a.jpg")));
        pager.putExtra("position", 0);
        // Sets the pager's static image size before the screen is built.
        ImagePagerActivity.imageSize = new ImageSize(100, 100);
        Intent main = intent(MainActivity.class);
        // baoming goes in as an int, not a string.
        main.putExtra("baoming", 1);
        Intent details = intent(FindListDetailActivity.class, order);
        // Adds id and pos on top of the order's pairs, with pos as an int.
        details.putExtra("id", "2");
        details.putExtra("pos", 0);
        // Each intent names its screen, and the loop recovers the class from that name.
        Intent[] intents = {
                intent(LoginActivity.class), main, intent(RegisterActivity.class), intent(FindPasswordActivity.class),
                intent(TuiJianActivity.class), intent(HotActivity.class, "url", "http://www.service.example/index.php/app/hot"),
                intent(XieYiActivity.class), intent(CancelDDActivity.class, "mytype", "3", "order_id", "1"),
                intent(ElecticianDetailActivity.class, "id", "2"), intent(OrderActivity.class, "id", "2", "phone", "13900000002"),
                intent(OrderAgainActivity.class), intent(FindListActivity.class, order), details,
                intent(DingDanActivity.class), intent(DingDanDetailActivity.class, "id", "1", "status", "0"),
                intent(EDingDanActivity.class), intent(EDingDanDetailActivity.class, "id", "1", "status", "0"),
                intent(AboutActivity.class, "title", "注册电工说明", "url", "http://www.app-server.example/index.php/app/regIntro"),
                intent(IntegerActivity.class), intent(HotFindListActivity.class), intent(ChangePasswordActivity.class),
                intent(ChangePMActivity.class, "myType", "2", "type_et", "张先生", "type", "uname"),
                intent(MeJiFenActivity.class), intent(MyStoreActivity.class), intent(WelcomeActivity.class),
                intent(TaActivity.class, "userid", "2", "type", "2"), intent(MeQuanZhiActivity.class), intent(FaBuActivity.class),
                intent(LocationActivity.class), intent(QuanZhiDetailActivity.class, "id", "1"), pager,
                intent(JiaoCaiWebActivity.class, "id", "1"), intent(ViDeoWeb1Activity.class, "id", "1")};
        for (Intent intent : intents) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume and makes the window visible. A crash in any
            // of these fails the test at this screen.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A condition that is true at once makes waitFor idle the main looper just once,
            // running whatever the screen posted while starting.
            waitFor(() -> true);
            // The screen's simple name is the failure message, so a failure names the screen that
            // did not show.
            assertTrue(type.getSimpleName(), activity.getWindow().getDecorView().isShown());
        }
    }
}
