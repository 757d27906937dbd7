package i.c0.b;

/** Stand-in for Retrofit's ScalarsConverterFactory under its shrunken name: replies are read as String by i.y. */
public final class k {
}
