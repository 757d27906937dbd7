package i.c0.a;

import a.e.b.j_2;

/** Stand-in for Retrofit's GsonConverterFactory under its shrunken name; no ApiService method asks for it. */
public final class a_2 {
    public a_2(j_2 gson) {
    }
}
