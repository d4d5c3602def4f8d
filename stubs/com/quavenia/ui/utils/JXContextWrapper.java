// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): wraps a context in the chat's language.
package com.quavenia.ui.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class JXContextWrapper extends ContextWrapper {
    public JXContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return new JXContextWrapper(context.createConfigurationContext(configuration));
    }
}
