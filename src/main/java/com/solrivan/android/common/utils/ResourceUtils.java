/*
 * Looks up app resources by a name built from a template in which "$$" is replaced by a value.
 * Each method builds the name the same way and asks Resources.getIdentifier for it in the app's
 * own package under one resource type. The methods differ in the resource type they look up and in
 * what they return when nothing is found.
 */
package com.solrivan.android.common.utils;

import android.content.Context;

public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Returns "" for a null value or an unknown name. Template "label_$$" with value "Up-10%/B"
     * gives "label_Up-10pct/B"; lowercasing, turning dashes into underscores and dropping slashes
     * then give "label_up_10pctb".
     */
    public static String getString(Context context, String template, String value) {

        String result = "";
        if (value != null) {
            String resourceId = template.replace("$$", value.replaceAll("%", "pct"));
            resourceId = resourceId.toLowerCase().replaceAll("-", "_").replaceAll("/", "");
            int id = context.getResources().getIdentifier(resourceId, "string", context.getPackageName());
            if (id != 0)
                result = context.getResources().getString(id);
        }

        return result;
    }

    /**
     * An unknown name falls back to defaultId, while a null value returns 0 without any lookup.
     */
    public static int getColor(Context context, String template, String value, int defaultId) {

        int result = 0;
        if (value != null) {
            String resourceId = template.replace("$$", value.replaceAll("%", "pct"));
            resourceId = resourceId.toLowerCase().replaceAll("-", "_").replaceAll("/", "");
            int id = context.getResources().getIdentifier(resourceId, "color", context.getPackageName());
            if (id == 0)
                id = defaultId;
            result = context.getResources().getColor(id);
        }

        return result;
    }

    public static int getColor(Context context, String template, String value) {

        int result = 0;
        if (value != null) {
            result = getColor(context, template, value, android.R.color.transparent);
        }

        return result;
    }

    /**
     * Returns 0, the value getIdentifier uses for not found, when the value is null or no drawable
     * has that name.
     */
    public static int getDrawableResId(Context context, String template, String value) {

        int id = 0;
        if (value != null) {
            String resourceId = template.replace("$$", value.replaceAll("%", "pct"));
            resourceId = resourceId.toLowerCase().replaceAll("-", "_").replaceAll("/", "");
            id = context.getResources().getIdentifier(resourceId, "drawable", context.getPackageName());
        }

        return id;
    }

    public static int getIdResId(Context context, String template, String value) {

        int id = 0;
        if (value != null) {
            String resourceId = template.replace("$$", value.replaceAll("%", "pct"));
            resourceId = resourceId.toLowerCase().replaceAll("-", "_").replaceAll("/", "");
            id = context.getResources().getIdentifier(resourceId, "id", context.getPackageName());
        }

        return id;
    }

}
