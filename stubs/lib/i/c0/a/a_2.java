package i.c0.a;

import com.google.gson.Gson;

/** Stand-in for Retrofit's GsonConverterFactory under its shrunken name; no ApiService method asks for it. */
public final class a_2 {
    public a_2(Gson gson) {
    }
}
