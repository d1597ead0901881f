// Stand-in for the translation service behind ZenGlobalVars.BASE_REQ_URL (no outside server here):
// a JDK HttpServer on 127.0.0.1 that answers GET <base>/translate?key=..&lang=src-dst&text=.. with
// {"code":200,"lang":"src-dst","text":["..."]}. It translates word by word through a small glossary
// and leaves unknown words as they are. A missing key answers 401, a malformed lang 400.
package translationservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {
    private static final Pattern LANG = Pattern.compile("([a-z]{2,3}(?:-[A-Z]{2})?)-([a-z]{2,3}(?:-[A-Z]{2})?)");
    /** The glossary's columns; each row of GLOSSARY is one word in these languages. */
    private static final String[] LANGUAGES = {"en", "ur", "fr", "es", "de"};
    private static final String[][] GLOSSARY = {
            {"hello", "ہیلو", "bonjour", "hola", "hallo"},
            {"good", "اچھا", "bon", "bueno", "gut"},
            {"morning", "صبح", "matin", "mañana", "morgen"},
            {"night", "رات", "nuit", "noche", "nacht"},
            {"day", "دن", "jour", "día", "tag"},
            {"today", "آج", "aujourd'hui", "hoy", "heute"},
            {"time", "وقت", "temps", "tiempo", "zeit"},
            {"water", "پانی", "eau", "agua", "wasser"},
            {"tea", "چائے", "thé", "té", "tee"},
            {"food", "کھانا", "nourriture", "comida", "essen"},
            {"friend", "دوست", "ami", "amigo", "freund"},
            {"house", "گھر", "maison", "casa", "haus"},
            {"city", "شہر", "ville", "ciudad", "stadt"},
            {"school", "اسکول", "école", "escuela", "schule"},
            {"book", "کتاب", "livre", "libro", "buch"},
            {"world", "دنیا", "monde", "mundo", "welt"},
            {"sun", "سورج", "soleil", "sol", "sonne"},
            {"moon", "چاند", "lune", "luna", "mond"},
            {"love", "محبت", "amour", "amor", "liebe"},
            {"name", "نام", "nom", "nombre", "name"},
            {"my", "میرا", "mon", "mi", "mein"},
            {"your", "آپ کا", "votre", "tu", "dein"},
            {"i", "میں", "je", "yo", "ich"},
            {"you", "آپ", "vous", "usted", "sie"},
            {"is", "ہے", "est", "es", "ist"},
            {"yes", "ہاں", "oui", "sí", "ja"},
            {"no", "نہیں", "non", "no", "nein"},
            {"thanks", "شکریہ", "merci", "gracias", "danke"},
            {"and", "اور", "et", "y", "und"},
            {"big", "بڑا", "grand", "grande", "groß"},
    };

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Translation stand-in: http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 at port (0 takes a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            String lang = query.getOrDefault("lang", "");
            Matcher matcher = LANG.matcher(lang);
            int code = 200;
            String body;
            if (!exchange.getRequestURI().getPath().endsWith("/translate")) {
                code = 404;
                body = "{\"code\":404,\"message\":\"Not found\"}";
            } else if (query.getOrDefault("key", "").isEmpty()) {
                code = 401;
                body = "{\"code\":401,\"message\":\"API key is missing\"}";
            } else if (!matcher.matches()) {
                code = 400;
                body = "{\"code\":400,\"message\":\"Invalid parameter: lang\"}";
            } else {
                String text = translate(query.getOrDefault("text", ""), matcher.group(1), matcher.group(2));
                body = "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\"" + text.replace("\\", "\\\\")
                        .replace("\"", "\\\"").replace("\n", "\\n") + "\"]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    static String translate(String text, String from, String to) {
        int source = Arrays.asList(LANGUAGES).indexOf(from);
        int target = Arrays.asList(LANGUAGES).indexOf(to);
        // A well-formed pair that the glossary lacks still answers 200 with the text unchanged.
        // For example, ja-en, or en-US-fr (which LANG splits into en-US and fr), has a side not
        // listed in LANGUAGES.
        if (source < 0 || target < 0) {
            return text;
        }
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            for (String[] row : GLOSSARY) {
                // Matching is per space-separated token after lower-casing. With lang en-fr,
                // "Hello, world" gives "Hello, monde": the comma keeps the first token out of the
                // glossary, and any translated word comes out in the glossary's lower case.
                if (row[source].equals(words[i].toLowerCase(Locale.ROOT))) {
                    words[i] = row[target];
                    break;
                }
            }
        }
        return String.join(" ", words);
    }
}
