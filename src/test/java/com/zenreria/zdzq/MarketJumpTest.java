/*
 * Tests that JumpKllkActivity reads its extras ("p" package, "id" long, "dl" flag, "bk" link),
 * starts either a market page or the backup link, and finishes in every case. Failures with
 * neither page nor link are checked through the ErrorMonitor log tag.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.downloadlib.activity.JumpKllkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarketJumpTest {

    private static Activity jump(Intent intent) {
        // Only create() runs, so everything checked here must happen in onCreate.
        return Robolectric.buildActivity(JumpKllkActivity.class, intent).create().get();
    }

    @Test
    public void packageAndIdOpenTheMarketAndFinish() {
        Activity activity = jump(new Intent().putExtra("p", "com.example.game").putExtra("id", 42L));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The package from "p" becomes the id in a market details link.
        assertEquals("market://details?id=com.example.game", market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backupUrlOpensWhenNoMarketApp() {
        // With dl set to true, the link in "bk" is started instead of the market page.
        Activity activity = jump(new Intent().putExtra("p", "com.example.game").putExtra("id", 42L)
                .putExtra("dl", true).putExtra("bk", "https://example.com/game.apk"));
        assertEquals("https://example.com/game.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPackageOrIdOpensNothing() {
        // Each intent lacks one of the two required extras: the first has no package, the second
        // no id.
        for (Intent intent : new Intent[]{new Intent().putExtra("id", 42L), new Intent().putExtra("p", "com.example.game")}) {
            Activity activity = jump(intent);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
        // ShadowLog keeps every entry for the whole test, so two matching messages mean one for
        // each intent.
        assertEquals(2, ShadowLog.getLogsForTag("ErrorMonitor").stream()
                .filter(log -> log.msg.equals("getPackage or id is null")).count());
    }
}
