/*
 * Tests the app's entry: launcherIntent finds the single launcher activity in the manifest, and
 * Launcher reuses it. The home screen must show one of ImagePicker's pictures and open the alarm,
 * diary and weather screens from its three buttons. ImagePicker.pickRandom must be able to return
 * every listed image.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.activty.AlarmListActivity;
import com.zenreria.zdzq.activty.SilkwormDiaryListActivity;
import com.zenreria.zdzq.activty.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.alarm.ImagePicker;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The manifest's launcher activity, as the system starts the app. */
    static Intent launcherIntent() throws ClassNotFoundException {
        // Setting the package limits the lookup to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity is required. Zero or several fails here.
        assertEquals(1, found.size());
        // setClassName makes the intent explicit, so buildActivity starts exactly the resolved
        // activity.
        return main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    }

    @Test
    public void homeScreenOpensEachPart() throws Exception {
        Intent intent = launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(home, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.ivPicture);
        // The drawable is compared by the resource id it was made from, which must be in
        // ImagePicker's list.
        assertTrue(ImagePicker.getImageResIds().contains(shadowOf(picture.getDrawable()).getCreatedFromResId()));
        // Buttons and expected screens pair up by index.
        int[] buttons = {R.id.btnAlarm, R.id.btnDiary, R.id.btnWeather};
        Class<?>[] screens = {AlarmListActivity.class, SilkwormDiaryListActivity.class, WeatherActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickRandomReachesEveryImage() {
        Set<Integer> picked = new HashSet<>();
        // The 400 draws must together hit every id. The set equality also rules out any value
        // outside the list.
        for (int i = 0; i < 400; i++) {
            picked.add(ImagePicker.pickRandom());
        }
        assertEquals(new HashSet<>(ImagePicker.getImageResIds()), picked);
    }
}
