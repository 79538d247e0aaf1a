// The Phone start: runs the app on the device stand-in as a user would. It performs the steps of
// the system property "taps", separated by |: a visible label's text, an image's texture file name
// (fifty.png, answer_a.png, settings.png ...), or BACK for the back key. After each step it prints
// the screen, its visible labels and any activity the app started. Without taps it prints the
// first screen. Run: mvn -q test -Dtest=Phone -Dtaps='start|start|fifty.png'
package com.bradario.million;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Device device = new Device();
        print("start", device);
        String taps = System.getProperty("taps", "");
        for (String step : taps.split("\\|")) {
            if (!step.isEmpty()) {
                device.tap(step);
                print(step, device);
            }
        }
        device.leave();
    }

    private static void print(String step, Device device) {
        System.out.println("=== " + step + " -> " + device.screenName());
        for (String text : device.labels()) {
            System.out.println("  label: " + text);
        }
        for (String started : device.started()) {
            System.out.println("  started: " + started);
        }
    }
}
