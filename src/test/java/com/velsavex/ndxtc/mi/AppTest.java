/*
 * Robolectric tests check that the running app matches its build constants, that each generated
 * resource id resolves back to its own type and name, and that the icon layout inflates into a
 * custom-themed floating dialog. All three tests read from one shared application context.
 */
package com.velsavex.ndxtc.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.mylibrary.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void runningAppIsTheBuiltOne() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        // The app label must come from the library's app_name_new string resource.
        assertEquals(R.string.app_name_new, info.applicationInfo.labelRes);
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        // Each nested class of R is named after a resource type, such as string or drawable.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            for (Field field : type.getFields()) {
                // R fields are static, so no instance is passed.
                int id = field.getInt(null);
                assertEquals(kind, context.getResources().getResourceTypeName(id));
                // Dots in entry names become underscores in R field names, so entry
                // Theme.Dialog.Custom must match field Theme_Dialog_Custom.
                assertEquals(field.getName(), context.getResources().getResourceEntryName(id).replace('.', '_'));
                if (kind.equals("string")) {
                    // Empty strings fail here.
                    assertTrue(context.getString(id).length() > 0);
                } else if (kind.equals("drawable") || kind.equals("mipmap")) {
                    assertNotNull(context.getDrawable(id));
                }
            }
        }
    }

    @Test
    public void nativeIconLayoutShowsInTheCustomDialog() {
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog_Custom);
        dialog.setContentView(R.layout.native_icon_layout);
        assertTrue(dialog.findViewById(R.id.native_icon) instanceof ImageView);
        assertTrue(dialog.findViewById(R.id.native_title) instanceof TextView);
        assertTrue(dialog.findViewById(R.id.native_but) instanceof Button);
        assertTrue(dialog.findViewById(R.id.native_close) instanceof ImageView);
        dialog.show();
        assertTrue(dialog.isShowing());
        // A window floats only when its theme sets windowIsFloating, so this checks the custom
        // style.
        assertTrue(dialog.getWindow().isFloating());
    }
}
