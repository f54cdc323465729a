package com.user.quhua;

import com.user.quhua.activity.MainActivity;
import com.user.quhua.ad.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Jobs 1-9: start, home shell and pictures. */
public class ShellTest extends AppCase {

    @Test
    public void launchGoesFromSplashToTheComicHomeFilledFromTheServer() {
        SplashActivity splash = launch(SplashActivity.class);
        MainActivity main = follow(splash, MainActivity.class);
        await(() -> shows(main, "学园日常"));
        assertTrue(splash.isFinishing());
    }
}
