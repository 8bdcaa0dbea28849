// Stand-in for the editorial backend (content and account server), which can't be had here:
// the small data set the stand-in server answers from. One site (www0f), one configuration, a
// handful of rubrics in one hierarchy, their layouts, and a dozen articles. Shapes follow the
// app's *Server models (com.quarilor.android.data.entities.models).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Json.list;
import static server.Json.obj;

final class ContentData {
    static final String SITE = "www0f";
    static final String HOME = "tb:www0f:homes:actualite";
    static final String MENU = "tb:www0f:pandore:app:edt-tfr:menu";
    static final String CHEZ_VOUS = "tb:www0f:pandore:app:edt-tfr:chez-vous";
    static final String RUBRIC_LAYOUT = "tb:www0f:layouts:rubrique";
    static final String ARTICLE_LAYOUT = "tb:www0f:layouts:article";
    static final String UPDATED = "2026-12-16T06:00:00.000Z";

    /** Hierarchies by path, in menu order. */
    final Map<String, Map<String, Object>> hierarchies = new LinkedHashMap<>();
    /** Layouts by "type/path". */
    final Map<String, Map<String, Object>> layouts = new LinkedHashMap<>();
    /** Articles by id, newest first. */
    final Map<Integer, Map<String, Object>> articles = new LinkedHashMap<>();

    ContentData() {
        hierarchy(HOME, "News", 2, 0, HOME, "#1A4D8F", null);
        hierarchy("tb:www0f:actualite", "Latest", 1, 1, RUBRIC_LAYOUT, "#1A4D8F", "actualite");
        hierarchy("tb:www0f:actualite:bretagne", "Brittany", 2, 2, RUBRIC_LAYOUT, "#2E7D32", "bretagne");
        hierarchy("tb:www0f:actualite:france", "France", 2, 3, RUBRIC_LAYOUT, "#C62828", "france");
        hierarchy("tb:www0f:actualite:monde", "World", 2, 4, RUBRIC_LAYOUT, "#6A1B9A", "monde");
        hierarchy("tb:www0f:sports", "Sports", 1, 5, RUBRIC_LAYOUT, "#EF6C00", "sports");
        hierarchy("tb:www0f:local:brest", "Brest", 2, 6, RUBRIC_LAYOUT, "#00838F", "brest");
        hierarchy("tb:www0f:local:quimper", "Quimper", 2, 7, RUBRIC_LAYOUT, "#00838F", "quimper");
        hierarchy("tb:www0f:local:rennes", "Rennes", 2, 8, RUBRIC_LAYOUT, "#00838F", "rennes");
        hierarchy(MENU, "Menu", 5, 9, MENU, null, null);
        hierarchy(CHEZ_VOUS, "Near you", 5, 10, CHEZ_VOUS, null, null);

        layout("layout-home", "zones_hier_mobile", HOME,
                zone("home-top", "Top stories",
                        elementBlock("home-une", "path=tb:www0f:actualite&pgsize=1", "default", "hero", "landscape-l"),
                        elementBlock("home-latest", "path=tb:www0f:actualite&pgsize=4&offset=1", "default", "m", "landscape-s")),
                zone("home-ad", null, block("home-ad-1", "ad-smart", obj("formatId", 1L, "pos", "1"))),
                zone("home-near", "Near you",
                        elementBlock("home-favorites", "path={paths}&pgsize=4", "slider", "m", "square-s")),
                zone("home-sports", "Sports",
                        elementBlock("home-sports-list", "path=tb:www0f:sports&pgsize=2", "default", "s", "landscape-s")));
        layout("layout-rubric", "zones_hier_mobile", RUBRIC_LAYOUT,
                zone("rubric-top", null,
                        elementBlock("rubric-une", "path={path}&pgsize=1", "default", "xl", "landscape-m")),
                zone("rubric-list", null,
                        elementBlock("rubric-more", "path={path}&pgsize=8&offset=1", "default", "xs", "square-s")));
        layout("layout-article", "zones_elt_mobile", ARTICLE_LAYOUT,
                zone("article", null,
                        block("article-header", "element-header", null),
                        block("article-content", "element-content", null),
                        block("article-footer", "element-footer", null)),
                zone("article-taboola", null,
                        block("article-taboola-feed", "taboola", obj("mode", "thumbnails-a", "placement", "Below Article Thumbnails",
                                "placementType", 0L))),
                zone("article-related", "Read also",
                        elementBlock("article-related-list", "path={path}&pgsize=3", "default", "xs", "square-s")));
        // The app's start page (the menu hierarchy): the menus, then one block of each kind the app shows.
        layout("layout-menu", "zones_hier_mobile", MENU,
                zone("menu", null,
                        block("menu-main", "remote-menu", obj("display", "main-menu", "request", "type=menu.item&path=tb:www0f")),
                        block("menu-quick", "remote-menu", obj("display", "quick-actions", "request", "type=menu.item&path=tb:www0f:local"))),
                zone("front-top", "Top stories",
                        elementBlock("front-une", "path=tb:www0f:actualite&pgsize=1", "default", "hero", "landscape-l"),
                        elementBlock("front-latest", "path=tb:www0f:actualite&pgsize=4&offset=1", "default", "m", "landscape-s")),
                zone("front-ad", null, block("front-ad-1", "ad-smart", obj("display", "banner", "formatId", 2L, "pos", "1"))),
                zone("front-cards", null,
                        block("front-cards-menu", "menu", obj("display", "cards", "items", list(
                                menuItem("France", "tb:www0f:actualite:france", "hierarchy"),
                                menuItem("World", "tb:www0f:actualite:monde", "hierarchy"),
                                menuItem("Sports", "tb:www0f:sports", "hierarchy"))))),
                zone("front-brittany", "Brittany",
                        elementBlock("front-brittany-xl", "path=tb:www0f:actualite:bretagne&pgsize=1", "default", "xl", "landscape-m"),
                        elementBlock("front-brittany-xs", "path=tb:www0f:actualite:bretagne&pgsize=2&offset=1", "default", "xs", "square-s")),
                zone("front-near", "Near you",
                        elementBlock("front-favorites", "path={paths}&pgsize=4", "slider", "m", "square-s")),
                zone("front-folder", "In depth",
                        elementBlock("front-folder-list", "path=tb:www0f:actualite:monde&pgsize=3", "slider", "folder", "landscape-s")),
                zone("front-speaking", "They said it",
                        elementBlock("front-speaking-list", "path=tb:www0f:actualite:france&pgsize=3", "slider", "speaking", "square-s")),
                zone("front-services", "Services",
                        block("front-services-menu", "menu", obj("display", "services", "items", list(
                                menuItem("Legal notice", "mentions-legales", "url"),
                                menuItem("Brest", "tb:www0f:local:brest", "hierarchy"))))),
                zone("front-xxl", null,
                        elementBlock("front-xxl-one", "path=tb:www0f:sports&pgsize=1", "default", "xxl", "landscape-l")),
                zone("front-sports", "Sports",
                        elementBlock("front-sports-list", "path=tb:www0f:sports&pgsize=2&offset=1", "default", "s", "landscape-s")),
                zone("front-live", "As it happens",
                        elementBlock("front-live-list", "path=tb:www0f:actualite&pgsize=5", "horodate", "horodate", "square-s")),
                zone("front-columns", "Sections",
                        block("front-columns-menu", "menu", obj("display", "two-columns", "items", list(
                                menuItem("Latest", "tb:www0f:actualite", "hierarchy"),
                                menuItem("Brittany", "tb:www0f:actualite:bretagne", "hierarchy"),
                                menuItem("Quimper", "tb:www0f:local:quimper", "hierarchy"),
                                menuItem("Rennes", "tb:www0f:local:rennes", "hierarchy"))))),
                zone("front-image", null,
                        block("front-image-block", "image", obj("image", "img-1009", "target", "tb:www0f:local:brest",
                                "targetType", "hierarchy", "context", "landscape-m"))),
                zone("front-html", null,
                        block("front-html-block", "html", obj("content", "<p>Subscribe to the morning newsletter.</p>", "height", 80L))));
        // the start page's known zone: the header's search bar with its suggestions
        layouts.get("zones_hier_mobile/" + MENU).put("knownZones", list(zone("menu-search", null,
                block("menu-search-bar", "suggestions", obj("suggestions", list(
                        obj("label", "Brest", "query", "Brest"), obj("label", "Storm", "query", "storm")))))));
        layout("layout-chez-vous", "zones_hier_mobile", CHEZ_VOUS,
                zone("near", "Near you",
                        elementBlock("near-favorites", "path={paths}&pgsize=10", "default", "s", "landscape-s")));

        article(1012, "tb:www0f:actualite:bretagne", "2026-12-16T05:40:00.000Z", 0,
                "Storm warning along the north coast",
                "Gusts of up to 110 km/h are expected overnight between Brest and Saint-Malo.",
                "Anne Le Goff", "weather",
                "The national weather service has placed the northern departments on orange alert from this evening.",
                "Harbour masters have asked boat owners to double their moorings, and several ferry crossings are cancelled.");
        article(1011, "tb:www0f:actualite:france", "2026-12-16T05:10:00.000Z", 0,
                "Rail strike: what changes on Thursday",
                "Two trains out of three will run on the main lines, the operator said.",
                "Marc Henry", "transport",
                "Regional lines will be the most affected, with one train in two on average.",
                "Passengers holding a ticket can exchange it free of charge until Sunday.");
        article(1010, "tb:www0f:sports", "2026-12-15T22:30:00.000Z", 0,
                "Brest holds the leaders to a draw",
                "A late equaliser earned the home side a deserved point.",
                "Yann Morvan", "football",
                "The visitors opened the score before the break against the run of play.",
                "Brest pressed throughout the second half and levelled in added time.");
        article(1009, "tb:www0f:local:brest", "2026-12-15T18:00:00.000Z", 3,
                "New tram line: the route is settled",
                "The second line will link the station to the university campus by 2029.",
                "Anne Le Goff", "urbanism",
                "The council approved the final route after a year of public consultation.",
                "Works on the bridge section will start next spring.");
        article(1008, "tb:www0f:actualite:monde", "2026-12-15T15:20:00.000Z", 0,
                "Climate talks end with a compromise",
                "Delegates agreed on a timetable but not on the figures.",
                "Claire Dubois", "climate",
                "After two weeks of negotiation, the final text was adopted late in the night.",
                "Several delegations said they would return next year with firmer commitments.");
        article(1007, "tb:www0f:actualite:bretagne", "2026-12-15T11:45:00.000Z", 0,
                "Oyster farmers count the cost of a wet autumn",
                "Rainfall has lowered the salinity of several bays.",
                "Yann Morvan", "sea",
                "Producers in the Gulf of Morbihan report losses of up to a third of their stock.",
                "The region is studying an emergency fund for the hardest hit farms.");
        article(1006, "tb:www0f:local:quimper", "2026-12-15T09:00:00.000Z", 0,
                "The Christmas market opens on Friday",
                "Sixty stalls will line the cathedral square until the end of the month.",
                "Claire Dubois", "events",
                "This year the market opens until 9 pm on Fridays and Saturdays.",
                "A free shuttle will run from the car parks on the edge of town.");
        article(1005, "tb:www0f:actualite:france", "2026-12-14T20:15:00.000Z", 3,
                "Budget: the vote postponed to January",
                "The government wants more time to find a majority.",
                "Marc Henry", "politics",
                "The finance committee will meet again in the first week of January.",
                "Until then, a special law allows the state to keep collecting taxes.");
        article(1004, "tb:www0f:sports", "2026-12-14T17:40:00.000Z", 0,
                "Sailing: a record crossing for the young skipper",
                "She reached the West Indies in under eleven days.",
                "Yann Morvan", "sailing",
                "The skipper took the northern route to avoid a zone of light wind.",
                "She is the youngest sailor to hold the record on this course.");
        article(1003, "tb:www0f:actualite:monde", "2026-12-14T13:05:00.000Z", 0,
                "Elections: polls close in a tight race",
                "First results are expected overnight.",
                "Claire Dubois", "elections",
                "Turnout was higher than in the previous vote in most regions.",
                "Both main candidates have called on their supporters to wait for the official count.");
        article(1002, "tb:www0f:actualite:bretagne", "2026-12-14T08:30:00.000Z", 0,
                "A new ferry for the islands",
                "The ship will serve Ouessant and Molène from next summer.",
                "Anne Le Goff", "sea",
                "The hybrid ferry can carry 360 passengers and will cut fuel use by a third.",
                "Island residents will keep their reduced fares.");
        article(1001, "tb:www0f:local:brest", "2026-12-13T19:00:00.000Z", 0,
                "The maritime museum reopens after works",
                "Two new rooms are devoted to the history of the harbour.",
                "Anne Le Goff", "culture",
                "The museum was closed for eighteen months for a full renovation.",
                "Entry will be free for residents during the opening weekend.");
    }

    // ---- builders ----

    private void hierarchy(String path, String title, int level, int order, String layoutPath, String color, String pubRubrique) {
        Map<String, Object> meta = obj(
                "color", color,
                "bookmarkable", path.startsWith("tb:www0f:local:") || path.startsWith("tb:www0f:actualite:") || path.equals("tb:www0f:sports"),
                "hidden", level >= 5,
                "pushable", pubRubrique != null ? "1" : null,
                "push_code", pubRubrique,
                "zones_hier_mobile", layoutPath,
                "zones_elt_mobile", ARTICLE_LAYOUT,
                "ads", obj("common", obj("smart", obj("pageId", obj("1", 1002L))),
                        "hierarchy", pubRubrique == null ? null : obj("targeting", obj("pub_rubrique", pubRubrique))),
                "adsTargeting", pubRubrique == null ? null : obj("hierarchy", obj("rubrique", pubRubrique)),
                "analyticsTargeting", obj("hierarchy", obj("page_name", pubRubrique == null ? path.substring(path.lastIndexOf(':') + 1) : pubRubrique,
                        "chapter1", pubRubrique, "level", level)));
        hierarchies.put(path, obj(
                "path", path,
                "title", title,
                "level", level,
                "order", order,
                "uri", "/" + path.substring("tb:www0f:".length()).replace(':', '/'),
                "rss", Boolean.FALSE,
                "visibility", Boolean.TRUE,
                "createdAt", "2024-01-01T00:00:00.000Z",
                "updatedAt", UPDATED,
                "layouts", obj("zones_hier_mobile", layoutPath, "zones_elt_mobile", ARTICLE_LAYOUT),
                "meta", meta));
    }

    @SafeVarargs
    private final void layout(String id, String type, String path, Map<String, Object>... zones) {
        // the layout's own request (the page's latest article) serves the blocks that carry none
        layouts.put(type + "/" + path, obj("id", id, "type", type, "layoutPath", path,
                "args", obj("request", "path={path}&pgsize=1"), "zones", list((Object[]) zones)));
    }

    /** A zone holding one row per block. */
    @SafeVarargs
    private static Map<String, Object> zone(String id, String title, Map<String, Object>... blocks) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> block : blocks) {
            rows.add(list(block));
        }
        return obj("id", id, "name", id, "type", "default",
                "args", title == null ? null : obj("title", title), "blocks", rows);
    }

    private static Map<String, Object> menuItem(String label, String target, String type) {
        return obj("label", label, "target", target, "type", type);
    }

    private static Map<String, Object> block(String id, String type, Map<String, Object> args) {
        return obj("id", id, "type", type, "args", args);
    }

    private static Map<String, Object> elementBlock(String id, String request, String display, String elementDisplay, String imageFormat) {
        return block(id, "element", obj("request", request, "display", display, "elementDisplay", elementDisplay,
                "context", imageFormat, "cache", obj("enabled", Boolean.TRUE)));
    }

    private void article(int id, String path, String date, int accessMode, String title, String lead,
                         String author, String keyword, String... paragraphs) {
        Map<String, Object> rubric = hierarchies.get(path);
        String[] names = author.split(" ", 2);
        String authorSlug = author.toLowerCase().replace(' ', '-');
        List<Object> content = new ArrayList<>();
        for (String paragraph : paragraphs) {
            content.add("<p>" + paragraph + "</p>");
        }
        String slug = title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        articles.put(id, obj(
                "id", id,
                "site", SITE,
                "type", "ART:",
                "profile", "normal",
                "accessMode", accessMode,
                "reactionMode", 0,
                "title", title,
                "lead", lead,
                "overline", rubric.get("title"),
                "byline", author,
                "content", content,
                "url", rubric.get("uri") + "/" + slug + "-" + id + ".html",
                "creationDate", date,
                "firstPublicationDate", date,
                "lastPublicationDate", date,
                "updateDate", date,
                "hierarchies", list(obj("path", path, "title", rubric.get("title"), "level", rubric.get("level"), "uri", rubric.get("uri"))),
                "mainHierarchies", obj(SITE, path),
                "modules", obj(
                        "authors", list(obj("firstName", names[0], "lastName", names[1], "byline", author, "slug", authorSlug,
                                "role", "journalist", "sites", list(SITE), "extra", obj("bio", author + " writes for the newsroom."))),
                        "keywords", list(obj("label", keyword, "slug", keyword, "family", "theme", "dictionary", "keywords"))),
                "metadata", obj(
                        "labels", list(),
                        "accessConditions", accessMode == 3 ? list("subscriber") : list(),
                        "adsTargeting", obj("rubrique", path.substring(path.lastIndexOf(':') + 1), "article", id),
                        "analyticsTargeting", obj("page_name", "article_" + id, "chapter1", path.substring(path.lastIndexOf(':') + 1))),
                "addons", list(obj(
                        "id", id * 10,
                        "type", "image",
                        "active", Boolean.TRUE,
                        "order", 0,
                        "path", "img-" + id,
                        "idImg", "img-" + id,
                        "title", title,
                        "legend", lead,
                        "credits", "Photo: " + author,
                        "metadata", obj("labels", list(obj("id", "main_media", "label", "Main media")))))));
    }

    // ---- lookups ----

    /** The configuration, with addresses on [base] (ending with '/'). */
    Map<String, Object> configuration(String base) {
        return obj(
                "id", "APP-EDT-TFR-android-3.0.8",
                "ads", obj(
                        "delayBetweenInterstitials", 120,
                        "gam", obj("networkCode", "0"),
                        "smart", obj("siteId", 1L,
                                "interstitial", obj("pageId", 1001L, "formatId", 1L),
                                "interstitialNavigation", obj("nbScreensBetweenDisplay", 3, "maxDisplayDuringSession", 2)),
                        "taboola", obj("publisherId", ""),
                        "targeting", obj("site", SITE),
                        "teads", obj("pid", 0, "condition", list())),
                "defaultFavoritesChoicesList", obj(
                        "Villes", list(brief("tb:www0f:local:brest"), brief("tb:www0f:local:quimper"), brief("tb:www0f:local:rennes")),
                        "Thématiques", list(brief("tb:www0f:actualite:bretagne"), brief("tb:www0f:sports"))),
                "medias", obj(
                        "baseUrl", base + "medias/",
                        "imageUrlPattern", "{format}/{id}.png?v={updatedAt}",
                        "originalMediaUrlPattern", "original/{id}.png?v={updatedAt}"),
                "toolbar", obj("id", "toolbar", "type", "default", "args", obj("title", "News")),
                "webView", obj("baseUrl", base, "templateUrl", base + "mobile/" + SITE + "/webview/template.html"),
                "paywalls", obj(
                        "freeLimit", 5,
                        "texts", obj(
                                "stickyPaywall", obj("title", "Subscribe to read on", "button", "Subscribe", "fentenoPlacementId", "sticky"),
                                "webviewPaywall", obj("title", "This article is for subscribers", "button", "See the offers", "fentenoPlacementId", "article"))),
                "links", obj(
                        "mentions-legales", base + "pages/mentions-legales",
                        "policy", base + "pages/policy",
                        "cgu", base + "pages/cgu",
                        "cgv", base + "pages/cgv",
                        "account-deletion", base + "pages/account-deletion"),
                "availablePushOptins", list(
                        obj("label", "Breaking news", "pushCode", "alerte"),
                        obj("label", "Brittany", "pushCode", "bretagne"),
                        obj("label", "Sports", "pushCode", "sports")));
    }

    /** A hierarchy as it appears inside other answers: path, title, level, uri. */
    Map<String, Object> brief(String path) {
        Map<String, Object> h = hierarchies.get(path);
        return obj("path", path, "title", h.get("title"), "level", h.get("level"), "uri", h.get("uri"), "order", h.get("order"));
    }

    /** Whether [hierarchyPath] is [path] or lies under it. */
    static boolean under(String hierarchyPath, String path) {
        return hierarchyPath.equals(path) || hierarchyPath.startsWith(path + ":");
    }

    /** Articles filed under any of [paths], newest first. */
    List<Map<String, Object>> articlesUnder(List<String> paths) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> article : articles.values()) {
            String articlePath = (String) ((Map<?, ?>) article.get("mainHierarchies")).get(SITE);
            for (String path : paths) {
                if (!path.isEmpty() && under(articlePath, path)) {
                    found.add(article);
                    break;
                }
            }
        }
        return found;
    }

    /** The visible hierarchies directly below [path], as menu items. */
    List<Map<String, Object>> menuItems(String path) {
        List<Map<String, Object>> items = new ArrayList<>();
        int depth = path.split(":").length;
        for (Map<String, Object> h : hierarchies.values()) {
            String p = (String) h.get("path");
            Map<?, ?> meta = (Map<?, ?>) h.get("meta");
            if (p.startsWith(path + ":") && p.split(":").length == depth + 1 && !Boolean.TRUE.equals(meta.get("hidden"))) {
                items.add(obj("label", h.get("title"), "target", p, "type", "hierarchy", "updateDate", h.get("updatedAt")));
            }
        }
        return items;
    }

    /** Whether a layout block or zone has this id. */
    boolean isBlockId(String id) {
        for (Map<String, Object> layout : layouts.values()) {
            if (Json.write(layout).contains("\"id\":\"" + id + "\"")) {
                return true;
            }
        }
        return false;
    }
}
