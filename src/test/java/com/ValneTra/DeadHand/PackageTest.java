/*
 * Builds a resource package with the aapt tool, then checks that aapt's badging output matches the
 * application id and version fields of BuildConfig, and that every field in both R classes appears
 * as an entry in aapt's resource dump.
 */
package com.ValneTra.DeadHand;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class PackageTest {
    static String aapt(String... args) throws Exception {
        Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
        // The whole output is read before waitFor, so a process that fills its output pipe cannot
        // block.
        String out = new Scanner(p.getInputStream()).findWithinHorizon("(?s).*", 0);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void packageCarriesBuildConfigAndR() throws Exception {
        String ap = "target/DeadHand.ap_";
        aapt("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", ap);
        // Badging goes first so that startsWith sees its package line.
        String out = aapt("aapt", "dump", "badging", ap) + aapt("aapt", "dump", "resources", ap);
        assertTrue(out, out.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
                + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
        for (Class<?> r : new Class<?>[] {R.class, com.ValneTra.DeadHand.resources.R.class})
            for (Class<?> type : r.getDeclaredClasses())
                for (Field f : type.getDeclaredFields()) {
                    // Style fields use underscores where the resource names use dots, so a field
                    // named A_B is looked up as style/A.B.
                    String name = type.getSimpleName() + "/"
                            + (type == R.style.class ? f.getName().replace('_', '.') : f.getName());
                    // The colons on both sides keep a name from matching as part of a longer
                    // resource name.
                    assertTrue(name, out.contains(":" + name + ":"));
                }
    }
}
