/*
 * Runs the app as an interactive session rather than as a test. main sets a system property and
 * runs this class through JUnit, exiting with status 0 only when the run succeeds. The single test
 * puts a picture into the app's external pictures folder and launches the app through AppDriver.
 * It then prints the screen and loops, reading one command per line and calling the matching
 * AppDriver method. It ends at end of input, on quit, or when current() becomes null; a failing
 * command only prints its message.
 */
package com.welvenor.baigelimall;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start here: runs it under Robolectric from its launcher activity, with the backend
 * stand-in, and reads commands from standard input:
 * show | tap ID-OR-TEXT | type ID TEXT | back | quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class AppShell {

    public static void main(String[] args) {
        // run() checks this property, so an ordinary test run skips the session instead of waiting
        // on standard input.
        System.setProperty("appshell", "true");
        System.exit(JUnitCore.runClasses(AppShell.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Without the property the test returns at once and counts as passed, so CI runs of the
        // suite are unaffected.
        if (System.getProperty("appshell") == null) {
            return;
        }
        // a picture in the phone's gallery folder, for the screens that pick one
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The source path is relative to the process's working directory. REPLACE_EXISTING lets
        // repeated runs overwrite the earlier copy instead of throwing.
        Files.copy(Paths.get("src/main/res/drawable/baselib_bg_default_pic.png"),
                new File(pictures, "photo1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        AppDriver app = new AppDriver().launch();
        app.settle();
        System.out.println(app.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = prompt(in); line != null; line = prompt(in)) {
            // A limit of 3 keeps the typed text whole: "type et_name 张 三" gives ["type",
            // "et_name", "张 三"]. A blank line gives [""], which falls into the show case.
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "":
                    case "show":
                        app.settle();
                        break;
                    case "tap":
                        // Dropping the first four characters ("tap ") keeps the whole target, so
                        // visible texts with spaces work. A bare "tap" throws
                        // StringIndexOutOfBoundsException, which the catch below prints.
                        app.tap(line.trim().substring(4).trim());
                        break;
                    case "type":
                        // With no text after the id, an empty string is typed. With no id at all,
                        // words[1] throws and the catch prints the message.
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        app.back();
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: show | tap ID-OR-TEXT | type ID TEXT | back | quit");
                        // continue skips the screen print below, so an unknown command shows only
                        // the usage line.
                        continue;
                }
                System.out.println(app.current() == null ? "== the app has closed" : app.describe());
                // A null current activity means the last screen has finished, for example after
                // back on the launcher, and nothing is left to drive.
                if (app.current() == null) {
                    return;
                }
            } catch (RuntimeException | AssertionError e) {
                System.out.println("!! " + e.getMessage());
            }
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        // The prompt has no newline, so it is flushed to appear before readLine blocks. readLine
        // returns null at end of input, which ends the loop.
        System.out.flush();
        return in.readLine();
    }
}
