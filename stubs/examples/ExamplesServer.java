/*
 * Stand-in for the examples server that EXActivity asks for sentences using a word; the real one is
 * outside this project. It answers GET /x?lan=&w=<word>&skp=<position>&limit=<n>[&ap=<code>] from a
 * small corpus of its own, written for this project, with the authors of raw books: the sentences that
 * hold the word (whole word, any case) as HTML lines, searched from sentence skp on, wrapping to the
 * start once, or with ap from the first sentence of the author after the one whose code ap is; then
 * " ", the position after the last sentence shown as 7 digits, that sentence's 5-character author code
 * and a line feed. With no word, or no sentence that holds it, the reply is a short line alone.
 * Start: java stubs/examples/ExamplesServer.java [port]   (port 33333 by default)
 */
package examples;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ExamplesServer {
    private static final String[][] CORPUS = {
        {"Austen", "AUSTE", "Every family in the lane agreed that a good house was worth more than a great name. "
                + "Her sister read the letter twice and then laid it by the fire without a word. "
                + "Nobody at the ball could say whether his love was real or only a matter of money. "
                + "She walked home the long way, so that her heart might be quiet before supper. "
                + "The officers left the village at dawn, and the young ladies pretended not to mind. "
                + "A sensible woman keeps her opinions for the drawing room and her feelings for her diary. "
                + "Their mother counted the days until the new neighbour would call. "
                + "He danced twice with the eldest daughter and not once with the rest. "
                + "Rain kept the whole party indoors, where cards and gossip passed the afternoon. "
                + "The carriage was late, the roads were poor, and her patience was thinner still. "
                + "At the end of the season every promise seemed smaller than it had in spring."},
        {"Carroll", "CARRO", "The rabbit looked at its watch, sighed, and vanished behind a very small door. "
                + "A cat on the branch grinned so widely that the grin stayed after the cat had gone. "
                + "The queen called for tea, then for a trial, and then for tea again. "
                + "It was a curious garden where the roses were painted and the heart of every hedge was a maze. "
                + "The caterpillar asked who she was, and she found she could not quite remember. "
                + "Down and down she fell, past shelves of jars and maps hung upon the walls. "
                + "The hatter poured tea into a cup that was already full and called it polite. "
                + "A bottle on the table said drink me, and so of course she did. "
                + "The chess pieces argued about the rules while the board quietly changed shape. "
                + "Twice the door grew smaller just as she reached the handle. "
                + "The mock turtle wept over lessons that grew shorter every day."},
        {"Dickens", "DICKE", "Fog came up the river and settled on the street like a grey and patient lodger. "
                + "The poor clerk counted his money by candle light and found it one coin short. "
                + "A child stood at the window of the great house and watched the lights of London. "
                + "It was a long winter, and the good people of the parish grew thin on kindness. "
                + "The coach rattled over the cobbles and stopped outside an inn with a crooked sign. "
                + "An old miser sat alone in the counting house and heard the bells ring midnight. "
                + "The orphan asked for more and the whole hall fell silent. "
                + "Lawyers in the court argued for years until nobody remembered the first question. "
                + "Snow lay on the roofs, and the smell of roast goose drifted down the lane. "
                + "The debtors' prison had a yard where children played among the grey walls. "
                + "A kind uncle arrived with the spring and paid every bill in the house."},
        {"OldTestament", "OLDTE", "The king gathered his sons and gave each of them a portion of the land. "
                + "The people went down to the river and the sea, and the light was good upon the water. "
                + "In the house of the lord there was bread for the stranger and the poor. "
                + "His heart was heavy, for the kingdom was long divided between brothers. "
                + "The waters rose for forty days and covered the hills and the high places. "
                + "A shepherd boy took five stones from the brook and went out to meet the giant. "
                + "The famine lasted seven years, and the brothers went down to buy grain. "
                + "In the morning the manna lay on the ground like frost. "
                + "The walls of the city fell when the trumpets sounded. "
                + "Wisdom cries out in the street and raises her voice in the square. "
                + "The prophet sat under a tree and asked to be left alone."},
        {"Shakespeare", "SHAKE", "What lover ever counted the hours of the night when love was near? "
                + "The king walks alone and speaks to the sea of crowns and of death. "
                + "Sweet friend, your heart is a house too small for so great a sorrow. "
                + "Good lord, the light is going, and the queen is not yet home. "
                + "Now is the hour when ghosts walk the battlements and soldiers keep the watch. "
                + "The fool speaks truth in jest, and the wise man laughs too late. "
                + "A merchant pledged a pound of flesh and found the law less kind than he had hoped. "
                + "Storm and thunder drove the ship upon the island of a magician. "
                + "The witches met on the heath and promised a crown to the wrong man."},
        {"Twain", "TWAIN", "We pushed the raft off the island and let the river carry us past the sleeping town. "
                + "Tom said a fence was a fine thing to paint if somebody else was holding the brush. "
                + "The cave was long and cold, and the light of our candle did not reach the end of it. "
                + "School let out early, and every boy in the house ran for the boat. "
                + "The steamboat whistle sounded and the whole town ran down to the landing. "
                + "Jim said the stars were made, but I reckoned they just happened. "
                + "A stranger came to the village with a sack of gold and a clever plan. "
                + "The jumping frog sat still as a stone while the bets went up."},
    };
    private static final List<String[]> SENTENCES = new ArrayList<>();

    static {
        for (String[] author : CORPUS) {
            for (String sentence : author[2].split("(?<=[.?!]) ")) {
                SENTENCES.add(new String[] {author[0], author[1], sentence});
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 33333;
        start(port);
        System.out.println("Examples server on http://127.0.0.1:" + port + "/x");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/x", ExamplesServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body = examples(query.getOrDefault("w", "").trim(), Integer.parseInt(query.getOrDefault("skp", "0")),
                Integer.parseInt(query.getOrDefault("limit", "50")), query.get("ap")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String examples(String word, int skip, int limit, String previousAuthor) {
        if (word.isEmpty()) {
            return "No word to look for.";
        }
        Pattern wholeWord = Pattern.compile("\\b" + Pattern.quote(word) + "\\b", Pattern.CASE_INSENSITIVE);
        int count = SENTENCES.size();
        int start = Math.floorMod(skip, count);
        if (previousAuthor != null) {
            int author = 0;
            while (author < CORPUS.length && !CORPUS[author][1].equals(previousAuthor.trim())) {
                author++;
            }
            String next = CORPUS[(author + 1) % CORPUS.length][1];
            start = 0;
            while (!SENTENCES.get(start)[1].equals(next)) {
                start++;
            }
        }
        StringBuilder reply = new StringBuilder();
        int shown = 0;
        int last = -1;
        for (int k = 0; k < count && shown < limit; k++) {
            int i = (start + k) % count;
            String[] sentence = SENTENCES.get(i);
            if (wholeWord.matcher(sentence[2]).find()) {
                reply.append("<b>").append(sentence[0]).append(":</b> ").append(sentence[2]).append("<br>\n");
                shown++;
                last = i;
            }
        }
        if (shown == 0) {
            return "No examples of this word.";
        }
        return reply.append(String.format(" %07d%s\n", last + 1, SENTENCES.get(last)[1])).toString();
    }
}
