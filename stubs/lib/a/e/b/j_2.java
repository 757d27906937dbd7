package a.e.b;

import a.e.b.b0.b_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Stand-in for Gson under its shrunken name; hands on to com.google.gson, honouring b_2 field names. */
public final class j_2 {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        b_2 name = field.getAnnotation(b_2.class);
        return name != null ? name.value() : field.getName();
    }).create();

    /** fromJson(json, type). */
    public <T> T b(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
