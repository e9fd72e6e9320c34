/*
 * Checks that every layout resource with a generated data-binding class inflates to exactly that
 * class and runs its bindings without throwing. The test walks the public fields of `R.layout` and
 * maps each layout name to a binding class name. It inflates only the layouts whose class it
 * finds, and it collects failures instead of stopping at the first one. It also pins how many
 * layouts resolve to a binding class.
 */
package com.welvenor.baigelimall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of DataBinderMapper inflates through DataBindingUtil to its own binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /**
     * Searched in this order, and the first package holding the class wins, so one name is never
     * bound twice.
     */
    private static final String[] PACKAGES = {
            "com.welvenor.baigelimall.databinding.",
            "com.welvenor.baselibrary.databinding.",
            "com.welvenor.modlogin.databinding."};

    @Test
    public void everyLayoutInflatesToItsBinding() throws Exception {
        // A themed context lets layouts that resolve theme attributes inflate as they would inside
        // the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // Every public static field of `R.layout` is visited, and layouts without a matching
        // binding class are skipped below without counting.
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass = bindingClassOf(field.getName());
            if (bindingClass == null) {
                continue;
            }
            bound++;
            try {
                // `getInt(null)` reads the static resource id, and a null parent with attach false
                // inflates the layout on its own.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
                assertNotNull(field.getName() + " gave no binding", binding);
                assertEquals(bindingClass, binding.getClass());
                binding.executePendingBindings();
            } catch (Throwable e) {
                // Catching `Throwable` keeps the loop going, so one broken layout does not hide
                // the others; all messages are joined in the final assertion.
                failures.add(field.getName() + ": " + e);
            }
        }
        // Pinning the count makes a layout that gains or loses its binding class fail here, even
        // when every inflation succeeds.
        assertEquals(118, bound);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static Class<?> bindingClassOf(String layout) {
        StringBuilder name = new StringBuilder();
        // Each underscore-separated part gets an upper-case first letter, so `activity_main`
        // becomes `ActivityMain` and then `ActivityMainBinding`.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name + "Binding");
            } catch (ClassNotFoundException ignored) {
                // not in this package
            }
        }
        // Null means no package holds the class, and the caller treats that layout as having no
        // binding.
        return null;
    }
}
