package leica.team.zfam.hxsales;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static org.junit.Assert.assertFalse;

public class J03LoginTest extends AppTestBase {

    @Test
    public void logsInWithTheCodeAndReachesHome() throws Exception {
        HomeActivity home = login();
        settle(1500);
        StartTest.print(home);
        assertFalse(home.isFinishing());
    }
}
