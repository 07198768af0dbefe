/*
 * Static wrappers that call platform APIs directly for notification settings, locale lists, ICU
 * decimal symbols and clearing a notification's remote input history.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.icu.text.DecimalFormatSymbols;
import android.os.LocaleList;

import java.util.Locale;

public abstract class ApiCompat {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static LocaleList createLocaleList(Locale ... locales) {
        return new LocaleList(locales);
    }

    public static DecimalFormatSymbols getDecimalSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // The cast fixes the argument's static type, so the null resolves to the CharSequence[]
        // parameter and clears any stored history.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
