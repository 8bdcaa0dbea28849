// Stand-in for the editorial backend's earlier JSON feed ("json-mobile"), which the earlier
// generation of the app (com.quarilor.android.tools.Parser: widget, launcher, home, article)
// reads: the same data set as ContentData, in the shapes of com.quarilor.android.objects
// (Flux, Article, Picture, Config, Section, Feed).
//   json-mobile/rubriques/?path=P   a rubric's articles, newest first (Flux), paged by start and nb;
//                                   a path of another site ("tb:www:actualite") is read on this
//                                   server's site
//   json-mobile/article/?id=ID      one article (Article)
//   json-mobile/config/             the configuration: one section of rubric feeds, the urls
//   json-mobile/config/date/        the dates of the configuration and the cities
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.list;
import static server.Json.obj;

final class LegacyFeed {

    /** Date of the configuration and of the city list (ms). */
    static final long CONFIG_DATE = 1765864800000L;

    private final ContentData data;

    LegacyFeed(ContentData data) {
        this.data = data;
    }

    /** The answer to json-mobile/{segments}, or null when there is none. */
    Object answer(List<String> segments, Map<String, String> query, String base) {
        String kind = segments.get(0);
        if (kind.equals("rubriques") && segments.size() == 1) {
            String path = onThisSite(query.getOrDefault("path", ""));
            int start = Math.max(0, intOr(query.getOrDefault("start", "0")));
            int nb = query.containsKey("nb") ? Math.max(0, intOr(query.get("nb"))) : Integer.MAX_VALUE;
            return data.hierarchies.containsKey(path) ? flux(path, start, nb, base) : null;
        }
        if (kind.equals("article") && segments.size() == 1) {
            Map<String, Object> article = data.articles.get(intOr(query.get("id")));
            return article != null ? article(article, base) : null;
        }
        if (kind.equals("config") && segments.size() == 1) {
            return config(base);
        }
        if (kind.equals("config") && segments.size() == 2 && segments.get(1).equals("date")) {
            return obj("date_conf", CONFIG_DATE, "date_communes", CONFIG_DATE);
        }
        return null;
    }

    /** "tb:SITE:rest" read as "tb:www0f:rest". */
    private static String onThisSite(String path) {
        String[] parts = path.split(":", 3);
        return parts.length == 3 && parts[0].equals("tb") ? "tb:" + ContentData.SITE + ":" + parts[2] : path;
    }

    /** The rubric's articles from [start], at most [nb]. */
    private Map<String, Object> flux(String path, int start, int nb, String base) {
        List<Object> articles = new ArrayList<>();
        List<Map<String, Object>> found = data.articlesUnder(List.of(path));
        for (Map<String, Object> article : found.subList(Math.min(start, found.size()), (int) Math.min((long) start + nb, found.size()))) {
            articles.add(article(article, base));
        }
        return obj("nom", data.hierarchies.get(path).get("title"), "path", path, "insee", 0, "articles", articles);
    }

    private static Map<String, Object> article(Map<String, Object> a, String base) {
        Map<String, Object> article = articleFields(a, base);
        // the sailing record has a slideshow, shown as an embedded page
        if (((Number) a.get("id")).intValue() == 1004) {
            article.put("diaporamas_embed", list(obj(
                    "titre", "The crossing in pictures",
                    "embed", "<div class=\"slideshow\"><p>The crossing in pictures</p></div>",
                    "signature", a.get("byline"))));
        }
        return article;
    }

    private static Map<String, Object> articleFields(Map<String, Object> a, String base) {
        StringBuilder text = new StringBuilder();
        for (Object paragraph : (List<?>) a.get("content")) {
            text.append(paragraph);
        }
        String image = base + "medias/landscape-m/img-" + a.get("id") + ".png";
        Map<?, ?> author = (Map<?, ?>) ((List<?>) ((Map<?, ?>) a.get("modules")).get("authors")).get(0);
        return obj(
                "article_id", a.get("id"),
                "article_rub", a.get("overline"),
                "article_format", "article",
                "date_update", date((String) a.get("updateDate")),
                "date_create", date((String) a.get("creationDate")),
                "titre", a.get("title"),
                "surtitre", a.get("overline"),
                "chapo", a.get("lead"),
                "texte", text.toString(),
                "reagir_nb", 0,
                "reagir_ouvert", 0,
                "signature", a.get("byline"),
                "gratuit", ((Number) a.get("accessMode")).intValue() == 3 ? "premium" : "true",
                "source", "",
                "edition", "",
                "article_rub_more", "",
                "url", base + ((String) a.get("url")).substring(1),
                "image", image,
                "image_mob", image,
                "legende", a.get("lead"),
                "credit", author.get("byline"));
    }

    /** "2026-12-16T05:40:00.000Z" as "2026-12-16 05:40:00". */
    private static String date(String iso) {
        return iso.substring(0, 10) + " " + iso.substring(11, 19);
    }

    private Map<String, Object> config(String base) {
        return obj(
                "urls", obj(
                        "detail_article", base + "json-mobile/article/?id=[ID]",
                        "unejournal", base + "json-mobile/une/"),
                "subscription", obj(
                        "nb_article", 5,
                        "frequence_jours", 30,
                        "abo1", "Read everything",
                        "abo2", "Subscribe to read every article.",
                        "abo3", "All the news of the region, on every screen.",
                        "abo4", "Subscribe",
                        "url_abotlgb", base + "pages/cgv"),
                "sections", list(
                        obj("titre", "", "feeds", feeds(base, new String[][]{
                                {"ALAUNE", "tb:" + ContentData.SITE + ":actualite"},
                                {"BRETAGNE", "tb:" + ContentData.SITE + ":actualite:bretagne"},
                                {"MONDE", "tb:" + ContentData.SITE + ":actualite:monde", "0"}})),
                        obj("titre", "Sports", "feeds", feeds(base, new String[][]{
                                {"SPORTS", "tb:" + ContentData.SITE + ":sports"}}))));
    }

    /** One feed per {tag, path[, tab_default]}: a feed that is no default tab is offered with a "+". */
    private List<Object> feeds(String base, String[][] rubrics) {
        List<Object> feeds = new ArrayList<>();
        for (String[] rubric : rubrics) {
            String path = rubric[1];
            feeds.add(obj(
                    "tag", rubric[0],
                    "titre", data.hierarchies.get(path).get("title"),
                    "path", path,
                    "url", base + "json-mobile/rubriques/?path=" + path,
                    "template", "standard",
                    "source", "json",
                    "alerte", 1,
                    "tab_default", rubric.length > 2 ? Integer.parseInt(rubric[2]) : 1,
                    "tg_pub_rubrique", path.substring(path.lastIndexOf(':') + 1),
                    "deeplink", "quarilor://" + rubric[0].toLowerCase(),
                    "xiti", obj("xtn2", 1, "chapitre-souschapitre", rubric[0].toLowerCase())));
        }
        return feeds;
    }

    private static int intOr(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
